/*
 * Reloads the activity's groups as a BaseTask, then sends activity.handler a message whose data
 * carries result "1". Loading comes first, so the handler sees the new groups.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Message;

import app.task.BaseTask;

final class TeamCreateRunnable extends BaseTask {
    final NewTalkChoosePersonTeamAty activity;

    TeamCreateRunnable(NewTalkChoosePersonTeamAty activity) {
    	this.activity = activity;
    }
    
    public final void run() {
    	Message msgObj = new Message();
        Bundle b = new Bundle();
        b.putString("result", "1");
        activity.loadGroups();
        msgObj.setData(b);
        activity.handler.sendMessage(msgObj);
    }
}
