/*
 * A ListView whose rows slide left to reveal a right-hand menu as wide as the btn_delete drawable.
 * onInterceptTouchEvent records the down point and the touched row, keeping the earlier row as
 * previousView. onTouchEvent settles on horizontal or vertical after 30 px and drags the row with
 * scrollTo. On release it animates the row open to rightMenuWidth, or closed to 0, through
 * SwipeScrollHandler. rightMenuShown records whether a row is open.
 */
package com.brinofen.sxy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.brinofen.sxy.R;

public class SwipeListView extends ListView {

	private final int touchSlop = 20;
	private final int scrollSpeed = 10;
	/* 当前点击的listItem */
	private View currentView;
	/* 前一次点击且滑动的的listItem */
	private View previousView;
	/**
	 * Set on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent measures drag distance from this
	 * point.
	 */
	private float downX;
	private float downY;
	/* 滑动类型 */
	private Boolean isHorizontal;
	/* 标示是否已经显示了右侧menu */
	private boolean rightMenuShown;
	private int rightMenuWidth;

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The bitmap is decoded only to read its pixel width, which is both the open scroll offset
		// and, halved, the swipe threshold.
		rightMenuWidth = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.btn_delete).getWidth(); // 获得右侧menu的宽度
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.btn_delete); // 获得右侧menu的宽度
		rightMenuWidth = bitmap.getWidth();
	}

	/*
	 * 隐藏右侧菜单
	 */
	private void hideRightMenu(View view) {
		System.out.println("=========hiddenRight");
		if (currentView != null && view != null) {
			// Each call builds its own handler, so every close animation keeps its own step state.
			Message msg = new SwipeScrollHandler(this).obtainMessage();
			msg.obj = view;
			msg.arg1 = view.getScrollX();
			msg.arg2 = 0;
			msg.sendToTarget();
			// The flag is cleared at once, while the animation is still running.
			rightMenuShown = false;
		}
	}

	public final int getRightMenuWidth() {
		return rightMenuWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float currentX = ev.getX();
		float currentY = ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Cleared so that onTouchEvent decides the direction again for each gesture.
			isHorizontal = null;
			System.out.println("onInterceptTouchEvent----->ACTION_DOWN");
			downX = currentX;
			downY = currentY;

			// Adapter position minus the first visible position gives the child index. Off a row
			// the result is negative and currentView keeps its old row.
			int position = pointToPosition((int) downX, (int) downY);
			if (position >= 0) {
				 View itemView = getChildAt(position -
				 getFirstVisiblePosition());
				previousView = currentView;
				currentView = itemView;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dY = Math.abs(currentY - downY);
			float dX = Math.abs(currentX - downX);

			// Takes over the event stream once the finger has moved at least 5 px on both axes.
			if (dX >= 5 && dY >= 5) {
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			System.out.println("onInterceptTouchEvent----->ACTION_UP");
			// Closes the open row if the touch ends on another row or left of the menu area. With
			// width 480 and menu 120, an up at x 300 closes it and one at x 400 does not.
			if (rightMenuShown
					&& (previousView != currentView || (currentX < (getWidth()
							- rightMenuWidth)))) {
				System.out.println("1---> hiddenRight");
				hideRightMenu(previousView);
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float currentX = ev.getX();
		float currentY = ev.getY();
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			System.out.println("---->ACTION_DOWN");

			break;
		case MotionEvent.ACTION_MOVE:

			float dX = currentX - downX;
			float dY = currentY - downY;
			// Horizontal needs more than 30 px on x and more than twice the y movement: dX -40
			// with dY 10 is horizontal.
			if (isHorizontal == null) {
				if (Math.abs(dX) > 30
						&& Math.abs(dX) > 2 * Math.abs(dY)) {
					// A swipe that did not start on a row cannot slide one open.
					isHorizontal = pointToPosition((int) downX, (int) downY) >= 0;
					System.out.println("mIsHorizontal---->" + isHorizontal);
				} else if (Math.abs(dY) > 30
						&& Math.abs(dY) > 2 * Math.abs(dX)) {
					isHorizontal = false;
					System.out.println("mIsHorizontal---->" + isHorizontal);
				} else {
					break;
				}
			}
			if (isHorizontal) {
				if (rightMenuShown && previousView != currentView) {
					System.out.println("2---> hiddenRight");
					hideRightMenu(previousView);
				}
				if (rightMenuShown && previousView == currentView) {// 在show的情况下处理
					// When this row is already open, the drag is offset by the menu width. With
					// menu 120 and a 30 px rightward move, dX becomes -90, so the row scrolls to
					// 90.
					dX -= rightMenuWidth;
					System.out.println("======dx " + dX);
				}
				// Only leftward drags shorter than the menu move the row; any other value leaves
				// it where it is.
				if (dX < 0 && dX > -rightMenuWidth)
					currentView.scrollTo((int) -dX, 0);
				return true;
			} else {
				if (rightMenuShown) {
					System.out.println("3---> hiddenRight");
					hideRightMenu(previousView);
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			System.out.println("============ACTION_UP");
			// view返回普通状态
			// 让onTouch识别不到文字区域的方法
			if (currentView != null) {
				currentView.setPressed(false);
				setPressed(false);
				refreshDrawableState();
			}
			if (rightMenuShown) {
				System.out.println("4---> hiddenRight");
				hideRightMenu(previousView);
			}
			if (isHorizontal != null && isHorizontal) {
				// Opens when the finger moved left more than half the menu: menu 120, down 400, up
				// 330 gives 70 > 60.
				if ((downX - currentX) > rightMenuWidth / 2) {
					// 翻页（显示menu）
					View v = currentView;
					System.out.println("=========showRight");
					View view = v;
					Message msg = new SwipeScrollHandler(this).obtainMessage();
					msg.obj = view;
					msg.arg1 = view.getScrollX();
					msg.arg2 = rightMenuWidth;
					msg.sendToTarget();
					rightMenuShown = true;
				} else {
					// 回滚（不显示menu）
					System.out.println("5---> hiddenRight");
					hideRightMenu(currentView);
				}
				// Returning here skips ListView's own handling of the release.
				return true;
			}

			break;
		}
		return super.onTouchEvent(ev);
	}
}
