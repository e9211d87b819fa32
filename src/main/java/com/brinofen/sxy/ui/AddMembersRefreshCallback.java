/*
 * Forwards the group-list reply that follows a successful member add to
 * MyGroupAty.handleGroupListResult, reaching the activity through the AddMembersCallback that
 * created it.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.http.ResultCallback;

final class AddMembersRefreshCallback implements ResultCallback {
    final AddMembersCallback              addMembersCallback;

    AddMembersRefreshCallback(
            AddMembersCallback callback) {
        addMembersCallback = callback;
    }

    @Override
    public final void onResult(String content){
        MyGroupAty.handleGroupListResult(
                addMembersCallback.handler.myGroupAty, content);

    }

}
