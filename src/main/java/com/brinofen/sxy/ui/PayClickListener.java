/*
 * Opens PayAty from AccountenquiryAty with startActivityForResult and request code 0, so the
 * result comes back to AccountenquiryAty.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class PayClickListener implements android.view.View.OnClickListener {
    final AccountenquiryAty activity;

    PayClickListener (AccountenquiryAty accountenquiryaty)
    {
        activity = accountenquiryaty;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, PayAty.class);
        activity.startActivityForResult(intent, 0);
    }

}
