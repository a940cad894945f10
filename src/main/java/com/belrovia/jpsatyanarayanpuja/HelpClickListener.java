/*
 * Opens the info screen and finishes the menu, so the menu is not left on the back stack.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {

	final MenuActivity activity;

	HelpClickListener(MenuActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		activity.startActivity(new Intent(activity, InfoActivity.class));

		activity.finish();

	}

}
