package com.jalvatro.base.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Jalvatro ad SDK's banner view. The ad service is not rebuilt: the banner is a
 * plain dark strip that says "AD" where the SDK's rotating ad images would show.
 */
public class ImageWheel extends TextView {

	public ImageWheel(Context context) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(30, 60, 120));
	}
}
