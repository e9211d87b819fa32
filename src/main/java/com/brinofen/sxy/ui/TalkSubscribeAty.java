/*
 * Screen for booking a conference at a later time. It fills the date and time fields from the
 * current clock and lets the user change them through separate picker activities. On submit it
 * checks the chosen moment against the time captured when the screen opened. Both values are built
 * as zero-padded "yyyy-MM-dd HH:mm:ss" strings, so a plain string compare orders them. A valid
 * booking goes out as a JSON request to createConf.xhtml, with members taken from two parallel
 * name and number lists in the launching Intent; an error code of "0" finishes the screen with
 * result 1.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.source.Source;
import com.brinofen.sxy.core.CommonUtils;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约会议
 */
public class TalkSubscribeAty extends BaseAty  {

    private EditText showDate = null; // 日期显示
    private EditText showTime = null; // 时间显示
    private RelativeLayout datelayout = null;
    private RelativeLayout timelayout = null;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    Source source = new Source();
    /**
     * Matched against resultCode, not requestCode, in onActivityResult. Both pickers are started
     * with request code 0, so only the code they finish with tells a date apart from a time.
     */
    private static final int RESULT_PERSONALDATA_DATE = 5;// 日期选择器Resid定义
    private static final int RESULT_PERSONALDATA_TIME = 6;// 时间选择器Resid定义

    private Button diniconference;// 发起预约会议button
    String dateTime;
    String date;
    String time;
    String systemDate;
    String systemTime;
    /**
     * Captured once in onCreate, so the too-early check compares against the moment the screen
     * opened, not the moment of submitting.
     */
    String systemDateTime;
    String yonghutimedate;// 设置的时间保存
    String sJson, icontheme, id, crd;
    String yemian = null;
    String servicelong;
    String confid;
    String bijiaotime, result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diniconference_time);
        setTitle("预约会议");
        setBtnTitleBack();

        diniconference = (Button) findViewById(R.id.okdiniconference);// 发起预约的Button
        showDate = (EditText) findViewById(R.id.regist_edit_date);
        datelayout = (RelativeLayout) findViewById(R.id.regist_relative2);
        showTime = (EditText) findViewById(R.id.regist_edit_time);
        timelayout = (RelativeLayout) findViewById(R.id.regist_relative3);

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);// 获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        setDateTime();
        setTimeOfDay();

        systemDate = showDate.getText().toString();
        systemTime = showTime.getText().toString();
        // The shown time has an unpadded hour (see updateTimeDisplay). So "9:05" (length 4)
        // becomes "09:05:00" and "14:30" (length 5) becomes "14:30:00"; any other length is used
        // as is after trimming.
        if (showTime.getText().toString().length() == 4) {
            systemTime = "0" + showTime.getText().toString();
            systemTime = systemTime + ":" + "00";
        } else if (showTime.getText().toString().length() == 5) {
            systemTime = showTime.getText().toString();
            systemTime = systemTime + ":" + "00";
        } else {
            systemTime = showTime.getText().toString().trim();
        }

        systemDateTime = systemDate.trim() + " " + systemTime.trim();
        // getExtras must not return null, since the bundle is used at once; a missing key just
        // leaves its field null. Of these, crd and icontheme are later sent as conf_record and
        // conf_subject.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        sJson = bundle.getString("sJson");
        icontheme = bundle.getString("icontheme");
        crd = bundle.getString("crd");
        yemian = bundle.getString("yemian");
        id = bundle.getString("id");
        showDate.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TalkSubscribeAty.this,
                        Dialog_Personaldata_Date.class);
                intent.putExtra("data", showDate.getText().toString());
                intent.putExtra("type", "0");
                TalkSubscribeAty.this.startActivityForResult(intent, 0);
            }
        });
        showTime.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TalkSubscribeAty.this,
                        Dialog_Personaldata_Time.class);
                intent.putExtra("data", showTime.getText().toString());
                TalkSubscribeAty.this.startActivityForResult(intent, 0);
            }
        });

        diniconference.setOnClickListener(new View.OnClickListener() { // 发起预约按钮事件

            @Override
            public void onClick(View v) {

                date = showDate.getText().toString();// 用户设置的日期和时间
                time = showTime.getText().toString();

                // Same padding as in onCreate, so both sides of the comparison below share the
                // fixed-width form.
                if (showTime.getText().toString().length() == 4) {
                    yonghutimedate = "0" + showTime.getText().toString();
                    yonghutimedate = yonghutimedate + ":" + "00";

                } else if (showTime.getText().toString().length() == 5) {
                    yonghutimedate = showTime.getText().toString();
                    yonghutimedate = yonghutimedate + ":" + "00";
                } else {
                    yonghutimedate = showTime.getText().toString().trim();
                }
                yonghutimedate = date.trim() + " " + yonghutimedate.trim();

                // The emptiness checks run after the string is built; on an empty field the built
                // string is simply discarded by the return.
                if (date.equals("")) {
                    Toast.makeText(getApplicationContext(), "请设置会议日期", Toast.LENGTH_LONG).show();
                    return;
                }
                if (time.equals("")) {
                    Toast.makeText(getApplicationContext(), "请设置会议时间",Toast.LENGTH_LONG).show();
                    return;
                }
                // A string compare is enough because both sides are fixed width and zero padded. A
                // booking in the same minute as screen opening passes, since equal strings compare
                // to 0, but 09:04:00 against 09:05:00 is rejected.
                if (systemDateTime.compareTo(yonghutimedate) > 0) {
                    Log.d("", "aaaa--" + systemDateTime);
                    Log.d("", "aaaa--" + yonghutimedate);
                    Toast.makeText(getApplicationContext(),
                            "预约时间早于当前时间,请重新设置",Toast.LENGTH_LONG).show();
                    return;
                }
                JSONObject subscribe = new JSONObject();
                JSONArray array = new JSONArray();
                try {
                    // This local time shadows the field of the same name. It holds the request
                    // timestamp shared by transactionid, pushtime and the key, so the key changes
                    // with every request.
                    String time = CommonUtils.getTimestamp();
                    subscribe.put("transactionid", time + CommonUtils.randomDigits());
                    subscribe.put("pushtime", time);
                    subscribe.put("key",CommonUtils.md5(CommonUtils.operator + time+ "ICONF"));
                    subscribe.put("channel", "100804");
                    subscribe.put("sessionid", CommonUtils.sessionId);
                    subscribe.put("conf_creater", CommonUtils.operator);// 会议发起人
                    subscribe.put("conf_record", crd);
                    subscribe.put("conf_subject", icontheme);
                    subscribe.put("conf_pwd", "");
                    subscribe.put("conf_type", "2");// 预约会议
                    subscribe.put("conf_begintime", yonghutimedate);
                    // Names and numbers are paired by index, and the loop length comes from
                    // numArrayList, so nameArrayList needs at least as many entries. Both lists
                    // are fetched again from the Intent on each pass.
                    for (int i = 0; i < getIntent().getStringArrayListExtra("numArrayList").size(); i++) {
                        JSONObject mObj = new JSONObject();
                        mObj.put("name", getIntent().getStringArrayListExtra(
                                "nameArrayList").get(i));
                        mObj.put("tel", getIntent().getStringArrayListExtra(
                                "numArrayList").get(i));
                        array.put(i, mObj);
                    }
                    subscribe.put("member_list", array);
                    Log.d("jsonStrs", "jsonStrs--" + subscribe.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestNewBase(TalkSubscribeAty.this, "createConf.xhtml",
                        subscribe, false, "", new ResultCallback() {

							@Override
							public void onResult(String response) {
								Log.d("responseStr",
										"responseStr--" + response);
								// The dialogs are dismissed before parsing, so they close whether
								// the reply parses or not.
								CommonUtils.dismissDialogs();
								JSONObject jsonObj;
								try {
									jsonObj = new JSONObject(response);
									// getString throws JSONException when a key is absent, so a
									// reply lacking any of these four keys ends in the failure
									// toast, even with error code 0.
									String transactionid = jsonObj
											.getString("transactionid");
									String errorcode = jsonObj
											.getString("errorcode");
									String errormessage = jsonObj
											.getString("errormessage");
									String conf_id = jsonObj
											.getString("conf_id");
									// On success the action is collected, the caller gets result 1
									// and the screen closes; otherwise the server's errormessage
									// is shown and the screen stays open for another try.
									if ("0".equals(errorcode)) {
                                        new UserActionCollector().collect(TalkSubscribeAty.this, getResources().getString(R.string.CAQDYY));

                                        Toast.makeText(getApplicationContext(), "预约会议成功", Toast.LENGTH_LONG).show();
										setResult(1);
										finish();
									} else {
										Toast.makeText(
												TalkSubscribeAty.this,
												errormessage,
												Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(TalkSubscribeAty.this,
											"预约会议失败,请稍后重试",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
            }
        });
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) { // 返回
        // Only the first Back event finishes the screen; repeated Back events and other keys go to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 日期时间选择器
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancel, leaves both fields unchanged.
        if (resultCode == RESULT_PERSONALDATA_DATE) {
            String birth = data.getStringExtra("birth");
            showDate.setText(birth);
        } else if (resultCode == RESULT_PERSONALDATA_TIME) {
            String time = data.getStringExtra("strTime");
            showTime.setText(time);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 页面展示日期
    private void setDateTime() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);// 获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        updateDateDisplay();
    }

    // 将日期更新到TextView
    private void updateDateDisplay() {
        // Calendar months are zero based, hence the +1. Month and day are padded to two digits, so
        // month index 2 and day 7 give "-03-07".
        showDate.setText(new StringBuilder().append(mYear).append("-")
                .append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                .append("-")
                .append((mDay < 10) ? "0" + mDay : mDay));
    }

    // 页面展示时间
    private void setTimeOfDay() {
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        updateTimeDisplay();
    }

    // 将时间更新到TextView
    private void updateTimeDisplay() {
        // Only the minute is padded and the hour is not (9:05 stays "9:05"), which is why callers
        // add a leading zero to four-character times.
        showTime.setText(new StringBuilder().append(mHour).append(":")
                .append((mMinute < 10) ? "0" + mMinute : mMinute));
    }


}
