/*
 * Base activity for the app's screens. On each resume it records itself as the application's top
 * activity and, unless it is one of the listed entry screens, exits the app when no session id is
 * held. It gives subclasses helpers for a shared title bar and wrappers around `RequestManager`
 * calls that first show the shared loading dialog. The title helpers look up fixed view ids, so a
 * subclass must have set a layout containing those views before calling them.
 */
package com.brinofen.sxy.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;
import com.brinofen.sxy.http.NetworkChecker;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;

import java.io.File;
import java.util.Map;

import org.brinofen.utils.thread.RequestManager;
import org.json.JSONObject;

public class BaseAty extends Activity {
	/**
	 * Set by `setBtnTitleRight` and kept so the subclass can reach the right title button later;
	 * `tvTitle` is likewise set by `setTitle`.
	 */
	ImageButton btnTitleRight; 
	TextView tvTitle;

//	会话为空且不在登录/注册等页面时退出应用
	protected void onResume() {
		super.onResume();
		Log.d("","ddddd-- onResume~~~");
		// Set before the session check, so the `exitApp` call below receives this activity.
		IconferenceApplication.topActivity = this;
		// Matching is on the exact simple class name, so any new screen that must work before
		// login has to be added to this list, or it will exit when `sessionId` is empty.
		if (!"LogoAty".equals(CommonUtils.getSimpleClassName(this)) && 
				!"LoginAty"
				.equals(CommonUtils.getSimpleClassName(this)) && 
				!"LoginBackAty".equals(CommonUtils
				.getSimpleClassName(this))
				&& !"GuideNewAty"
				.equals(CommonUtils.getSimpleClassName(this)) && 
				!"RegisterAty"
				.equals(CommonUtils.getSimpleClassName(this)) && !"RegisterReadAty"
				.equals(CommonUtils.getSimpleClassName(this)) && !"SweepstakesAty"
				.equals(CommonUtils.getSimpleClassName(this))) {
			if (CommonUtils.sessionId.equals("")) {
				CommonUtils.exitApp(IconferenceApplication.topActivity);
			}
		}
	}

	protected final String getTitleStr() {
		final TextView textCenter = (TextView) findViewById(R.id.title_middle_text);
		// Returns an empty string when the current layout has no centre title view.
		return textCenter != null ? textCenter.getText().toString() : "";
	}

	protected final void setTitle(String title) {
		tvTitle = (TextView) findViewById(R.id.title_middle_text);
		if (tvTitle != null) {
			// A null title clears the text rather than showing "null".
			tvTitle.setText(title == null ? "" : title);
		}
	}

	protected final void setTitleWithId(int rId) {
		TextView textCenter = (TextView) findViewById(R.id.title_middle_text);
		if (textCenter != null) {
			// `rId` must name a string resource, since it is resolved through `getString`.
			textCenter.setText(getResources().getString(rId));
		}
	}

	protected final void setBtnTitleBack() {
		setBtnTitleLeft(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected final void setBtnTitleLeft(View.OnClickListener clickListener) {
		ImageButton btnTitleLeft = (ImageButton) findViewById(R.id.title_left_button);
		btnTitleLeft.setVisibility(View.VISIBLE);

		if (btnTitleLeft != null) {
			btnTitleLeft.setOnClickListener(clickListener);
		}
	}

	protected final void setBtnTitleRight(View.OnClickListener clickListener) {
		btnTitleRight = (ImageButton) findViewById(R.id.title_right_button);
		btnTitleRight.setVisibility(View.VISIBLE);
		if (btnTitleRight != null) {
			btnTitleRight.setOnClickListener(clickListener);
		}
	}

	protected final void requestBase(String url, boolean isNetImage,
			String fileNameStr, ResultCallback iHandleBase) {
		// The dialog is shown only if none is visible, so back-to-back requests share one dialog;
		// in `CenterAty` the callback closes it with `CommonUtils.dismissDialogs`.
		if (CommonUtils.loadingDialog == null || !CommonUtils.loadingDialog.isShowing()) {
			CommonUtils.showLoading(BaseAty.this);
		}
		RequestManager.getInstance().requestBaseInfo(url, isNetImage, fileNameStr,
				iHandleBase);
	}
	
	protected final void requestNewBase(Context context, String url, JSONObject postJson,
			boolean isNetImage, String fileNameStr, ResultCallback iHandleBase) {
				
				// Checked before the dialog: with no network the user sees a toast, no dialog
				// appears, and `iHandleBase` is never called.
				if (!NetworkChecker.getInstance().isNetworkAvailable(this)) {
					Toast.makeText(getApplicationContext(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if (CommonUtils.loadingDialog == null || !CommonUtils.loadingDialog.isShowing()) {
					CommonUtils.showLoading(BaseAty.this);
				}
				
				RequestManager.getInstance().requestNewBaseInfo(context, url, postJson, isNetImage, fileNameStr, iHandleBase);
	}
	
	//人脸识别需要的上传参数
	protected final void requestFaceNewBase(Context context, String url, Map<String, String> orther, File file, String fileKey,
			boolean isNetImage, String fileNameStr, ResultCallback iHandleBase) {
		// Unlike `requestNewBase`, no network check is made here before the dialog and request.
		if (CommonUtils.loadingDialog == null || !CommonUtils.loadingDialog.isShowing()) {
			CommonUtils.showLoading(BaseAty.this);
		}
		RequestManager.getInstance().requestFaceNewBaseInfo(context, url, orther, file, fileKey, isNetImage, fileNameStr, iHandleBase);
	}
	
	
}
