/*
 * Runnable that PageStatistics.onPause queues on its single-thread executor; when run it calls
 * PageStatistics.endPage with the stored instance and context.
 */
package cn.jpush.android.api;

import android.content.Context;

final class PageEndTask implements Runnable {
    final PageStatistics statistics;
    final Context           context;
    
    PageEndTask(PageStatistics page, Context ctx) {
        statistics = page;
        context = ctx;
    }

    @Override
    public final void run() {
        PageStatistics.endPage(statistics, context);
    }
}
