package com.renrizo.childrenhamburger;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the activities the app opens, so that exit() can close them all and end the process.
 */
public class MyApplication {
	private static List<Activity> activityList = new LinkedList<Activity>();

	public static void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public static void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
