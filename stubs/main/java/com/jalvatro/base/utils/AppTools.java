package com.jalvatro.base.utils;

import android.content.Context;

/**
 * Stand-in for the Jalvatro ad SDK's app helpers.
 */
public class AppTools {

	/** The id of the view resource named idName in this app, or 0. */
	public static int getWidgetIdByName(Context context, String idName) {
		return context.getResources().getIdentifier(idName, "id", context.getPackageName());
	}
}
