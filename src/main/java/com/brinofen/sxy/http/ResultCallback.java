/*
 * Single-method callback that receives a response body as a string.
 */
package com.brinofen.sxy.http;

public interface ResultCallback {
	public void onResult(String resultString);
}
