/*
 * Returns the tapped work entry to the caller: the row position indexes activity.workNameIds, and
 * that string resource is sent as the "work" extra with result code 7.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class WorkItemClickListener implements AdapterView.OnItemClickListener {
    final Center_PersonaData_Work activity;

    WorkItemClickListener(Center_PersonaData_Work center_persondata_work) {
        super();
        activity = center_persondata_work;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        Intent intent = new Intent();
        // Position 2, for example, sends the text of workNameIds[2], so the list rows must follow
        // that array's order.
        intent.putExtra("work", activity.getResources().getString(activity.workNameIds[position]));
        activity.setResult(7, intent);
        activity.finish();
    }
}
