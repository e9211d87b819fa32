/*
 * Forwards the group-list reply that GroupMembersHandler2 requests when no members are selected to
 * MyGroupAty.handleGroupListResult.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.http.ResultCallback;

final class GroupListLoadCallback implements ResultCallback {
    final GroupMembersHandler2              handler;

    GroupListLoadCallback( GroupMembersHandler2 handler1) {
        handler = handler1;
    }

    @Override
    public final void onResult(String content){
        MyGroupAty.handleGroupListResult(handler.myGroupAty, content);
    }

}
