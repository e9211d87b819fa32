/*
 * Confirm handler on the create-group screen. An empty name shows a toast asking for one;
 * otherwise NewTalkChooseAty is opened for a result with the entered name and the caller tag
 * MyGroupCreateAty.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class GroupNameConfirmListener implements View.OnClickListener {
    final MyGroupCreateAty              createAty;

    GroupNameConfirmListener( MyGroupCreateAty aty) {
        createAty = aty;
    }

    @Override
    public final void onClick(View v){
        // Only an exactly empty string is rejected; a name made of spaces passes.
        if (createAty.groupNameInput.getText().toString()
                .equals("")) {
            Toast.makeText(createAty.getApplicationContext(),
                    "请输入会群名称", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(createAty,
                    NewTalkChooseAty.class);
            intent.putExtra("activity", "MyGroupCreateAty");
            intent.putExtra("groupName",
                    createAty.groupNameInput.getText().toString());
            createAty.startActivityForResult(intent,0);
        }
    }
}
