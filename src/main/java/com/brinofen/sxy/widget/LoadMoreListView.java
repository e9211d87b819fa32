/*
 * Extends ListView with a fixed footer that offers a tap-to-load-more control. Tapping the footer
 * text switches to the loading state, calls the registered OnGetMoreListener and then redraws the
 * footer to show a progress bar. The owner must then call onGetMoreComplete to bring back the tap
 * text, or onGetMoreCancel to hide the footer contents once there is nothing more to load. Footer
 * visibility always follows state_getmore and is applied only by changeFooterViewByState.
 */
package com.brinofen.sxy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinofen.sxy.R;

public class LoadMoreListView extends ListView {

	/* 加载更多主要的一个控件 */
	private LinearLayout footerView;
	private ProgressBar footerProgressBar;
	private TextView footerTextview1;
	private TextView tv;

	/**
	 * Holds one of the three GETMORE_ constants and starts as GETMORE_DONE, so the footer begins
	 * in its tap-to-load state.
	 */
	private int state_getmore = GETMORE_DONE;
	private static final int GETMORE_DONE = 0;
	private static final int GETMORE_LOADING = 1;
	private static final int GETMORE_FINISH = 2;

	private int headContentWidth;
	private int headContentHeight;
	private LayoutInflater inflater;

	public LoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		footerView = (LinearLayout) inflater.inflate(R.layout.load_more_footer, null);
		tv = (TextView) footerView.findViewById(R.id.tv);
		footerTextview1 = (TextView) footerView.findViewById(R.id.footer_more);
		footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_progressBar);
		footerTextview1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("Test", "点击listview底部");
				// The state is set before the listener is called. If the listener calls
				// onGetMoreComplete synchronously, the redraw that follows reads GETMORE_DONE and
				// shows the tap text, not the spinner.
				state_getmore = GETMORE_LOADING;
				LoadMoreListView.this.onGetMore();
				changeFooterViewByState();
			}
		});
		Log.v("size", "width:" + headContentWidth + " height:" + headContentHeight);
		// The footer is added with isSelectable false, so it is not selectable like a normal list
		// row.
		addFooterView(footerView, null, false);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 根据当前自定义加载更多的状态，改变底部加载更多视图
	 */
	private void changeFooterViewByState() {
		switch (state_getmore) {
		case GETMORE_LOADING:
			footerProgressBar.setVisibility(View.VISIBLE);
			footerTextview1.setVisibility(View.GONE);
			Log.d("Test", "当前状态,正在加载更多...");
			break;
		// Only this case touches tv. After a cancel, tv stays hidden even if the state later
		// returns to DONE or LOADING.
		case GETMORE_FINISH:
			footerProgressBar.setVisibility(View.GONE);
			footerTextview1.setVisibility(View.GONE);
			tv.setVisibility(View.GONE);
			break;
		case GETMORE_DONE:
			footerProgressBar.setVisibility(View.GONE);
			footerTextview1.setVisibility(View.VISIBLE);
			Log.d("Test", "当前状态,加载更多结束...");
			break;
		default:
			break;
		}
	}

	/**
	 * 获取更多事件回调
	 */
	private OnGetMoreListener getMoreListener;

	public void setonGetMoreListener(OnGetMoreListener getMoreListener) {
		this.getMoreListener = getMoreListener;
	}

	/**
	 * 加载更多完毕,重置状态
	 */
	public void onGetMoreComplete() {
		state_getmore = GETMORE_DONE;
		changeFooterViewByState();
	}

	/**
	 * 加载完毕，取消加载更多转圈
	 */
	public void onGetMoreCancel() {
		state_getmore = GETMORE_FINISH;
		changeFooterViewByState();
	}

	/**
	 * 加载更多回调
	 */
	private void onGetMore() {
		// With no listener set, a tap only shows the spinner, which stays until the owner resets
		// the state.
		if (getMoreListener != null) {
			getMoreListener.onGetMore();
		}
	}

	/**
	 * 加载更多回调接口
	 */
	public interface OnGetMoreListener {
		public abstract void onGetMore();
	}

	public interface OnRefreshListener {
		public abstract void onRefresh();
	}
}
