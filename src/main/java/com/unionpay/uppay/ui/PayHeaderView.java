/*
 * Builds the payment header bar: a RelativeLayout with a logo pinned to the left edge and a white
 * title pinned to the right edge, both centred vertically over background drawable 1026. The
 * three-argument constructor takes its logo and the logo width from the PayData drawables. The
 * two-argument constructor builds a state-list logo and makes it clickable through
 * HeaderClickListener, which casts the view's context to PayActivity and runs its back action, so
 * that constructor needs a PayActivity as its context. Both constructors end by calling setText,
 * which rebuilds the title view whenever the text changes.
 */
package com.unionpay.uppay.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.uppay.model.ActivityInitializer;
import com.unionpay.uppay.model.PayData;
import com.unionpay.uppay.util.DrawableCache;
import com.unionpay.uppay.util.PayDataHelper;
import com.unionpay.uppay.util.ScreenMetrics;
import com.unionpay.uppay.util.UiStrings;

// 自定义标题栏
public final class PayHeaderView extends RelativeLayout {

	// view id of the title text
	private static final int TAG_HEADER_STRING = 1000;

	private Context context = null;
	private int mode = 0;
	/**
	 * Last title shown; setText compares against it, so setting the same text again leaves the
	 * existing TextView in place.
	 */
	private String text = null;
	private TextView textView = null;
	
	public PayHeaderView(Context context, String title, byte type) {
		super(context);
		this.context = context;
		PayData date = PayDataHelper.getPayData(this.context);
		// to set pay bar background
		setBackgroundDrawable(date.drawables.getDrawable(1026));
		ImageView headerLogoView = new ImageView(context);
		// small logo alone
		headerLogoView.setBackgroundDrawable(date.drawables.getDrawable(1027));
		// Width comes from ActivityInitializer.headerLogoWidth but height from headerIconSize,
		// unlike the square logo of the other constructor.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				ActivityInitializer.headerLogoWidth,
				ActivityInitializer.headerIconSize);
		// -1 is the value of RelativeLayout.TRUE for addRule.
		params1.addRule(ALIGN_PARENT_LEFT, -1);
		params1.addRule(CENTER_VERTICAL, -1);
		params1.leftMargin = ActivityInitializer.headerMargin;
		addView(headerLogoView, params1);
		setText(title);
	}
	
	public PayHeaderView(Context context, String title) {
		super(context);
		
		this.context = context;
		// to set pay bar background
		setBackgroundDrawable(PayDataHelper.getPayData(this.context).drawables.getDrawable(1026));
		// logo image
		Drawable logo = null;
		// Field initialisers run before this body, so mode is still 0 here and this constructor
		// always builds the state-list logo.
		if (this.mode == 0) {
			logo = DrawableCache.getStateListDrawable(this.context, DrawableCache.bitmapIdPairM);
			Log.d("uppay", "******Width:" + logo.getIntrinsicWidth() + ",heighth:" + logo.getIntrinsicHeight());
		}
		ImageView headerLogoView = new ImageView(context);
		headerLogoView.setOnClickListener(new HeaderClickListener(this));
		// set logo image
		if (logo != null)
			headerLogoView.setBackgroundDrawable(logo);
		// to set layout for logo image
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActivityInitializer.headerIconSize, ActivityInitializer.headerIconSize);
		params.addRule(ALIGN_PARENT_LEFT, -1);// set logo view to the left of the layout
		params.addRule(CENTER_VERTICAL, -1);// center logo view vertically
		params.leftMargin = ScreenMetrics.scale(UiStrings.headerLogoMargin);// to set left margin
		addView(headerLogoView, params);
		setText(title);// to set title text
	}
	
	public final void setText(String messageText) {
		if (this.text == null || !this.text.equals(messageText)) {
			// The title is found by its fixed id, TAG_HEADER_STRING, so at most one title view
			// exists at a time.
			TextView view = (TextView) findViewById(TAG_HEADER_STRING);
			if (view != null) {

				Log.e("uppay", "remove view from ");
				// removeViewInLayout skips its own layout request; the addView below requests one
				// anyway.
				removeViewInLayout(view);
			}

			this.text = messageText;
			this.textView = new TextView(this.context);
			this.textView.setTextSize(ScreenMetrics.adjustForResolution(UiStrings.headerTextSize));
			// -1 is the ARGB value 0xFFFFFFFF, opaque white.
			this.textView.setTextColor(-1);
			this.textView.setId(TAG_HEADER_STRING);
			this.textView.setText(text);
			
			// Width is the measured text width plus 2 px, measured after setTextSize so the new
			// size counts; -2 is WRAP_CONTENT for the height.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)textView.getPaint().measureText(messageText) + 2, -2);
			params.addRule(ALIGN_PARENT_RIGHT, -1);
			params.addRule(CENTER_VERTICAL, -1);
			params.rightMargin = ActivityInitializer.headerMargin;
			
			addView(textView, params);
		}
	}
}
