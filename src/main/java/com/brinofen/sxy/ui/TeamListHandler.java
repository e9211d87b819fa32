package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Handler for the team/group tab — shows the groups once loading has finished.
 */
final class TeamListHandler extends Handler {
    final NewTalkChoosePersonTeamAty activity;

    TeamListHandler(NewTalkChoosePersonTeamAty a) {
        this.activity = a;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // Only result "1" shows the groups. A Bundle without "result" makes getString return null,
        // and equals then throws.
        if (bundle.getString("result").equals("1")) {
            this.activity.showGroups();
        }
    }
}
