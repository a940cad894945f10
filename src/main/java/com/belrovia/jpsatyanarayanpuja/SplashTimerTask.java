/*
 * Runs on the timer's thread and only posts StartMessageRunnable to the handler, so the screen
 * change happens on the handler's thread.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.os.Handler;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

	final MainActivity activity;

	final Handler handler;

	SplashTimerTask(MainActivity activity, Handler handler) {

		this.activity = activity;

		this.handler = handler;

	}

	@Override
	public void run() {

		handler.post(new StartMessageRunnable(this));

	}

}
