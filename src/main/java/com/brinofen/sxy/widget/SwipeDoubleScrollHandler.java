/*
 * Animates a view's horizontal scroll in fixed steps and invalidates the owner after each one. The
 * first message carries the view in obj and the start and target x in arg1 and arg2. Later ticks
 * are empty messages sent every 10 ms that reuse the stored fields until resetState runs.
 */
package com.brinofen.sxy.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SwipeDoubleScrollHandler extends Handler {
	final SwipeListDoubleView	owner;
	View targetView;
	int currentX;
	int targetX;
	int scrollStep = 0;
	private boolean animating = false;

	SwipeDoubleScrollHandler(SwipeListDoubleView owner) {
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
		// A zero step marks a new animation, so only then is the message payload read.
		if (scrollStep == 0) {
			if (animating) { // 已经在执行动画，这种状况不应该出现的。
				return;
			}
			animating = true;
			targetView = (View) msg.obj;

			currentX = msg.arg1;
			targetX = msg.arg2;
			// 计算每步滚动的距离，小于10个像素取消动画
			double scrollSlow = (targetX - currentX) * 10 * 1.0 / 50.0;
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
