package com.jalvatro.base.utils;

import android.util.Log;

/**
 * Stand-in for the Jalvatro ad SDK's log helpers: the tag is a string or the caller's class.
 */
public class LogTools {

	private static String tag(Object tag) {
		return tag instanceof String ? (String) tag : tag.getClass().getName();
	}

	public static void v(Object tag, String msg) {
		Log.v(tag(tag), msg);
	}

	public static void e(Object tag, String msg) {
		Log.e(tag(tag), msg);
	}
}
