/*
 * Click handler on the group edit screen that records a user action, then opens NewTalkChooseAty
 * for a result. It passes the launching screen's name and the group's id, name and member count as
 * extras.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class EditMembersClickListener implements View.OnClickListener {
    final MyGroupEditAty              editAty;

    EditMembersClickListener( MyGroupEditAty aty) {
        editAty = aty;
    }

    @Override
    public final void onClick(View v){
     // 点击行为统计
        UserActionCollector actionCollector = new UserActionCollector();
        actionCollector.collect(editAty, editAty.getResources()
                .getString(R.string.CATJHQCY));
        
        Intent intent = new Intent(editAty, NewTalkChooseAty.class);
        // The activity extra names the launching screen as a plain string, so it must stay in step
        // with whatever reads this extra.
        intent.putExtra("activity", "MyGroupEditAty");
        intent.putExtra("id",editAty.groupId);
        intent.putExtra("cn",editAty.groupName);
        intent.putExtra("pernum",editAty.personNum);
    
        Log.d("","getIntExtra"+editAty.personNum);
        editAty.startActivityForResult(intent,0);
    }

}
