/*
 * Hands a group-list reply string to the static MyGroupAty.handleGroupListResult together with the
 * activity it was built with.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.http.ResultCallback;

final class GroupListReloadCallback implements ResultCallback {
    final MyGroupAty              myGroupAty;

    GroupListReloadCallback( MyGroupAty aty) {
        myGroupAty = aty;
    }

    @Override
    public final void onResult(String content){
        MyGroupAty.handleGroupListResult(myGroupAty, content);
    }

}
