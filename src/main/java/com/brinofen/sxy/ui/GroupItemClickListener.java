/*
 * Opens MyGroupItemAty for the tapped group, passing its id from the activity's groupIds and its
 * name from the static groupNames at the same position.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final MyGroupAty              myGroupAty;

    GroupItemClickListener( MyGroupAty aty) {
        myGroupAty = aty;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id){
        Intent intent = new Intent(myGroupAty, MyGroupItemAty.class);

        // The position indexes both lists directly, so they must stay aligned with the adapter's
        // rows.
        intent.putExtra("id", (String) myGroupAty.groupIds.get(position));
        intent.putExtra("cn", (String) MyGroupAty.groupNames.get(position));

        myGroupAty.startActivity(intent);
    }

}
