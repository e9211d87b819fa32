/*
 * Lets the user pick a date and returns it in yyyy-MM-dd form. The picker starts at the date in
 * the "data" extra, or today when that extra is empty. birth is kept in step with the picker by
 * setDateTime and onDateChanged. OK returns birth with result code 5, but first refuses a date
 * after today when the "type" extra is "1".
 */
package com.brinofen.sxy.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * <li>Description: 选择日期
 */
public class Dialog_Personaldata_Date extends Activity implements DatePicker.OnDateChangedListener{
	private TextView title_middle_text;
	private int mYear;
    private int mMonth;
    private int mDay;
    private Button cancel = null;
    private Button ok_birth = null;
    private String birth;
    private DatePicker datepicker_birth;
    
	private void setDateTime() {
    	String data=getIntent().getStringExtra("data");
    	// 获取当前时间
        final Calendar c = Calendar.getInstance();         
        // An empty string means start at today; any other value must have three dash-separated
        // numbers, year first.
        if ("".equals(data)) {
        	// 获取当前年份
            mYear = c.get(Calendar.YEAR);           
            // 获取当前月份
            mMonth = c.get(Calendar.MONTH);                
            // 获取当前月份的日期号码
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }else {
        	String[] dataArray=data.split("-");
        	mYear = Integer.parseInt(dataArray[0]);
        	// The picker's months are zero-based, so "1990-03-15" gives mMonth 2.
        	mMonth = Integer.parseInt(dataArray[1])-1;
        	mDay = Integer.parseInt(dataArray[2]);
		}
        // 用选定的日期初始化日期控件
		datepicker_birth.init(mYear, mMonth, mDay, this);
		// birth is filled from the initial picker value here, so pressing OK without touching the
		// picker still returns a date.
		c.set(datepicker_birth.getYear(), datepicker_birth.getMonth(), datepicker_birth.getDayOfMonth());
		// 创建一个时间格式化对象
	    SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
	    // 将控件当前的日期转化为 yyyy-MM-dd 格式
        birth = timeFormatter.format(c.getTime());
	}
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_center_personaldata_date);
		title_middle_text=(TextView) findViewById(R.id.title_middle_text);
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setText("选择日期");
		title_middle_text.setTextColor(Color.WHITE);
		
		datepicker_birth = (DatePicker) findViewById(R.id.timepicker_birth);
        ok_birth = (Button) findViewById(R.id.ok_birth);
        cancel = (Button) findViewById(R.id.back_birth);
        
        setDateTime();
        
        cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Dialog_Personaldata_Date.this.finish();
			}
		});
        
        ok_birth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing focus commits any value still being typed in the picker, so
				// onDateChanged updates birth before it is read.
				datepicker_birth.clearFocus();
				
				//若为生日,则选择的日期一定要小于系统日期
				String ifBirth=getIntent().getStringExtra("type");
				if ("1".equals(ifBirth)) {
					// A plain string compare orders zero-padded yyyy-MM-dd dates correctly, so
					// this check relies on CommonUtils.getDate giving the same format.
					if (birth.compareTo(CommonUtils.getDate())>0) {
						Toast.makeText(Dialog_Personaldata_Date.this, "生日时间大于当前系统时间,请重新设置", Toast.LENGTH_LONG).show();
						return;
					}
				}
				Intent intent=new Intent();
				intent.putExtra("birth", birth);
				// Callers read the "birth" extra under result code 5; cancel finishes without
				// setting any result.
				Dialog_Personaldata_Date.this.setResult(5, intent);
				Dialog_Personaldata_Date.this.finish();
			}
		});
	}


	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar c = Calendar.getInstance();
		// Reads the picker's getters rather than the callback arguments; both give the newly
		// chosen date.
		c.set(datepicker_birth.getYear(), datepicker_birth.getMonth(), datepicker_birth.getDayOfMonth());
		// 创建一个时间格式化对象
	    SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
	    birth = timeFormatter.format(c.getTime());
	}
}
