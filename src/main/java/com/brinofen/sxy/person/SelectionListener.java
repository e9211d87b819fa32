package com.brinofen.sxy.person;

/**
 * 字母索引侧边栏选择监听接口
 *
 */
public interface SelectionListener {
	/**
	 * 字母被选中时回调
	 * 
	 * @param letter 选中的字母
	 */
	public void onSelected(String letter);
}
