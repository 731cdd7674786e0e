/*
 * Tests MyGame's unlock rules in Robolectric. start builds MainActivity, runs two GameDriver
 * frames and returns the singleton. The first test tracks bUnLock as unLockM raises the counts per
 * kind, shows that mode 2 opens everything, and checks that the counts survive a fresh start. The
 * second test checks that every row of Constant.unLockMaterials names the next still-locked item
 * of one of the four kind lists, in file order.
 */
package com.app.main;

import static org.junit.Assert.*;

import com.badlogic.gdx.backends.android.GameDriver;
import com.le.utils.Constant;
import com.lorravio.actorUtils.MaterialsInfo;
import com.renrizo.childrenhamburger.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The unlock rules the map and the game rest on. */
@RunWith(RobolectricTestRunner.class)
public class MyGameTest {

	MyGame start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		new GameDriver().frames(2);
		return MyGame.getInstance();
	}

	@Test
	public void unlockCountsOpenMaterialsInFileOrder() {
		MyGame game = start();
		assertTrue(game.bUnLock("lettuce"));
		assertFalse(game.bUnLock("onionSlices"));
		assertFalse(game.bUnLock("coke"));
		// The hamburger count is 2, yet lettuce stays open. A drinks count of 1 opens coke, the
		// first drink in the table, but not orange.
		game.unLockM(2, 1, 0, 0);
		assertTrue("hamburgers never drop below 4", game.bUnLock("lettuce"));
		assertTrue(game.bUnLock("coke"));
		assertFalse(game.bUnLock("orange"));
		// A hamburger count of 5 opens onionSlices but not cheese. A snacks count of 1 opens
		// fries, and a dessert count of 0 keeps iceCream closed.
		game.unLockM(5, 1, 0, 1);
		assertTrue(game.bUnLock("onionSlices"));
		assertFalse(game.bUnLock("cheese"));
		assertTrue(game.bUnLock("fries"));
		assertFalse(game.bUnLock("iceCream"));
		game.setGameModel(2); // a challenge, as the menu's play starts it: every item is open
		assertTrue(game.bUnLock("iceCream"));
		game = start();
		assertTrue("counts are kept across a restart", game.bUnLock("onionSlices"));
	}

	/** The map raises a kind's count by one per unlocking level, so its rows follow the file. */
	@Test
	public void unlockTableFollowsTheMaterialsFile() {
		MyGame game = start();
		List<List<MaterialsInfo>> kinds = Arrays.asList(game.hamburgInfos, game.drinksInfos, game.dessertInfos,
				game.snacksInfos);
		// next[k] is the index of the next item expected in kind k. Hamburgers start at 4, the
		// items open from the start.
		int[] next = { 4, 0, 0, 0 };
		List<String> named = new ArrayList<String>();
		for (String[] row : Constant.unLockMaterials) {
			named.add(row[0]);
			boolean found = false;
			// Each row must match the expected item of some kind, and that kind's index then moves
			// on by one.
			for (int k = 0; k < 4; k++)
				if (next[k] < kinds.get(k).size() && kinds.get(k).get(next[k]).getName().equals(row[0])) {
					next[k]++;
					found = true;
				}
			assertTrue(row[0], found);
		}
		// Guards that the table names the items the first test relies on.
		assertTrue(named.contains("onionSlices") && named.contains("orange"));
	}
}
