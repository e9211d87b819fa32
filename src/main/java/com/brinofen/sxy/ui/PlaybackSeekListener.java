/*
 * Links the seek bar to HistoryDetailsAty's recording player. A drag pauses playback and sets
 * started so ProgressUpdater stops moving the bar; release seeks and resumes only if isPlaying.
 */
package com.brinofen.sxy.ui;

import android.widget.SeekBar;

final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    final HistoryDetailsAty activity;

    PlaybackSeekListener (HistoryDetailsAty historydetails)
    {
        activity = historydetails;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Fires for user drags and for ProgressUpdater's setProgress alike, so the time label and
        // player position follow every change.
        HistoryDetailsAty.showDuration(activity.currentTimeView, i);
        activity.mediaPlayer.seekTo(seekbar.getProgress());
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
        activity.started = true;
        activity.mediaPlayer.pause();
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
        activity.mediaPlayer.seekTo(seekbar.getProgress());
        activity.started = false;
        if (activity.isPlaying)
            activity.mediaPlayer.start();
    }

}
