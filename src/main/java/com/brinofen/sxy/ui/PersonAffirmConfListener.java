/*
 * Holds the confirmation activity for a voice-code dialog callback and defines no methods.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.VoiceCodeDialogCallback;

final class PersonAffirmConfListener implements VoiceCodeDialogCallback {
    final TalkPersonAffirmAty activity;

    PersonAffirmConfListener(TalkPersonAffirmAty aty) {
        activity = aty;
    }

}
