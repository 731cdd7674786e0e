/*
 * launch() starts the app the way the phone does: GuideMainActivity, then MainActivity built from
 * the intent it started, then frames until the menu is the current screen. The tests then check
 * first-run stock, music, which activities finish, and leaving the menu with two BACK presses.
 */
package com.renrizo.childrenhamburger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import com.app.main.MyGame;
import com.badlogic.gdx.backends.android.GameDriver;
import com.le.game.SoundManager;
import com.lorravio.manager.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	GuideMainActivity guide;
	MainActivity main;
	GameDriver driver;
	MyGame game;

	/** Starts the app from its launcher, as the phone does, and draws until the menu shows. */
	@Before
	public void launch() {
		// Gives every media source a 60-second length and no preparation delay, so the music can
		// play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		SoundManager.musicType = -1; // a new process: no music yet
		guide = Robolectric.buildActivity(GuideMainActivity.class).setup().get();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		driver = new GameDriver();
		game = MyGame.getInstance();
		// The menu gets up to 30 frames to become the current screen.
		assertTrue(driver.framesUntil(() -> game.getScreen() == game.menuScreen, 30));
	}

	@Test
	public void launchShowsTheMenuWithMusicAndFirstRunGoldBehindThePackageCheck() {
		DataManager data = DataManager.getInstance();
		// First-run stock: 800 gold, 20 onion slices, 2 cokes and 3 of the first prop.
		assertEquals(800, data.getMoney());
		assertEquals(20, data.getMaterialNum("onionSlices"));
		assertEquals(2, data.getMaterialNum("coke"));
		assertEquals(3, data.getPropsNum(MyGame.propsName[0]));
		assertTrue(game.getMusic() && game.getSound());
		assertEquals(0, SoundManager.musicType);
		assertTrue(SoundManager.music[0].isPlaying());
		GameDriver.idleMain();
		// Once queued main-thread work has run, MainActivity is finishing.
		assertTrue(main.isFinishing());
		assertTrue(guide.isFinishing()); // no blank launcher left behind MainActivity
		// The launcher consumes BACK: dispatchKeyEvent returns true.
		assertTrue(guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void backTwiceOnTheMenuExits() {
		driver.back();
		// The first BACK only shows this toast and leaves the process running.
		assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		driver.back();
		// The second BACK kills the process and finishes both activities, with no second toast.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(guide.isFinishing() && main.isFinishing());
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
