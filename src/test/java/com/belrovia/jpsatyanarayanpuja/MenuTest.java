/*
 * Tests of MenuActivity reached through the access check. They cover the seven-button grid, a
 * section button passing its position as the "Position" extra, back finishing the menu, and the
 * help round trip through InfoActivity.
 */
package com.belrovia.jpsatyanarayanpuja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;

public class MenuTest extends AppTest {

	@Test
	public void sectionButtonOpensItsSectionAndBackClosesTheMenu() {

		MenuActivity menu = menu();

		GridView grid = menu.findViewById(R.id.gridView1);

		assertEquals(7, grid.getChildCount());

		// Robolectric's screen is 320 px wide at density 1, which takes the small images.
		assertEquals("katha_btn_small", drawn((ImageView) grid.getChildAt(3)));

		grid.getChildAt(3).performClick();

		// The extra is read with a default of -1, so a missing extra fails as -1 rather than
		// passing as 0.
		assertEquals(3, next(menu, ContentActivity.class).getIntent().getIntExtra("Position", -1));

		MenuActivity again = menu();

		again.onBackPressed();

		assertTrue(again.isFinishing());

	}

	@Test
	public void helpOpensInfoAndBackReturnsToTheMenu() {

		MenuActivity menu = menu();

		menu.findViewById(R.id.helpbtn).performClick();

		// Help finishes the menu, which is why InfoActivity's back has to start a new one.
		assertTrue(menu.isFinishing());

		InfoActivity info = next(menu, InfoActivity.class);

		info.onBackPressed();

		assertTrue(info.isFinishing());

		next(info, MenuActivity.class);

	}

}
