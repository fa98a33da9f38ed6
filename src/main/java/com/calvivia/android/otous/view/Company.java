package com.calvivia.android.otous.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvivia.android.otous.R;

/**
 * Company screen opened from the last row of Option: the app version, a button to the homepage
 * and a button that opens the dialer on the company's number.
 */
public class Company extends Activity {
	static final String HOMEPAGE = "http://www.samplecorp.example";
	/** A fictional number: 555-01xx is set aside for fiction, no real line answers it. */
	static final String COMPANY_NUMBER = "202-555-0100";

	private TextView tv_version;
	private Button btn_homepage;
	private Button btn_calling;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company);

		tv_version = (TextView) findViewById(R.id.about_version_tv);
		tv_version.setText(getString(R.string.ver));

		btn_homepage = (Button) findViewById(R.id.about_homepage_btn);
		btn_homepage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HOMEPAGE)));
			}
		});

		btn_calling = (Button) findViewById(R.id.about_calling_btn);
		btn_calling.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + COMPANY_NUMBER)));
			}
		});
	}
}
