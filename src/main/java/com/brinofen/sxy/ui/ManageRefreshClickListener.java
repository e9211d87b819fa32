/*
 * Re-selects whichever ManageAty sub tab is current, based on visibleFlag: true means the
 * appointment tab, false means the history tab.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.R;

final class ManageRefreshClickListener implements View.OnClickListener {
    final ManageAty              manageAty;

    ManageRefreshClickListener( ManageAty aty) {
        manageAty = aty;
    }

    @Override
    public final void onClick(View v){
        if (manageAty.visibleFlag) {
            manageAty.selectSubTab(R.id.bt_appointment);
        } else {
            manageAty.selectSubTab(R.id.bt_history);
        }
    }
}
