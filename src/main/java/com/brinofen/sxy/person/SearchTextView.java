/*
 * A completing text field whose right compound drawable acts as a clear button: a text watcher
 * shows it only while there is text, and a touch listener clears the text when a touch ends over
 * it. The layout must supply a right drawable, since the constructor reads its bounds.
 */
package com.brinofen.sxy.person;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class SearchTextView extends AutoCompleteTextView {

	private Drawable clearDrawable;
	private int clearDrawableWidth;
	/**
	 * Filled once super() returns, so it holds the drawables from the layout; kept so the clear
	 * drawable can be restored after being removed.
	 */
	private Drawable[] compoundDrawables = getCompoundDrawables();

	public SearchTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.e("stv", "compoundDrawables len:" + compoundDrawables.length);
		clearDrawable = compoundDrawables[2];
		// Tap zone width, measured from the right edge: the drawable plus right padding and
		// drawable padding.
		clearDrawableWidth = clearDrawable.getBounds().width() + getPaddingRight() + getCompoundDrawablePadding();
		Log.e("stv", "clearDrawableWidth ::" + clearDrawableWidth);
		displayClearDrawable(false);
		addTextChangedListener(new DisplayClearDrawableListener(this));
		setOnTouchListener(new ClickClearDrawableListener(this));
	}

	private void displayClearDrawable(final boolean displayClearDrawable) {
		final Drawable rightDrawable = displayClearDrawable ? compoundDrawables[2] : null;
		setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], rightDrawable, compoundDrawables[3]);
	}

	public static class ClickClearDrawableListener implements OnTouchListener {

		private final SearchTextView txt;

		ClickClearDrawableListener(final SearchTextView txt) {
			this.txt = txt;
		}

		@Override
		public boolean onTouch(final View v, final MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if ((int) event.getX() > v.getWidth() - txt.clearDrawableWidth) {
					if (!TextUtils.isEmpty(txt.getText())) {
						txt.setText("");
						int old = txt.getInputType();
						// The release goes through the view's own handling with the input type set
						// to TYPE_NULL, then the previous type is restored.
						txt.setInputType(InputType.TYPE_NULL);
						txt.onTouchEvent(event);
						txt.setInputType(old);
						return true;
					}

				}
			}
			// Returning false lets the view handle every other touch as usual.
			return false;
		}
	}

	public static class DisplayClearDrawableListener implements TextWatcher {

		private final SearchTextView txt;

		DisplayClearDrawableListener(final SearchTextView txt) {
			this.txt = txt;
		}

		@Override
		public void afterTextChanged(final Editable s) {
			if (txt.getText().length() > 0) {
				txt.displayClearDrawable(true);
			} else {
				txt.displayClearDrawable(false);
			}
		}

		@Override
		public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		}

		@Override
		public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		}
	}
}
