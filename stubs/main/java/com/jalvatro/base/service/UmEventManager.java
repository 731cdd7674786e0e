package com.jalvatro.base.service;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Jalvatro ad SDK's analytics events. The analytics service is not rebuilt: the
 * events are logged.
 */
public class UmEventManager {

	public static void clickGuideAd(Context context, String value) {
		Log.v("UmEventManager", "clickGuideAd:" + value);
	}

	public static void downGuideAd(Context context, String packageName) {
		Log.v("UmEventManager", "downGuideAd:" + packageName);
	}
}
