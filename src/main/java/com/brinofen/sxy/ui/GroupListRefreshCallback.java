/*
 * Passes a group-list reply straight to MyGroupAty.handleGroupListResult for the activity given at
 * construction.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.http.ResultCallback;

final class GroupListRefreshCallback implements ResultCallback {

    final MyGroupAty              myGroupAty;

    GroupListRefreshCallback(MyGroupAty aty) {
        myGroupAty = aty;
    }

    @Override
    public final void onResult(String content){
        MyGroupAty.handleGroupListResult(myGroupAty, content);
    }

}
