/*
 * Draws a vertical strip of index entries from a string-array resource and reports the entry under
 * the finger to a listener. dispatchTouchEvent turns the touch height into an entry index, sets
 * choose and mPressed and invalidates; onDraw reads them to color the chosen entry and tint the
 * background. In search mode entry 0 is drawn as a search icon; in no-search mode entry 0 gets no
 * row of its own.
 */
package com.brinofen.sxy.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;

public class MyLetterListView extends View {
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	public boolean mPressed = false;

	/**
	 * Either mode constant; any other value leaves rows at -1 and maps every touch to no entry.
	 */
	public int MODE = 1;

	private static final int MODE_SHOW_SEARCH = 1;
	public static final int MODE_NO_SEARCH = 2;

	private String[] letters = null;
	/**
	 * Index of the highlighted entry, -1 for none.
	 */
	int choose = -1;

	Paint paint = new Paint();

	private Bitmap bitmap;
	/**
	 * Replaced by the screen size in the constructor, then by any exact size from measuring.
	 */
	private int mHeight = 800;
	private int mWidth = 80;

	private static final int SMALL_SCREEN = 480;
	private static final int LARGEST_SCREEN = 880;

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		letters = context.getResources().getStringArray(R.array.letter_list);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;

		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.contact_search_icon, options);
		mWidth = IconferenceApplication.getInstance().getScreenWidth();
		mHeight = IconferenceApplication.getInstance().getScreenHeight();
	}

	public MyLetterListView(Context context) {
		this(context, null);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 获取焦点改变背景颜色.
		if (mPressed)
			canvas.drawColor(Color.parseColor("#7FD6D9DE"));
		else
			canvas.drawColor(Color.parseColor("#00000000"));

		// Row height. With an 800-pixel height and 27 entries, search mode gives 29 and puts entry
		// 3's baseline at 116; no-search mode divides by 26, giving 30, and draws entry i at i
		// rows, so entry 0 sits on the top edge.
		int hight = -1;

		if (MODE == MODE_SHOW_SEARCH) {
			hight = mHeight / letters.length;
		} else if (MODE == MODE_NO_SEARCH) {
			hight = mHeight / (letters.length - 1);
		}

		for (int i = 0; i < letters.length; i++) {
			paint.setAntiAlias(true);
			// Text size depends only on height: up to 480 gives 10, over 880 gives 30, otherwise
			// 20.
			if (mHeight <= SMALL_SCREEN) {
				paint.setTextSize(10);
			} else if (mHeight > LARGEST_SCREEN) {
				paint.setTextSize(30);
			} else {
				paint.setTextSize(20);
			}
			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			} else {
				paint.setColor(getResources().getColor(R.color.darkGrey));
			}
			float x = (mWidth - paint.measureText(letters[i])) / 2;
			float y = -1;

			if (MODE == MODE_SHOW_SEARCH) {
				y = (i + 1) * hight;
			} else if (MODE == MODE_NO_SEARCH) {
				y = i * hight;
			}

			// The icon is shifted left by a quarter of the width of "W" and raised two thirds of a
			// row so it fills row 0.
			if (i == 0 && MODE == MODE_SHOW_SEARCH) {
				int Mwidth = (int) paint.measureText("W");
				int Mheight = hight * 2 / 3;
				canvas.drawBitmap(bitmap, x - Mwidth / 4, y - Mheight, paint);
			} else {
				canvas.drawText(letters[i], x, y, paint);
			}
			// Reset clears color, bold and anti-aliasing, so each entry sets them again.
			paint.reset();
		}

	}

	public int getMODE() {
		return MODE;
	}

	public void setMODE(int mode) {
		MODE = mode;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;

		// index of the touched letter; without the search icon the first entry is skipped
		final int c;
		if (MODE == MODE_SHOW_SEARCH) {
			// Uses the laid-out height, not mHeight. A touch at 150 of 800 with 27 entries gives 5
			// in search mode, and 4 + 1 = 5 in no-search mode.
			c = (int) (y / getHeight() * letters.length);
		} else if (MODE == MODE_NO_SEARCH) {
			c = (int) (y / getHeight() * (letters.length - 1)) + 1;
		} else {
			c = -1;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mPressed = true;

			// choose changes only when a listener is set and the index is in range, so without a
			// listener nothing is highlighted.
			if (oldChoose != c) {
				if (listener != null) {
					if (c >= 0 && c < letters.length) {
						if (listener != null) {
							listener.onTouchingLetterChanged(letters[c]);
							choose = c;
							this.invalidate();
						}
					}
				}

			}
			break;

		case MotionEvent.ACTION_MOVE:

			if (oldChoose != c) {
				if (c >= 0 && c < letters.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(letters[c]);
						choose = c;
						this.invalidate();
					}
				}

			}

			break;
		case MotionEvent.ACTION_UP:
			mPressed = false;
			choose = -1;
			this.invalidate();
			break;
		}
		// Every event is consumed here, and the view's own onTouchEvent is not run.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	/**
	 * Only an exact spec replaces the stored size; other modes return the current value, the
	 * screen size at first.
	 */
	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			mHeight = specSize;
		}
		return mHeight;
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			mWidth = specSize;
		}
		return mWidth;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

}
