/*
 * Shows the info layout without a title bar. Back does not return to a previous screen; it starts
 * a new menu and closes this one.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * The help text. HelpClickListener finished the menu on the way here, so back opens it again.
 */
public class InfoActivity extends Activity {

	@Override
	public void onBackPressed() {

		// This screen is finished just after the new menu starts, so a later back press from the
		// menu does not land here again.
		startActivity(new Intent(this, MenuActivity.class));

		finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// setContentView has to follow requestWindowFeature, because Android rejects window
		// features once content is set.
		setContentView(R.layout.info);
	}

}
