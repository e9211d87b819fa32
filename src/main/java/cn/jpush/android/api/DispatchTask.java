/*
 * Runnable that holds a context and a download request and, when run, passes both to
 * NotificationHelper.dispatchNotification.
 */
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.a.DownloadRequest;

final class DispatchTask implements Runnable {

    final Context         context;
    final DownloadRequest data;

    DispatchTask(Context ctx, DownloadRequest request) {
        context = ctx;
        data = request;
    }

    @Override
    public final void run() {
        NotificationHelper.dispatchNotification(context, data);
    }
}
