/*
 * Polls the player every 100 ms. It reposts progressRunnable first, then moves the seek bar to the
 * current position unless a drag is in progress.
 */
package com.brinofen.sxy.ui;

final class ProgressUpdater implements Runnable {
    final HistoryDetailsAty activity;

    ProgressUpdater (HistoryDetailsAty historydetails)
    {
        activity = historydetails;
    }

    public final void run()
    {
        activity.handler.postDelayed(activity.progressRunnable, 100L);
        if (!activity.started)
            activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
    }

}
