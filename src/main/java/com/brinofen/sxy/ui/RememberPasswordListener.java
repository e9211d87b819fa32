/*
 * On dialog confirmation, copies the remember checkbox state into rememberPassword and persists it
 * as the save-password preference. It then calls CommonUtils.getDeviceId2 with the activity.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.PreferenceHelper;
import com.brinofen.sxy.core.TipDialogCallback;

final class RememberPasswordListener implements TipDialogCallback {
    final LoginAty activity;

    RememberPasswordListener (LoginAty loginaty)
    {
        activity = loginaty;
    }

    public final void onConfirm()
    {
        activity.rememberPassword = activity.rememberBox.isChecked();
        PreferenceHelper.getInstance();
        PreferenceHelper.setSaveUserPassword(activity, activity.rememberPassword);
        CommonUtils.getDeviceId2(activity);
    }
}
