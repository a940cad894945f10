/*
 * Robolectric tests of MessageActivity's access check. Each scenario writes the stored
 * installation and last-run dates through open before the activity is built, because the check
 * reads them during setup. The tests then assert the message, the button image, whether the screen
 * finishes, and which screen starts next.
 */
package com.belrovia.jpsatyanarayanpuja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccessTest extends AppTest {

	/**
	 * One day in milliseconds. The long literal keeps later multiplications by day counts in long
	 * arithmetic.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;

	/**
	 * The preferences the access check reads and writes: the file "prefs", opened in private mode
	 * (0).
	 */
	final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("prefs", 0);

	/**
	 * Negative arguments place a date in the future: open(5, -1) puts the last run one day ahead,
	 * which is how a clock set back is simulated. commit writes synchronously, so the dates exist
	 * before setup runs onCreate.
	 */
	MessageActivity open(long installedDaysAgo, long lastRunDaysAgo) {

		long now = System.currentTimeMillis();

		prefs.edit().putLong("installationDate", now - installedDaysAgo * DAY)
				.putLong("lastRunDate", now - lastRunDaysAgo * DAY).commit();

		return Robolectric.buildActivity(MessageActivity.class).setup().get();

	}

	String text(MessageActivity access) {

		return ((TextView) access.findViewById(R.id.welcome_message)).getText().toString();

	}

	@Test
	public void splashOpensTheAccessCheck() throws InterruptedException {

		// The test sleeps past the 3000 ms timer, then idles the main looper so the posted screen
		// change runs. The access screen's text is printed but not asserted.
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();

		// The splash timer is a real thread.
		Thread.sleep(3500);

		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(splash.isFinishing());

		MessageActivity access = next(splash, MessageActivity.class);

		System.out.println("The splash opened " + access.getLocalClassName() + ": " + text(access));

	}

	@Test
	public void firstRunOkStoresBothDatesOpensTheMenuAndStopsAnswering() {

		// No dates are seeded, so this is the first-run path and shows the welcome message.
		MessageActivity access = Robolectric.buildActivity(MessageActivity.class).setup().get();

		assertEquals(access.getString(R.string.welcome_message), text(access));

		ImageButton ok = access.findViewById(R.id.button_ok);

		ok.performClick();

		long installed = prefs.getLong("installationDate", -1);

		assertTrue(installed > 0);

		// Both dates are written from the same moment on the first OK.
		assertEquals(installed, prefs.getLong("lastRunDate", -1));

		next(access, MenuActivity.class);

		// A tap on a button that is not clickable makes no click.
		assertFalse(ok.isClickable());

	}

	@Test
	public void insideThirtyDaysOpensTheMenuAtOnce() {

		// Installed exactly 30 days ago still counts as inside the period; 31 days, in the next
		// test, does not.
		MessageActivity access = open(30, 1);

		assertTrue(access.isFinishing());

		next(access, MenuActivity.class);

	}

	@Test
	public void pastThirtyDaysOrClockSetBackShowsWhyAndOkCloses() {

		// Three refusals: installed 31 days ago, installed two days in the future, and last run
		// one day in the future.
		MessageActivity expired = open(31, 1), early = open(-2, 1), setBack = open(5, -1);

		assertTrue(text(expired).contains("completed the 30 days"));

		assertTrue(text(early).contains("completed the 30 days"));

		assertEquals("Current date-time is less than last visited date-time.", text(setBack));

		for (MessageActivity access : new MessageActivity[] { expired, early, setBack }) {

			// Each refusal shows the ok2 image, and OK only closes the screen without starting
			// another.
			assertEquals("ok2", drawn(access.findViewById(R.id.button_ok)));

			access.findViewById(R.id.button_ok).performClick();

			assertTrue(access.isFinishing());

			assertNull(shadowOf(access).getNextStartedActivity());

		}

	}

	@Test
	public void activationResultStartsAPeriodOrSaysItFailed() {

		MessageActivity failed = open(40, 1);

		// The activation service, not part of this code, posts its result here.
		Message.obtain(failed.activationHandler, 0, false).sendToTarget();

		// Posting only queues the message on the main looper; it is handled when the looper is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Activation could not be completed. Please try again.",
				ShadowToast.getTextOfLatestToast());

		assertTrue(failed.isFinishing());

		assertNull(shadowOf(failed).getNextStartedActivity());

		MessageActivity activated = open(40, 1);

		Message.obtain(activated.activationHandler, 0, true).sendToTarget();

		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activated.isFinishing());

		next(activated, MenuActivity.class);

		// A successful activation rewrites the installation date to about now, which restarts the
		// 30-day period.
		assertTrue(prefs.getLong("installationDate", -1) > System.currentTimeMillis() - DAY);

	}

}
