package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK. The analytics service is not rebuilt: sessions are not
 * recorded and updateOnlineConfig fetches nothing. The online parameters are kept in the app's
 * SharedPreferences, where only setConfigParams (a test's own call) puts any.
 */
public class MobclickAgent {
	private static final String NAME = "umeng_online_config";

	public static void updateOnlineConfig(Context context) {
	}

	/** The online parameter key, or "" when there is none. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	/** Sets an online parameter, as the analytics server would. */
	public static void setConfigParams(Context context, String key, String value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
