/*
 * Routes each touch to a GestureDetector built around SwipeDetector and this listener. The two
 * swipe hooks do nothing here, so subclasses override the ones they need.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class BaseSwipeListener implements View.OnTouchListener {

	private final GestureDetector gestureDetector;

	public BaseSwipeListener() {

		gestureDetector = new GestureDetector(new SwipeDetector(this));

	}

	public void onSwipePrevious() {

	}

	public void onSwipeNext() {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return gestureDetector.onTouchEvent(event);

	}

}
