/*
 * Robolectric tests of ContentActivity's page turning, narration and exit, each opened through the
 * menu at a section position. Pages and headings are identified by drawable resource name. Swipes
 * are synthetic down-move-up touch sequences on the content image, so the activity's gesture
 * detector sees a real fling.
 */
package com.belrovia.jpsatyanarayanpuja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class ContentTest extends AppTest {

	static String page(ContentActivity content) {

		// Robolectric's ViewAnimator shadow keeps its own current child, so the switcher's
		// real code puts every image on its second view.
		return drawn((ImageView) content.imageSwitcher.getChildAt(1));

	}

	static String heading(ContentActivity content) {

		return drawn(content.findViewById(R.id.heading));

	}

	/**
	 * The gesture runs horizontally at y=100 over 100 ms. From 250 to 50 is 200 px in 0.1 s,
	 * roughly 2000 px/s, well past SwipeDetector's 100 px and 100 px/s limits.
	 */
	static void fling(ContentActivity content, float fromX, float toX) {

		View page = content.findViewById(R.id.content_image);

		long t = SystemClock.uptimeMillis();

		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));

		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));

		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));

	}

	@Test
	public void nextAndBackTurnPagesAndChangeTheHeading() {

		ContentActivity content = section(3);

		// Section 3 opens on p_24_katha_1. One back steps into the last page of the previous
		// section, and two nexts then land one page beyond the start.
		assertEquals("p_24_katha_1", page(content));

		assertEquals("katha_btn_small", heading(content));

		content.findViewById(R.id.backBtn).performClick();

		assertEquals("p_23_poojamain_17", page(content));

		assertEquals("poojamain_btn_small", heading(content));

		content.findViewById(R.id.nextBtn).performClick();

		content.findViewById(R.id.nextBtn).performClick();

		assertEquals("p_25_katha_2", page(content));

		assertEquals("katha_btn_small", heading(content));

	}

	@Test
	public void flingTurnsPagesBothWays() {

		ContentActivity content = section(3);

		// A right-to-left fling turns to the next page. Two left-to-right flings then go back from
		// page 25 to page 23.
		fling(content, 250, 50);

		assertEquals("p_25_katha_2", page(content));

		fling(content, 50, 250);

		fling(content, 50, 250);

		assertEquals("p_23_poojamain_17", page(content));

	}

	@Test
	public void endsHideTheirButtonsAndASwipePastThemDoesNothing() {

		// Section 0's first page has no back button, and a backward swipe leaves that page in
		// place.
		ContentActivity first = section(0);

		assertEquals(View.INVISIBLE, first.backBtn.getVisibility());

		fling(first, 50, 250);

		assertEquals("p_1_prastavana_1", page(first));

		// Section 6 sits one page before the credits page, which is the last page.
		ContentActivity last = section(6);

		last.findViewById(R.id.nextBtn).performClick();

		assertEquals("credits_btn_small", heading(last));

		assertEquals(View.INVISIBLE, last.nextBtn.getVisibility());

		// The credits page has no narration.
		assertEquals(View.INVISIBLE, last.playBtn.getVisibility());

		fling(last, 250, 50);

		assertEquals("p_41_credits", page(last));

	}

	@Test
	public void narrationPlaysWithThePageTogglesAndItsEndOpensTheNext() {

		ContentActivity content = section(3);

		// Narration starts by itself when the section opens.
		assertTrue(content.mMediaPlayer.isPlaying());

		assertEquals("pause", drawn(content.playBtn));

		content.playBtn.performClick();

		assertFalse(content.mMediaPlayer.isPlaying());

		assertEquals("play", drawn(content.playBtn));

		content.playBtn.performClick();

		assertTrue(content.mMediaPlayer.isPlaying());

		// Three seconds matches the duration the base class gives every file. The track completes,
		// and its completion turns to the next page and starts that page's narration.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

		assertEquals("p_25_katha_2", page(content));

		assertTrue(content.mMediaPlayer.isPlaying());

		// The track is the raw resource named like the page, with a_ in place of p_.
		assertEquals(DataSource.toDataSource(content, Uri.parse("android.resource://"
				+ content.getPackageName() + "/raw/a_25_katha_2")),
				shadowOf(content.mMediaPlayer).getDataSource());

		// A track that is paused, not stopped, still toggles off and plays again.
		content.pause();

		content.playBtn.performClick();

		assertEquals("play", drawn(content.playBtn));

		content.playBtn.performClick();

		assertTrue(content.mMediaPlayer.isPlaying());

		assertEquals("pause", drawn(content.playBtn));

	}

	@Test
	public void indexAndBackReleaseThePlayerAndOpenTheMenu() {

		ContentActivity content = section(3);

		// The index button and back both lead to the menu. Each must release the media player,
		// which the END state confirms.
		content.findViewById(R.id.indexbtn).performClick();

		ContentActivity pressed = section(3);

		pressed.onBackPressed();

		for (ContentActivity left : new ContentActivity[] { content, pressed }) {

			assertEquals(ShadowMediaPlayer.State.END, shadowOf(left.mMediaPlayer).getState());

			assertTrue(left.isFinishing());

			next(left, MenuActivity.class);

		}

	}

}
