/*
 * Checks DataManager's star rule and its best-result saving through the singleton. The second test
 * builds MainActivity before saving, so the app is set up first.
 */
package com.lorravio.manager;

import static org.junit.Assert.*;

import com.renrizo.childrenhamburger.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	@Test
	public void starsFollowTheCustomersLost() {
		DataManager data = DataManager.getInstance();
		assertEquals(1, data.getStarJS(6, 4));
		assertEquals(0, data.getStarJS(6, 5));
	}

	@Test
	public void aLevelKeepsItsBestResult() {
		Robolectric.buildActivity(MainActivity.class).setup();
		DataManager data = DataManager.getInstance();
		data.saveData(0, 4, 2, 90, 300);
		// A second save with fewer stars leaves the first save's stars, time and gold in place. A
		// later save with more stars replaces them.
		data.saveData(0, 4, 1, 120, 200);
		assertEquals(2, data.getStarNum(4));
		assertEquals(90, data.getTime(4));
		assertEquals(300, data.getCurrentLvGold(4));
		data.saveData(0, 4, 3, 80, 350);
		assertEquals(3, data.getStarNum(4));
		assertEquals(80, data.getTime(4));
		// getMaxLv keeps the highest value passed to lvPlus: 5 and then 3 leaves 5.
		data.lvPlus(5);
		data.lvPlus(3);
		assertEquals(5, data.getMaxLv());
	}
}
