/*
 * Base for the Robolectric tests. The helpers follow each screen's started intent into a new
 * activity built from that intent, so every screen receives the extras its caller passed.
 */
package com.belrovia.jpsatyanarayanpuja;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Reaches each screen the way a user does: the access check's OK, then the menu.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void giveMediaInfo() {

		// The host's part: every narration file lasts three seconds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));

	}

	/**
	 * Fails if nothing was started, because the intent is null, or if a different class was
	 * started. Each call consumes that started intent, and the returned activity has been created,
	 * started and resumed.
	 */
	static <T extends Activity> T next(Activity from, Class<T> type) {

		Intent intent = shadowOf(from).getNextStartedActivity();

		assertEquals(type.getName(), intent.getComponent().getClassName());

		return Robolectric.buildActivity(type, intent).setup().get();

	}

	static MenuActivity menu() {

		MessageActivity access = Robolectric.buildActivity(MessageActivity.class).setup().get();

		access.findViewById(R.id.button_ok).performClick();

		return next(access, MenuActivity.class);

	}

	/**
	 * position indexes the menu grid's laid-out child views, so the grid must already hold at
	 * least position+1 children.
	 */
	static ContentActivity section(int position) {

		MenuActivity menu = menu();

		GridView grid = menu.findViewById(R.id.gridView1);

		grid.getChildAt(position).performClick();

		return next(menu, ContentActivity.class);

	}

	/**
	 * Gives the resource entry name an image was inflated from, such as "pause", so tests compare
	 * names instead of drawables.
	 */
	static String drawn(ImageView view) {

		return view.getResources().getResourceEntryName(
				shadowOf(view.getDrawable()).getCreatedFromResId());

	}

}
