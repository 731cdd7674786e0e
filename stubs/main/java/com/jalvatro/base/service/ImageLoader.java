package com.jalvatro.base.service;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

/**
 * Stand-in for the Jalvatro ad SDK's image loader. Its images come from the ad server, which is
 * not rebuilt: loadBitmap loads nothing.
 */
public class ImageLoader {
	public ImageLoader(Handler handler, Context context) {
	}

	public void setSampleSize(int sampleSize) {
	}

	public void setImgViewID(String viewIdName) {
	}

	public void loadBitmap(ViewGroup parent) {
	}
}
