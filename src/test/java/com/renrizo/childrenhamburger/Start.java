package com.renrizo.childrenhamburger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.main.MyGame;
import com.badlogic.gdx.backends.android.GameDriver;
import com.le.game.LeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user does (README): the launcher activity, the activity it starts, frames
 * until the menu shows; prints what the screen shows. Not a test: run it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Activity launcher = Robolectric.buildActivity(GuideMainActivity.class).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
		GameDriver driver = new GameDriver();
		final MyGame game = MyGame.getInstance();
		driver.framesUntil(() -> game.getScreen() == game.menuScreen, 30);
		driver.frames(30);
		System.out.println("screen: " + game.getScreen().getClass().getSimpleName());
		System.out.print(GameDriver.describe(((LeScreen) game.getScreen()).mStage));
	}
}
