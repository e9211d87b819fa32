/*
 * Offers a login form with an editable phone number and password for signing in as another
 * account, using the same signed userLogin and getPassword requests as LoginAty. onCreate requests
 * permissions through ZbPermission, builds CommonUtils.sdId from the current time and device id,
 * and wires the title back button, the login button and the forgot-password control. A successful
 * login finishes the screen recorded in IconferenceApplication.talkingActivity, saves the
 * credentials with both remember flags set to true, and opens MainAty. onRequestPermissionsResult
 * shows a granted or not-granted toast for each permission answered under request code 1.
 */
package com.brinofen.sxy.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.PreferenceCenter;
import com.unistrong.yang.zb_permission.ZbPermission;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached from the switch-account link of LoginAty, which stores itself in
 * IconferenceApplication.talkingActivity before starting this screen.
 */
public class LoginBackAty extends BaseAty {

	private EditText etTelNum,etPassword;
	private TextView tvFogertPsw;
	private Button bDengLu;
	/**
	 * Read from the input fields on each click and used again by the response callbacks.
	 */
	String num,psw;
	Handler handler = new Handler();
	String IMEI;
	private int mYear, mMonth, mDay, mHour, mMinute, mSecond;
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_enter_back);
			// The ZbPermission request is made before the title and views are set up.
			quanxian();
			setTitle("登录");
			setBtnTitleLeft(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clears the reference to the first login screen without finishing it, so
					// leaving here returns to that screen and nothing keeps pointing at it.
					if(IconferenceApplication.talkingActivity != null){
						IconferenceApplication.talkingActivity = null;
					}
					LoginBackAty.this.finish();
				}
			});

	        // The device id is appended to sdId below.
	        IMEI=CommonUtils.getDeviceId2(getApplicationContext());

	        final Calendar c = Calendar.getInstance(); //获取当前年月日
	        mYear = c.get(Calendar.YEAR); //获取当前年份
	        mMonth = c.get(Calendar.MONTH);//获取当前月份
	        mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
	        mHour=c.get(Calendar.HOUR_OF_DAY);
	        mMinute=c.get(Calendar.MINUTE);
	        mSecond=c.get(Calendar.SECOND);
	        // Calendar.MONTH counts from zero, so adding one turns 0 to 11 into 1 to 12.
	        mMonth+=1;
	        String year = mYear + "";
	    	String month = mMonth + "";
	    	String day = mDay + "";
	    	String hour=mHour+"";
	    	String minute= mMinute+"";
	    	String sec=mSecond+"";
	    	
	        String month_sd = "";
	    	String day_sd = "";
	    	String hour_sd="";
	    	String min_sd="";
	    	String sec_sd="";
	    	// Pads one-digit parts with a leading zero; minute 7 becomes 07, while minute 42 stays
	    	// 42.
	    	if(month.length() == 1){
	    		month_sd="0"+month;
	    	}else{
	    		month_sd=month;
	    	}
	    	if(day.length() == 1){
	    		day_sd="0"+day;
	    	}else{
	    		day_sd = day;
	    	}
	    	if(hour.length() == 1){
	    		hour_sd="0"+hour;
	    	}else{
	    		hour_sd = hour;
	    	}
	    	if(minute.length() == 1){
	    		min_sd="0"+minute;
	    	}else{
	    		min_sd = minute;
	    	}
	    	if(sec.length() == 1){
	    		sec_sd="0"+sec;
	    	}else{
	    		sec_sd = sec;
	    	}
	    	// For month 11, day 5, hour 14, minute 7 and second 0, sdId is the year, then
	    	// 1105140700, then the device id.
	    	CommonUtils.sdId=year+month_sd+day_sd+hour_sd+min_sd+sec_sd+IMEI;
			etTelNum = (EditText) findViewById(R.id.phone);
			etPassword = (EditText) findViewById(R.id.password);
			tvFogertPsw = (TextView) findViewById(R.id.forget);
			bDengLu = (Button) findViewById(R.id.logon);

			//登录
			bDengLu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					num = etTelNum.getText().toString();
					psw = etPassword.getText().toString();
					// Same checks as LoginAty, in order: empty number, number not 11 characters,
					// empty password, password under 6 characters. Each one toasts and returns
					// before any request.
					if(num.equals("")){
						Toast.makeText(LoginBackAty.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
						return;
					}else if(num.length() != 11){
						Toast.makeText(LoginBackAty.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
						return;
					}
					if (psw.equals("")) {
						Toast.makeText(LoginBackAty.this, "请输入密码", Toast.LENGTH_SHORT).show();
						return;
					}else if(psw.length() < 6){
						Toast.makeText(LoginBackAty.this, "请输入正确的密码长度", Toast.LENGTH_SHORT).show();
						return;
					}
					
					JSONObject req = new JSONObject();
					String push = "";
					String randomcode = "";
					try {
						String myPushTime = CommonUtils.getTimestamp();//发起时间
						randomcode = CommonUtils.randomDigits();
						push = myPushTime+randomcode;			//交易流水号
						req.put("transactionid",push );
						req.put("pushtime",myPushTime );
						// The key is the MD5 of password, timestamp and fixed suffix; the request
						// fields carry no plain password.
						req.put("key", CommonUtils.md5(psw+myPushTime+"ICONF"));
						req.put("channel", "100804");
						req.put("operate", num);
						req.put("version", CommonUtils.getVersionName(LoginBackAty.this));
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					// onResult first closes any dialogs shown by CommonUtils, then parses the
					// reply.
					requestNewBase(LoginBackAty.this,"userLogin.xhtml",req,false,"",new ResultCallback() {
						
						@Override
						public void onResult(String result) {
							CommonUtils.dismissDialogs();
							try {
								JSONObject res = new JSONObject(result);
								// A missing transactionid, errorcode or errormessage throws here,
								// and the catch only prints it.
								res.getString("transactionid");
								String errorCode = res.getString("errorcode");
								String errMsg = res.getString("errormessage");
								if("0".equals(errorCode)){
									// These are read with getString only after success, so a
									// success reply missing sessionid, conf_id or lottery_url
									// throws and skips the saving and navigation below.
									CommonUtils.sessionId =res.getString("sessionid");
									CommonUtils.confId =res.getString("conf_id");
									CommonUtils.lotteryUrl=res.getString("lottery_url");
									//关闭之前记录的页面
									if(IconferenceApplication.talkingActivity != null){
										// Finishes the LoginAty that opened this screen so that it
										// is not left behind MainAty, then drops the reference.
										IconferenceApplication.talkingActivity.finish();
										IconferenceApplication.talkingActivity = null;
									}
										  // With no checkbox on this screen, both the is-login and
										  // the is-login-password flags are saved as true together
										  // with the number and password.
										  PreferenceCenter.getInstance().saveIsLogin(LoginBackAty.this,true);
										  PreferenceCenter.getInstance().saveIsLoginPassword(LoginBackAty.this,true);
										  PreferenceCenter.getInstance().saveUserName(LoginBackAty.this,num);
										  PreferenceCenter.getInstance().saveStartPass(LoginBackAty.this,psw);
										  // Both branches post the same start of MainAty after 50
										  // ms; the first-use flag is then cleared.
										  boolean isFirst = Boolean.valueOf(PreferenceCenter.getInstance().loadIsFirstUse(LoginBackAty.this));
										  if(isFirst){
											new Handler().postDelayed(new Runnable() {
												
								        		@Override
								        		public void run() {
								        			Intent intent = new Intent(LoginBackAty.this,MainAty.class);
													startActivity(intent);
													finish();
									
								        		}
								        	}, 50);											  
										  }else{
											  new Handler().postDelayed(new Runnable() {
													
								        		@Override
								        		public void run() {
								        			Intent intent = new Intent(LoginBackAty.this,MainAty.class);
													startActivity(intent);
													finish();
									
								        		}
								        	}, 50);		
										  }
										  // Marks first use as done, so later logins read false
										  // here.
										  PreferenceCenter.getInstance().saveIsFirstUse(LoginBackAty.this,false);
									  CommonUtils.operator=num;
									  CommonUtils.password=psw;
									 // Finishes at once; the runnable posted above still starts
									 // MainAty.
									 finish();
								}else{
									// Shows the server's message for any non-zero error code.
									Toast.makeText(LoginBackAty.this,errMsg,Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						}
					});	
				}
			});
		
			//忘记密码
			tvFogertPsw.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Recovery uses the typed number, checked the same way as in login, with
					// toasts instead of dialogs.
					num = etTelNum.getText().toString();
					if(num.equals("")){
						Toast.makeText(LoginBackAty.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
						return;
					}else if(num.length() != 11){
						Toast.makeText(LoginBackAty.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
						return;
					}
					JSONObject req = new JSONObject();
					String push = "";
					try {
						String myPushTime = CommonUtils.getTimestamp();//发起时间
						String randomcode = CommonUtils.randomDigits();
						push = myPushTime+randomcode;			//交易流水号
						req.put("transactionid",push );
						req.put("pushtime",myPushTime );
						// With no password involved, the digest covers the phone number, timestamp
						// and suffix.
						req.put("key", CommonUtils.md5(num+myPushTime+"ICONF"));
						req.put("channel", "100804");
						req.put("operate", num);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					// The reply is parsed the same way as for login; a missing key goes to the
					// catch and shows nothing.
					requestNewBase(LoginBackAty.this,"getPassword.xhtml",req,false,"",new ResultCallback() {

						@Override
						public void onResult(String result) {
							CommonUtils.dismissDialogs();
							try {
								JSONObject res = new JSONObject(result);
								res.getString("transactionid");
								String errorCode = res.getString("errorcode");
								String errMsg = res.getString("errormessage");
								if("0".equals(errorCode)){
									Toast.makeText(getApplicationContext(),"密码已经发送,请注意查收",Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(LoginBackAty.this,errMsg,Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});	
				}
			});
		
	}
	
	
	
	
	/**
	 * 动态获取权限，Android 6.0 新特性，一些保护权限，除了要在AndroidManifest中声明权限，还要使用如下代码动态获取
	 */
	private static final int SDK_PERMISSION_REQUEST = 1;
	private String permissionInfo;
	/**
	 * Same permission collection as in LoginAty, but with request code 1, which
	 * onRequestPermissionsResult below handles.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	protected void getPersimmions() {
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			ArrayList<String> permissions = new ArrayList<String>();
			if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
				permissionInfo += "Manifest.permission.RECEIVE_SMS Deny \n";
			}
			if (addPermission(permissions, Manifest.permission.READ_SMS)) {
				permissionInfo += "Manifest.permission.READ_SMS Deny \n";
			}
			if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
			}
			if (addPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
				permissionInfo += "Manifest.permission.READ_EXTERNAL_STORAGE Deny \n";
			}
			if (addPermission(permissions, Manifest.permission.CALL_PHONE)) {
				permissionInfo += "Manifest.permission.CALL_PHONE Deny \n";
			}
			if (permissions.size() > 0) {
				requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	private boolean addPermission(ArrayList<String> permissionsList, String permission) {
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
			if (shouldShowRequestPermissionRationale(permission)){
				return true;
			}else{
					permissionsList.add(permission);
					return false;
			     }	 
			
		}else{
			return true;
		}
	}
	
	
	 /**
	  * For code 1 it shows one toast per permission, pairing permissions[i] with grantResults[i]
	  * by index. If the request is interrupted, the platform passes empty arrays and no toast
	  * appears.
	  */
	 @Override
	 public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		        // 参数：申请时的请求码，申请权限列表、授权结果
		        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		        switch (requestCode) {
		            case SDK_PERMISSION_REQUEST:
		                for (int i = 0; i < permissions.length; i++) {
		                    String permission;
		                    // 获取授权结果
		                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
		                        permission = permissions[i] + "未授权";
		                        Toast.makeText(LoginBackAty.this,permission,Toast.LENGTH_SHORT).show();
		                    } else {
		                        permission = permissions[i] + "已授权";
		                        Toast.makeText(LoginBackAty.this,permission,Toast.LENGTH_SHORT).show();
		                    }
		                }
		                break;
		            default:
		                break;
		        }
	 }
	/**
	 * 权限
	 */
	private void quanxian() {
		// Asks through ZbPermission for six permissions under request code 11, chaining with,
		// addRequestCode, permissions and request in that order.
		ZbPermission
				// 1. with(Activity),接收一个activity参数
				.with(LoginBackAty.this)
				// 2. addRequestCode 接收一个integer参数，记录请求码，为以后分类请求结果
				.addRequestCode(11)
				// 3. permissions 接收多个字符串，需要申请的权限名
				.permissions(
						"android.permission.READ_CONTACTS", "android.permission.RECEIVE_SMS",
						"android.permission.WRITE_CONTACTS", "android.permission.READ_SMS","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE")
				// 4. request 发起请求
				.request();

	}
}
