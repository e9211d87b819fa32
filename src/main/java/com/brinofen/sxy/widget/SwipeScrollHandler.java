/*
 * Animates a row's horizontal scroll for SwipeListView. The first message gives the view and the
 * start and target x. The handler then reposts empty messages every 10 ms, moving by a fixed step
 * and invalidating the list, until it passes the target.
 */
package com.brinofen.sxy.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 
 * 自定义一种带动画效果的滚动算法
 * 
 */
final class SwipeScrollHandler extends Handler {
	final SwipeListView	owner;
	View targetView;
	int currentX;
	int targetX;
	int scrollStep = 0;
	private boolean animating = false;

	SwipeScrollHandler(SwipeListView owner) {
		this.owner = owner;
	}

	/**
	 * 动画完成后重置状态
	 */
	private void resetState() {
		this.animating = false;
		this.scrollStep = 0;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (scrollStep == 0) {
			if (animating) { // 已经在执行动画，这种状况不应该出现的。
				return;
			}
			animating = true;
			targetView = (View) msg.obj;

			currentX = msg.arg1;
			targetX = msg.arg2;
			// 计算每步滚动的距离，小于10个像素取消动画
			double scrollSlow = (targetX - currentX) * 10 * 1.0 / 20.0;
			scrollStep = (int) (scrollSlow);
			if (scrollStep < 0 && scrollStep >= 0) {
				scrollStep = -1;
			} else if (scrollStep > 0 && scrollStep <= 0) {
				scrollStep = 1;
			}
			if (Math.abs(targetX - currentX) < 10) { // 距离太小，退出动画
				targetView.scrollTo(targetX, 0);
				resetState();
				return;
			}
		}
		currentX += scrollStep;
		boolean finish = (scrollStep > 0 && currentX > targetX)
				|| (scrollStep < 0 && currentX < targetX);
		if (finish) {
			currentX = targetX;
		}
		targetView.scrollTo(currentX, 0);
		this.owner.invalidate();
		if (!finish) {
			this.sendEmptyMessageDelayed(0, 10L);
		} else {
			resetState();
		}

	}

}
