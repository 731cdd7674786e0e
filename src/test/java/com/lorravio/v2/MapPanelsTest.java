/*
 * Opens the map through ChooseGroupTest's helpers and works its panels with taps, finger events
 * and BACK on a GameDriver, checking gold, stock and dates in DataManager. Each map() call resets
 * driver, data and map, and acts as a restart because stored data survives. Reflection reaches
 * ChooseGroup's private buttons by name. Dates are yyyyMMdd integers, so the daily rules can be
 * tested by moving stored dates back in time.
 */
package com.lorravio.v2;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.app.main.MyGame;
import com.badlogic.gdx.backends.android.GameDriver;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.le.game.LeDate;
import com.le.utils.Constant;
import com.lorravio.actor.ChooseGroup;
import com.lorravio.actor.ChooseGroupTest;
import com.lorravio.actor.Guide;
import com.lorravio.manager.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The map's panels (jobs 10-13): wheel, daily login, shop, free gold and piggy bank, by taps and BACK. */
@RunWith(RobolectricTestRunner.class)
public class MapPanelsTest implements Constant {
	GameDriver driver;
	DataManager data;
	ChooseGroup map;

	/** The map with its tutorials done; the wheel already turned today unless asked for. */
	ChooseGroup map(final boolean wheel) throws Exception {
		driver = ChooseGroupTest.start();
		data = DataManager.getInstance();
		// setHaveGuide with 0 and with 60 marks both tours done. setRotaryData records today's
		// spin, so no wheel is built.
		map = ChooseGroupTest.map(driver, () -> {
			data.setHaveGuide(0);
			data.setHaveGuide(60);
			if (!wheel)
				data.setRotaryData();
		});
		return map;
	}

	static Actor field(Object owner, String name) throws Exception {
		// The lookup is on ChooseGroup only, so owner must be a ChooseGroup and the field must
		// hold an Actor.
		Field f = ChooseGroup.class.getDeclaredField(name);
		f.setAccessible(true);
		return (Actor) f.get(owner);
	}

	static int today() {
		return Integer.valueOf(LeDate.stringTime());
	}

	static int daysAgo(int days) {
		// The long constant keeps days times 86400000 from overflowing int; daysAgo(5) goes back
		// 432000000 ms and formats in the default time zone.
		return Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - days * 86400000L)));
	}

	@Test
	public void theWheelGivesItsPrizeOnceADay() throws Exception {
		map(true);
		final RotaryTable wheel = map.rotaryTable;
		assertTrue(wheel.hasParent());
		// Gold and the first two props are summed before the spin, so the prize can be read as a
		// difference.
		int money = data.getMoney(), props = data.getPropsNum(propsName[0]) + data.getPropsNum(propsName[1]);
		driver.frames(20);
		driver.tap(wheel.startButton);
		// The wheel removes itself once it has paid; it gets up to 200 frames.
		assertTrue(driver.framesUntil(() -> !wheel.hasParent(), 200));
		int gold = data.getMoney() - money, prop = data.getPropsNum(propsName[0]) + data.getPropsNum(propsName[1]) - props;
		// The prize is either one prop, or 10, 20, 50 or 100 gold, never both.
		assertTrue(gold + " " + prop, prop == 0 && (gold == 10 || gold == 20 || gold == 50 || gold == 100) || prop == 1 && gold == 0);
		assertEquals(today(), data.getRotaryData());

		map(true);
		// A second start on the same day builds no wheel.
		assertNull(map.rotaryTable);
	}

	@Test
	public void theDailyLoginGivesTodaysRewardOnce() throws Exception {
		map(false);
		Actor badge = field(map, "newDailyLogin");
		assertTrue(badge.isVisible());
		driver.tap(field(map, "btnTheDailyLogin"));
		driver.frames(20);
		// 850 is the first-run 800 gold plus 50 for the first day.
		assertEquals(850, data.getMoney());
		assertFalse(badge.isVisible());
		assertEquals(today(), data.getFirstDailyLogin());
		assertEquals(today(), data.getLastDailyLogin());
		driver.back();
		assertFalse(map.theDailyLogin.thisShow);
		driver.tap(field(map, "btnTheDailyLogin"));
		driver.frames(20);
		// A second claim on the same day pays nothing.
		assertEquals(850, data.getMoney());

		// Sixth day in a row: the badge waits, day 6 pays 100 and is recorded.
		data.setFirstDailyLogin(daysAgo(5));
		data.setLastDailyLogin(daysAgo(1));
		map(false);
		badge = field(map, "newDailyLogin");
		assertTrue(badge.isVisible());
		driver.tap(field(map, "btnTheDailyLogin"));
		driver.frames(20);
		// 950 is the earlier 850 plus 100 for day six.
		assertEquals(950, data.getMoney());
		assertFalse(badge.isVisible());
		assertEquals(daysAgo(5), data.getFirstDailyLogin());

		// A missed day starts the cycle again from today.
		data.setLastDailyLogin(daysAgo(2));
		map(false);
		driver.tap(field(map, "btnTheDailyLogin"));
		driver.frames(20);
		// 1000 is 950 plus the first day's 50 again, since the cycle restarted today.
		assertEquals(1000, data.getMoney());
		assertEquals(today(), data.getFirstDailyLogin());
	}

	@Test
	public void theToursLeadFromTheDailyLoginToLevelOneAndThroughTheShop() throws Exception {
		driver = ChooseGroupTest.start();
		data = DataManager.getInstance();
		// Only the wheel is marked done, so the first tour starts at step 0.
		map = ChooseGroupTest.map(driver, () -> data.setRotaryData());
		Guide guide = map.guide;
		assertEquals(0, guide.steps);
		driver.frames(60);
		// A touch at (240, 427) moves the tour on by one step.
		driver.touch(map.getStage(), 240, 427);
		assertEquals(1, guide.steps);
		driver.frames(10);
		driver.tap(field(map, "btnTheDailyLogin"));
		driver.frames(20);
		driver.back();
		// Closing the login panel leaves the tour at step 41.
		assertEquals(41, guide.steps);

		// With tour 0 marked done, the next start opens the shop tour at step 60.
		data.setHaveGuide(0);
		driver = ChooseGroupTest.start();
		map = ChooseGroupTest.map(driver, () -> data.setRotaryData());
		guide = map.guide;
		assertEquals(60, guide.steps);
		driver.frames(60);
		driver.touch(map.getStage(), 240, 427);
		assertEquals(61, guide.steps);
		driver.frames(10);
		driver.tap(field(map, "btnShop"));
		driver.frames(10);
		assertEquals(62, guide.steps);
		driver.tap(map.shop.findActor(propsName[0]));
		assertEquals(63, guide.steps);
	}

	@Test
	public void theShopSellsForGoldAndSaysWhenGoldIsShort() throws Exception {
		map(false);
		driver.tap(field(map, "btnShop"));
		driver.frames(10);
		Shop shop = map.shop;
		assertTrue(shop.thisShow);
		Shop.Item bottom = shop.findActor("hamburgBottom");
		assertEquals("20", shown(bottom));
		driver.tap(bottom);
		// Buying one bottom takes 5 of the 800 gold and raises the count from 20 to 21.
		assertEquals(795, data.getMoney());
		assertEquals(21, data.getMaterialNum("hamburgBottom"));
		assertEquals("21", shown(bottom));
		// The list takes a new finger once it has settled, a frame after a tap.
		driver.frames(2);
		driver.tap(shop.findActor(propsName[1]));
		// The second prop goes from 3 to 4.
		assertEquals(4, data.getPropsNum(propsName[1]));

		// A drag 2 px, then 2 px past the list's start moves it with the finger, no further.
		Actor first = shop.findActor(propsName[0]);
		float start = first.getX();
		driver.frames(2);
		Vector2 at = null;
		for (int i = 0; i < 3; i++) {
			at = shop.list.localToStageCoordinates(new Vector2(20 + 2 * i, 20));
			driver.finger(shop.getStage(), i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, at.x, at.y);
		}
		// The three events move the finger 4 px in total, and the item follows within half a
		// pixel.
		assertEquals(start + 4, first.getX(), 0.5f);
		driver.finger(shop.getStage(), MotionEvent.ACTION_UP, at.x, at.y);

		// With 3 gold the bottom cannot be bought: the count stays at 21 and banString[0] shows on
		// the stage.
		data.setMoney(3);
		driver.frames(2);
		driver.tap(bottom);
		assertEquals(21, data.getMaterialNum("hamburgBottom"));
		assertTrue(GameDriver.describe(bottom.getStage()).contains(banString[0]));

		// BACK closes the shop and removes both the shop and the mask from the stage.
		driver.back();
		assertFalse(shop.thisShow);
		assertFalse(shop.hasParent());
		assertFalse(field(map, "leMask").hasParent());
	}

	/** The count an item of the shop shows. */
	static String shown(Shop.Item item) {
		// The count is the first child of numGroup, a Label.
		return ((Label) item.numGroup.getChildren().first()).getText().toString();
	}

	@Test
	public void freeGoldComesOncePerInterval() throws Exception {
		map(false);
		Shop shop = map.shop;
		driver.tap(field(map, "btnShop"));
		driver.frames(10);
		driver.tap(shop.btnVideo);
		final GetFreeGold free = shop.getFreeGold;
		assertTrue(free.hasParent());
		driver.tap(free.getChildren().get(3));
		driver.tap(free.getChildren().get(3));
		// Waits for the eight flying coins, then for the panel to close; the result is the 800
		// gold plus 500.
		assertTrue(driver.framesUntil(() -> map.goldFly.getChildren().size == 8, 30));
		assertTrue(driver.framesUntil(() -> !free.hasParent(), 100));
		assertEquals(1300, data.getMoney());
		assertEquals(0, map.goldFly.getChildren().size);
		assertFalse(map.goldLabelGroup.addGold);
		assertFalse(field(map, "leMask").hasParent());

		driver.tap(field(map, "btnShop"));
		driver.frames(10);
		driver.tap(shop.btnVideo);
		// Inside the interval the video button opens nothing and the shop stays open.
		assertFalse(free.hasParent());
		assertTrue(shop.thisShow);
		// videoSpaceTime is a shared static. Setting it to 0 removes the wait, and the finally
		// block puts 30 back for other tests.
		MyGame.videoSpaceTime = 0;
		try {
			driver.tap(shop.btnVideo);
			assertTrue(free.hasParent());
			driver.back();
			assertFalse(free.hasParent());
			assertFalse(field(map, "leMask").hasParent());
		} finally {
			MyGame.videoSpaceTime = 30;
		}
	}

	@Test
	public void thePiggyBankRoundIsBoughtCollectedAndRanksUp() throws Exception {
		map(false);
		// The use count is set one below upTitleNum[0], so the purchase below reaches the rank-up
		// count.
		data.setPiggyBankTheClassLVUseTime(upTitleNum[0] - 1);
		// BACK on the map opens the piggy bank.
		driver.back();
		final PiggyBank bank = map.piggyBank;
		assertTrue(bank.thisShow);
		driver.tap(bank.btnCost);
		assertEquals(800 - 150, data.getMoney());
		assertEquals(upTitleNum[0], data.getPiggyBankTheClassLVUseTime());
		assertFalse(bank.btnGet.isVisible());

		// Moves the start back piggyTime[0] hours (3600000 ms each) plus one minute, stored as a
		// yyyyMMddHHmmss number.
		long past = System.currentTimeMillis() - (long) (piggyTime[0] * 3600000) - 60000;
		data.setPiggyBankStartTime(Long.valueOf(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(past))));
		driver.frames(2);
		assertTrue(bank.btnGet.isVisible());
		driver.tap(bank.btnGet);
		// Collecting pays 300, clears the start time, raises the rank to 1 and resets the use
		// count.
		assertEquals(650 + 300, data.getMoney());
		assertEquals(0, data.getPiggyBankStartTime());
		assertEquals(1, data.getClassLevel());
		assertEquals(0, data.getPiggyBankTheClassLVUseTime());

		driver.tap(bank.btnYes);
		MyGame game = MyGame.getInstance();
		// btnYes returns to the menu screen.
		assertSame(game.menuScreen, game.getScreen());
	}
}
