package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update SDK. The update service is not rebuilt: update finds none.
 */
public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
