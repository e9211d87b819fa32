/*
 * Holds the person activity as a TipDialogListener that adds no methods.
 */
package com.brinofen.sxy.ui;

final class PersonCallbackStub implements com.brinofen.sxy.core.TipDialogListener {
    final TalkPersonAty aty;

    PersonCallbackStub(TalkPersonAty aty) {
        this.aty = aty;
    }
}
