package com.renrizo.childrenhamburger;

import android.app.Application;

/**
 * The application (the manifest names it): keeps itself so that code outside an activity has a
 * Context, as the guide's page counter does.
 */
public class ContextUtil extends Application {
	private static ContextUtil instance;

	public static ContextUtil getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
