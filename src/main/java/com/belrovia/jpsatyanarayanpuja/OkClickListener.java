/*
 * Handles the message screen's OK button. While the stored check is valid, it restarts the 30-day
 * window from now, opens the menu and disables the button. Otherwise it just closes the screen.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

class OkClickListener implements View.OnClickListener {

	final MessageActivity activity;

	final ImageButton button;

	OkClickListener(MessageActivity activity, ImageButton button) {

		this.activity = activity;

		this.button = button;

	}

	@Override
	public void onClick(View arg0) {

		if (activity.isValid) {

			Toast.makeText(activity, "Successfully activated for 30 days.",
					Toast.LENGTH_LONG).show();

			long currentDate = System.currentTimeMillis();

			activity.prefs.edit().putLong("installationDate", currentDate)
					.commit();

			activity.prefs.edit().putLong("lastRunDate", currentDate).commit();

			activity.startActivity(new Intent(activity, MenuActivity.class));

			// This activity is not finished here, so the button is disabled to stop later taps
			// from writing the dates again.
			button.setClickable(false);

		} else {

			activity.finish();

		}

	}

}
