/*
 * Receives WeChat SDK callbacks. onCreate creates the API and passes it the launching intent, and
 * the SDK then calls onReq or onResp on this activity. For a successful share, the static flags
 * CommonUtils.loadingFlag and CommonUtils.firstShare choose the path. One path records the share
 * on the server with shareRecord.xhtml, then calls getBalance.xhtml and stores the result in
 * CommonUtils.balance. The other path only shows a toast and closes this activity and
 * IconferenceApplication.talkingActivity. Every request body carries a push time, a transaction id
 * starting with that time and a key hashed from the operator, the same time and a fixed suffix.
 */
package com.brinofen.sxy.wxapi;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.ui.BaseAty;
import com.brinofen.sxy.core.CommonUtils;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseAty implements IWXAPIEventHandler {
	
	private IWXAPI WeiXinApi;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WeiXinApi = WXAPIFactory.createWXAPI(this, "WEIXIN_APP_ID_PLACEHOLDER", false);
        // handleIntent must follow createWXAPI; it is what sends the result to onReq or onResp.
        WeiXinApi.handleIntent(getIntent(), this);
    }
	
	@Override
	public void onReq(BaseReq req) {
		// A request only shows its type in a toast, and the activity stays open.
		Toast.makeText(this, "BaseReq--" + req.getType(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onResp(BaseResp resp) {  
        
        switch (resp.errCode) {  
        
        case BaseResp.ErrCode.ERR_AUTH_DENIED:  
            Toast.makeText(this, "3", Toast.LENGTH_LONG).show();
            finish();
            break;  
        case BaseResp.ErrCode.ERR_USER_CANCEL:  
            Toast.makeText(WXEntryActivity.this, "微信分享取消", Toast.LENGTH_LONG).show();
            // The flag is cleared on cancel so that a later successful share is not handled as the
            // flagged first-share flow.
            if(CommonUtils.loadingFlag) {
            	CommonUtils.loadingFlag = false;
            }
            finish();
            break;  
        case BaseResp.ErrCode.ERR_OK:
        	
        	// There are three success paths. loadingFlag set with firstShare "0" records share id
        	// "1" and then fetches the balance. loadingFlag set with any other firstShare finishes
        	// straight away without a request. loadingFlag clear records CommonUtils.shareId and
        	// then fetches the balance.
        	if(CommonUtils.loadingFlag) {
        		
        		if("0".equals(CommonUtils.firstShare)) {
                	// The flag is cleared before the request is sent, so a second success callback
                	// takes the non-flag path rather than repeating this one.
                	CommonUtils.loadingFlag = false;
                    
                    JSONObject jsonStrs = new JSONObject();
                    try {
                    	// pushTime is read once and reused for transactionid, pushtime and key, so
                    	// all three fields carry the same time.
                    	String pushTime = CommonUtils.getTimestamp();
            			jsonStrs.put("transactionid", pushTime + CommonUtils.randomDigits());
            			jsonStrs.put("pushtime", pushTime);
            			jsonStrs.put("key", CommonUtils.md5(CommonUtils.operator + pushTime + "ICONF"));
            			jsonStrs.put("channel", "100804");
            			jsonStrs.put("sessionid", CommonUtils.sessionId);
            			jsonStrs.put("operate", CommonUtils.operator);
            			jsonStrs.put("shareid", "1");
            		} catch (JSONException e) {
            			e.printStackTrace();
            		}
                	
                	requestNewBase(this, "shareRecord.xhtml", jsonStrs, false, "", new ResultCallback() {
    					@Override
    					public void onResult(String response) {
    						Log.d("responseStr", "responseStr--" + response);
    						CommonUtils.dismissDialogs();
    						Message msg = new Message();
    						Bundle b = new Bundle();
    						try {
    							// getString throws if transactionid, errorcode or errormessage is
    							// missing, and the catch below then finishes the activity.
    							JSONObject jb = new JSONObject(response);
    							String transActionId = jb.getString("transactionid");
    							String errorCode = jb.getString("errorcode");
    							String errorMessage = jb.getString("errormessage");

    							// Only errorcode "0" counts as success. firstShare becomes "1"
    							// only here, so a failed record leaves the first-share path
    							// available for the next share.
    							if ("0".equals(errorCode)) {
    								CommonUtils.firstShare = "1";
    								Toast.makeText(WXEntryActivity.this, "微信分享成功" + errorMessage, Toast.LENGTH_SHORT).show();
    			                    
    			                    // The balance request carries the same signed fields as the
    			                    // share record but has no shareid.
    			                    JSONObject jsonStrs = new JSONObject();
    			                    try {
    			                    	String pushTime = CommonUtils.getTimestamp();
    			        			jsonStrs.put("transactionid", pushTime + CommonUtils.randomDigits());
    			        			jsonStrs.put("pushtime", pushTime);
    			        			jsonStrs.put("key", CommonUtils.md5(CommonUtils.operator + pushTime + "ICONF"));
    			        			jsonStrs.put("channel", "100804");
    			        			jsonStrs.put("sessionid", CommonUtils.sessionId);
    			        			jsonStrs.put("operate", CommonUtils.operator);
    			        		} catch (JSONException e) {
    			        			e.printStackTrace();
    			        		}
    			                
    			                requestNewBase(WXEntryActivity.this, "getBalance.xhtml", jsonStrs, false, "", new ResultCallback() {
    			        			@Override
    			        			public void onResult(String response) {
    			        				Log.d("responseStr", "responseStr--" + response);
    			        				CommonUtils.dismissDialogs();
    			        				try {
    			        					JSONObject jb = new JSONObject(response);
    			        					String transActionId = jb.getString("transactionid");
    			        					String errorCode = jb.getString("errorcode");
    			        					String errorMessage = jb.getString("errormessage");

    			        					if ("0".equals(errorCode)) {
    			        						CommonUtils.balance = jb.getString("balance");
    			        						
    			        						// On a successful balance fetch, this path closes
    			        						// both this activity and the talking activity, if
    			        						// one is registered.
    			        						finish();
    			    			            	if(IconferenceApplication.talkingActivity != null) {
    			    			            		IconferenceApplication.talkingActivity.finish();
    			    			            	}
    			    			            	
    			        					} else {
    			        						// When the server returns an error, only a toast is
    			        						// shown and the activity is not finished.
    			        						Toast.makeText(WXEntryActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
    			        				}
    			        				} catch (JSONException e) {
    			        					e.printStackTrace();
    			        					finish();
    			        				}
    			        			}
    			        		});
    								
                                } else {
                                	Toast.makeText(WXEntryActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
    					        }
    						} catch (JSONException e) {
    							Log.e("responseStr", "responseStr--" + response, e);
    							finish();
    						}
    					}
                	});
                	
        		} else {
        			Toast.makeText(this, "微信分享成功", Toast.LENGTH_SHORT).show();
        			// This path sends no request; it clears the flag and closes both activities at
        			// once.
        			CommonUtils.loadingFlag = false;
        			finish();
    				if(IconferenceApplication.talkingActivity != null) {
    					IconferenceApplication.talkingActivity.finish();
    				}
        		}
            	
            } else {
            	
            	JSONObject jsonStrs = new JSONObject();
            	try {
    				String pushTime = CommonUtils.getTimestamp();
    				jsonStrs.put("transactionid", pushTime + CommonUtils.randomDigits());
    				jsonStrs.put("pushtime", pushTime);
    				jsonStrs.put("key", CommonUtils.md5(CommonUtils.operator + pushTime + "ICONF"));
    				jsonStrs.put("channel", "100804");
    				jsonStrs.put("sessionid", CommonUtils.sessionId);
    				jsonStrs.put("operate", CommonUtils.operator);
    				// Unlike the first-share path, the share id comes from CommonUtils.shareId
    				// rather than the fixed "1".
    				jsonStrs.put("shareid", CommonUtils.shareId);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
                
                requestNewBase(this, "shareRecord.xhtml", jsonStrs, false, "", new ResultCallback() {
					@Override
					public void onResult(String response) {
						Log.d("responseStr", "responseStr--" + response);
						CommonUtils.dismissDialogs();
						Message msg = new Message();
						Bundle b = new Bundle();
						try {
							JSONObject jb = new JSONObject(response);
							String transActionId = jb.getString("transactionid");
							String errorCode = jb.getString("errorcode");
							String errorMessage = jb.getString("errormessage");

							if ("0".equals(errorCode)) {
								Toast.makeText(WXEntryActivity.this, "微信分享成功" + errorMessage, Toast.LENGTH_SHORT).show();
			                    
			                    JSONObject jsonStrs = new JSONObject();
			                    try {
			                    	String pushTime = CommonUtils.getTimestamp();
			        			jsonStrs.put("transactionid", pushTime + CommonUtils.randomDigits());
			        			jsonStrs.put("pushtime", pushTime);
			        			jsonStrs.put("key", CommonUtils.md5(CommonUtils.operator + pushTime + "ICONF"));
			        			jsonStrs.put("channel", "100804");
			        			jsonStrs.put("sessionid", CommonUtils.sessionId);
			        			jsonStrs.put("operate", CommonUtils.operator);
			        		} catch (JSONException e) {
			        			e.printStackTrace();
			        		}
			                
			                requestNewBase(WXEntryActivity.this, "getBalance.xhtml", jsonStrs, false, "", new ResultCallback() {
			        			@Override
			        			public void onResult(String response) {
			        				CommonUtils.dismissDialogs();
			        				try {
			        					JSONObject jb = new JSONObject(response);
			        					String transActionId = jb.getString("transactionid");
			        					String errorCode = jb.getString("errorcode");
			        					String errorMessage = jb.getString("errormessage");

			        					if ("0".equals(errorCode)) {
			        						CommonUtils.balance = jb.getString("balance");
			        						// This path finishes only this activity and leaves
			        						// talkingActivity open.
			        						finish();
			        					} else {
			        						Toast.makeText(WXEntryActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			        				}
			        				} catch (JSONException e) {
			        					e.printStackTrace();
			        					finish();
			        				}
			        			}
			        		});
			            } else {
								Toast.makeText(WXEntryActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
					        }
						} catch (JSONException e) {
							Log.e("responseStr", "responseStr--" + response, e);
							finish();
						}
					}
            	});
            }
			
    		break;  
        default:
        	// Any other error code shows a toast and finishes the activity.
        	Toast.makeText(this, "4", Toast.LENGTH_LONG).show();
            finish();
        	break;  
        }  
    } 
	
}
