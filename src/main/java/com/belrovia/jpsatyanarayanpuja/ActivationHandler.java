/*
 * Turns an activation result posted as a Message into UI. A true result stores the current time as
 * both the install date and the last-run date, then opens the menu. A false one shows a retry
 * toast.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ActivationHandler extends Handler {

	final MessageActivity activity;

	ActivationHandler(MessageActivity activity) {

		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {

		// msg.obj must hold a Boolean: any other type fails the cast, and null fails on unboxing.
		boolean result = (Boolean) msg.obj;

		if (result) {

			Toast.makeText(activity, "Successfully activated for 30 days.",
					Toast.LENGTH_LONG).show();

			long currentDate = System.currentTimeMillis();

			activity.prefs.edit().putLong("installationDate", currentDate)
					.commit();

			activity.prefs.edit().putLong("lastRunDate", currentDate).commit();

			activity.startActivity(new Intent(activity, MenuActivity.class));

		} else {

			Toast.makeText(activity,
					"Activation could not be completed. Please try again.",
					Toast.LENGTH_LONG).show();

		}

		// Finishes in both cases, so a failed activation also closes the message screen.
		activity.finish();

	}

}
