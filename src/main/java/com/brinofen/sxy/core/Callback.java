/*
 * Interface with one no-argument method, onDone, for a caller to be told that work has finished.
 */
package com.brinofen.sxy.core;

public abstract interface Callback {
	public abstract void onDone();
}
