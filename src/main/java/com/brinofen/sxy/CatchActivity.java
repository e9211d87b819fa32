/*
 * Activity that finishes itself as soon as it is created, showing nothing and doing no other work.
 */
package com.brinofen.sxy;

import android.app.Activity;
import android.os.Bundle;

public class CatchActivity extends Activity {
	private String tag = "CatchActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
