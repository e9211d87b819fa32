/*
 * Opens TalkPersonAffirmAty for result with the conference members and details from
 * HistoryDetailsAty. Before that it stops recording playback if its bar is shown and logs the
 * action. The extras use short keys (ci, su, st, pc, ru, cre), plus "activity" set to
 * "HistoryDetailsAty" to name the caller.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class TalkPersonClickListener implements android.view.View.OnClickListener {
    final HistoryDetailsAty activity;

    TalkPersonClickListener (HistoryDetailsAty historydetails)
    {
        activity = historydetails;
    }

    public final void onClick(View view)
    {
        // Visibility 0 is View.VISIBLE, and a visible bottom bar means playback is active. The
        // player is stopped and released, progress polling is removed and the play button is
        // reset. Unlike CreateGroupClickListener2, the play button's visibility is left unchanged.
        if (activity.bottomLayout.getVisibility() == 0)
        {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
            HistoryDetailsAty.releasePlayer(activity);
            activity.handler.removeCallbacks(activity.progressRunnable);
            HistoryDetailsAty.resetProgress(activity);
            activity.playButton.setBackgroundResource(R.drawable.btn_record_play_click);
            activity.bottomLayout.setVisibility(View.INVISIBLE);
        }
        (new UserActionCollector()).collect(activity, activity.getResources().getString(R.string.CALSHYCXZK));
        Intent intent = new Intent(activity, TalkPersonAffirmAty.class);
        intent.putExtra("activity", "HistoryDetailsAty");
        intent.putStringArrayListExtra("number", activity.numbers);
        intent.putStringArrayListExtra("name", activity.names);
        intent.putExtra("ci", activity.confId);
        intent.putExtra("su", activity.confName);
        intent.putExtra("st", activity.startTime);
        intent.putExtra("pc", activity.memberCount);
        intent.putExtra("ru", activity.recordPath);
        intent.putExtra("cre", activity.createFlag);
        activity.startActivityForResult(intent, 0);
    }

}
