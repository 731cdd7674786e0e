package com.jalvatro.base.service;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

/**
 * Stand-in for the Jalvatro ad SDK's image loader. Its images come from the ad server, which is
 * not rebuilt: loadBitmap loads nothing.
 */
public class ImageLoader {
	private Handler handler;
	private Context context;
	private int sampleSize;
	private String viewIdName;

	public ImageLoader(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	public void setSampleSize(int sampleSize) {
		this.sampleSize = sampleSize;
	}

	public void setImgViewID(String viewIdName) {
		this.viewIdName = viewIdName;
	}

	public void loadBitmap(ViewGroup parent) {
	}
}
