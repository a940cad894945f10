/*
 * Leaves the content screen for the menu. Playback is stopped, the toggle is reset to play and the
 * player is released. The content activity is then finished, so only the menu remains.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.content.Intent;
import android.view.View;

class IndexClickListener implements View.OnClickListener {

	final ContentActivity activity;

	IndexClickListener(ContentActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		if (activity.mMediaPlayer.isPlaying()) {

			activity.mMediaPlayer.stop();

			activity.playBtn.setImageResource(R.drawable.play);

		}

		activity.audio = false;

		activity.mMediaPlayer.release();

		activity.startActivity(new Intent(activity, MenuActivity.class));

		activity.finish();

	}

}
