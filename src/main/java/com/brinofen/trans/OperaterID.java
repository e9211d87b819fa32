/*
 * Operation codes that TClient hands to the native Operate call to select an action.
 */
package com.brinofen.trans;

public class OperaterID
{
	public static final int Connect = 100;
	public static final int Drop = 101;
	public static final int SendMsg = 102;
	public static final int SetKeepAlive = 103;
	public static final int EnableFileLog = 104;
}
