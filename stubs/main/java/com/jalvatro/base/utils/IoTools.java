package com.jalvatro.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Jalvatro ad SDK's preference helpers: values kept in the app's
 * SharedPreferences.
 */
public class IoTools {
	private static final String NAME = "jalvatro_base";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void saveIntegerInPreferences(String key, int value, Context context) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void saveStringInPreferences(String key, String value, Context context) {
		prefs(context).edit().putString(key, value).commit();
	}

	/** The saved string, or "" when none is saved. */
	public static String getStringInPreferences(String key, Context context) {
		return prefs(context).getString(key, "");
	}
}
