/*
 * Holds call status and the current call's number as mutable static fields shared across the
 * process.
 */
package com.brinofen.sxy.receiver;

public final class CallState {
	//通话状态
	public static boolean inCall = false;
	
	//当前通话的号码
	public static String incomingNumber = "";
	
}
