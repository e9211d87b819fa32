/*
 * Builds one engine per activity: a fresh PayData is created and handed to a new UPPayEngine, then
 * an EngineState is created; the earlier null assignments are overwritten at once.
 */
package com.unionpay.uppay;

import android.content.Context;

import com.unionpay.engine.state.EngineState;
import com.unionpay.mpay.utils.UPPayEngine;

final class PayEngineHolder {
	public EngineState state;
	public PayData config;
	public UPPayEngine engine;
	final PayActivityEx activity;
	
	public PayEngineHolder(PayActivityEx activity, Context context) {
		this.activity = activity;
		this.state = null;
		this.config = null;
		this.engine = null;
		this.config = new PayData();
		this.engine = new UPPayEngine(context);
		this.engine.setPayData(config);
		this.state = new EngineState();
	}
}
