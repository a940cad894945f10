/*
 * Replaces the splash screen with the access-check screen, finishing MainActivity so Back does not
 * return to it.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.content.Intent;

class StartMessageRunnable implements Runnable {

	final SplashTimerTask timerTask;

	StartMessageRunnable(SplashTimerTask timerTask) {

		this.timerTask = timerTask;

	}

	@Override
	public void run() {

		timerTask.activity.startActivity(new Intent(timerTask.activity,
				MessageActivity.class));

		timerTask.activity.finish();

	}

}
