/*
 * Shows the login screen prefilled from saved preferences, checks the phone number and password,
 * and sends a signed login request whose reply fills shared fields in CommonUtils and opens
 * MainAty. onCreate first asks for runtime permissions and builds CommonUtils.sdId from the
 * current time and device id. It then wires the login, register, forgot-password, switch-account
 * and remember-password controls. The remember-password checkbox drives thinkPsw, which the login
 * callback and the exit dialog write back to preferences. The back key is caught and shows a
 * confirm-exit dialog through showDialog and onCreateDialog.
 */
package com.brinofen.sxy.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;
import com.brinofen.sxy.util.PreferenceCenter;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAty extends BaseAty {
	/**
	 * tvTelNum is a TextView filled from the saved user name, so login and password recovery here
	 * use the stored number; tvChange opens LoginBackAty for another account.
	 */
	private TextView tvChange,tvTelNum;
	private EditText etPassword;
	private CheckBox cbRemberPsw;
	private TextView tvFogertPsw;
	private Button bDengLu,bRegist;
	/**
	 * num and psw are re-read from the views on each click and read again inside the response
	 * callbacks, so they hold the values of the latest click.
	 */
	String num,psw;
	/**
	 * Mirrors the remember-password checkbox; on a successful login it is saved as both the
	 * is-login and the is-login-password flag.
	 */
	private boolean thinkPsw = false;
	/**
	 * Dialog id passed to showDialog by onKeyDown and matched in onCreateDialog.
	 */
	private static final int App_Exit_Onkey = 1;
	Handler handler = new Handler();
	/**
	 * Date and time parts used only in onCreate to build sdId.
	 */
	private int mYear, mMonth, mDay, mHour, mMinute, mSecond;
	String IMEI;
	private ImageView iv_icon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter);
		// requestPermissions returns without waiting for the user's answer, so the device id below
		// is read whatever the user chooses.
		getPersimmions();
	     IMEI=CommonUtils.getDeviceId2(getApplicationContext());
        final Calendar c = Calendar.getInstance(); //获取当前年月日
        mYear = c.get(Calendar.YEAR); //获取当前年份
        mMonth = c.get(Calendar.MONTH);//获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        mHour=c.get(Calendar.HOUR_OF_DAY);
        mMinute=c.get(Calendar.MINUTE);
        mSecond=c.get(Calendar.SECOND);
        // Calendar.MONTH counts from zero, so adding one gives 1 to 12; a value of 2 becomes 3.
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
    	// Each one-digit part gets a leading zero so that every field is two characters and sdId
    	// has a fixed layout.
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
    	// For month 3, day 5, hour 9, minute 7 and second 4, the parts become 03, 05, 09, 07 and
    	// 04, so sdId is the four-digit year, then 0305090704, then the device id.
    	CommonUtils.sdId=year+month_sd+day_sd+hour_sd+min_sd+sec_sd+IMEI;
		tvChange = (TextView) findViewById(R.id.tv_change);
		tvTelNum = (TextView) findViewById(R.id.tv_phone);
		etPassword = (EditText) findViewById(R.id.password);
		cbRemberPsw = (CheckBox) findViewById(R.id.checkBox);
		tvFogertPsw = (TextView) findViewById(R.id.forget);
		bDengLu = (Button) findViewById(R.id.logon);
		bRegist = (Button) findViewById(R.id.register);
		//个人头像
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		// The stored avatar address is put into CommonUtils.headPicUrl before loadFaceImage is
		// asked to fill iv_icon.
		CommonUtils.headPicUrl=PreferenceCenter.getInstance().loadIconFaceUrl(LoginAty.this);
		CommonUtils.loadFaceImage(LoginAty.this,iv_icon);
		tvChange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Records this screen so that LoginBackAty can finish it after a successful login
				// there, or clear the reference when its back button is pressed.
				IconferenceApplication.talkingActivity=LoginAty.this;
				Intent intent = new Intent(LoginAty.this,LoginBackAty.class);
				startActivity(intent);
			}
		});
		
		// Prefill: the number is always shown, but the saved password is shown only when the saved
		// remember flag is set.
		num = PreferenceCenter.getInstance().loadUserName(LoginAty.this);
		psw = PreferenceCenter.getInstance().loadStartPass(LoginAty.this);
		if(PreferenceCenter.getInstance().loadIsLoginPassword(LoginAty.this)){
			etPassword.setText(psw);
		  }else{
			  etPassword.setText("");
		  }
		tvTelNum.setText(num);
		// Reads the same saved flag, so the checkbox starts in step with what was stored.
		thinkPsw = PreferenceCenter.getInstance().loadIsLoginPassword(LoginAty.this);
		cbRemberPsw.setChecked(thinkPsw);
		//登录
		bDengLu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				num = tvTelNum.getText().toString();
				psw = etPassword.getText().toString();
				// Checks run in order: empty number, number not 11 characters, empty password,
				// password shorter than 6. Each one shows a toast and returns before any request,
				// so a 10-digit number never reaches the server.
				if(num.equals("")){
					Toast.makeText(LoginAty.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
					return;
				}else if(num.length() != 11){
					Toast.makeText(LoginAty.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
					return;
				}
				if (psw.equals("")) {
					Toast.makeText(LoginAty.this, "请输入密码", Toast.LENGTH_SHORT).show();
					return;
				}else if(psw.length() < 6){
					Toast.makeText(LoginAty.this, "请输入正确的密码长度", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// transactionid is the timestamp followed by random digits. key is the MD5 of
				// password, timestamp and a fixed suffix, so the request fields hold only this
				// digest and not the plain password.
				JSONObject req = new JSONObject();
				String push = "";
				String randomcode = "";
				try {
					String myPushTime = CommonUtils.getTimestamp();//发起时间
					randomcode = CommonUtils.randomDigits();
					push = myPushTime+randomcode;			//交易流水号
					req.put("transactionid",push );
					req.put("pushtime",myPushTime );
					req.put("key", CommonUtils.md5(psw+myPushTime+"ICONF"));
					req.put("channel", "100804");
					req.put("operate", num);
					req.put("version", CommonUtils.getVersionName(LoginAty.this));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// The reply arrives in onResult, which first closes any dialogs shown by
				// CommonUtils.
				requestNewBase(LoginAty.this,"userLogin.xhtml",req,false,"",new ResultCallback() {
					
					@Override
					public void onResult(String result) {
						CommonUtils.dismissDialogs();
						try {
							JSONObject res = new JSONObject(result);
							// getString throws JSONException when a key is missing, so a reply
							// without transactionid, errorcode or errormessage goes to the catch
							// and nothing else happens.
							res.getString("transactionid");
							String errorCode = res.getString("errorcode");
							String errMsg = res.getString("errormessage");
							// optString gives an empty string for a missing key. These shared
							// fields are overwritten on every parsed reply, including failed
							// logins.
							CommonUtils.sessionId =res.optString("sessionid");
							CommonUtils.confId =res.optString("conf_id");
							CommonUtils.lotteryUrl=res.optString("lottery_url");
							if("0".equals(errorCode)){
									  // The password is saved even when the remember flag is off;
									  // on the next start the prefill shows it only when the flag
									  // is on.
									  PreferenceCenter.getInstance().saveIsLogin(LoginAty.this,thinkPsw);
									  PreferenceCenter.getInstance().saveIsLoginPassword(LoginAty.this,thinkPsw);
									  PreferenceCenter.getInstance().saveUserName(LoginAty.this,num);
									  PreferenceCenter.getInstance().saveStartPass(LoginAty.this,psw);
									  
									  // MainAty is started 50 ms later from a posted runnable,
									  // while finish() below runs at once; finishing does not
									  // remove the posted runnable.
									  new Handler().postDelayed(new Runnable() {
										
						        		@Override
						        		public void run() {
						        			Intent intent = new Intent(LoginAty.this,MainAty.class);
											startActivity(intent);
											finish();		
						        		}  
						        	}, 50);											  
									  // Keeps the credentials in shared static fields of
									  // CommonUtils.
									  CommonUtils.operator=num;
									  CommonUtils.password=psw;
									 finish();
							}else{
								// On any error code, the server's own message is shown.
								Toast.makeText(LoginAty.this,errMsg,Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				});	
			}
		});
		//注册
		bRegist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LoginAty.this,RegisterAty.class);
				intent.putExtra("isExitApp", false);
				startActivity(intent);

			}
		});
		//忘记密码
		tvFogertPsw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Uses the displayed number and the same number checks, but reports problems in an
				// alert dialog rather than a toast.
				num = tvTelNum.getText().toString();
				if(num.equals("")){
					CommonUtils.showAlert(LoginAty.this,"友情提示","请输入手机号码");
					return;
				}else if(num.length() != 11){
					CommonUtils.showAlert(LoginAty.this,"友情提示","请输入正确的手机号码");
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
					// No password is typed for recovery, so the digest is taken over the phone
					// number instead.
					req.put("key", CommonUtils.md5(num+myPushTime+"ICONF"));
					req.put("channel", "100804");
					req.put("operate", num);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				requestNewBase(LoginAty.this,"getPassword.xhtml",req,false,"",new ResultCallback() {

					@Override
					public void onResult(String result) {
						CommonUtils.dismissDialogs();
						try {
							JSONObject res = new JSONObject(result);
							res.getString("transactionid");
							String errorCode = res.getString("errorcode");
							String errMsg = res.getString("errormessage");
							if("0".equals(errorCode)){
								// The success toast uses the application context.
								Toast.makeText(getApplicationContext(),"密码已经发送,请注意查收",Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(LoginAty.this,errMsg,Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});	
			}
		});

		cbRemberPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					// Keeps thinkPsw equal to the checkbox state; the new state is only saved
					// later, by a login or the exit dialog.
					if(cbRemberPsw.isChecked()){
						thinkPsw = true;
					}else{
						thinkPsw = false;					
					}
			}
		});
	}
	
	
	/**
	 * Builds and shows the DoubleDialog itself and returns null, so the activity keeps no managed
	 * dialog and each back press builds a new one.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
			switch (id) {
			case App_Exit_Onkey:
				DoubleDialog dialog = new DoubleDialog(LoginAty.this,
						new DoubleDialog.OnBcakDialogListener() {
							
							@Override
							public void backButton() {
								
								
							}
						},
						new DoubleDialog.OnOkDialogListener() {
							
							@Override
							public void okButton() {
								// Saves the checkbox state before exiting so that the next start
								// prefills the password only if the box was ticked.
								thinkPsw = cbRemberPsw.isChecked();
								PreferenceCenter.getInstance().saveIsLoginPassword(LoginAty.this, thinkPsw);
								CommonUtils.exitApp(LoginAty.this);
							}
						}, 
						"确定退出随行议吗?", "退出"
						);
				dialog.show();
				break;
			default:
				break;
			}
			return null;
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event counts, so holding the key does not stack dialogs. Returning
		// true stops the default back handling from finishing the screen.
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			showDialog(App_Exit_Onkey);
			return true;
		}
		return super.onKeyDown(keyCode,event);
	}
	/**
	 * 动态获取权限，Android 6.0 新特性，一些保护权限，除了要在AndroidManifest中声明权限，还要使用如下代码动态获取
	 */
	private static final int SDK_PERMISSION_REQUEST = 127;
	private String permissionInfo;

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
			if (shouldShowRequestPermissionRationale(permission)) {
				return true;
			} else {
				permissionsList.add(permission);
				return false;
			}

		} else {
			return true;
		}
	}
}
