/*
 * Shows the splash layout without a title bar and schedules a one-shot task 3000 ms after
 * creation. The task receives this activity and a handler made here, which is how it reaches the
 * screen from the timer's own thread.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import java.util.Timer;

/**
 * The launcher's splash screen. After a few seconds SplashTimerTask opens the access check.
 */
public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		// The handler belongs to the main thread, where the task posts the screen change.
		new Timer().schedule(new SplashTimerTask(this, new Handler()), 3000);
	}

}
