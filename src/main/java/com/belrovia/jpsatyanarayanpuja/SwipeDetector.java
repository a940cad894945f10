/*
 * Forwards a GestureDetector's flings to a BaseSwipeListener when they qualify as horizontal
 * swipes, with one callback per qualifying fling. Every other fling is left unconsumed.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns horizontal flings into the swipe callbacks of the listener it was given.
 */
class SwipeDetector extends GestureDetector.SimpleOnGestureListener {

	/**
	 * Both limits compare against raw pixels and the detector's pixels-per-second velocity;
	 * neither is scaled for screen density.
	 */
	private static final int MIN_DISTANCE = 100;

	private static final int MIN_VELOCITY = 100;

	final BaseSwipeListener listener;

	SwipeDetector(BaseSwipeListener listener) {

		this.listener = listener;

	}

	@Override
	public boolean onDown(MotionEvent e) {

		// Taking the down is what lets the detector see the fling after it.
		return true;

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Example: down at x=250 and up at x=50 give distanceX=-200, past 100 and wider than the
		// vertical change of 0, so onSwipeNext is called.
		float distanceX = e2.getX() - e1.getX();

		float distanceY = e2.getY() - e1.getY();

		// Only a mostly horizontal fling, long and fast enough, is a swipe.
		if (Math.abs(distanceX) <= Math.abs(distanceY)
				|| Math.abs(distanceX) < MIN_DISTANCE
				|| Math.abs(velocityX) < MIN_VELOCITY) {

			return false;

		}

		// A finger moving left brings the next page in from the right.
		if (distanceX < 0) {

			listener.onSwipeNext();

		} else {

			listener.onSwipePrevious();

		}

		return true;

	}

}
