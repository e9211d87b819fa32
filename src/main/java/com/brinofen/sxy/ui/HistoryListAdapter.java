/*
 * Adapts HistoryAty's parallel conference lists to list rows. getCount and getItem read the id
 * list, and getView fills a recycled or newly inflated row with the subject, date parts and member
 * count for its position. Each row's right-side action area is sized to the width given at
 * construction and wired to an ItemButtonClickListener, which forwards the position to the
 * ItemActionCallback.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.sxy.R;

import java.util.ArrayList;

/************************************************************
 * 自定义 <ListView> 内容适配类
 ************************************************************/
public final class HistoryListAdapter extends BaseAdapter {
	/**
	 * activity and context are separate parameters, though both callers in this package pass the
	 * same HistoryAty for both.
	 */
	final HistoryAty activity;
	ItemActionCallback itemCallback = null;
	private Context context;
	/**
	 * getCount uses only confIds, so subjects, beginTimes and memberCounts need at least as many
	 * entries for getView to index them safely.
	 */
	private ArrayList confIds;
	private ArrayList memberCounts;
	private ArrayList types;
	private ArrayList subjects;
	private ArrayList beginTimes;
	private ArrayList checkStates;
	/**
	 * Pixel width applied to every row's right action area; callers pass the list's
	 * getRightWidth().
	 */
	private int itemWidth = 0;

	private LayoutInflater inflater = null;

	public HistoryListAdapter(HistoryAty activity, ArrayList confIds,
			ArrayList subjects, ArrayList memberCounts,
			ArrayList beginTimes, ArrayList types,
			ArrayList checkStates, Context context,
			ItemActionCallback itemCallback, int contentWidth) {

		// 功能项 1：获取显示的字符串数据
		super();
		this.activity = activity;
		this.confIds = confIds;
		this.subjects = subjects;
		this.memberCounts = memberCounts;
		this.beginTimes = beginTimes;
		this.types = types;
		this.checkStates = checkStates;
		this.context = context;

		// 功能项 2：获取布局解析器
		this.inflater = LayoutInflater.from(context);

		// 功能项 3：加入自定义事件
		this.itemCallback = itemCallback;

		// 功能项 4：加入之前获取的宽度值
		this.itemWidth = contentWidth;
	}

	// 功能项 5：重构 4 个必要方法
	public final int getCount() {
		// 在此获得显示内容的条目个数
		return confIds.size();
	}

	public final Object getItem(int index) {
		// 在此获得指定 index 位置的内容
		return confIds.get(index);
	}

	/**
	 * Returns the position itself, so an item's id changes once rows before it are removed.
	 */
	@Override
	public final long getItemId(int index) {
		// 在此获得指定 index 位置的内容的 id
		return index;
	}

	@Override
	public final View getView(final int position, View view, ViewGroup parent) {
		HistoryViewHolder holder;

		// A row is inflated only when no recycled view is supplied, and the holder stored in its
		// tag spares later binds the findViewById lookups.
		if (view == null) {
			view = this.inflater.inflate(R.layout.activity_history_list, null);

			holder = new HistoryViewHolder();
			holder.themeView = (TextView) view.findViewById(R.id.theme);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.numView = (TextView) view.findViewById(R.id.num);
			holder.yearButton = (Button) view.findViewById(R.id.bt_year);
			holder.timeButton = (Button) view.findViewById(R.id.bt_time);
			holder.itemRight = view.findViewById(R.id.item_right);

			view.setTag(holder);
		} else {
			holder = (HistoryViewHolder) view.getTag();
		}

		// 功能项 6：在最终显示之前动态改变右侧操作组件的宽度
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,
				LinearLayout.LayoutParams.FILL_PARENT);
		// Layout params and the click listener are set again on every bind, so a recycled row gets
		// the current itemWidth at full parent height and reports its new position rather than the
		// one it was created for.
		holder.itemRight.setLayoutParams(lp);

		// 功能项 7：显示内部增加的点击选项
		holder.itemRight.setOnClickListener(new ItemButtonClickListener(this,
				position));
		holder.themeView.setText((CharSequence) this.subjects.get(position));
		// Begin times are read as fixed-width "YYYY-MM-DD hh:mm..." text: substring(11,16) gives
		// hh:mm, (0,7) gives YYYY-MM and (8,10) gives DD, and a string shorter than 16 characters
		// throws.
		holder.timeView.setText(((String) this.beginTimes.get(position))
				.substring(11, 16));
		holder.yearButton.setText(((String) this.beginTimes.get(position))
				.substring(0, 7));
		holder.timeButton.setText(((String) this.beginTimes.get(position))
				.substring(8, 10));
		// parseInt needs a plain integer string; for example, "05" is shown as 共5人, and
		// non-numeric text throws NumberFormatException.
		holder.numView.setText("共"
				+ Integer.parseInt((String) this.memberCounts.get(position))
				+ "人");

		return view;
	}
}
