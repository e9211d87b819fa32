/*
 * Implements DoubleUpdateFirstCallback for CenterAty with an empty onConfirm, so that choice
 * triggers no work here.
 */
package com.brinofen.sxy.ui;

final class CenterCompleteCallback implements com.brinofen.sxy.core.DoubleUpdateFirstCallback {
    final CenterAty activity;

    CenterCompleteCallback(CenterAty centeraty) {
        activity = centeraty;
    }

    @Override
    public final void onConfirm() {
    }
}
