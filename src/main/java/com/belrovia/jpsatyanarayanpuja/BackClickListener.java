/*
 * Moves the content screen one page back. It steps the shared page index down, then shows that
 * page's image and heading from the top of the scroll view. It then fixes the arrow buttons and
 * reloads the page's audio.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ScrollView;

class BackClickListener implements View.OnClickListener {

	final ContentActivity activity;

	BackClickListener(ContentActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		// Reached only while the back button is visible, which needs index > 0, so the index stays
		// at zero or above.
		activity.index = activity.index - 1;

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

		if (activity.index > 0) {

			activity.backBtn.setVisibility(View.VISIBLE);

		} else {

			activity.backBtn.setVisibility(View.INVISIBLE);

		}

		if (activity.index < activity.pageImages.length - 1) {

			activity.nextBtn = (ImageButton) activity.findViewById(R.id.nextBtn);

			activity.nextBtn.setVisibility(View.VISIBLE);

		}

		if (activity.mMediaPlayer.isPlaying()) {

			activity.mMediaPlayer.stop();

			activity.playBtn.setImageResource(R.drawable.play);

		}

		// reset returns the player to its idle state, which setupAudio needs before it can set the
		// new page's data source.
		activity.audio = false;

		activity.mMediaPlayer.reset();

		activity.setupAudio();

	}

}
