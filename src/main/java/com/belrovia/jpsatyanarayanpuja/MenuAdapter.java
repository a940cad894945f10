/*
 * Feeds the menu grid one image button per entry in the activity's menuButtonNames. Each button's
 * image is looked up by name among the drawables. Its click listener carries the button's position
 * to the content screen.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

public class MenuAdapter extends BaseAdapter {

	private Context context;

	final MenuActivity activity;

	// Constructor
	public MenuAdapter(MenuActivity activity, Context c) {

		this.activity = activity;

		context = c;

	}

	@Override
	public int getCount() {

		return activity.menuButtonNames.length;

	}

	@Override
	public Object getItem(int position) {

		return activity.menuButtonNames[position];

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageButton menuButton;

		// Reuses a recycled button when the grid passes one, which is why every property is set
		// again below.
		if (convertView == null) {

			menuButton = new ImageButton(context);

		} else {

			menuButton = (ImageButton) convertView;

		}

		menuButton.setBackgroundDrawable(null);

		menuButton.setBackgroundColor(Color.TRANSPARENT);

		menuButton.setScaleType(ImageView.ScaleType.FIT_XY);

		String image = activity.menuButtonNames[position];

		float logicalDensity = activity.getApplicationContext().getResources()
				.getDisplayMetrics().density;

		// Only density-1 screens narrower than 481 pixels get the _small image, e.g.
		// katha_btn_small at 480 pixels; other densities keep the full image.
		if (activity.screenWidth < 481 && logicalDensity == 1) {

			image = image + "_small";

		}

		menuButton.setImageResource(activity.getResources().getIdentifier(
				image, "drawable", activity.getPackageName()));

		menuButton.setOnClickListener(new ItemClickListener(this, position));

		return menuButton;

	}
}
