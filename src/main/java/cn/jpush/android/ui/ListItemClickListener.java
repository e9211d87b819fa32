/*
 * Handles taps on the message list: it takes the DownloadRequest at the tapped position from the
 * list it was built with, marks it read, and starts the activity intent that AppUtils builds for
 * that message.
 */
package cn.jpush.android.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.a.DownloadRequest;
import cn.jpush.android.c.AppUtils;

import java.util.List;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

	final ListViewActivity activity;

	final List items;

	ListItemClickListener(ListViewActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position indexes items directly, so items must be the same list, in the same order, that
		// backs the list view.
		DownloadRequest downloadRequest = (DownloadRequest) items.get(position);
		downloadRequest.unread = false;
		Intent intent = AppUtils.createMessageIntent(activity, downloadRequest, false);
		activity.startActivity(intent);
	}
	
}
