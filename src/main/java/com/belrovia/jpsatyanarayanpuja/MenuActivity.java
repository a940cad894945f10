/*
 * Shows the section menu as a grid whose buttons come from MenuAdapter, plus a help button leading
 * to the info screen. The screen width is stored here so that the adapter can choose smaller
 * button images on narrow low-density screens.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;

public class MenuActivity extends Activity {

	int screenWidth;

	String[] menuTitles = { "Prastavana", "Pooja Preparation",
			"Main Pooja Vidhi", "Katha", "Aarti", "Gayatri Mantra",
			"Uttar Puja" };

	/**
	 * Order must match ContentActivity.sections, because a button's grid position is sent as the
	 * section index.
	 */
	String[] menuButtonNames = { "prastavana_btn", "poojaprep_btn",
			"poojamain_btn", "katha_btn", "aarti_btn", "gayatri_btn",
			"uttarpuja_btn" };

	@Override
	public void onBackPressed() {
		
		finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.menu);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		GridView gridview = (GridView) findViewById(R.id.gridView1);
		gridview.setAdapter(new MenuAdapter(this, this));

		ImageButton helpButton = (ImageButton) findViewById(R.id.helpbtn);
		helpButton.setOnClickListener(new HelpClickListener(this));
	}

}
