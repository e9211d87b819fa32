/*
 * Process-wide call flags that phone broadcasts share.
 */
package com.brinofen.sxy.receiver;

public class BaseData {
	public static boolean incomingcall = false;
	public static String incomingNumber = "";
}
