/*
 * Toggles the current page's narration from the play button, keeping ContentActivity.audio and the
 * button image in step with the player.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.util.Log;
import android.view.View;

import java.io.IOException;

class PlayToggleListener implements View.OnClickListener {

	final ContentActivity activity;

	PlayToggleListener(ContentActivity activity) {

		this.activity = activity;

	}

	private void togglePlayback() {

		if (!activity.audio) {

			try {

				// prepare works from the stopped state that the other branch leaves, so playing
				// again starts the clip from its beginning.
				activity.mMediaPlayer.prepare();

				activity.mMediaPlayer.start();

				activity.playBtn.setImageResource(R.drawable.pause);

				activity.audio = true;

			} catch (IOException e) {

				Log.e("Audio Error", "Could not open file for playback.", e);

			} catch (IllegalStateException illegalState) {

				// A paused or finished player cannot be prepared again, so the page's audio is
				// loaded anew.
				activity.mMediaPlayer.reset();

				activity.setupAudio();

			}

		} else {

			// Stops rather than pauses, and only when actually playing; the flag and image change
			// either way.
			if(activity.mMediaPlayer.isPlaying()){

			activity.mMediaPlayer.stop();
			}

			activity.playBtn.setImageResource(R.drawable.play);
			
			activity.audio=false;

		}

	}

	@Override
	public void onClick(View v) {

		togglePlayback();

	}

}
