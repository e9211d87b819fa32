/*
 * Leaves the guide screen on click. When CommonUtils.hasEvent is "1" it opens RegisterAty, when it
 * is "0" it opens SweepstakesAty tagged as coming from Guide, and any other value opens nothing.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

import com.brinofen.sxy.core.CommonUtils;

final class GuideNextListener implements View.OnClickListener {
	final GuideNewAty activity;

	GuideNextListener(GuideNewAty activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if ("1".equals(CommonUtils.hasEvent)) {
			Intent inin = new Intent();
			inin.setClass(activity, RegisterAty.class);
			activity.startActivity(inin);
		} else if ("0".equals(CommonUtils.hasEvent)) {
			Intent inin = new Intent();
			inin.putExtra("activity", "Guide");
			inin.setClass(activity, SweepstakesAty.class);
			activity.startActivity(inin);
		}
		// The guide activity is finished in every case, so it does not stay on the back stack.
		activity.finish();
	}
}
