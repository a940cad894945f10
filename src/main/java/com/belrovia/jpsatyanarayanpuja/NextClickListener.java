/*
 * Moves the content screen one page forward. It steps the shared index up, shows that page's image
 * and heading scrolled to the top, updates the arrows and loads the new page's audio. onCompletion
 * also runs it by clicking Next when a clip ends.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ScrollView;

class NextClickListener implements View.OnClickListener {

	final ContentActivity activity;

	NextClickListener(ContentActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		// Reached only while the next button is visible, which the code keeps to an index below
		// the last page.
		activity.index = activity.index + 1;

		String imageName = activity.pageImages[activity.index];

		String packageName = activity.getPackageName();

		int resID = activity.getResources().getIdentifier(imageName,
				"drawable", packageName);

		activity.imageSwitcher = (ImageSwitcher) activity
				.findViewById(R.id.content_image);

		activity.scrollView = (ScrollView) activity.findViewById(R.id.scroll1);

		activity.scrollView.pageScroll(ScrollView.FOCUS_UP);

		activity.imageSwitcher.setImageResource(resID);

		activity.updateHeading();

		// Reaching the last page, index 40 (p_41_credits), hides the next arrow.
		if (activity.index >= activity.pageImages.length - 1) {

			activity.nextBtn.setVisibility(View.INVISIBLE);

		} else {

			activity.nextBtn.setVisibility(View.VISIBLE);

		}

		if (activity.index > 0) {

			activity.backBtn = (ImageButton) activity.findViewById(R.id.backBtn);

			activity.backBtn.setVisibility(View.VISIBLE);

		}

		if (activity.mMediaPlayer.isPlaying()) {

			activity.mMediaPlayer.stop();

			activity.playBtn.setImageResource(R.drawable.play);

		}

		activity.audio = false;

		// The player must be idle again before setupAudio can set the next clip as its data
		// source.
		activity.mMediaPlayer.reset();

		activity.setupAudio();

	}

}
