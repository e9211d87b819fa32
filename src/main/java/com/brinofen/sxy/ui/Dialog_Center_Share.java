/*
 * Shows a share screen with four targets: a WeChat chat, the WeChat timeline, an SMS composer and
 * Weibo. The Weibo path has two stages. It reads a stored token, and if the token is valid it
 * sends a text message; otherwise it starts SSO login, whose result comes back through
 * onActivityResult to AuthListener, which saves the token for the next press. The Weibo client
 * reports the outcome through onNewIntent, which dispatches it to onResponse. On a first
 * successful share, onResponse records the share on the server and then refreshes the balance,
 * changing static CommonUtils state.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.util.AccessTokenKeeper;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <li>Description: 手机分享界面
 */
public class Dialog_Center_Share extends BaseAty implements IWeiboHandler.Response {
	private TextView title_middle_text;
	private Button center_btn_back;
	private ImageButton share_btn_weixin,share_btn_pengyouquan,share_btn_duanxin,share_btn_webo;
	/**
	 * Created once in onCreate and used by both WeChat buttons; the only difference between them
	 * is the scene set on the request.
	 */
	private IWXAPI WeiXinApi;
	/**
	 * {@link #mWeiboAuth} SSODemo的执行类
	 */
	private WeiboAuth mWeiboAuth;
	/**
	 * {@link #mWeiboShareAPI} 微博分享接
	 */
	private IWeiboShareAPI mWeiboShareAPI;
	/**
	 * {@link #mAccessToken} Token信息类
	 */
	private Oauth2AccessToken mAccessToken;
	/**
	 * {@link #mSsoHandler} SSO授权实例
	 */
	private SsoHandler mSsoHandler;
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo client returns to this activity with a new intent; handleWeiboResponse parses
		// it and calls back onResponse on this same object.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}
 
	@Override
	public void onResponse(BaseResponse baseResp) {
		// 0: 成功, 1: 取消, 2: 失败
		switch (baseResp.errCode) {
		case 0:
			// Only while firstShare is "0" does a success report to the server; once the record
			// call succeeds it becomes "1", and later successes take the else branch and finish at
			// once.
			if ("0".equals(CommonUtils.firstShare)) {
				JSONObject jsonObject=new JSONObject();
				try {
					String time= CommonUtils.getTimestamp();
					// The transaction id is the timestamp followed by random digits; pushtime
					// carries that same timestamp, which is also hashed with the operator and a
					// fixed suffix into key.
					jsonObject.put("transactionid", time+ CommonUtils.randomDigits());
					jsonObject.put("pushtime", time);
					jsonObject.put("key", CommonUtils.md5(CommonUtils.operator+time+ "ICONF"));
					jsonObject.put("channel", "100804");
					jsonObject.put("sessionid", CommonUtils.sessionId);
					jsonObject.put("operate", CommonUtils.operator);
					jsonObject.put("shareid", "1");
				} catch (JSONException e) {
					// A failed put is only logged, so the request still goes out with whatever
					// fields were added before the failure.
					e.printStackTrace();
				}
				
				requestNewBase(Dialog_Center_Share.this, "shareRecord.xhtml", jsonObject, false,"", new ResultCallback(){
					@Override
					public void onResult(String responseStr) {
						Log.d("responseStr", "responseStr--"+responseStr);
						CommonUtils.dismissDialogs();
						Message message=new Message();
						Bundle bundle=new Bundle();
						
						try {
							JSONObject jsonObject=new JSONObject(responseStr);
							// getString throws JSONException if any of these keys is missing,
							// which lands in the parse-failure toast below.
							String transactionid=jsonObject.getString("transactionid");
							String errorcode=jsonObject.getString("errorcode");
							String errormessage=jsonObject.getString("errormessage");
							// Any errorcode other than "0" shows the server's message and leaves
							// the activity open.
							if ("0".equals(errorcode)) {
								CommonUtils.firstShare="1";
								Toast.makeText(Dialog_Center_Share.this, "微博分享成功"+errormessage, Toast.LENGTH_SHORT).show();
								
								
								JSONObject jsonObjects=new JSONObject();
								try {
									String times= CommonUtils.getTimestamp();
									jsonObjects.put("transactionid", times+ CommonUtils.randomDigits());
									jsonObjects.put("pushtime", times);
									jsonObjects.put("key", CommonUtils.md5(CommonUtils.operator+times+"ICONF"));
									jsonObjects.put("channel", "100804");
									jsonObjects.put("sessionid", CommonUtils.sessionId);
									jsonObjects.put("operate", CommonUtils.operator);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
								// The balance is fetched only inside the record callback, so the
								// order is always record first, then balance.
								requestNewBase(Dialog_Center_Share.this, "getBalance.xhtml", jsonObjects, false,"", new ResultCallback(){
									@Override
									public void onResult(String responseStr) {
										Log.d("responseStr", "responseStr--"+responseStr);
										CommonUtils.dismissDialogs();
										try {
											JSONObject jsonObject=new JSONObject(responseStr);
											String transactionid=jsonObject.getString("transactionid");
											String errorcode=jsonObject.getString("errorcode");
											String errormessage=jsonObject.getString("errormessage");
											if ("0".equals(errorcode)) {
												CommonUtils.balance=jsonObject.getString("balance");
												// The activity closes only when the balance call
												// succeeds; on a server error or a parse error it
												// stays open with a toast.
												Dialog_Center_Share.this.finish();
											}else {
												Toast.makeText(Dialog_Center_Share.this, errormessage, Toast.LENGTH_SHORT).show();
											}
										} catch (JSONException e) {
											e.printStackTrace();
											Toast.makeText(Dialog_Center_Share.this, "余额数据解析失败", Toast.LENGTH_SHORT).show();
										}
									}
								});
							}else {
								Toast.makeText(Dialog_Center_Share.this, errormessage, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(Dialog_Center_Share.this, "分享记录数据解析失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
				
				
			}else {
				Toast.makeText(this, "微博分享成功", Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		case 1:
			// Cancel and failure both keep the activity open so the user can try again.
			Toast.makeText(this, "微博分享取消", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(this, "微博分享失败！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_center_share);
		title_middle_text=(TextView) findViewById(R.id.title_middle_text);
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setText("分享");
		title_middle_text.setTextColor(Color.WHITE);
		//微信服务
		WeiXinApi=WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
		//新浪微博服务
		// 创建微博实例
		mWeiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "http://www.confapp.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// 创建微博分享接口实例
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		
		//微波sdk要求如果显示支持微波,那么显示下载图标,当用户点击此图标后,可以需要在客户端注册下载完成或取消事件
        if (!mWeiboShareAPI.isWeiboAppInstalled())
		{
            // The listener is registered only when the Weibo app is missing; its only job is to
            // show a toast if the download prompt is cancelled.
            mWeiboShareAPI.registerWeiboDownloadListener(new IWeiboDownloadListener() {
                @Override
                public void onCancel() {
                    Toast.makeText(Dialog_Center_Share.this, R.string.weibosdk_demo_cancel_download_weibo, Toast.LENGTH_SHORT).show();
                }
            });
		}
		
		share_btn_weixin=(ImageButton) findViewById(R.id.share_btn_weixin);
		share_btn_weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UserActionCollector collectSetp=new UserActionCollector();
				collectSetp.collect(Dialog_Center_Share.this, getResources().getString(R.string.CAFXWX));
				// When WeChat is not installed, a two-button dialog appears. Back does nothing,
				// and OK opens the WeChat download page in a browser.
				if(WeiXinApi.isWXAppInstalled()==false){
					DoubleDialog.OnBcakDialogListener on=new DoubleDialog.OnBcakDialogListener(){
						@Override
						public void backButton() {
						}
					};
					DoubleDialog.OnOkDialogListener ok=new DoubleDialog.OnOkDialogListener(){
						@Override
						public void okButton() {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/")));
						}
					};
					DoubleDialog doubleDialog = new DoubleDialog(Dialog_Center_Share.this,on,ok,"微信不存在,是否下载","");
					doubleDialog.show();
				}else {
					// Both statics are set before sending. onDestroy clears talkingActivity again.
					CommonUtils.loadingFlag=true;
					IconferenceApplication.talkingActivity=Dialog_Center_Share.this;
					// The app is registered with WeChat on every press, before each request.
					WeiXinApi.registerApp("YOUR_WECHAT_APP_ID");
					WXTextObject textObj=new WXTextObject();
					textObj.text="我正在用“随行议”手机客户端，一人发起多人通话，电话会议全掌握！访问http://www.confapp.example免费下载安装，注册即送通话费！关注微信公众号：随行议";
					WXMediaMessage msg=new WXMediaMessage();
					msg.mediaObject=textObj;
					msg.description="我正在用“随行议”手机客户端，一人发起多人通话，电话会议全掌握！访问http://www.confapp.example免费下载安装，注册即送通话费！关注微信公众号：随行议";
					SendMessageToWX.Req req=new SendMessageToWX.Req();
					// Gives ids such as "text" followed by the current milliseconds, so two
					// presses in different milliseconds get different transaction ids.
					req.transaction=buildTransaction("text");
					req.message=msg;
					// WXSceneSession sends the text to a chat chosen in WeChat.
					req.scene=SendMessageToWX.Req.WXSceneSession;
					WeiXinApi.sendReq(req);
				}
			}
		});
		
		share_btn_pengyouquan=(ImageButton) findViewById(R.id.share_btn_pengyouquan);
		share_btn_pengyouquan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UserActionCollector collectSetp=new UserActionCollector();
				collectSetp.collect(Dialog_Center_Share.this, getResources().getString(R.string.CAFXWX));
				if(WeiXinApi.isWXAppInstalled()==false){
					DoubleDialog.OnBcakDialogListener on=new DoubleDialog.OnBcakDialogListener(){
						@Override
						public void backButton() {
						}
					};
					DoubleDialog.OnOkDialogListener ok=new DoubleDialog.OnOkDialogListener(){
						@Override
						public void okButton() {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/")));
						}
					};
					DoubleDialog doubleDialog = new DoubleDialog(Dialog_Center_Share.this,on,ok,"微信不存在,是否下载","");
					doubleDialog.show();
				}else {
					CommonUtils.loadingFlag=true;
					IconferenceApplication.talkingActivity=Dialog_Center_Share.this;
					WeiXinApi.registerApp("YOUR_WECHAT_APP_ID");
					WXTextObject textObj=new WXTextObject();
					textObj.text="我正在用“随行议”手机客户端，一人发起多人通话，电话会议全掌握！访问http://www.confapp.example免费下载安装，注册即送通话费！关注微信公众号：随行议";
					WXMediaMessage msg=new WXMediaMessage();
					msg.mediaObject=textObj;
					msg.description="我正在用“随行议”手机客户端，一人发起多人通话，电话会议全掌握！访问http://www.confapp.example免费下载安装，注册即送通话费！关注微信公众号：随行议";
					SendMessageToWX.Req req=new SendMessageToWX.Req();
					req.transaction=buildTransaction("text");
					req.message=msg;
					// Same flow as the chat button, including the same action-collect string; only
					// WXSceneTimeline differs, posting to the timeline instead.
					req.scene=SendMessageToWX.Req.WXSceneTimeline;
					WeiXinApi.sendReq(req);
				}
			}
		});
		
		share_btn_duanxin=(ImageButton) findViewById(R.id.share_btn_duanxin);
		share_btn_duanxin.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				UserActionCollector collectSetp=new UserActionCollector();
				collectSetp.collect(Dialog_Center_Share.this, getResources().getString(R.string.CAFXDX));
				// A bare "smsto:" has no recipient, so the SMS app opens with only the body filled
				// in.
				Uri uri=Uri.parse("smsto:");
				Intent it=new Intent(Intent.ACTION_SENDTO,uri);
				it.putExtra("sms_body", "我正在用“随行议”手机客户端，一人发起多人通话，电话会议全掌握！访问http://www.confapp.example免费下载安装，注册即送通话费！微信公众号：随行议，新浪微博：@随行议");
				startActivity(it);
				// Finishes right after launching the composer and does not wait for the SMS to be
				// sent.
				Dialog_Center_Share.this.finish();
			}
		});
		
		share_btn_webo=(ImageButton) findViewById(R.id.share_btn_webo);
		share_btn_webo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UserActionCollector collectSetp=new UserActionCollector();
				collectSetp.collect(Dialog_Center_Share.this, getResources().getString(R.string.CAFXWB));
				try{
					// The token is read from storage on each press. If it is not valid, this press
					// only starts authorization and shares nothing; the user must press again
					// after AuthListener has saved a token.
					mAccessToken = AccessTokenKeeper.readAccessToken(Dialog_Center_Share.this);
					if (mAccessToken.isSessionValid()) {
						// 检查微博客户端环境是否正常，如果不正常会返回false并弹出错误提示。
						if (mWeiboShareAPI.checkEnvironment(true)) {
							mWeiboShareAPI.registerApp();   // 将应用注册到微博客户端，如果重复调用，sdk会处理这种情况
							sendMultiMessage();
						}
					} else {
						//this指向Dialog_Center_Share
						mSsoHandler = new SsoHandler(Dialog_Center_Share.this, mWeiboAuth);
						mSsoHandler.authorize(new AuthListener(),null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception from the token read or the SDK calls is shown as a toast with
					// its message instead of ending the activity.
					Toast.makeText(Dialog_Center_Share.this, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		center_btn_back=(Button) findViewById(R.id.center_btn_back);
		center_btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("onDestroy", "onDestroy");
		// Clears the shared static whenever this activity is destroyed, even if it does not point
		// to this activity.
		if (IconferenceApplication.talkingActivity!=null) {
			IconferenceApplication.talkingActivity=null;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO 授权回调
		// 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
		if (mSsoHandler != null) {
		    // mSsoHandler is non-null only after the Weibo button has started SSO. Forwarding the
		    // result here is what makes AuthListener run.
		    mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 
	 * 微博认证授权回调类。
	 * 1. SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
	 *    该回调才会被执行。
	 * 2. 非 SSO 授权时，当授权结束后，该回调就会被执行。
	 * 当授权成功后，请保存该 access_token、expires_in、uid 等信息到 SharedPreferences 中。
	 */
	class AuthListener implements WeiboAuthListener {
		
	    /**
	     * Parses the token from the returned bundle. A valid token is saved through
	     * AccessTokenKeeper, which the next Weibo press reads back; an invalid one only produces a
	     * failure toast.
	     */
	    @Override
	    public void onComplete(Bundle values) {
	        // 从 Bundle 中解析 Token
	        mAccessToken = Oauth2AccessToken.parseAccessToken(values);
	        if (mAccessToken.isSessionValid()) {
	            // 保存 Token 到 SharedPreferences
	            AccessTokenKeeper.writeAccessToken(Dialog_Center_Share.this, mAccessToken);
	            Toast.makeText(Dialog_Center_Share.this, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
	        } else {
	            // 以下几种情况，您会收到 Code：
	            // 1. 当您未在平台上注册的应用程序的包名与签名时；
	            // 2. 当您注册的应用程序包名与签名不正确时；
	            // 3. 当您在平台上注册的包名和签名与您当前测试的应用的包名和签名不匹配时。
	            String code = values.getString("code");
	            String message = getString(R.string.weibosdk_demo_toast_auth_failed);
	            // The server's code is added to the message only when it is present and not empty.
	            if (!TextUtils.isEmpty(code)) {
	                message = message + "\nObtained the code: " + code;
	            }
	            Toast.makeText(Dialog_Center_Share.this, message, Toast.LENGTH_LONG).show();
	        }
	    }

	    @Override
	    public void onCancel() {
	        Toast.makeText(Dialog_Center_Share.this, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
	    }

	    @Override
	    public void onWeiboException(WeiboException e) {
	        Toast.makeText(Dialog_Center_Share.this, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
	    }
	}
	
	/**
     * 获取分享的文本对象
     */
    private TextObject getTextObj() {
        // Ends with an @ mention in place of the WeChat text's closing line, since it is posted on
        // Weibo.
        TextObject textObject = new TextObject();
        textObject.text = "我正在用“随行议”手机客户端，一人发起多人通话，电话会议全掌握！访问http://www.confapp.example免费下载安装，注册即送通话费！@随行议";
        return textObject;
    }
	
  //设置分享的信息结构
	private void sendMultiMessage() {
        // 检查微博客户端是否支持 SDK 分享接口
        boolean sportsApiSupported=mWeiboShareAPI.isWeiboAppSupportAPI();
        // Clients that do not support the multi-message API get a hint toast, and no request is
        // sent.
        if (sportsApiSupported) {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            // 初始化微博的分享消息
            //文字自己根据需要调整
            weiboMessage.textObject = getTextObj();
            //设置请求信息
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // Uses the bare current milliseconds with no type prefix, unlike buildTransaction.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            //发送请求
            mWeiboShareAPI.sendRequest(request);
        } else {
            Toast.makeText(this, R.string.weibosdk_demo_not_support_api_hint, Toast.LENGTH_SHORT).show();
        }
    }
	
	private String buildTransaction(final String type) {
		// A null type gives just the milliseconds; otherwise the type is prefixed, e.g. "text" +
		// millis.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

}
