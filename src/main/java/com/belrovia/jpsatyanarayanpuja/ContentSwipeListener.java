package com.belrovia.jpsatyanarayanpuja;

import android.view.View;
import android.widget.ImageButton;

/**
 * Turns swipes into back and next clicks so swiping shares the button paging and audio handling.
 */
class ContentSwipeListener extends BaseSwipeListener {
	
	final ContentActivity activity;

	ContentSwipeListener(ContentActivity activity) {
		
		this.activity = activity;

	}

	@Override
	public void onSwipePrevious() {
		
		activity.backBtn = (ImageButton) activity.findViewById(R.id.backBtn);

		// A hidden button means there is no page that way.
		if (activity.backBtn.getVisibility() == View.VISIBLE) {

			activity.backBtn.performClick();

		}

	}

	@Override
	public void onSwipeNext() {
		
		activity.nextBtn = (ImageButton) activity.findViewById(R.id.nextBtn);

		// A hidden button means there is no page that way.
		if (activity.nextBtn.getVisibility() == View.VISIBLE) {

			activity.nextBtn.performClick();

		}

	}

}
