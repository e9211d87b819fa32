/*
 * Filters the contact screen's contactItems by a keyword on a background thread with
 * ContactSearcher.search. The search is passed a new empty list as its third argument.
 */
package com.brinofen.sxy.ui;

import android.os.AsyncTask;

import com.brinofen.sxy.person.ContactSearcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 联系人加载AsyncTask
 */
final class ContactLoadTask extends AsyncTask<String, Object, List<Map<String, Object>>> {

	/**
	 * 
	 * 联系人加载AsyncTask
	 */
	ContactLoadTask(TalkPersonAty owner1) {
		owner = owner1;
	}

	/**
	 * 后台搜索
	 * @param params String[]
	 * @return Object
	 */
	@Override
	protected final List<Map<String, Object>> doInBackground(String[] params) {
		// 数据源
		List<Map<String, Object>> owner2search = null; 
		// 获取关键字
		if(params != null && params.length > 0) {
			// Only the first parameter is used as the keyword.
			String key = params[0];
			//进行搜索
			ContactSearcher.getInstance();
			owner2search = ContactSearcher.search(owner.contactItems, key, new ArrayList<Map<String, Object>>());
		}
		// The result stays null when the task is run without a keyword.
		return owner2search;
	}

	/**
	 * 联系人页面
	 */
	@SuppressWarnings("all")
	private final TalkPersonAty owner;
}
