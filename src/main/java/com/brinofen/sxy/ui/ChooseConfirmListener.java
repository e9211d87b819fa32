/*
 * Closes the selection screen with the chosen contacts unless NewTalkChooseAty.selectedNumbers is
 * empty. It picks a branch by the static sourceActivity string and puts the static selectedNumbers
 * and selectedNames under "arrNum" and "arrName" in a Bundle. It returns that Bundle with result
 * code 10 and finishes the activity. The two group flows also pass back values read from the
 * launching Intent. If sourceActivity matches none of the six names, the tap does nothing and the
 * screen stays open.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Handles the tap on the confirm/OK button. Packages the currently
 * selected names and numbers into an Intent extras Bundle, sets the
 * Intent with result code 10, and finishes the presenting activity.
 * Some source activities also get back extras such as the group name or id.
 */
final class ChooseConfirmListener implements View.OnClickListener {
    final NewTalkChooseAty activity;

    ChooseConfirmListener(NewTalkChooseAty a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        // An empty selection stops here with a toast, so no branch ever returns an empty arrNum
        // list.
        if (NewTalkChooseAty.selectedNumbers.size() <= 0) {
            Toast.makeText(this.activity, "请先勾选", Toast.LENGTH_SHORT).show();
            return;
        }
        if (NewTalkChooseAty.sourceActivity.equals("MyGroupCreateAty")) {
            // The group name given when this screen was opened is handed back unchanged alongside
            // the selection.
            String groupName = this.activity.getIntent().getStringExtra("groupName");
            if (NewTalkChooseAty.selectedNumbers == null) {
                return;
            }
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("groupName", groupName);
            bundle.putStringArrayList("arrNum", NewTalkChooseAty.selectedNumbers);
            bundle.putStringArrayList("arrName", NewTalkChooseAty.selectedNames);
            resultIntent.putExtras(bundle);
            // All six branches use result code 10; only the two group branches differ in their
            // extras.
            this.activity.setResult(10, resultIntent);
            // finish() comes after setResult so the result set here is the one delivered when the
            // activity closes.
            this.activity.finish();
        } else if (NewTalkChooseAty.sourceActivity.equals("MyGroupEditAty")) {
            // Both "id" and "cn" are read back from getIntent(); either is null if the launching
            // Intent lacked it.
            String id = this.activity.getIntent().getStringExtra("id");
            String cn = this.activity.getIntent().getStringExtra("cn");
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("cn", cn);
            bundle.putStringArrayList("arrNum", NewTalkChooseAty.selectedNumbers);
            bundle.putStringArrayList("arrName", NewTalkChooseAty.selectedNames);
            resultIntent.putExtras(bundle);
            this.activity.setResult(10, resultIntent);
            this.activity.finish();
        } else if (NewTalkChooseAty.sourceActivity.equals("TalkPersonAffirmAty")) {
            // This branch and the three after it build the same Bundle holding only arrNum and
            // arrName.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("arrNum", NewTalkChooseAty.selectedNumbers);
            bundle.putStringArrayList("arrName", NewTalkChooseAty.selectedNames);
            resultIntent.putExtras(bundle);
            this.activity.setResult(10, resultIntent);
            this.activity.finish();
        } else if (NewTalkChooseAty.sourceActivity.equals("TalkPersonAffirmNextAty")) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("arrNum", NewTalkChooseAty.selectedNumbers);
            bundle.putStringArrayList("arrName", NewTalkChooseAty.selectedNames);
            resultIntent.putExtras(bundle);
            this.activity.setResult(10, resultIntent);
            this.activity.finish();
        } else if (NewTalkChooseAty.sourceActivity.equals("TalkingRoomAty")) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("arrNum", NewTalkChooseAty.selectedNumbers);
            bundle.putStringArrayList("arrName", NewTalkChooseAty.selectedNames);
            resultIntent.putExtras(bundle);
            this.activity.setResult(10, resultIntent);
            this.activity.finish();
        } else if (NewTalkChooseAty.sourceActivity.equals("AppointmentChangeAty")) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("arrNum", NewTalkChooseAty.selectedNumbers);
            bundle.putStringArrayList("arrName", NewTalkChooseAty.selectedNames);
            resultIntent.putExtras(bundle);
            this.activity.setResult(10, resultIntent);
            this.activity.finish();
        }
    }
}
