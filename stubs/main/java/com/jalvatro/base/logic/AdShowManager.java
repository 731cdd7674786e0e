package com.jalvatro.base.logic;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Jalvatro ad SDK's app wall. The ad service is not rebuilt: the wall is a toast
 * that names it.
 */
public class AdShowManager {
	private Context context;

	public AdShowManager(Context context) {
		this.context = context;
	}

	public void showPackageList() {
		Toast.makeText(context, "App wall", Toast.LENGTH_SHORT).show();
	}
}
