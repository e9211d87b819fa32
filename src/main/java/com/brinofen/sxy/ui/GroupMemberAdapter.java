/*
 * Shows group members as rows of name and count text, plus a check box and a delete button,
 * reading names and counts by position. Check state lives in a position-keyed map of unchecked
 * rows, so every row starts checked and keeps its state through view recycling. editMode is fixed
 * at construction and chooses which of the two controls is visible.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brinofen.sxy.R;

import java.util.ArrayList;

public final class GroupMemberAdapter extends BaseAdapter {

	private ArrayList members;
	private ArrayList names;
	private ArrayList counts;
	private Context context;
	private LayoutInflater inflater = null;
	private boolean editMode;
	/**
	 * Records only rows the user unchecked. A missing key reads false, so that row shows as
	 * checked.
	 */
	private final SparseBooleanArray unchecked = new SparseBooleanArray();

	public GroupMemberAdapter(ArrayList members, ArrayList names,
			ArrayList counts, boolean mode, Context context) {
		this.members = members;
		this.names = names;
		this.counts = counts;
		this.context = context;
		this.editMode = mode;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Row count follows names, so counts must be at least as long.
		return names.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.names.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GroupMemberViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_myhuiqun_ziqundel, null);
			holder = new GroupMemberViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.textVname);
			holder.countView = (TextView) view.findViewById(R.id.textVNum);
			holder.checkBox = (CheckBox) view.findViewById(R.id.cb_ziqun);
			holder.deleteButton = (Button) view.findViewById(R.id.del);
			view.setTag(holder);
		} else {
			holder = (GroupMemberViewHolder) view.getTag();
		}

		holder.nameView.setText((CharSequence) this.names.get(position)); // 标题
		holder.countView.setText((CharSequence) this.counts.get(position));
		// The listener is removed before setChecked so that restoring a recycled row's state does
		// not write into unchecked under the previous row's position.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(!unchecked.get(position));
		final int pos = position;
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Stores the inverse of the box, so unticking row 3 puts true at key 3.
				unchecked.put(pos, !isChecked);
			}
		});
		// Edit mode shows the delete button and hides the check box; otherwise the reverse.
		// INVISIBLE keeps the hidden control's space, so the row layout does not shift.
		if (editMode) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.INVISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.INVISIBLE);
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		return view;
	}

}
