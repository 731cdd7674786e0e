package com.renrizo.childrenhamburger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.app.main.MyGame;
import com.badlogic.gdx.backends.android.GameDriver;
import com.jalvatro.base.banner.ImageWheel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: ads and push on MainActivity, as the online parameters ask. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private static void online(String key, String value) {
		MobclickAgent.setConfigParams(RuntimeEnvironment.getApplication(), key, value);
	}

	@Test
	public void newerVersionOnlineAddsBannerPauseShowsInterstitialAndTokenIsCopied() {
		online("versionName", "2.0");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		new GameDriver().frames(5);
		ViewGroup content = a.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageWheel);

		MyGame.listener.gamePause();
		GameDriver.idleMain();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad != null && ad.isShowing());

		String token = PushAgent.getInstance(a).getRegistrationId();
		assertFalse(token.isEmpty());
		ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(token, clipboard.getText().toString());
	}

	@Test
	public void adFlagWhenVersionDiffersOrChannelIsNotListed() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		PackageManager pm = a.getPackageManager();
		String version = pm.getPackageInfo(a.getPackageName(), 0).versionName;
		String channel = pm.getApplicationInfo(a.getPackageName(), PackageManager.GET_META_DATA)
				.metaData.getString("UMENG_CHANNEL");
		assertFalse(a.getADFlag()); // no online parameters
		online("versionName", version + ".1");
		assertTrue(a.getADFlag());
		online("versionName", version);
		online("ChannelList", "other, " + channel);
		assertFalse(a.getADFlag());
		online("ChannelList", "other");
		assertTrue(a.getADFlag());
		MyGame.listener.gameSettlement();
		GameDriver.idleMain();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
