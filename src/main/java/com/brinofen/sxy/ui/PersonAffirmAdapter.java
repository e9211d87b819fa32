/*
 * Backs the confirmation list. Each row shows a name and a number from two parallel lists, with a
 * checkbox whose state comes from a static map of position to Boolean. The constructor replaces
 * that map and marks every row checked, and other code reads or edits it through getCheckStates.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinofen.sxy.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class PersonAffirmAdapter extends BaseAdapter {

	private ArrayList names;
	private ArrayList numbers;
	private LayoutInflater inflater = null;
	/**
	 * Static and replaced by each constructor call, so getCheckStates returns the map of the most
	 * recently built adapter.
	 */
	private static HashMap checkStates;

	public PersonAffirmAdapter(ArrayList names, ArrayList numbers, Context c) {
		this.names = names;
		this.numbers = numbers;
		this.inflater = LayoutInflater.from(c);
		checkStates = new HashMap();
		initCheckStates();
	}

	/**
	 * Entries exist only for positions present at construction. A row added to names later has no
	 * entry, and binding it would unbox null.
	 */
	private void initCheckStates() {
		for (int i = 0; i < names.size(); i++) {
			checkStates.put(Integer.valueOf(i), Boolean.valueOf(true));
		}
	}

	public static HashMap getCheckStates() {
		return checkStates;
	}

	public final int getCount() {
		return names.size();
	}

	public final Object getItem(int position) {
		return names.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		Log.d("ddddd", "ddddd");
		PersonAffirmHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_personadd, null);

			holder = new PersonAffirmHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.textVname);
			holder.numberView = (TextView) convertView.findViewById(R.id.textVNum);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.del);

			convertView.setTag(holder);
		} else {
			holder = (PersonAffirmHolder) convertView.getTag();
		}

		holder.nameView.setText((CharSequence) names.get(position));
		holder.numberView.setText((CharSequence) numbers.get(position));
		// Restored on every bind, so a recycled row does not keep the previous row's check.
		holder.checkBox.setChecked(((Boolean) checkStates.get(position))
				.booleanValue());
		return convertView;
	}

}
