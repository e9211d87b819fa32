/*
 * Shows the promotions page in a WebView, with a title-bar button that shares to WeChat Moments.
 * historyDepth tracks how far the user has navigated inside the page: back presses step back
 * through it, and at zero the share button is hidden and back asks to exit. onResume reloads the
 * start page when returning from inside the page, unless CommonUtils.cancelled is set.
 */
package com.brinofen.sxy.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialog;

import java.io.ByteArrayOutputStream;

public class Center_Favorable extends BaseAty{
	
	// 朋友圈
	ImageButton rightTitleButton2;
	
	/**
	 * Back presses decrement this; at zero the share button is hidden and the next back press
	 * opens the exit dialog.
	 */
	int historyDepth = 0;
	
    /**
     * 微信分享
     */
    com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	
	/**
	 * onDestroy clears this static only while it still holds this activity's view, so a newer
	 * instance's WebView is kept.
	 */
	public static WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_center_youhuihuodong);
		
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
		
		setTitle("优惠活动");
		rightTitleButton2 = (ImageButton)findViewById( R.id.title_right_button);
		rightTitleButton2.setBackgroundResource(R.drawable.btn_activity_pyq);
		rightTitleButton2.setOnClickListener(new FavorableShareClickListener(this));
		initWebView();
	}
	
	/**
	 * 初始化优惠活动页面的WebView
	 */
	 private void initWebView() {
		 webView = (WebView) findViewById(R.id.webview);
		// Wide viewport plus overview mode makes the page fit the screen width.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new FavorableWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		// 在这里加载网址
		webView.loadUrl(CommonUtils.lotteryUrl);
	}
	 
	 // 生成80x80的JPEG缩略图数据
	 static byte[] bitmapToJpegBytes(Bitmap bitmap) {
			Bitmap bmpThumb = Bitmap.createBitmap(80, 80, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bmpThumb);
			
			// Source is the top-left square with side min(width, height); a 200x120 bitmap gives
			// (0,0,120,120), scaled to 80x80.
			int x = 0;
			int y = 0;
			if (bitmap.getHeight() > bitmap.getWidth()) {
				x = bitmap.getWidth();
				y = bitmap.getWidth();
			} else {
				x = bitmap.getHeight();
				y = bitmap.getHeight();
			}
			
			while (true) {
				canvas.drawBitmap(bitmap, new Rect(0, 0, x, y), new Rect(0, 0, 80, 80), null);
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				
				bmpThumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
				// The JPEG bytes are already in output, so freeing the thumbnail's pixels here
				// does not affect them.
				bmpThumb.recycle();
				byte[] jpegBytes = output.toByteArray();
				try {
					output.close();
					return jpegBytes;
				} catch (Exception e) {
					x = bitmap.getHeight();
					y = bitmap.getHeight();
				}
			}
		}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// TipDialog shows itself, so null is returned and the activity keeps no managed dialog.
		if (id == 0) {
			new TipDialog(this, new FavorableListener(this),new FavorableCallback(this), "确定退出随行议吗?", "退出").show();
		}
		return null;
	}

	// 返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			if( webView.canGoBack() && historyDepth != 0){
				historyDepth --;
				if( historyDepth == 0 ){
					rightTitleButton2.setVisibility(View.GONE);
				}
				webView.goBack();
			}else{
				showDialog(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("", "Center_Favorable--onResume");
		// Resets to the start page; the cancelled flag is cleared after every resume, so it only
		// skips one reload.
		if( historyDepth != 0 && !CommonUtils.cancelled ){
			historyDepth = 0;
			rightTitleButton2.setVisibility(View.GONE);
			initWebView();
		}
		CommonUtils.cancelled = false;
	}

	@Override
	protected void onDestroy() {
		if (webView != null && webView == findViewById(R.id.webview)) {
			webView = null;
		}
		super.onDestroy();
	}
}
