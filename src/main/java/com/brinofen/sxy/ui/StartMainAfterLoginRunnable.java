/*
 * LoginBackResponseCallback posts this on a first run. About 50 ms later it starts MainAty from
 * LoginBackAty and finishes that activity.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;

final class StartMainAfterLoginRunnable implements Runnable {
    final LoginBackResponseCallback callback;

    StartMainAfterLoginRunnable (LoginBackResponseCallback loginbackresponsecallback)
    {
        callback = loginbackresponsecallback;
    }

    public final void run()
    {
        Intent intent = new Intent(callback.listener.activity, MainAty.class);
        callback.listener.activity.startActivity(intent);
        callback.listener.activity.finish();
    }

}
