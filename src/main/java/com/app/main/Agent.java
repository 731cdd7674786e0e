/*
 * Looks up Android string resources by name through the running libGDX application, resolving each
 * name to an id in the app's own package first.
 */
package com.app.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

public   class Agent {
	
	protected static long exitTime;
	public static String getResString(String name) {
		return   ((AndroidApplication) Gdx.app).getString(getStringId(name));
	}
	public static int getStringId(String name){
		return ((AndroidApplication) Gdx.app).getResources().getIdentifier(name,
				"string", ((AndroidApplication) Gdx.app).getPackageName());
	}
}
