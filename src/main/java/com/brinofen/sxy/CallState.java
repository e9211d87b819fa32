package com.brinofen.sxy;

/**
 * 描述：当前用户是否正在接听电话， 标识到来电号码
 */
public final class CallState {
	// true正在呼叫 false 未在呼叫
	public static boolean isCalling = false;
	/**
	 * An empty string, not null, means no number, and the receiver checks for both.
	 */
	public static String incomingNumber = "";// 呼入电话号码
}
