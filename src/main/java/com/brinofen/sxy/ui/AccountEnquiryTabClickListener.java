/*
 * Switches the account enquiry screen between two tabs. Each click resets the activity's paging,
 * hidden layouts and record lists, then records which tab was pressed and asks the activity to
 * load it through AccountenquiryAty.access$800.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.R;

import java.util.ArrayList;

final class AccountEnquiryTabClickListener implements View.OnClickListener {
    final AccountenquiryAty activity;

    AccountEnquiryTabClickListener(AccountenquiryAty accountenquiryaty) {
        super();
        activity = accountenquiryaty;
    }

    @Override
    public final void onClick(View v) {
        // Paging restarts at page 1 so the newly chosen tab loads from its first page.
        activity.pageIndex = 1;
        activity.emptyLayout.setVisibility(View.GONE);
        activity.textLayout.setVisibility(View.GONE);
        activity.recordList = new ArrayList<>();
        activity.dateList = new ArrayList<>();
        activity.kindList = new ArrayList<>();
        activity.amountList = new ArrayList<>();
        // A view id matching neither button leaves selectedTab at its previous value, so the same
        // tab is reloaded.
        switch (v.getId()) {
            case R.id.bt_appointment:
                activity.selectedTab = 1;
                break;
            case R.id.bt_history:
                activity.selectedTab = 2;
                break;
        }
        AccountenquiryAty.access$800(activity, activity.selectedTab);
    }
}
