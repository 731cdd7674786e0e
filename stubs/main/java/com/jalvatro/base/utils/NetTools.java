package com.jalvatro.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the Jalvatro ad SDK's network helpers: they ask the ConnectivityManager.
 */
public class NetTools {

	private static NetworkInfo active(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	public static boolean isConnect(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.isConnected();
	}

	/** True when the connected network is Wi-Fi. */
	public static boolean isWifiEnable(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
