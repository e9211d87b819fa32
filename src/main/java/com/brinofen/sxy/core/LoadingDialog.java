/*
 * Shows a busy indicator. onCreate inflates the layout and starts the loading animation on its
 * image, so the animation begins when the dialog is first created.
 */
package com.brinofen.sxy.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brinofen.sxy.R;

/**
 * 自定义对话框
 * 
 */
public final class LoadingDialog extends Dialog {

	private ImageView loadingImage;
	private Context context;

	public LoadingDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_net);
		loadingImage = (ImageView) findViewById(R.id.iv_loading);
		// The animation is loaded with the Context saved by the constructor.
		Animation operatingAnim = AnimationUtils.loadAnimation(context,
				R.anim.loading_animation);
		loadingImage.startAnimation(operatingAnim);
	}

}
