/*
 * Checks the 30-day access window on start, using install and last-run times kept in the prefs
 * store. A first run, or a missing last-run time, counts as valid. A later run within 30 days of
 * install opens the menu directly. Otherwise the OK button and message show the expiry, and
 * OkClickListener or ActivationHandler act on the outcome.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

public class MessageActivity extends Activity {

	SharedPreferences prefs;

	private long installationDate;

	/**
	 * Read back from the stored validFlag at the end of onCreate; OkClickListener branches on it.
	 */
	boolean isValid = true;

	private boolean initialized = true;

	private String welcomeMessage = "Thank you for using Sample Foundation Satyanarayan Pooja. "
			+ "You have completed the 30 days of access.";

	private String activationMessage = "Please connect to internet in order "
			+ "to activate the application.";
	
	public Handler activationHandler;

	private boolean pending = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.message);

		ImageButton okButton = (ImageButton) findViewById(R.id.button_ok);

		TextView welcomeTV = (TextView) findViewById(R.id.welcome_message);

		prefs = getSharedPreferences("prefs", 0);

		long currentDate = System.currentTimeMillis();

		installationDate = prefs.getLong("installationDate", -1);

		if (installationDate == -1) {

			prefs.edit().putBoolean("firstRunFlag", true).commit();

			prefs.edit().putBoolean("validFlag", true).commit();

		} else {

			prefs.edit().putBoolean("firstRunFlag", false).commit();

			long lastRunDate = prefs.getLong("lastRunDate", -1);

			if (lastRunDate == -1) {

				prefs.edit().putBoolean("validFlag", true).commit();

			} else {

				// A clock that is not later than the last recorded run marks access invalid, so
				// setting the date back is caught here.
				if (currentDate > lastRunDate) {

					prefs.edit().putLong("lastRunDate", currentDate).commit();

					// Counts whole days since install, truncated: 30.9 days counts as 30 and stays
					// valid, while 31 days or a negative span is invalid.
					long validDays = (currentDate - installationDate)
							/ (1000 * 60 * 60 * 24);

					if (validDays > 30 || validDays < 0) {

						prefs.edit().putBoolean("validFlag", false).commit();

					} else {

						prefs.edit().putBoolean("validFlag", true).commit();

						startActivity(new Intent(this, MenuActivity.class));

						finish();

					}

				} else {

					prefs.edit().putBoolean("validFlag", false).commit();

					welcomeMessage = "Current date-time is less than last "
							+ "visited date-time.";

				}

			}

		}

		isValid = prefs.getBoolean("validFlag", false);

		if (!isValid) {

			okButton.setImageResource(R.drawable.ok2);

			okButton.setClickable(true);

			welcomeTV.setText(welcomeMessage);

		}

		okButton.setOnClickListener(new OkClickListener(this, okButton));

		activationHandler = new ActivationHandler(this);
	}

}
