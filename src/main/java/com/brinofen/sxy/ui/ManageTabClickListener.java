/*
 * Switches ManageAty between its history and appointment sub tabs by view id. It sets visibleFlag
 * first, so that ManageRefreshClickListener later re-selects the same tab.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.R;

final class ManageTabClickListener implements View.OnClickListener {
    final ManageAty              manageAty;

    ManageTabClickListener( ManageAty aty) {
        manageAty = aty;
    }

    @Override
    public final void onClick(View v){
        switch (v.getId()) {
            case R.id.bt_history:

                manageAty.visibleFlag = false;
                manageAty.selectSubTab(R.id.bt_history);

                break;
            case R.id.bt_appointment:

                manageAty.visibleFlag = true;
                manageAty.selectSubTab(R.id.bt_appointment);

                break;

            // Clicks on views with other ids are ignored.
            default:
                break;
        }
    }
}
