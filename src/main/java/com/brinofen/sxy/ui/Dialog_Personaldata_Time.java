/*
 * Lets the user pick an hour and minute in a 24-hour picker and returns the choice as "HH:mm"
 * text. setDateTime seeds the picker from the "data" extra, an "hour:minute" string, or from the
 * current clock when that extra is empty. It then keeps strTime in step with the picker through a
 * change listener. Confirm sends strTime back under "strTime" with result code 6; cancel closes
 * without a result.
 */
package com.brinofen.sxy.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brinofen.sxy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * @description   选择新的时间，并回传到界面
 */

public class Dialog_Personaldata_Time extends Activity {

	private TimePicker timePicker;
	private TextView title_middle_text;
	private Button cancel = null;
	private Button ok_birth = null;
	private String strTime;			//时间
	private int mHour;				//小时
	private int mMinute;			//分钟
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_center_personaldata_time);
	
		title_middle_text = (TextView) findViewById(R.id.title_middle_text);
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setText("选择时间");
		title_middle_text.setTextColor(Color.WHITE);
		
		timePicker = (TimePicker) findViewById(R.id.timepicker_birth);
		ok_birth = (Button) findViewById(R.id.ok_birth);
		cancel = (Button) findViewById(R.id.back_birth);
		// Must run after timePicker is found, since it writes the starting time into the picker
		// and attaches its listener.
		setDateTime();
		
		//取消按钮，返回上一页面
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Dialog_Personaldata_Time.this.finish();
			}
		});
	
		//确定按钮，发送数据
		ok_birth.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Clearing focus commits a value still being typed into the picker, so the
				// listener can update strTime before it is sent.
				timePicker.clearFocus();
			
				Intent intent = new Intent();
				intent.putExtra("strTime", strTime);
				setResult(6, intent);
				
				finish();
			}
		});
		

	}
	
	/**设置时间选择器的初始时间，并监听时间变化
	 * 
	 */
	private void setDateTime() {
		timePicker.setIs24HourView(true);
		String strHour_Minute = getIntent().getStringExtra("data");
		Calendar c = Calendar.getInstance();
		// An empty extra means no earlier time, so the current hour and minute are used.
		if("".equals(strHour_Minute)){
			
			mHour = c.get(Calendar.HOUR_OF_DAY);
			mMinute = c.get(Calendar.MINUTE);
		}else{
		
			// For example "9:5" gives hour 9 and minute 5; the text needs a colon with a number on
			// each side, or the split index or parseInt throws.
			String [] s = strHour_Minute.split(":");
			mHour = Integer.parseInt(s[0]);
			mMinute = Integer.parseInt(s[1]);
		}
			
		timePicker.setCurrentHour(mHour);
		timePicker.setCurrentMinute(mMinute);
		
		// strTime starts as the time the picker was set to, e.g. "09:05", and follows the picker's
		// onTimeChanged.
		c.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		c.set(Calendar.MINUTE, timePicker.getCurrentMinute());
		strTime = new SimpleDateFormat("HH:mm").format(c.getTime());			//选择器的时间
		
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
			
				String tempHour = "";
				String tempMinute = "";
				// Pads each part to two digits to match the "HH:mm" form, e.g. hour 7 and minute
				// 30 give "07:30".
				if(hourOfDay < 10){
					tempHour = "0" + hourOfDay;
				}else{
					tempHour = "" + hourOfDay;
				}
				
				if(minute < 10){
					tempMinute = "0" + minute;
				}else{
					tempMinute = "" + minute;
				}
				
				strTime = tempHour + ":" + tempMinute;
			}
		});
	}
}
