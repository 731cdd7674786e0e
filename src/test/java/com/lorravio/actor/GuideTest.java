package com.lorravio.actor;

import static org.junit.Assert.*;

import com.app.main.MyGame;
import com.badlogic.gdx.backends.android.GameDriver;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorravio.actorUtils.DemandInfo;
import com.lorravio.manager.DataManager;
import com.renrizo.childrenhamburger.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The tours in the game, for a new player, driven by taps as GameGroupTest plays a round. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	GameGroupTest t = new GameGroupTest();
	Guide guide;
	DataManager data;

	/** A story level for a player who has seen these tours (ids of getHaveGuide). */
	void level(int lv, int... seen) {
		Robolectric.buildActivity(MainActivity.class).setup();
		new GameDriver();
		data = DataManager.getInstance();
		for (int id : seen)
			data.setHaveGuide(id);
		if (lv == 3) {
			MyGame.getInstance().unLockM(4, 1, 0, 0); // the coke, as the map opens it
			data.setMaterialNum("coke", 9); // a customer may want more cokes than a first run has
		}
		t.toursSeen = false;
		t.start(0, lv);
		guide = t.gg.guide;
	}

	void step(int n) {
		assertTrue("step " + n + ", at " + guide.steps, t.driver.framesUntil(() -> guide.steps == n, 300));
		t.driver.frames(5); // a step may catch taps for 0.1 s
	}

	/** Taps the guide's dialog, or its full-screen catcher, once it takes taps. */
	void tapGuide() {
		assertTrue(t.driver.framesUntil(() -> guide.getListeners().size > 0, 100));
		t.driver.tap(guide.getChildren().first());
	}

	/** The arrow, followed up to 100 px the way it points, meets this actor. */
	boolean pointsAt(Actor target) {
		Actor arrow = guide.getChildren().peek(); // Guide.arrowPosition adds it last
		for (int d = 0; d <= 100; d += 5) {
			Vector2 p = target.stageToLocalCoordinates(
					arrow.localToStageCoordinates(new Vector2(arrow.getWidth() + d, arrow.getHeight() / 2)));
			if (p.x >= 0 && p.y >= 0 && p.x < target.getWidth() && p.y < target.getHeight())
				return true;
		}
		return false;
	}

	void tapPointed() throws InterruptedException {
		t.tapWhenCool(t.gg.containerLayer.findMaterialsActor(guide.pointedContainer));
	}

	@Test
	public void theFirstLevelLeadsAFastPlayerThroughItsSteps() throws InterruptedException {
		level(1);
		step(4);
		tapGuide();
		for (int s = 5; s <= 9; s++) { // the screen's parts
			step(s);
			tapGuide();
		}
		step(10); // the round again
		tapGuide(); // as soon as it takes taps, before ReadyGo ends
		step(24); // the hamburger of the customer at place 1, one container at a time
		NpcActor npc = t.gg.npcLayer.npcActor[1];
		assertSame("the first customer is the tour's", t.gg.npcLayer.getChildren().first(), npc);
		assertEquals("hamburgBottom,tomato,hamburgTop", npc.getDemand().get(0).getName()); // fixed
		// the customer at place 0 wants the same hamburger: the tour's goes to place 1 all the same
		t.gg.npcLayer.npcActor[0].getDemand().get(0).setName(npc.getDemand().get(0).getName());
		assertTrue(t.driver.framesUntil(() -> t.gg.isGame, 100)); // the containers take taps
		t.driver.tap(t.gg.containerLayer.findMaterialsActor(3)); // not pointed at: refused
		assertEquals("", t.gg.doingLayer.choose);
		for (int s = 24; s <= 26; s++) {
			step(s);
			assertTrue("step " + s, pointsAt(t.gg.containerLayer.findMaterialsActor(guide.pointedContainer)));
			tapPointed();
		}
		step(27);
		assertTrue(pointsAt(t.gg.tray));
		t.driver.tap(t.gg.tray);
		step(28);
		assertTrue(npc.check());
		assertTrue(pointsAt(npc));
		step(16); // it has paid and gone
		tapGuide();
		step(17);
		assertTrue(pointsAt(t.gg.tray));
		t.serve(t.waiting());
		step(18);
		step(19);
		assertFalse(data.getHaveGuide(0));
		t.serve(t.waiting());
		step(20);
		assertTrue(data.getHaveGuide(0));
		assertNull(guide.getParent());
	}

	@Test
	public void levelThreeShowsTheDrinks() throws InterruptedException {
		level(3, 0);
		NpcActor npc = t.waiting();
		assertEquals("coke", npc.getDemand().get(0).getName());
		step(21);
		t.tapWhenCool(t.find(t.gg.drinksGroup, "coke"));
		step(22);
		assertTrue(pointsAt(npc));
		for (DemandInfo demand : new ArrayList<DemandInfo>(npc.getDemand()))
			if (!demand.getFlag() && demand.getType() == 0)
				t.hamburg(demand.getName());
			else if (!demand.getFlag())
				t.tapWhenCool(t.find(t.gg.drinksGroup, "coke"));
		step(23);
		assertTrue(data.getHaveGuide(1));
	}

	@Test
	public void theFirstBrokenTrayShowsTheRepair() throws InterruptedException {
		level(1, 0);
		t.waiting();
		t.gg.tray.wear = GameGroup.TRAY_LIFE - 1;
		t.hamburg("hamburgBottom");
		assertNull(guide.getStage());
		t.driver.frames(10);
		t.driver.tap(t.gg.uiLayer.repairBtn);
		step(51);
		t.tapButton(t.gg.uiLayer.repairTool, 0);
		assertFalse(t.gg.tray.bad);
		assertTrue(data.getRepairTray()); // 53 and 54, which goes on with the hamburger
		assertTrue(guide.steps == 26 || guide.steps == 27);
	}

	@Test
	public void thePropsAreShownAndUnlocked() throws InterruptedException {
		level(2, 0, 1);
		LUILayer ui = t.gg.uiLayer;
		assertTrue(ui.propCountDown.getLock() && ui.propCard.getLock());
		NpcActor npc = t.waiting();
		t.driver.frames(30);
		npc.progress.leTime.remainTime = 4000; // about to leave
		step(30);
		assertFalse(ui.propCountDown.getLock());
		t.driver.tap(ui.propCountDown);
		step(31);
		assertTrue(data.getHaveGuide(2));
		tapGuide();
		step(32);
		t.serve(npc); // a place frees: the last customer comes
		step(33); // no more customers due
		assertFalse(ui.propCard.getLock());
		t.driver.tap(ui.propCard);
		step(34);
		assertTrue(data.getHaveGuide(3));
		tapGuide();
		step(35);
	}

	@Test
	public void toursSeenAreNotShownAgain() throws InterruptedException {
		level(3, 0, 1, 2, 3);
		data.setRepairTray();
		NpcActor npc = t.waiting();
		npc.progress.leTime.remainTime = 4000;
		t.gg.tray.wear = GameGroup.TRAY_LIFE - 1;
		t.hamburg("hamburgBottom");
		t.driver.frames(10);
		t.driver.tap(t.gg.uiLayer.repairBtn);
		t.driver.frames(30);
		assertNull(guide.getStage());
		assertTrue(t.gg.uiLayer.repairTool.isVisible());
	}
}
