package com.le.utils;

import com.badlogic.gdx.Gdx;

/**
 * Logging switch: nothing is logged while DeBug is false.
 */
public class DeBug {
	public static boolean DeBug = false;

	public static void Log(Class<?> tag, String msg) {
		if (DeBug && Gdx.app != null)
			Gdx.app.log(tag.getSimpleName(), msg);
	}

	public static void Log(String msg) {
		Log(DeBug.class, msg);
	}

	/** Logs the heap in use, in KB. */
	public static void HeapLog(Class<?> tag) {
		Runtime runtime = Runtime.getRuntime();
		Log(tag, "heap: " + (runtime.totalMemory() - runtime.freeMemory()) / 1024 + " KB");
	}
}
