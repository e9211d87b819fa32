/*
 * Keeps the search field's clear icon in step with its content: after every edit the icon is shown
 * when the field has text and hidden when it is empty. The other two TextWatcher callbacks do
 * nothing.
 */
package com.brinofen.sxy.person;

import android.text.Editable;
import android.text.TextWatcher;

/**
 *	搜索框输入监听，根据内容显示或隐藏右侧清除图标
 *	
 */
public final class ClearTextWatcher implements TextWatcher {
	private final SearchTextView searchView;
	
	ClearTextWatcher(SearchTextView searchView) {
		this.searchView = searchView;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, 
			int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		if (searchView.getText().length() > 0) {
			searchView.setClearIconVisible(true);
		} else {
			searchView.setClearIconVisible(false);
		}
	}
}
