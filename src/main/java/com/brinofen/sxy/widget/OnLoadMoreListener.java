package com.brinofen.sxy.widget;

/**
 * 
 * 
 * 
 * 自定义加载更多回调接口
 */
public interface OnLoadMoreListener {
	/**
	 * 加载更多时回调
	 */
	public void onLoadMore();
}
