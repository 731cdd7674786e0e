/*
 * Sets online parameters through MobclickAgent.setConfigParams, then checks what MainActivity
 * shows: a banner, a dialog on pause and another when the round's time runs out, the push token on
 * the clipboard, and getADFlag's rule.
 */
package com.renrizo.childrenhamburger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.app.main.MyGame;
import com.badlogic.gdx.backends.android.GameDriver;
import com.jalvatro.base.banner.ImageWheel;
import com.le.game.LeButton;
import com.lorravio.actor.LUILayer;
import com.lorravio.screen.MenuScreenTest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Job 4: ads and push on MainActivity, as the online parameters ask. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Stores one online parameter for the application context, as the activity later reads it.
	 */
	private static void online(String key, String value) {
		MobclickAgent.setConfigParams(RuntimeEnvironment.getApplication(), key, value);
	}

	@Test
	public void newerVersionOnlineAddsBannerAndInterstitialsAndTokenIsCopied() throws Exception {
		online("versionName", "2.0");
		GameDriver driver = new MenuScreenTest().play(true);
		MainActivity a = MainActivity.getInstance();
		ViewGroup content = a.findViewById(android.R.id.content);
		// The banner is added as the last child of the content view.
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageWheel);

		LUILayer ui = MyGame.getInstance().gameScreen.gameGroup.uiLayer;
		Field f = LUILayer.class.getDeclaredField("pauseBtn");
		f.setAccessible(true);
		LeButton pause = (LeButton) f.get(ui);
		// Waits until the pause button can be touched before tapping it.
		assertTrue(driver.framesUntil(() -> pause.getTouch() == 0, 300));
		driver.tap(pause);
		// idleMain runs the main looper so the dialog posted there is shown.
		GameDriver.idleMain();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		driver.back(); // closes the pause dialog
		ui.leTime.remainTime = 0; // the round's clock runs out
		// The count includes dialogs shown earlier, so 2 means the end-of-round dialog has
		// appeared after the pause dialog.
		assertTrue(driver.framesUntil(() -> {
			GameDriver.idleMain();
			return ShadowDialog.getShownDialogs().size() == 2;
		}, 60));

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
		// The flag is true when the online versionName differs from the installed one, or when
		// ChannelList, a comma-separated list, does not name this build's UMENG_CHANNEL.
		assertFalse(a.getADFlag()); // no online parameters
		online("versionName", version + ".1");
		assertTrue(a.getADFlag());
		online("versionName", version);
		online("ChannelList", "other, " + channel);
		assertFalse(a.getADFlag());
		online("ChannelList", "other");
		assertTrue(a.getADFlag());
	}
}
