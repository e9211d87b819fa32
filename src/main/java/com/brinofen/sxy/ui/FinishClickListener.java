/*
 * Click handler shared by BaseAty screens that simply finishes the given activity.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener {
    final BaseAty activity;

    FinishClickListener(BaseAty baseaty) {
        activity = baseaty;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
