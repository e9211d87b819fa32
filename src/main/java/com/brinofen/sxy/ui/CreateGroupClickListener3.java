/*
 * Click handler on the group list screen that records a user action under a string resource, then
 * opens MyGroupCreateAty for a result with request code 0.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class CreateGroupClickListener3 implements View.OnClickListener {
    final MyGroupAty              myGroupAty;

    CreateGroupClickListener3( MyGroupAty aty) {
        myGroupAty = aty;
    }

    @Override
    public final void onClick(View v){
        // 创建行为统计
        UserActionCollector actionCollector = new UserActionCollector();
        actionCollector.collect(myGroupAty, myGroupAty.getResources()
                .getString(R.string.CAXJHQ));

        Intent intent = new Intent(myGroupAty, MyGroupCreateAty.class);
        // Because it is started for a result, MyGroupAty is called back when the create screen
        // finishes.
        myGroupAty.startActivityForResult(intent,0);

    }

}
