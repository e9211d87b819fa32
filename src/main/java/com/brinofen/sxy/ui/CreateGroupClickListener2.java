/*
 * Opens HistoryCreateGroup for result with request code 100, passing the activity's member numbers
 * and names. Before that it stops any recording playback that is shown and logs the action through
 * UserActionCollector.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class CreateGroupClickListener2 implements android.view.View.OnClickListener {
    final HistoryDetailsAty activity;

    CreateGroupClickListener2 (HistoryDetailsAty historydetails)
    {
        activity = historydetails;
    }

    public final void onClick(View view)
    {
        // Visibility 0 is View.VISIBLE. A shown bottom bar means the player is active, so it is
        // stopped and released, its progress polling is removed and the play button is restored
        // before leaving.
        if (activity.bottomLayout.getVisibility() == 0)
        {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
            HistoryDetailsAty.releasePlayer(activity);
            activity.handler.removeCallbacks(activity.progressRunnable);
            HistoryDetailsAty.resetProgress(activity);
            activity.playButton.setBackgroundResource(R.drawable.btn_record_play_click);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.bottomLayout.setVisibility(View.INVISIBLE);
        }
        (new UserActionCollector()).collect(activity, activity.getResources().getString(R.string.CALSHYJQ));
        Intent intent = new Intent(activity, HistoryCreateGroup.class);
        intent.putStringArrayListExtra("number", activity.numbers);
        intent.putStringArrayListExtra("name", activity.names);
        activity.startActivityForResult(intent, 100);
    }

}
