/*
 * Passes the group-list reply for a PagedGroupListClickListener request to
 * MyGroupAty.handleGroupListResult with that listener's activity.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.http.ResultCallback;

final class PagedGroupListCallback implements ResultCallback {

    final PagedGroupListClickListener              pagingRequest;

    PagedGroupListCallback( PagedGroupListClickListener request) {
        pagingRequest = request;
    }

    @Override
    public final void onResult(String content){
        MyGroupAty.handleGroupListResult(pagingRequest.myGroupAty, content);

    }

}
