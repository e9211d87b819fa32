/*
 * Holds the name, number and status TextViews and the CheckBox of one child row; each field starts
 * as null.
 */
package com.brinofen.sxy.ui;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 组合列表项子项视图 
 */
final class ViewHolder4 {

	/**
	 * 
	 * 组合列表项子项视图 
	 */
	ViewHolder4(){
		super();
	}

	/** 名称 **/
	TextView nameView = null;
	/** 复选框 **/
	CheckBox checkBox = null;
	/** 号码 **/
	TextView numberView = null;
	/** 在线状态 **/
	TextView statusView = null;
}
