/*
 * Backs a list view with three parallel lists (a date, a pattern and a cash string per row), all
 * read by the same position. getView inflates a row layout once, caches its three text views in a
 * holder stored as the view's tag, and refills them each time the row is reused.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.sxy.R;

import java.util.ArrayList;

public final class ChargeListAdapter extends BaseAdapter {

	private ArrayList dates;
	private ArrayList patterns;
	private ArrayList cashes;
	private Context context;
	private LayoutInflater inflater = null;

	public ChargeListAdapter(ArrayList dates, ArrayList patterns,
			ArrayList cashes, Context context) {
		this.dates = dates;
		this.patterns = patterns;
		this.cashes = cashes;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Row count comes from dates alone, so patterns and cashes must hold at least as many
		// entries or getView throws for the later rows.
		return dates.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.dates.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TextViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.activity_charge_list, null);
			holder = new TextViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.tv_date);
			holder.subtitleView = (TextView) view.findViewById(R.id.tv_pattern);
			holder.detailView = (TextView) view.findViewById(R.id.tv_cash);

			view.setTag(holder);
		} else {
			holder = (TextViewHolder) view.getTag();
		}

		// Shows only the first ten characters of the date string, so a 16-character value keeps
		// its first 10. A value shorter than ten characters throws here.
		holder.titleView.setText(((String) this.dates.get(position))
				.subSequence(0, 10));
		holder.subtitleView.setText((CharSequence) this.patterns.get(position));
		holder.detailView.setText((CharSequence) this.cashes.get(position));

		return view;
	}

}
