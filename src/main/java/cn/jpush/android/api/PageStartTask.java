/*
 * Runnable that PageStatistics.onResume queues on its single-thread executor; when run it calls
 * PageStatistics.startPage with the stored instance and context.
 */
package cn.jpush.android.api;

import android.content.Context;

final class PageStartTask implements Runnable {
    final PageStatistics statistics;
    final Context context;
    
    PageStartTask(PageStatistics page, Context ctx) {
        statistics = page;
        context = ctx;
    }

    @Override
    public final void run() {
        PageStatistics.startPage(statistics, context);
    }
}
