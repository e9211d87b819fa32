/*
 * Holds one static ResultCallback that any code in the process can read or replace.
 */
package com.brinofen.sxy.http;

public final class CallbackHolder {
	public static ResultCallback callback;
}
