/*
 * Callback through which a row's action area reports the tapped row's position to its owner.
 */
package com.brinofen.sxy.ui;

/************************************************************
 * 加入自定义事件
 ************************************************************/
public interface ItemActionCallback {
	public abstract void onItemAction(int paramInt);
}
