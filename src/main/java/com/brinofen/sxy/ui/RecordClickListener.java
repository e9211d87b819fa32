/*
 * Shows a toast on tap only when createFlag is "1" and recordPath is not the literal text "null";
 * otherwise the click does nothing.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

final class RecordClickListener implements android.view.View.OnClickListener {
    final HistoryDetailsAty activity;

    RecordClickListener (HistoryDetailsAty historydetails)
    {
        activity = historydetails;
    }

    public final void onClick(View view)
    {
        if (activity.createFlag.equals("1") && !activity.recordPath.equals("null"))
        {
            Toast.makeText(activity, "录音功能暂未开通", Toast.LENGTH_SHORT).show();
        }
    }

}
