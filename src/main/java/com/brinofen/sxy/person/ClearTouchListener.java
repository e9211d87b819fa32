/*
 * Clears the search field when a touch is released over its clear icon.
 */
package com.brinofen.sxy.person;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

/**
 *	点击搜索框右侧清除图标时清空输入内容
 */
public final class ClearTouchListener implements View.OnTouchListener {

	private final SearchTextView searchView;

	ClearTouchListener(SearchTextView searchView) {
		this.searchView = searchView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The icon zone is the rightmost clearDrawableWidth pixels of the view: with width 300
			// and clearDrawableWidth 40, a release at x 261 or more clears the field.
			if ((int) event.getX() > (v.getWidth() - searchView.clearDrawableWidth)) {
				if (!TextUtils.isEmpty(searchView.getText())) {
					searchView.setText("");

					int oldType = searchView.getInputType();
					// The event is replayed on the field while its input type is TYPE_NULL, and
					// the old type is restored right after.
					searchView.setInputType(InputType.TYPE_NULL);
					searchView.onTouchEvent(event);
					searchView.setInputType(oldType);
				}
			}
			break;
		default:
			break;
		}
		// Returning false leaves the touch to the view's own handling as well.
		return false;
	}}
