/*
 * Shows the about screen: it sets the layout, title and back button, shows the about_num string in
 * a coloured font, and opens RegisterReadAty when the second line is tapped.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.brinofen.sxy.R;

public class AboutAty extends BaseAty{
	private TextView about_mytelphone_text;
	private TextView about_line2 ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about);
		
		about_mytelphone_text=(TextView)findViewById(R.id.about_mytelphone_text);
		about_line2=(TextView)findViewById(R.id.about_line2);
		
		setTitleWithId(R.string.center_about);
		setBtnTitleBack();
        getResources().getString(R.string.about_num_text);
		// Html.fromHtml turns the font tag into coloured text, so the colour is applied to the
		// string resource's contents without a separate span.
		String num = "<font color=\"#51c4d4\">" + getResources().getString(R.string.about_num) + "</font>";
		about_mytelphone_text.setText(Html.fromHtml(num));
		
		about_line2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(AboutAty.this, RegisterReadAty.class);
				startActivity(i);
			}
		});
	}
}
