/*
 * Opens MyGroupItemAty for the tapped group with its id, its name and the caller tag MyHui, after
 * storing the group id as the session id in AppConfig.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinofen.sxy.config.AppConfig;

final class HuiGroupItemClickListener implements
        AdapterView.OnItemClickListener {
    final MyGroupAty              myGroupAty;

    HuiGroupItemClickListener(MyGroupAty aty) {
        myGroupAty = aty;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id){
        Intent intent = new Intent(myGroupAty, MyGroupItemAty.class);
        intent.putExtra("id", (String) myGroupAty.groupIds.get(position));
        intent.putExtra("cn", (String) MyGroupAty.groupNames.get(position));
        intent.putExtra("activity", "MyHui");
        // The group id is stored before startActivity, so the value is already set by the time the
        // new screen is created.
        AppConfig.setSessionId((String) myGroupAty.groupIds.get(position));
        myGroupAty.startActivity(intent);
    }

}
