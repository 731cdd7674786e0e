package com.jalvatro.base.model;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jalvatro.base.banner.ImageWheel;

/**
 * Stand-in for the Jalvatro ad SDK's manager. The ad service is not rebuilt: the banner is an
 * ImageWheel, the interstitial a dialog, and base ads and the points wall toasts that name them.
 */
public class JalvatroBaseManager {
	private Context context;

	public JalvatroBaseManager(Context context) {
		this.context = context;
	}

	public void loadInterstitialAd() {
	}

	public void setUserRate(float rate) {
	}

	public View getBannerView() {
		return new ImageWheel(context);
	}

	public boolean showBaseAd(int type) {
		Toast.makeText(context, "Base ad " + type, Toast.LENGTH_SHORT).show();
		return true;
	}

	public void showInterstitialAd() {
		ImageWheel ad = new ImageWheel(context);
		ad.setText("Interstitial AD");
		Dialog dialog = new Dialog(context);
		dialog.setContentView(ad);
		dialog.show();
	}

	public void showWallPointsList() {
		Toast.makeText(context, "Points wall", Toast.LENGTH_SHORT).show();
	}
}
