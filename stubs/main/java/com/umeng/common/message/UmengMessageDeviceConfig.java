package com.umeng.common.message;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Umeng push SDK's device information: this app's version, from the
 * PackageManager.
 */
public class UmengMessageDeviceConfig {

	private static PackageInfo info(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return new PackageInfo();
		}
	}

	public static String getAppVersionCode(Context context) {
		return String.valueOf(info(context).getLongVersionCode());
	}

	public static String getAppVersionName(Context context) {
		return info(context).versionName;
	}
}
