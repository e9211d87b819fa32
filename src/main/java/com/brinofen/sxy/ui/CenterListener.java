package com.brinofen.sxy.ui;

/**
 * Implements UpdateDialogCallback for CenterAty and holds only the activity reference.
 */
final class CenterListener implements com.brinofen.sxy.core.UpdateDialogCallback {
    final CenterAty activity;

    CenterListener(CenterAty centeraty) {
        activity = centeraty;
    }
}
