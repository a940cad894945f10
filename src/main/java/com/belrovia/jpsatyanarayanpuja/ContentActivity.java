/*
 * Shows the puja text one page image at a time with matching narration. The menu's chosen section
 * picks the first page. The Back, Next, swipe and play listeners all work on the shared index,
 * player and audio flag held here. Page and audio names carry a page number after their first
 * underscore, which ties each page to its clip. Every page change must reset the player before
 * setupAudio sets the next clip, and leaving for the menu stops and releases the player.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import java.io.IOException;

public class ContentActivity extends Activity implements
		MediaPlayer.OnCompletionListener, MediaController.MediaPlayerControl,
		ViewSwitcher.ViewFactory {

	protected ScrollView scrollView;

	/**
	 * Pixel width read in onCreate; below 321 the heading uses its _small image.
	 */
	private int screenWidth;

	private MediaController mediaController;

	private ImageButton indexButton;

	/**
	 * The listeners hide and show these to mark the first and last pages.
	 */
	ImageButton backBtn, nextBtn;

	// selected section from the menu
	private int startPosition = 0;

	ImageSwitcher imageSwitcher;

	/**
	 * Zero-based position in pageImages, so the page number is index + 1; Back and Next change it
	 * and every lookup reads it.
	 */
	int index = 0;

	/**
	 * True while the toggle shows pause; PlayToggleListener reads it to choose between starting
	 * and stopping.
	 */
	boolean audio = false;

	/**
	 * Same order as the menu's buttons, because the menu position passed in the intent indexes
	 * this array.
	 */
	String[] sections = { "prastavana", "poojaprep", "poojamain", "katha",
			"aarti", "gayatri", "uttarpuja" };

	String[] headingImages = { "prastavana_btn", "poojaprep_btn",
			"spoojan_btn", "poojamain_btn", "katha_btn", "aarti_btn",
			"gayatri_btn", "uttarpuja_btn" };

	// page no setup
	String[] pageImages = { "p_1_prastavana_1", "p_2_prastavana_2",
			"p_3_poojaprep_1", "p_4_poojaprep_2", "p_5_poojaprep_3",
			"p_6_poojaprep_4", "p_7_poojamain_1", "p_8_poojamain_2",
			"p_9_poojamain_3", "p_10_poojamain_4", "p_11_poojamain_5",
			"p_12_poojamain_6", "p_13_poojamain_7", "p_14_poojamain_8",
			"p_15_poojamain_9", "p_16_poojamain_10", "p_17_poojamain_11",
			"p_18_poojamain_12", "p_19_poojamain_13", "p_20_poojamain_14",
			"p_21_poojamain_15", "p_22_poojamain_16", "p_23_poojamain_17",
			"p_24_katha_1", "p_25_katha_2", "p_26_katha_3", "p_27_katha_4",
			"p_28_katha_5", "p_29_katha_6", "p_30_katha_7", "p_31_katha_8",
			"p_32_katha_9", "p_33_katha_10", "p_34_katha_11", "p_35_katha_12",
			"p_36_aarti_1", "p_37_aarti_2", "p_38_aarti_3", "p_39_gayatri_1",
			"p_40_uttarpuja_1", "p_41_credits"};

	// audio files
	String[] audioFiles = { "a_1_prastavana_1", "a_2_prastavana_2",
			"a_3_poojaprep_1", "a_4_poojaprep_2", "a_5_poojaprep_3",
			"a_6_poojaprep_4", "a_7_poojamain_1", "a_8_poojamain_2",
			"a_9_poojamain_3", "a_10_poojamain_4", "a_11_poojamain_5",
			"a_12_poojamain_6", "a_13_poojamain_7", "a_14_poojamain_8",
			"a_15_poojamain_9", "a_16_poojamain_10", "a_17_poojamain_11",
			"a_18_poojamain_12", "a_19_poojamain_13", "a_20_poojamain_14",
			"a_21_poojamain_15", "a_22_poojamain_16", "a_23_poojamain_17",
			"a_24_katha_1", "a_25_katha_2", "a_26_katha_3", "a_27_katha_4",
			"a_28_katha_5", "a_29_katha_6", "a_30_katha_7", "a_31_katha_8",
			"a_32_katha_9", "a_33_katha_10", "a_34_katha_11", "a_35_katha_12",
			"a_36_aarti_1", "a_37_aarti_2", "a_38_aarti_3", "a_39_gayatri_1",
			"a_40_uttarpuja_1" };

	/**
	 * One player serves every page; it is reset between clips and released when the screen is
	 * left.
	 */
	MediaPlayer mMediaPlayer = new MediaPlayer();

	ImageButton playBtn;

	/**
	 * Loads and starts the clip for the current page, so the player must be idle on entry. When
	 * the page has no clip, as for p_41_credits, the play button is hidden and nothing is loaded.
	 * Otherwise a new PlayToggleListener is attached each time.
	 */
	final void setupAudio() {

		String audioFile = findAudioForPage();

		Uri audioUri = Uri.parse("android.resource://" + getPackageName()
				+ "/raw/" + audioFile);

		mediaController = new MediaController(this);

		mMediaPlayer.setOnCompletionListener(this);

		playBtn = (ImageButton) findViewById(R.id.toggleButton);

		if (audioFile.equals("")) {

			playBtn.setVisibility(View.INVISIBLE);

		} else {

			playBtn.setVisibility(View.VISIBLE);

			try {

				// Errors here are only printed; an unset source leaves the player unprepared, so
				// prepare below throws and the IllegalStateException branch runs.
				mMediaPlayer.setDataSource(getBaseContext(), audioUri);

			} catch (IllegalArgumentException e) {

				e.printStackTrace();

			} catch (SecurityException e) {

				e.printStackTrace();

			} catch (IllegalStateException e) {

				e.printStackTrace();

			} catch (IOException e) {

				e.printStackTrace();

			}

			try {

				mMediaPlayer.prepare();

				mMediaPlayer.start();

				playBtn.setImageResource(R.drawable.pause);

				audio = true;

			} catch (IOException e) {

				Log.e("Audio Error", "Could not open file for playback.", e);

			} catch (IllegalStateException illegalState) {

				mMediaPlayer.reset();

				mMediaPlayer.start();

				// Nothing plays after a reset, so the toggle offers play.
				playBtn.setImageResource(R.drawable.play);

				audio = false;

			}

			playBtn.setOnClickListener(new PlayToggleListener(this));

		}

	}

	/**
	 * Walks the view tree depth first, detaching each background drawable's callback and emptying
	 * every view group after its children are handled. As a result, drawables no longer hold a
	 * reference back to their views.
	 */
	private void recycleViews(View v) {

		if (v.getBackground() != null) {
			v.getBackground().setCallback(null);
		}

		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				recycleViews(((ViewGroup) v).getChildAt(i));
			}
			((ViewGroup) v).removeAllViews();
		}

	}

	// returns the last audio file whose page number is the current page number
	private String findAudioForPage() {

		// Stays empty when no clip matches, which setupAudio treats as a page without audio.
		String audioFile = "";

		// Pages are numbered from one, the index from zero.
		int pageNo = index + 1;

		for (int i = 0; i < audioFiles.length; i++) {

			String file = audioFiles[i];

			// Takes the number after the first underscore: a_12_poojamain_6 gives
			// "12_poojamain_6", then "12".
			String[] splits = file.substring(file.indexOf("_") + 1).split("_");

			if (pageNo == Integer.parseInt(splits[0])) {

				audioFile = file;

			}

		}

		return audioFile;

	}

	/**
	 * Derives the heading from the page's image name. p_24_katha_1 splits into four parts, giving
	 * katha_btn, and p_41_credits gives credits_btn. Names with five or more parts join the third
	 * and fourth parts instead.
	 */
	final void updateHeading() {

		ImageView heading = (ImageView) findViewById(R.id.heading);

		String headingImageForScreen = "";

		String[] headingSplit = pageImages[index].split("_");

		String headingImage = "";

		if (headingSplit.length < 5) {

			headingImage = headingSplit[2] + "_btn";

		} else {

			headingImage = headingSplit[2] + "_" + headingSplit[3] + "_btn";

		}

		// Screens up to 320 pixels wide get the _small variant, e.g. katha_btn_small.
		if (screenWidth < 321) {

			headingImageForScreen = headingImage + "_small";

		} else {

			headingImageForScreen = headingImage;

		}

		heading.setImageResource(getResources().getIdentifier(headingImageForScreen,
				"drawable", getPackageName()));

	}

	private void initIndexButton() {

		indexButton = (ImageButton) findViewById(R.id.indexbtn);

		indexButton.setOnClickListener(new IndexClickListener(this));

	}

	private void initNextButton() {

		nextBtn = (ImageButton) findViewById(R.id.nextBtn);

		nextBtn.setOnClickListener(new NextClickListener(this));

	}

	private void initBackButton() {

		backBtn = (ImageButton) findViewById(R.id.backBtn);

		backBtn.setOnClickListener(new BackClickListener(this));

	}

	/**
	 * Picks the first page whose name contains the chosen section and moves index there. Position
	 * 3 selects katha, which gives p_24_katha_1 and index 23. The method then sets the fades, the
	 * screen-dependent scaling and the arrow visibility.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initImageSwitcher() {

		String image = "";

		for (int i = 0; i < pageImages.length; i++) {

			if (pageImages[i].contains(sections[startPosition])) {

				image = pageImages[i];

				index = i;

				break;

			}

		}

		int resID = getResources().getIdentifier(image, "drawable",
				getPackageName());

		imageSwitcher = (ImageSwitcher) findViewById(R.id.content_image);

		imageSwitcher.setFactory(this);

		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));

		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));

		// scale the image switcher for different screen sizes
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float logicalDensity = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		// setScaleX and setScaleY need Honeycomb, hence this check. Factors are divided by
		// density: a 720-pixel screen at density 2.0 falls in the 601 to 720 branch and gets 1.7/2
		// = 0.85 across and 1.9/2 = 0.95 down. Widths matching no branch, such as exactly 481,
		// keep the default scale, and 482 to 600 scales only above 775 pixels of height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			if (width < 481 && logicalDensity == 0.75)
			{

				imageSwitcher.setScaleX(1.0f / logicalDensity);

				imageSwitcher.setScaleY(1.2f / logicalDensity);

			} else if (width > 481 && width < 601)
			{

				if (height > 775) {

					imageSwitcher.setScaleX(1.3f / logicalDensity);

					imageSwitcher.setScaleY(1.56f / logicalDensity);

				}

			} else if (width > 600 && width < 721)

			{

				imageSwitcher.setScaleX(1.7f / logicalDensity);

				imageSwitcher.setScaleY(1.9f / logicalDensity);

			} else if (width > 720 && width < 1025 && logicalDensity <= 2.0)

			{

				imageSwitcher.setScaleX(1.6f / logicalDensity);

				imageSwitcher.setScaleY(1.9f / logicalDensity);

			} else if (width > 1024 && logicalDensity > 3.0)

			{

				imageSwitcher.setScaleX(3.2f / logicalDensity);

			}

		}

		imageSwitcher.setImageResource(resID);

		ImageButton backButton = (ImageButton) findViewById(R.id.backBtn);

		// The first page has nothing before it, so the back arrow is hidden.
		if (index == 0) {

			backButton.setVisibility(View.INVISIBLE);

		} else {

			backButton.setVisibility(View.VISIBLE);

		}

		ImageButton nextButton = (ImageButton) findViewById(R.id.nextBtn);

		if (index == pageImages.length) {

			nextButton.setVisibility(View.INVISIBLE);

		} else {

			nextButton.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		return mMediaPlayer.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return mMediaPlayer.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	/**
	 * Called by the switcher for each child view it alternates between; each view is stretched to
	 * the full width and drawn over black.
	 */
	@Override
	public View makeView() {
		// create a new ImageView when needed

		ImageView imageView = new ImageView(this);

		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		imageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		imageView.setBackgroundColor(Color.BLACK);

		return imageView;
	}

	/**
	 * Releases the player, since this screen finishes and the menu opens in its place.
	 */
	@Override
	public void onBackPressed() {

		if (mMediaPlayer.isPlaying()) {

			mMediaPlayer.stop();

			playBtn.setImageResource(R.drawable.play);

		}

		audio = false;

		mMediaPlayer.release();

		startActivity(new Intent(this, MenuActivity.class));
		finish();

	}

	/**
	 * When a clip ends before the last page, the screen advances itself by clicking Next silently,
	 * which loads the next page's clip. On the last page the toggle returns to play.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {

		if (index < pageImages.length - 1) {

			nextBtn.setSoundEffectsEnabled(false);

			nextBtn.performClick();

		} else {

			audio = false;

			playBtn.setImageResource(R.drawable.play);

			mMediaPlayer.stop();

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.content);

		// Menu position, defaulting to the first section.
		startPosition = getIntent().getIntExtra("Position", 0);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		// Order matters: initImageSwitcher sets index, which updateHeading and setupAudio then
		// read.
		initIndexButton();

		initImageSwitcher();

		initBackButton();

		initNextButton();

		updateHeading();

		setupAudio();

		// Swipes on the page image become clicks on whichever arrow button is visible.
		imageSwitcher.setOnTouchListener(new ContentSwipeListener(this));
	}

	/* Cleanup */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The player is released before the view tree is recycled; System.gc only requests a
		// collection.
		mMediaPlayer.release();

		recycleViews(findViewById(R.id.content_image));

		System.gc();
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		initNextButton();
	}

	/**
	 * These MediaController callbacks map straight onto the shared player.
	 */
	@Override
	public void pause() {

		mMediaPlayer.pause();

	}

	@Override
	public void seekTo(int pos) {

		mMediaPlayer.seekTo(pos);

	}

	@Override
	public void start() {

		mMediaPlayer.start();

	}

}
