/*
 * Caches one member row's views so GroupMemberAdapter can reuse them from the view tag instead of
 * looking them up again.
 */
package com.brinofen.sxy.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

final class GroupMemberViewHolder {
	TextView nameView = null; // 标题
	TextView countView = null; // 内容
	CheckBox checkBox = null;
	Button deleteButton = null;
}
