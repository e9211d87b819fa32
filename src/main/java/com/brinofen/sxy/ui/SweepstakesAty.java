/*
 * Shows a splash image in a WebView and then, after a fixed delay, sends the user on according to
 * the "activity" intent extra. A "Guide" value opens registration. A "Logo" value either replays
 * the stored login or opens the login screen. onCreate shows a loading dialog and starts the page
 * load; onPageFinished dismisses the dialog and schedules initWebView once, guarded by
 * loginStarted. A successful replayed login copies session fields into CommonUtils, fires the
 * startup activation report through sedLogoMessage and opens MainAty.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.PreferenceCenter;

import org.brinofen.utils.thread.RequestManager;
import org.json.JSONException;
import org.json.JSONObject;

public class SweepstakesAty extends BaseAty{

	private WebView mWebView;
	String num="";
    String psw="";
    String activity;
	Handler handler=new Handler();
	/**
	 * Delay in milliseconds between the page finishing and the routing step, so 3000 keeps the
	 * splash up for about 3 seconds.
	 */
	private long time = 3000;
	/**
	 * WebView can report onPageFinished more than once for one load, so this flag keeps the
	 * delayed routing from being scheduled twice.
	 */
	private boolean loginStarted = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sweepstakes);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	
		// Reuses the shared loading dialog when one is already showing rather than stacking a
		// second one.
		if (CommonUtils.loadingDialog == null || !CommonUtils.loadingDialog.isShowing()) {
			CommonUtils.showLoading(SweepstakesAty.this);
		}

		if (mWebView != null) {
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					CommonUtils.dismissDialogs();
					if (!loginStarted) {
						loginStarted = true;
						initWebView();
					}
				}
			});
		}

		//活动变更时不使用缓存，并保存新的活动ID
		String lastEventId=PreferenceCenter.getInstance().loadEventId(SweepstakesAty.this);
		// Cache mode is set before loadUrl so the first load already skips the cache. Saving the
		// new id lets later launches for the same event use the cache again.
		if(!lastEventId.equals(CommonUtils.eventId)){
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			PreferenceCenter.getInstance().saveEventId(SweepstakesAty.this, CommonUtils.eventId);
		}

		mWebView.loadUrl("http://www.conference.example/sxymobile/images/sweepstakes.jpg");
	}
	
	private void initWebView(){
		// Read when the page finishes. Any value other than "Guide" or "Logo", including null,
		// makes the delayed task do nothing and leaves this screen open.
		activity = getIntent().getStringExtra("activity");
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				if("Guide".equals(activity)){
					Intent intent=new Intent();
					intent.setClass(SweepstakesAty.this, RegisterAty.class);
					startActivity(intent);
					finish();
				}else if("Logo".equals(activity)){
					num = PreferenceCenter.getInstance().loadUserName(SweepstakesAty.this);
					psw = PreferenceCenter.getInstance().loadStartPass(SweepstakesAty.this);
					// Stored credentials are published to CommonUtils before any request, whether
					// or not the login succeeds.
					CommonUtils.operator = num;
					CommonUtils.password = psw;
					
					if (PreferenceCenter.getInstance().loadIsLogin(SweepstakesAty.this)) {
						JSONObject jsonStr = new JSONObject();
						try {
							// One timestamp feeds transactionid, pushtime and the hashed key, so
							// the key is always tied to the pushtime sent in the same body.
							String pushtime = CommonUtils.getTimestamp();
							jsonStr.put("transactionid", pushtime + CommonUtils.randomDigits());
							jsonStr.put("pushtime", pushtime);
							String token = psw+ pushtime+ "ICONF";
							jsonStr.put("key", CommonUtils.md5(token));
							jsonStr.put("channel","100804"); 
							jsonStr.put("operate", num);
							jsonStr.put("version", CommonUtils.getVersionName(SweepstakesAty.this));
						
						} catch (JSONException e) {
							e.printStackTrace();
						}
						requestNewBase(SweepstakesAty.this,
								"userLogin.xhtml", jsonStr, false, "",
								new ResultCallback() {
									@Override
									public void onResult(String responseStr) {
										CommonUtils.dismissDialogs();
										try {
											JSONObject jsonObj = new JSONObject(responseStr);
											@SuppressWarnings("unused")
											String transactionId = jsonObj.getString("transactionid");
											String errorcode = jsonObj.getString("errorcode");
											String errormessage = jsonObj.getString("errormessage");
											
											// Only errorcode "0" counts as success. Any other code
											// shows the server message and keeps the user on the
											// splash with no retry.
											if ("0".equals(errorcode)) {
												CommonUtils.sessionId= jsonObj.getString("sessionid");
												CommonUtils.confId = jsonObj.getString("conf_id");
												CommonUtils.lotteryUrl = jsonObj.getString("lottery_url");
												// The activation report is sent without waiting for
												// its reply; its callback runs on its own after this
												// screen has finished.
												sedLogoMessage();
												Intent intent=new Intent();
												intent.setClass(SweepstakesAty.this, MainAty.class);
												intent.putExtra("activity", "LogoAty");
												intent.putExtra("num", num);
												intent.putExtra("psw", psw);
												startActivity(intent);
												finish();
										
											}else{
												Toast.makeText(SweepstakesAty.this, errormessage, Toast.LENGTH_SHORT).show();
											}

										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								});
					}else{
						// With no saved login the activation report is still sent, and the user
						// goes to LoginAty instead.
						sedLogoMessage();
						Intent intent=new Intent();
						intent.setClass(SweepstakesAty.this, LoginAty.class);
						startActivity(intent);
						finish();
					}
				}			
			}	
		}, time);
	}
	
	private void sedLogoMessage(){
		JSONObject jsonStrs = new JSONObject();
		try {
			String pushtime = CommonUtils.getTimestamp();
			jsonStrs.put("transactionid", pushtime + CommonUtils.randomDigits());
			jsonStrs.put("pushtime", pushtime);
			// This key hashes the channel constant rather than a password, so the report does not
			// depend on stored credentials.
			String token = "100804" + pushtime + "ICONF";
			jsonStrs.put("key", CommonUtils.md5(token));
			jsonStrs.put("channel", "100804");
			jsonStrs.put("mobile_imei", CommonUtils.getDeviceId2(this));
			jsonStrs.put("mobile_imsi", CommonUtils.getSubscriberId2(this));
			jsonStrs.put("mobile_type", CommonUtils.getModel());
			jsonStrs.put("mobile_oa", "Android");
			jsonStrs.put("mobile_sense", CommonUtils.getScreenSize(this));
			jsonStrs.put("mobile_manu", CommonUtils.getBrand());
			jsonStrs.put("collect_id", getResources().getString(R.string.CAJHXWCJ));
			jsonStrs.put("version", CommonUtils.getVersionName(this));
			
			Log.d("jsonStrs", "jsonStrs--"+jsonStrs.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Goes straight to RequestManager through request() rather than through requestNewBase as
		// the login does.
		request(this, "startupActivation.xhtml", jsonStrs, false, "", new ResultCallback() {
			@Override
			public void onResult(String responseStr) {
			
				Log.d("responseStr", "responseStr--"+responseStr);
				try {
					JSONObject jsonObj = new JSONObject(responseStr);
					@SuppressWarnings("unused")
					String transactionId = jsonObj.getString("transactionid");
					String errorcode = jsonObj.getString("errorcode");
					String errormessage = jsonObj.getString("errormessage");
					if ("0".equals(errorcode)) {						
						@SuppressWarnings("unused")
						String uac_id = jsonObj.getString("uac_id");
					}else{
						Toast.makeText(SweepstakesAty.this, errormessage, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Unlike the login callback, a malformed reply here also shows a toast to the
					// user.
					Toast.makeText(SweepstakesAty.this, "服务器返回数据异常", Toast.LENGTH_SHORT).show();
				}
			}
		});
	
	}
	
	private void request(Context context, String action, JSONObject param, boolean showProgress, String progressMsg, ResultCallback handle) {
		RequestManager.getInstance().requestNewBaseInfo(context, action, param, showProgress, progressMsg, handle);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the whole app through CommonUtils.exitApp, and returning true stops the
		// default back handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			CommonUtils.exitApp(SweepstakesAty.this);
			return true;
		}
		return super.onKeyDown(keyCode, event);		
	}
	
}
