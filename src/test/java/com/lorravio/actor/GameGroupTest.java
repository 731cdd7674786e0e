/*
 * Plays rounds through GameDriver taps. start builds the app, marks the tours seen unless
 * toursSeen is false (as GuideTest sets it), sets the level and calls enter, which goes through
 * the loading screen. waiting finds a customer on show. serve taps each demand's ingredients or
 * drink. tapWhenCool sleeps in real time while a container cools. tapButton taps the n-th
 * full-scale visible LeButton, and settle waits for the closing screen. The tests cover payment
 * and stars, lost customers, garbage cleaning, tray repair, the shop, props, going home from
 * pause, and challenge and endless rounds.
 */
package com.lorravio.actor;

import static org.junit.Assert.*;

import com.app.main.MyGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.GameDriver;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.le.game.LeButton;
import com.le.utils.Constant;
import com.lorravio.actorUtils.DemandInfo;
import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.manager.DataManager;
import com.lorravio.screen.MenuScreenTest;
import com.renrizo.childrenhamburger.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Rounds of the game played through taps, as a player does. */
@RunWith(RobolectricTestRunner.class)
public class GameGroupTest {
	GameDriver driver;
	MyGame game;
	GameGroup gg;
	DataManager data;
	/**
	 * GuideTest sets this false so that the tours do run.
	 */
	boolean toursSeen = true;

	/** Starts the app and goes to a round as the game does: through the loading screen. */
	void start(int model, int lv) {
		Robolectric.buildActivity(MainActivity.class).setup();
		driver = new GameDriver();
		driver.frames(5);
		game = MyGame.getInstance();
		data = DataManager.getInstance();
		if (toursSeen) // the tours have their own tests (GuideTest)
			toursSeen();
		// Set before enter, so the loading screen builds this level.
		data.currentLV(lv);
		enter(model);
	}

	void toursSeen() {
		data.setHaveGuide(0);
		data.setHaveGuide(60);
		data.setRepairTray();
		data.setRotaryData(); // and the wheel turned today
	}

	/** Loads a round of this mode, as the menu's or the map's buttons do. */
	void enter(int model) {
		game.setGameModel(model);
		game.setScreen(game.loadingScreen);
		// Waits up to 200 frames for the loading screen to hand over.
		assertTrue(driver.framesUntil(() -> game.getScreen() != game.loadingScreen, 200));
		if (model == 0)
			game.setScreen(game.gameScreen); // the map's start button
		gg = game.gameScreen.gameGroup;
		// The round takes taps only once isGame is true.
		assertTrue(driver.framesUntil(() -> gg.isGame, 200));
	}

	/** The next customer whose demands show. */
	NpcActor waiting() {
		// A one-element array lets the lambda pass out the customer it finds.
		NpcActor[] found = new NpcActor[1];
		assertTrue(driver.framesUntil(() -> {
			for (NpcActor npc : gg.npcLayer.npcActor)
				if (npc != null && npc.getShow())
					return (found[0] = npc) != null;
			return false;
		}, 300));
		return found[0];
	}

	MaterialsActor find(Group group, String name) {
		return group.findActor(name);
	}

	/** Cooling counts real milliseconds (com.le.utils.Time). */
	void tapWhenCool(MaterialsActor actor) throws InterruptedException {
		// Frames alone do not advance a real-time cooldown, so each pass sleeps 100 ms before the
		// next frame.
		while (actor.isCooling()) {
			Thread.sleep(100);
			driver.frame();
		}
		driver.tap(actor);
	}

	/**
	 * Makes a hamburger of these ingredients, tapped top first (the order the player taps in does
	 * not matter), and serves it from the tray.
	 */
	void hamburg(String names) throws InterruptedException {
		String[] parts = names.split(",");
		// For example, "hamburgBottom,tomato,hamburgTop" taps hamburgTop, then tomato, then
		// hamburgBottom, and then the tray.
		for (int i = parts.length - 1; i >= 0; i--)
			tapWhenCool(find(gg.containerLayer, parts[i]));
		driver.tap(gg.tray);
	}

	void serve(NpcActor npc) throws InterruptedException {
		// Loops over a copy, so the loop holds even if serving changes the customer's list.
		for (DemandInfo demand : new ArrayList<DemandInfo>(npc.getDemand()))
			if (demand.getType() == 0)
				hamburg(demand.getName());
			else
				tapWhenCool(find(gg.drinksGroup, demand.getName()));
	}

	/** Taps the n-th button that shows (scale 1) in this group. */
	void tapButton(Group group, int n) {
		for (Actor actor : group.getChildren())
			if (actor instanceof LeButton && actor.getScaleX() == 1 && actor.isVisible() && n-- == 0) {
				driver.tap(actor);
				return;
			}
		fail("no button");
	}

	void settle() {
		assertTrue(driver.framesUntil(() -> gg.uiLayer.showClosingTime, 300));
		// 90 frames let the settlement finish showing.
		driver.frames(90);
	}

	@Test
	public void aStoryLevelServedToTheSettlementSavesStarsAndOpensTheNext() throws InterruptedException {
		start(0, 1);
		int money = data.getMoney();
		int paid = 0;
		JsonValue materials = new JsonReader().parse(Gdx.files.internal("data/materials.json"));
		for (int i = 0; i < gg.npcLayer.npcNum; i++) {
			NpcActor npc = waiting();
			for (DemandInfo demand : npc.getDemand())
				for (String name : demand.getName().split(","))
					for (JsonValue m : materials)
						paid += name.equals(m.getString("name")) ? m.getInt("price") : 0;
			serve(npc);
			assertTrue(npc.check());
		}
		// All three customers were served.
		assertEquals(3, data.customer);
		assertEquals(money + paid, data.getMoney());
		settle();
		assertEquals(3, data.getStarNum(1));
		// The level's saved gold equals exactly what the customers paid.
		assertEquals(paid, data.getCurrentLvGold(1));
		tapButton(gg.uiLayer.closingTime, 0);
		assertTrue(driver.framesUntil(() -> game.getScreen() == game.chooseScreen, 60));
		// Back on the map, level 2 is opened as the new maximum.
		assertTrue(driver.framesUntil(() -> data.getMaxLv() == 2, 200));
	}

	/** The clock and a customer's patience, after a moment of real time. */
	boolean running(NpcActor npc) throws InterruptedException {
		long clock = gg.uiLayer.leTime.lossTime, patience = npc.progress.leTime.remainTime;
		Thread.sleep(200);
		driver.frames(3);
		// True only if the clock's lossTime rose and the customer's remainTime fell over 200 ms.
		return gg.uiLayer.leTime.lossTime > clock && npc.progress.leTime.remainTime < patience;
	}

	/** Level 2 from the map, through its dialog (it shows the onion slices that level 2 opens). */
	NpcActor levelTwoFromItsDialog() throws Exception {
		driver = ChooseGroupTest.start();
		game = MyGame.getInstance();
		data = DataManager.getInstance();
		ChooseGroup map = ChooseGroupTest.map(driver, () -> {
			toursSeen();
			data.lvPlus(2);
		});
		driver.tap(map.teams.get(1));
		assertTrue(driver.framesUntil(() -> !map.isShowingDialog, 60));
		driver.tap(map.dialog.btnStart);
		gg = game.gameScreen.gameGroup;
		assertTrue(driver.framesUntil(() -> gg.isGame, 300));
		NpcActor npc = waiting();
		// Before the onion is tapped, both the clock and the patience stand still.
		assertFalse(running(npc)); // both wait for the new onion slices
		return npc;
	}

	@Test
	public void theNewOnionHoldsTheClockAndPatienceUntilTaken() throws Exception {
		NpcActor npc = levelTwoFromItsDialog();
		tapWhenCool(find(gg.containerLayer, "onionSlices"));
		assertTrue(running(npc));
	}

	@Test
	public void theNewOnionsHoldEndsWithItsRound() throws Exception {
		levelTwoFromItsDialog();
		driver.tap(gg.uiLayer.pauseBtn);
		driver.frames(30);
		// Index 1 is the home button, as in the pause test below.
		tapButton(gg.uiLayer.pauseDialog, 1); // home
		assertTrue(driver.framesUntil(() -> game.getScreen() == game.chooseScreen, 30));
		// A challenge round after going home: the onion's hold does not carry over.
		enter(2);
		assertTrue(running(waiting()));
	}

	@Test
	public void aCustomerNotServedLeavesAndCostsAStar() throws InterruptedException {
		start(0, 1);
		NpcActor angry = waiting();
		// Setting the patience to zero makes the customer leave on a later frame.
		angry.progress.leTime.remainTime = 0; // patience runs out
		assertTrue(driver.framesUntil(() -> angry.getStage() == null, 120));
		assertEquals(0, data.d_customer);
		serve(waiting());
		waiting().progress.leTime.remainTime = 0; // and the last one's
		settle();
		// One of three served gives one star.
		assertEquals("1/3", data.customer + "/" + gg.uiLayer.customtotal);
		assertEquals(1, data.getStarNum(1));
		// Under 30 gold earned, the count still ends on the gold, under the job title's caption.
		String shown = GameDriver.describe(gg.getStage());
		assertTrue(shown, shown.contains("text: " + data.getMoney() + "\n"));
		assertTrue(shown, shown.contains("text: Post:"));
	}

	/** Level 2 asks one or two things of each customer, and only hamburgers are open yet. */
	@Test
	public void aCustomerWantsOneHamburgerAtMost() {
		// Fixes the MathUtils draws, so the demands are the same on every run.
		MathUtils.random.setSeed(2); // the same draws on every run
		start(0, 2);
		for (int i = 0; i < 3; i++) {
			NpcActor npc = waiting();
			assertEquals(1, npc.getDemand().size());
			npc.progress.leTime.remainTime = 0; // the next one, please
			// Waits for this customer to go before looking for the next one.
			assertTrue(driver.framesUntil(() -> !npc.getShow(), 10));
		}
	}

	@Test
	public void aHamburgerNoOneWantsIsGarbageCleanedForItsPrice() throws InterruptedException {
		start(0, 1);
		waiting();
		hamburg("hamburgBottom");
		assertEquals(1, gg.garbageList.size());
		assertTrue(gg.uiLayer.clearBtn.isVisible());
		int money = data.getMoney();
		driver.tap(gg.uiLayer.clearBtn);
		assertTrue(gg.uiLayer.cleanTool.isVisible());
		tapButton(gg.uiLayer.cleanTool, 0);
		// Cleaning the garbage costs 100 gold.
		assertEquals(money - 100, data.getMoney());
		assertTrue(gg.garbageList.isEmpty());
	}

	@Test
	public void aBrokenTrayMakesNoHamburgerUntilRepairedOverTimeOrByPaying() throws InterruptedException {
		start(0, 1);
		waiting();
		// One use short of TRAY_LIFE, so the next hamburger breaks the tray.
		gg.tray.wear = GameGroup.TRAY_LIFE - 1;
		hamburg("hamburgBottom");
		assertTrue(gg.tray.bad);
		assertTrue(gg.uiLayer.repairBtn.isVisible());
		int buns = data.getMaterialNum("hamburgTop");
		driver.tap(find(gg.containerLayer, "hamburgTop"));
		// A tap on a broken tray takes no bun from stock.
		assertEquals(buns, data.getMaterialNum("hamburgTop"));
		gg.tray.repairTime.remainTime = 0; // its repair time is over
		// Zeroing the repair timer mends the tray within five frames.
		assertTrue(driver.framesUntil(() -> !gg.tray.bad, 5));

		gg.tray.wear = GameGroup.TRAY_LIFE - 1;
		hamburg("hamburgBottom");
		assertTrue(gg.tray.bad);
		int money = data.getMoney();
		// Lets the repair button become tappable.
		driver.frames(10);
		driver.tap(gg.uiLayer.repairBtn);
		tapButton(gg.uiLayer.repairTool, 0);
		assertFalse(gg.tray.bad);
		assertEquals(money - 100, data.getMoney());
	}

	@Test
	public void anIngredientRunOutOpensTheShop() {
		start(0, 1);
		// An empty stock makes the tap open the shop and pause the game. No ingredient is chosen.
		data.setMaterialNum("tomato", 0);
		driver.tap(find(gg.containerLayer, "tomato"));
		assertTrue(gg.uiLayer.showShop);
		assertTrue(game.gameScreen.getPause());
		assertEquals("", gg.doingLayer.choose);
	}

	@Test
	public void eachShopOpeningShowsItsItemFirstAndSellsItForATap() {
		start(0, 1);
		int money = data.getMoney();
		for (String name : new String[] { "tomato", "lettuce", "tomato" }) {
			data.setMaterialNum(name, 0);
			driver.tap(find(gg.containerLayer, name));
			driver.frames(15); // the player looks for half a second before each tap
			Actor item = gg.uiLayer.shop.findActor(name);
			Group list = item.getParent();
			Vector2 first = list.localToStageCoordinates(new Vector2(item.getWidth() / 2, item.getHeight() / 2));
			driver.touch(list.getStage(), first.x, first.y);
			// Each tap buys exactly one.
			assertEquals(name, 1, data.getMaterialNum(name));
			driver.frames(15);
			tapButton(list.getParent(), 0); // close
		}
		// Three purchases at 8 gold each cost 24.
		assertEquals(money - 3 * 8, data.getMoney());
	}

	@Test
	public void theCountDownHoldsPatienceAndTheCardBringsAWave() throws InterruptedException {
		Robolectric.buildActivity(MainActivity.class).setup();
		new GameDriver();
		// The level raised on this first run is still there after start builds the app again, as
		// stored data is.
		DataManager.getInstance().lvPlus(13); // props unlocked
		start(0, 1);
		NpcActor npc = waiting();
		driver.frames(30);
		driver.tap(gg.uiLayer.propCountDown);
		driver.frame();
		long left = npc.progress.leTime.remainTime;
		Thread.sleep(200);
		driver.frames(3);
		// The countdown prop freezes patience: it is unchanged after 200 ms of real time.
		assertEquals(left, npc.progress.leTime.remainTime);
		assertEquals(2, data.getPropsNum(Constant.propsName[0]));

		driver.tap(gg.uiLayer.propCard);
		// The card raises the round's customers to 6.
		assertEquals(6, gg.npcLayer.npcNum);
		assertEquals(6, data.d_allP);
		assertEquals(2, data.getPropsNum(Constant.propsName[1]));
	}

	@Test
	public void homeInThePauseDialogClearsTheRoundForTheMap() {
		start(0, 1);
		waiting();
		driver.tap(gg.uiLayer.pauseBtn);
		driver.frames(30);
		assertTrue(game.gameScreen.getPause());
		tapButton(gg.uiLayer.pauseDialog, 1);
		assertTrue(driver.framesUntil(() -> game.getScreen() == game.chooseScreen, 30));
		assertFalse(gg.isGame);
		// Going home clears the round's customers as well as isGame.
		assertEquals(0, gg.npcLayer.getChildren().size);

		// The daily login's 50 on the map, then a restart: the gold that the round left is not put back.
		driver.frames(20);
		driver.tap(game.chooseScreen.chooseGroup.btnTheDailyLogin);
		driver.frames(20);
		assertEquals(850, data.getMoney());
		Robolectric.buildActivity(MainActivity.class).setup();
		new GameDriver();
		// Gold is read back after a restart and matches what was saved.
		assertEquals(850, data.getMoney());
	}

	@Test
	public void aChallengeEndsOnTheClockKeepsItsBestAndRestarts() throws InterruptedException {
		Robolectric.buildActivity(MainActivity.class).setup();
		new GameDriver();
		DataManager.getInstance().setChallengeTime(1);
		// Challenge index 1, which setChallengeTime marked; its clock starts at 300.
		start(2, 999);
		int money = data.getMoney();
		assertEquals(300, gg.uiLayer.leTime.getRemainTime());
		serve(waiting());
		int total = data.d_total.getInt();
		assertTrue(total > 0);
		// Zeroing the clock ends the round.
		gg.uiLayer.leTime.remainTime = 0;
		settle();
		assertEquals(total, data.getChallenge(1));
		assertEquals(money + total, data.getMoney()); // the takings reach the gold
		tapButton(gg.uiLayer.closingTime, 1); // restart
		assertTrue(driver.framesUntil(() -> gg.isGame, 200));
		// A restart clears the round's takings.
		assertEquals(0, data.d_total.getInt());
	}

	@Test
	public void anEndlessRoundGainsTimeForServingAndKeepsItsBest() throws InterruptedException {
		driver = new MenuScreenTest().play(true);
		game = MyGame.getInstance();
		data = DataManager.getInstance();
		gg = game.gameScreen.gameGroup;
		NpcActor npc = waiting();
		serve(npc);
		// Each served demand adds REWARD_TIME to the endless time bonus.
		assertEquals(GameGroup.REWARD_TIME * npc.getDemand().size(), data.d_endlessaddtime);
		driver.frame();
		// The bonus reaches the clock after a frame, lifting it above 60.
		assertTrue(gg.uiLayer.leTime.getRemainTime() > 60);
		gg.uiLayer.leTime.remainTime = 0;
		settle();
		assertEquals(data.d_total.getInt(), data.getEndless());
		assertTrue(data.getEndless() > 0);
		// In endless mode, index 0 continues back to the menu.
		tapButton(gg.uiLayer.closingTime, 0); // continue
		assertTrue(driver.framesUntil(() -> game.getScreen() == game.menuScreen, 30));
	}
}
