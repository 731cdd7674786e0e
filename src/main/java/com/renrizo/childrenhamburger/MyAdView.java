package com.renrizo.childrenhamburger;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalvatro.base.model.JalvatroBaseManager;

/**
 * The game's ad view: the ad SDK's banner on the activity, and its interstitial ("chaping").
 */
public class MyAdView {
	private static MyAdView instance;
	private Activity activity;
	private JalvatroBaseManager manager;

	private MyAdView(Activity activity) {
		this.activity = activity;
		manager = new JalvatroBaseManager(activity);
		manager.loadInterstitialAd();
		// banner 尺寸 320x50 dp
		float density = activity.getResources().getDisplayMetrics().density;
		activity.addContentView(manager.getBannerView(), new ViewGroup.LayoutParams(
				(int) (320f * density + 0.5f), (int) (50f * density + 0.5f)));
	}

	public static MyAdView getInstance(Activity activity) {
		if (instance == null || instance.activity != activity) {
			instance = new MyAdView(activity);
		}
		return instance;
	}

	/** Shows the interstitial. */
	public void ShowChaPing() {
		manager.showInterstitialAd();
	}
}
