/*
 * Holds the second confirmation activity for a voice-code dialog callback and defines no methods.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.VoiceCodeDialogCallback;

final class PersonNextConfListener implements VoiceCodeDialogCallback {
    final TalkPersonAffirmNextAty activity;

    PersonNextConfListener(TalkPersonAffirmNextAty aty) {
        activity = aty;
    }

}
