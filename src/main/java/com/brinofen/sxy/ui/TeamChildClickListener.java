/*
 * Toggles the CheckBox stored as a child row's tag on tap, then passes the group and child
 * positions to groupAdapter.updateChildSelection.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

/** Child item click for the team expandable list — toggles child checkbox. */
final class TeamChildClickListener implements ExpandableListView.OnChildClickListener {
    final NewTalkChoosePersonTeamAty activity;

    TeamChildClickListener(NewTalkChoosePersonTeamAty a) {
        this.activity = a;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View clickView,
        int groupPosition, int childPosition, long id) {
        CheckBox cb = (CheckBox) clickView.getTag();
        cb.toggle();
        this.activity.groupAdapter.updateChildSelection(groupPosition, childPosition);
        // Returning false reports the click as unhandled, so the list's default child-click
        // handling still runs.
        return false;
    }
}
