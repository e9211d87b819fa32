/*
 * Handler that redraws the group list from the cg_total_count in a message. A non-zero count shows
 * a fresh GroupAdapter over the activity's group lists and hides the empty layout. A count of "0"
 * still binds an adapter, but hides the list and shows the empty layout with five lines of
 * guidance text.
 */
package com.brinofen.sxy.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class GroupListHandler extends Handler {
    final MyGroupAty              myGroupAty;

    GroupListHandler( MyGroupAty aty) {
        myGroupAty = aty;
    }

    @Override
    public final void handleMessage(Message msg){
        String totalCount = msg.getData().getString("cg_total_count");
        // cg_total_count must be present; without it totalCount is null and this call throws
        // NullPointerException.
        if (!totalCount.equals("0")) {

            /** 创建appAdapter */
            myGroupAty.groupAdapter = new GroupAdapter(myGroupAty.groupIds,
                    MyGroupAty.groupNames, myGroupAty.groupMemberCounts,
                    myGroupAty);
            myGroupAty.groupListView.setAdapter(myGroupAty.groupAdapter);
            myGroupAty.groupListView.setVisibility(View.VISIBLE);

            /** 布局设置 */
            myGroupAty.emptyLayout.setVisibility(View.GONE);
        } else {
            /** 创建appAdapter */
            myGroupAty.groupAdapter = new GroupAdapter(myGroupAty.groupIds,
                    MyGroupAty.groupNames, myGroupAty.groupMemberCounts,
                    myGroupAty);
            myGroupAty.groupListView.setAdapter(myGroupAty.groupAdapter);

            /** 布局设置 */
            myGroupAty.emptyLayout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the list's space in the layout, unlike the GONE used for the empty
            // layout.
            myGroupAty.groupListView.setVisibility(View.INVISIBLE);
            myGroupAty.cityLabel1.setText("您当前还未创建会群");
            myGroupAty.cityLabel2.setText("您可以把经常一起开会的人创建成会群，通过会群");
            myGroupAty.cityLabel3.setText("可以快速发起会议，提高沟通效率。");
            myGroupAty.cityLabel4
                    .setText("您可以点击标题栏右上角的“ + ”图标来创建一个");
            myGroupAty.cityLabel5.setText("新的会群。");
        }
    }

}
