/*
 * Drives the menu as a player would, through MainActivity and a GameDriver that draws frames, taps
 * actors and sends BACK, then reads the result from the MyGame singleton. Each call to start()
 * builds a new activity and driver, so calling it again acts as a restart while stored data and
 * settings persist. The tests cover the settings toggles, the rate link, the lock on the two modes
 * and the start of a round. play() reaches a running round and is also used by another test class.
 */
package com.lorravio.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.main.MyGame;
import com.badlogic.gdx.backends.android.GameDriver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.le.game.LeButton;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.lorravio.manager.DataManager;
import com.renrizo.childrenhamburger.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu's jobs, driven by taps and BACK as a player does. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
	/**
	 * Both fields are replaced by each start(); activity is what shadowOf reads for started
	 * intents.
	 */
	GameDriver driver;
	Activity activity;

	/** Starts the app (again) and answers its menu. */
	MenuScreen start() {
		// setup() takes the activity through create, start and resume. The five frames let the
		// menu become the current screen, which the cast below needs.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		driver = new GameDriver();
		driver.frames(5);
		return (MenuScreen) MyGame.getInstance().getScreen();
	}

	@Test
	public void settingsTogglesAreKeptAcrossARestart() {
		MenuScreen menu = start();
		assertTrue(MyGame.getInstance().getSound());
		// btnList entry 1 opens settings; 30 frames let the dialog settle before showSet is read.
		driver.tap(menu.btnList.get(1));
		driver.frames(30);
		assertTrue(menu.showSet);
		driver.tap(menu.setDialog.soundImage);
		driver.tap(menu.setDialog.musicImage);
		driver.frames(10);
		assertFalse(MyGame.getInstance().getSound());
		assertFalse(MyGame.getInstance().getMusic());
		assertEquals(-1, SoundManager.musicType);
		// With sound off, its button sits at offY.
		assertEquals(menu.setDialog.offY, menu.setDialog.btnsound.getY(), 0.01f);
		driver.back();
		assertFalse(menu.showSet);

		// The second start shows the off states read back from storage, with the music button
		// still at offY.
		MenuScreen again = start();
		assertFalse(MyGame.getInstance().getSound());
		assertEquals(again.setDialog.offY, again.setDialog.btnmusic.getY(), 0.01f);
		driver.tap(again.btnList.get(1));
		driver.frames(30);
		driver.tap(again.setDialog.musicImage);
		assertTrue(MyGame.getInstance().getMusic());
		// Turning music back on sets musicType to 0 again.
		assertEquals(0, SoundManager.musicType);
	}

	@Test
	public void rateOpensTheStorePage() {
		MenuScreen menu = start();
		driver.tap(menu.btnList.get(0));
		// The intent the rate button started, read from the shadow activity.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
	}

	@Test
	public void aModeStaysShutUntilTheBestLevelPassesItsConstant() {
		MenuScreen menu = start();
		driver.tap(menu.btnChallenge);
		driver.frames(10);
		// While the mode is locked, its button reads 1 from getTouch and the panel stays at scale
		// 0.
		assertEquals(1, menu.btnChallenge.getTouch());
		assertFalse(menu.showC);
		assertEquals(0, menu.challenge.getScaleX(), 0);

		// A best level of exactly unLockEndless opens challenge but not endless. play() adds one
		// more level to open both.
		DataManager.getInstance().lvPlus(Constant.unLockEndless);
		menu = start();
		assertEquals(0, menu.btnChallenge.getTouch());
		assertEquals(1, menu.btnEndless.getTouch());
		driver.tap(menu.btnEndless);
		assertFalse(menu.showE);

		// A stored challenge result of 345 must show among the panel's labels after the next
		// start.
		DataManager.getInstance().saveChallenge(1, 345);
		driver.tap(menu.btnChallenge);
		driver.frames(10);
		assertTrue(menu.showC);
		assertEquals(1, menu.challenge.getScaleX(), 0.01f);
		driver.back();
		driver.frames(10);
		assertFalse(menu.showC);
		assertEquals(0, menu.challenge.getScaleX(), 0);

		menu = start();
		assertTrue(texts(menu).contains("345"));
	}

	@Test
	public void anUnlockedModeStartsARound() {
		play(false);
		assertEquals(2, MyGame.getInstance().getGameModel());
		assertEquals(0, DataManager.getInstance().getChallengeType());
		assertEquals(999, DataManager.getInstance().getCurrentLv());
		LoadingScreen loading = MyGame.getInstance().loadingScreen;
		// libGDX sets a disposed Texture's handle to 0, so 0 here means the art was released.
		for (Texture art : new Texture[] { loading.bj, loading.loading1, loading.loading2 })
			assertEquals("the loading screen's art is released", 0, art.getTextureObjectHandle());
	}

	/** Opens endless or challenge, taps its panel's play (one minute) and draws until the round runs. */
	public GameDriver play(boolean endless) {
		start();
		// start() runs first so the DataManager exists; the second start rebuilds the menu with
		// both modes open.
		DataManager.getInstance().lvPlus(Constant.unLockEndless + 1);
		MenuScreen menu = start();
		MyGame game = MyGame.getInstance();
		driver.tap(endless ? menu.btnEndless : menu.btnChallenge);
		driver.frames(10);
		// The panel's first LeButton child is taken as its play button.
		for (Actor actor : (endless ? menu.endlessk : menu.challenge).getChildren())
			if (actor instanceof LeButton) {
				driver.tap(actor);
				break;
			}
		// Gives the round up to 300 frames to become the screen and report isGame.
		assertTrue(driver.framesUntil(() -> game.getScreen() == game.gameScreen && game.gameScreen.gameGroup.isGame, 300));
		return driver;
	}

	/**
	 * Joins the challenge panel's label texts with spaces, so a value can be found with contains.
	 */
	static String texts(MenuScreen menu) {
		StringBuilder s = new StringBuilder();
		collect(menu.challenge, s);
		return s.toString();
	}

	/**
	 * Goes depth first through Groups, collecting each Label it meets.
	 */
	static void collect(Actor actor, StringBuilder s) {
		if (actor instanceof Label)
			s.append(((Label) actor).getText()).append(' ');
		if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group)
			for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren())
				collect(child, s);
	}
}
