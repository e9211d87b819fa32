/*
 * Lets callers fetch an implementer's state as an untyped Object.
 */
package com.unionpay.uppay;

public interface StateProvider {
	Object getState();
}
