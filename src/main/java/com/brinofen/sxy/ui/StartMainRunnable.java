/*
 * Runs 50 ms after a successful login in LoginResponseCallback; it starts MainAty from LoginAty
 * and finishes LoginAty.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;

final class StartMainRunnable implements Runnable {
    final LoginResponseCallback callback;

    StartMainRunnable (LoginResponseCallback loginresponsecallback)
    {
        callback = loginresponsecallback;
    }

    public final void run()
    {
        Intent intent = new Intent(callback.listener.activity, MainAty.class);
        callback.listener.activity.startActivity(intent);
        callback.listener.activity.finish();
    }

}
