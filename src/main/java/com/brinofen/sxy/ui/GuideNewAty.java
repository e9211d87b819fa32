/*
 * Shows the guide screen and sends clicks on its button to a GuideNextListener bound to this
 * activity.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.widget.Button;

import com.brinofen.sxy.R;

public class GuideNewAty extends BaseAty {

	private Button startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the layout first so findViewById can find the button.
		setContentView(R.layout.activity_guide);

		startButton = (Button) findViewById(R.id.btn);
		startButton.setOnClickListener(new GuideNextListener(GuideNewAty.this));

	}

}
