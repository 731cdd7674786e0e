/*
 * Tests the level map, reached the way a player reaches it. start builds the activity and runs
 * five frames. map runs a data setup, taps the menu's private btnStory through reflection, waits
 * for chooseScreen and lets 20 frames settle. The test sets the tours as seen and the best level
 * to 3, saves results for levels 1 and 2, then checks the locks, the clouds, the head marker and
 * the level dialog, and starts level 2. A fresh start with level 12 then checks the clouds again.
 */
package com.lorravio.actor;

import static org.junit.Assert.*;

import com.app.main.MyGame;
import com.badlogic.gdx.backends.android.GameDriver;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorravio.manager.DataManager;
import com.lorravio.screen.MenuScreen;
import com.renrizo.childrenhamburger.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The story map (job 9), reached from the menu's story button as a player does. */
@RunWith(RobolectricTestRunner.class)
public class ChooseGroupTest {
	GameDriver driver;

	/** Starts the app, lets the data be set, and taps story until the map shows. */
	public static ChooseGroup map(GameDriver driver, Runnable data) throws Exception {
		final MyGame game = MyGame.getInstance();
		// Runs before the tap, so the map is built from this data.
		data.run();
		Field story = MenuScreen.class.getDeclaredField("btnStory");
		story.setAccessible(true);
		driver.tap((Actor) story.get(game.menuScreen));
		// Gives up after 300 frames rather than looping forever.
		assertTrue(driver.framesUntil(() -> game.getScreen() == game.chooseScreen, 300));
		driver.frames(20);
		return game.chooseScreen.chooseGroup;
	}

	public static GameDriver start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		GameDriver driver = new GameDriver();
		driver.frames(5);
		return driver;
	}

	@Test
	public void theMapShowsTheBestLevelAndALevelStartsFromItsDialog() throws Exception {
		driver = start();
		final DataManager data = DataManager.getInstance();
		ChooseGroup map = map(driver, () -> {
			data.setHaveGuide(0);
			data.setHaveGuide(60);
			data.setRotaryData();
			data.lvPlus(3);
			// Going by the dialog checks below, the second argument is the level and the third its
			// stars.
			data.saveData(120, 1, 3, 65, 120);
			data.saveData(90, 2, 1, 80, 90);
		});
		assertEquals(80, map.teams.size());
		// teams is indexed by level - 1, so index 2 is level 3, the highest opened.
		assertTrue(map.teams.get(2).unLock());
		assertFalse(map.teams.get(3).unLock());
		// Every page keeps its clouds: level 3 is on page 0, which has none.
		assertEquals(8 * 20, map.yunArrayList.size());
		assertEquals("3", map.headGroup.getName());
		// The head marker sits spaceX to the right of level 3, within 6 px.
		assertEquals(map.teams.get(2).getX() + map.spaceX, map.headGroup.getX(), 6);

		// Level 4 is locked: tapping it opens no dialog.
		driver.tap(map.teams.get(3));
		driver.frames(20);
		assertFalse(map.showDialog);
		driver.tap(map.teams.get(1));
		// Waits for the dialog's opening animation to finish.
		assertTrue(driver.framesUntil(() -> !map.isShowingDialog, 60));
		assertTrue(map.showDialog);
		// Level 2's one star.
		assertTrue(map.dialog.starList.get(0).isVisible());
		assertFalse(map.dialog.starList.get(1).isVisible());
		assertTrue(map.dialog.timeLable.hasParent());
		// Opening a level's dialog makes it the current level.
		assertEquals(2, data.getCurrentLv());

		driver.tap(map.dialog.btnStart);
		final MyGame game = MyGame.getInstance();
		assertSame(game.gameScreen, game.getScreen());
		assertTrue(data.getTeamInto(2));

		// Level 12 opens the second page: its clouds go.
		ChooseGroup next = map(start(), () -> data.lvPlus(12));
		// One page's 20 clouds are gone after level 12.
		assertEquals(7 * 20, next.yunArrayList.size());
		for (Actor actor : next.mapGroup.getChildren())
			assertNotEquals("1", actor.getName());
	}
}
