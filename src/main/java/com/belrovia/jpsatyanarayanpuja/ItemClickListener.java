/*
 * Opens the content screen at one menu position. The position goes in the Position extra, which
 * ContentActivity reads as an index into its sections array.
 */
package com.belrovia.jpsatyanarayanpuja;

import android.content.Intent;
import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final MenuAdapter adapter;

	final int position;

	ItemClickListener(MenuAdapter adapter, int pos) {

		this.adapter = adapter;

		position = pos;

	}

	@Override
	public void onClick(View v) {

		Intent i = new Intent(adapter.activity, ContentActivity.class);

		i.putExtra("Position", position);

		adapter.activity.startActivity(i);

		adapter.activity.finish();

	}

}
