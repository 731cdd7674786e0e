package com.lorravio.actor;

import com.app.main.MyGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeProgressV2;
import com.le.utils.Constant;
import com.le.utils.Time;
import com.lorravio.actorUtils.DemandInfo;
import com.lorravio.actorUtils.GHamburgGroup;
import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.actorUtils.NpcInfo;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.NpcManager;
import com.lorravio.manager.TextureAtlasManager;
import com.lorravio.screen.GameScreen;
import com.mg.spine.SpineWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game: customers at the counter (npcLayer), the ingredient containers, the tray with the
 * hamburger being made, the drink, dessert and snack dispensers, the garbage and the HUD
 * (uiLayer). A round: ready() sets the clock and plays ReadyGo, whose end calls startGame() and
 * addTray(); it ends in the settlement when the story level's last customer is done, or when the
 * clock of a challenge or endless round runs out. The view is turned: x grows toward the top of
 * what the player sees.
 */
public class GameGroup extends Group implements Constant {
	static final int TRAY_LIFE = 6; // 盘子用几次会坏
	static final int REPAIR_TIME = 20; // 坏盘子自己修好要几秒
	static final int REWARD_TIME = 5; // 无尽模式每上一样加几秒
	static final float[] CHALLENGE_MINUTES = { 1, 5, 10 };

	GameScreen gameScreen;
	TextureAtlasManager manager;
	public LUILayer uiLayer;
	public NpcLayer npcLayer;
	public GContainerGroup containerLayer;
	public GDoingLayer doingLayer;
	public DrinksGroup drinksGroup;
	public Tray tray;
	public ArrayList<Actor> garbageList = new ArrayList<Actor>();
	public Guide guide;
	public boolean isGame;

	public GameGroup(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
		manager = gameScreen.textureAtlasManager;
		guide = MyGame.getInstance().guide;
		setSize(480, 854);
		Image bj = new Image(manager.bj);
		bj.setSize(480, 854);
		Image dress = new Image(manager.dressDrawable);
		dress.setBounds(240, 0, 240, 854);
		Image table = new Image(manager.table);
		table.setPosition(222, 0);
		Image bar = new Image(manager.barTexture);
		bar.setPosition(0, 95);
		containerLayer = new GContainerGroup(this);
		drinksGroup = new DrinksGroup();
		doingLayer = new GDoingLayer();
		tray = new Tray();
		npcLayer = new NpcLayer();
		uiLayer = new LUILayer(gameScreen);
		addActor(bj);
		addActor(dress);
		addActor(table);
		addActor(bar);
		addActor(containerLayer);
		addActor(drinksGroup);
		addActor(tray);
		addActor(npcLayer);
		addActor(uiLayer);
	}

	public void ready() {
		MyGame game = MyGame.getInstance();
		DataManager data = DataManager.getInstance();
		data.clearRound();
		containerLayer.ready();
		drinksGroup.ready();
		npcLayer.ready();
		tray.setVisible(false);
		int model = game.getGameModel();
		if (model != 0) // the level dialog's wait (hand, hand1) is for its story round only
			data.hand = data.hand1 = false;
		uiLayer.startTime(model, model == 2 ? CHALLENGE_MINUTES[data.getChallengeType()] : 1);
		uiLayer.refreshPropsNum();
		uiLayer.hiddenPauseBtn();
		uiLayer.readyGo.startGame();
	}

	public void startGame() {
		isGame = true;
		// A new player's first level is the tour, steps 4-20 (its step 10 readies the round again).
		if (story(1) && !DataManager.getInstance().getHaveGuide(0) && guide.getParent() != this)
			beginGuide(4);
	}

	boolean story(int lv) {
		return MyGame.getInstance().getGameModel() == 0 && DataManager.getInstance().getCurrentLv() == lv;
	}

	/**
	 * Puts the tutorial over the game at this step, as ChooseGroup.beginGuide does on the map; it
	 * takes no tap until a step asks for one.
	 */
	void beginGuide(int step) {
		addActor(guide);
		guide.toFront();
		guide.setSize(0, 0);
		guide.guide(step);
	}

	/** Moves the tutorial on from the step it is at. */
	void next(int from, int to) {
		if (guide.steps == from)
			lvOne2Two(to);
	}

	public void addTray() {
		tray.setVisible(true);
		tray.setPosition(125, -tray.getHeight());
		tray.addAction(Actions.moveTo(125, 450, 0.3f));
	}

	public void clearGame() {
		isGame = false;
		DataManager.getInstance().hand = DataManager.getInstance().hand1 = false;
		npcLayer.clearNpc();
		doingLayer.clearChoose();
		for (Actor garbage : garbageList)
			garbage.remove();
		garbageList.clear();
		tray.repair(true);
		uiLayer.removeToolDialog();
		uiLayer.clearGame();
	}

	public void removeGarbage() {
		for (Actor garbage : garbageList)
			garbage.remove();
		garbageList.clear();
		// 扫把扫一下
		SpineWidget broom = manager.cleanSpineWidget;
		broom.setPosition(130, 250);
		addActorBefore(npcLayer, broom);
		broom.play("animation", false);
		broom.addAction(Actions.delay(1, Actions.removeActor()));
	}

	/**
	 * Moves the tutorial on only while it shows in this game, as ChooseGroup.lvOne2Two does on the
	 * map; 51 (the repair dialog) brings it in for the first broken tray only.
	 */
	public void lvOne2Two(int step) {
		if (step == 51) {
			if (!DataManager.getInstance().getRepairTray())
				beginGuide(51);
		} else if (guide != null && guide.getStage() != null && guide.getStage() == getStage()
				&& (step != 53 || guide.steps == 51)) {
			guide.guide(step);
			if (step == 53)
				guide.guide(54);
		}
	}

	/**
	 * Serves the hamburger on the tray: to a waiting customer who wants it, or else to the garbage.
	 * Every hamburger wears the tray.
	 */
	void serveHamburg() {
		if (!isGame || tray.bad)
			return;
		GHamburgGroup hamburg = doingLayer.takeHamburg();
		if (hamburg == null)
			return;
		if (!serve(hamburg.getName())) {
			// 没人要的汉堡成了垃圾
			hamburg.setScale(0.5f);
			hamburg.setPosition(125, 270 + garbageList.size() * 6);
			garbageList.add(hamburg);
			addActorBefore(npcLayer, hamburg);
			uiLayer.showClearBtn();
		} else {
			next(27, 28); // the tour points at the customer served
			next(17, 18);
		}
		if (++tray.wear >= TRAY_LIFE)
			uiLayer.showRepairBtn();
	}

	void serveDrink(MaterialsActor actor) {
		if (!isGame)
			return;
		String name = actor.getName();
		int num = actor.getNum();
		if (num <= 0) {
			uiLayer.showGameShop(0, name);
		} else if (!actor.isCooling() && serve(name)) {
			actor.use();
			DataManager.getInstance().setMaterialNum(name, num - 1);
			DataManager.getInstance().hand1 &= !name.equals("orange"); // the new drink is taken
			next(21, 22);
		}
	}

	/**
	 * Marks the first waiting demand for this item (a hamburger matches by the name it carries) and
	 * adds its price; a customer whose demands are all met pays and leaves. False when no one wants
	 * it.
	 */
	boolean serve(String name) {
		for (int i = 0; i < npcLayer.npcActor.length; i++) {
			// While a tour is due, what it serves goes first to its customer at place 1.
			NpcActor npc = npcLayer.npcActor[i < 2 && npcLayer.tourDue() ? 1 - i : i];
			if (npc == null || !npc.getShow())
				continue;
			for (DemandInfo demand : npc.getDemand()) {
				if (!demand.getFlag() && demand.getName().equals(name)) {
					demand.setFlag(true);
					npc.addMoney(getPrice(name));
					npc.addTime(REWARD_TIME);
					if (npc.check())
						npcLayer.leave(npc, true);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The price of an item, or of a hamburger's ingredients together.
	 */
	static int getPrice(String name) {
		MyGame game = MyGame.getInstance();
		int price = 0;
		for (List<MaterialsInfo> infos : Arrays.asList(game.hamburgInfos, game.drinksInfos,
				game.dessertInfos, game.snacksInfos))
			for (MaterialsInfo info : infos)
				for (String n : name.split(","))
					if (info.getName().equals(n))
						price += info.getPrice();
		return price;
	}

	MaterialsActor materialsActor(String name, Texture coolingTexture, int coolingTime) {
		MaterialsActor actor = new MaterialsActor(name, manager.showTextureAtlas.findRegion(name
				+ "_show" + DataManager.getInstance().getMaterialLV(name)));
		actor.setContainer(coolingTexture, coolingTime);
		return actor;
	}

	/**
	 * The customers: they come from NpcManager's queue to the free places at the counter, show
	 * their demands and patience, and leave served or when their patience runs out.
	 */
	public class NpcLayer extends Group {
		public NpcActor[] npcActor = new NpcActor[3];
		public NpcManager npcManager = new NpcManager();
		public int npcNum;
		int come; // 本轮已经来了几个客人
		boolean pause, propPause;
		float wait;

		void ready() {
			clearNpc();
			npcManager.addInfo(true);
			addNpcNum();
			// Level 1's tour reads its customer, the first, at place 1 as soon as step 10's dialog
			// is tapped, before ReadyGo ends: the first two come in at once.
			if (story(1) && tourDue()) {
				comeIn(1);
				comeIn(0);
			}
		}

		/** A tour that shows its customer at place 1 (Guide reads npcActor[1]) is due. */
		boolean tourDue() {
			DataManager data = DataManager.getInstance();
			return story(1) && !data.getHaveGuide(0) || story(3) && !data.getHaveGuide(1);
		}

		void clearNpc() {
			clearChildren();
			Arrays.fill(npcActor, null);
			npcManager.clearNpcInfo();
			come = 0;
			wait = 0;
			pause = propPause = false;
		}

		public void setNpcPause(boolean pause) {
			this.pause = pause;
			for (NpcActor npc : npcActor)
				if (npc != null)
					npc.setPause(pause);
		}

		public void setNpcPropPause() {
			propPause = true;
		}

		public void addNpcNum() {
			npcNum = come + npcManager.getNpcInfoNum();
		}

		public void showDialog() {
			if (isGame) {
				isGame = false;
				uiLayer.closingTime.showDialog();
			}
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			if (!isGame || pause)
				return;
			// The count-down prop holds every customer's patience until its cooling ends.
			if (propPause && !uiLayer.propCountDown.getSelected())
				propPause = false;
			wait -= delta;
			for (int i = 0; i < npcActor.length; i++) {
				NpcActor npc = npcActor[i];
				if (npc == null) {
					if (wait <= 0)
						comeIn(come == 0 && tourDue() ? 1 : i); // level 3's tour customer, the first
				} else if (npc.getShow()) {
					if (npc.getPropPause() != propPause)
						npc.setPropPause(propPause);
					if (npc.getProgress() <= 0)
						leave(npc, false);
					else if (npc.progress.getRemainTime() <= 5) {
						npc.play(2, true);
						// A customer about to leave: the count-down prop's tour (30-32) unlocks it.
						DataManager data = DataManager.getInstance();
						if (MyGame.getInstance().getGameModel() == 0 && data.getHaveGuide(1) && !data.getHaveGuide(2)
								&& guide.steps != 30) {
							uiLayer.propCountDown.setLock(false);
							beginGuide(30);
						}
					}
				}
			}
			if (npcManager.getNpcInfoNum() == 0) {
				// Challenge and endless customers keep coming until the clock ends the round.
				if (MyGame.getInstance().getGameModel() != 0) {
					npcManager.addInfo(true);
					addNpcNum();
				} else if (getChildren().size == 0) {
					showDialog();
				} else if (guide.steps == 32) {
					// No more customers due: the card prop's tour (33-35) unlocks it.
					uiLayer.propCard.setLock(false);
					beginGuide(33);
				}
			}
		}

		void comeIn(int i) {
			NpcInfo info = npcManager.getNpcInfo();
			if (info == null)
				return;
			String name = peopleName[info.getIndex()];
			final NpcActor npc = new NpcActor(findSpine(name), 1, info.getWaitTime());
			npc.setName(name);
			npc.setIndex(i);
			npc.getDemand().addAll(info.getDemandInfos());
			npcActor[i] = npc;
			final boolean first = ++come == 1;
			wait = 2;
			// Walks up to the counter from the far side.
			npc.setPosition(480, 30 + i * 270);
			npc.addAction(Actions.sequence(Actions.moveTo(240, npc.getY(), 0.5f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							npc.showDemand();
							npc.play(1, true);
							// Level 3's first customer wants a coke: the drinks tour (21-23).
							if (first && story(3) && !DataManager.getInstance().getHaveGuide(1))
								beginGuide(21);
						}
					})));
			addActor(npc);
		}

		/**
		 * A served customer pays and is counted; either way it shows its mood and walks away,
		 * freeing its place.
		 */
		void leave(final NpcActor npc, final boolean served) {
			npc.removeDemand();
			if (served) {
				DataManager data = DataManager.getInstance();
				data.customer++;
				data.d_customer++;
				data.d_total.addValue(npc.getMoney());
				data.setMoney(data.getMoney() + npc.getMoney());
				if (MyGame.getInstance().getGameModel() == 1)
					uiLayer.addTime(npc.getRewardTime());
			}
			npc.play(served ? 4 : 3, false);
			Image evaluation = new Image(manager.evTexture);
			Image face = new Image(served ? manager.goodTexture : manager.badTexture);
			evaluation.setPosition(60, 200);
			face.setPosition(evaluation.getX() + (evaluation.getWidth() - face.getWidth()) * 0.5f,
					evaluation.getY() + (evaluation.getHeight() - face.getHeight()) * 0.5f);
			npc.addActor(evaluation);
			npc.addActor(face);
			npc.addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
				@Override
				public void run() {
					npc.play(0, true);
				}
			}), Actions.moveBy(240, 0, 0.5f), Actions.run(new Runnable() {
				@Override
				public void run() {
					npcActor[npc.getIndex()] = null;
					left(served);
				}
			}), Actions.removeActor()));
		}

		/** A customer has gone: the tour that waited on it moves on. */
		void left(boolean served) {
			switch (guide.steps) {
			case 28: // the first hamburger paid for: on to the rest of the first level, or the end
				if (served && DataManager.getInstance().getHaveGuide(0))
					guide.remove();
				else if (served)
					lvOne2Two(16);
				break;
			case 18:
			case 19:
				if (served)
					lvOne2Two(guide.steps + 1);
				break;
			case 22:
				lvOne2Two(23);
				break;
			}
		}

		SpineWidget findSpine(String name) {
			for (SpineWidget widget : gameScreen.getSpineWidgets())
				if (widget.getName().equals(name))
					return widget;
			return null;
		}
	}

	/**
	 * The tray the hamburger is made on. It wears with every hamburger and breaks; a broken tray
	 * mends itself over REPAIR_TIME seconds (its bar fills) unless it is repaired sooner.
	 */
	public class Tray extends Group {
		public boolean bad;
		int wear; // 修好后做了几个汉堡
		Image trayImage, progressBJ;
		LeProgressV2 progress;
		Time repairTime = new Time(Time.TimingType.COUNTDOWN);

		Tray() {
			trayImage = new Image(manager.uiTextureAtlas.findRegion("tray"));
			setSize(trayImage.getWidth(), trayImage.getHeight());
			progressBJ = new Image(manager.trayProgressBJ);
			progress = new LeProgressV2(manager.trayProgress, LeProgressV2.LeProgressStyle.Vertical_Horizontal);
			progressBJ.setPosition(-progressBJ.getWidth() - 5, 0);
			progress.setPosition(progressBJ.getX(), 0);
			doingLayer.setPosition(10, 10);
			addActor(trayImage);
			addActor(doingLayer);
			addActor(progressBJ);
			addActor(progress);
			repair(true);
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					serveHamburg();
				}
			});
		}

		public void badTray(boolean bad) {
			this.bad = bad;
			trayImage.setColor(bad ? Color.GRAY : Color.WHITE);
			progressBJ.setVisible(bad);
			progress.setVisible(bad);
			if (bad) {
				repairTime.readyTiming(REPAIR_TIME);
				repairTime.startTiming();
			}
		}

		public void repair(boolean repaired) {
			if (repaired) {
				wear = 0;
				badTray(false);
			}
		}

		public void pauseRepair(boolean pause) {
			if (bad)
				repairTime.setPause(pause);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			if (bad) {
				repairTime.update();
				progress.setProgress(repairTime.getProportion());
				if (repairTime.remainTime <= 0)
					uiLayer.removeRepairBtn();
			}
		}
	}

	/**
	 * The dispensers of the unlocked drinks, desserts and snacks. A tap serves the item to a
	 * waiting customer who wants it and cools the dispenser; an empty one opens the game's shop.
	 */
	public class DrinksGroup extends Group {
		ArrayList<MaterialsActor> actors = new ArrayList<MaterialsActor>();

		void ready() {
			clearChildren();
			actors.clear();
			MyGame game = MyGame.getInstance();
			add(game.drinksInfos, game.DrinksUnLock);
			add(game.dessertInfos, game.DessertUnLock);
			add(game.snacksInfos, game.otherUnLock);
		}

		void add(List<MaterialsInfo> infos, int unLock) {
			for (int i = 0; i < infos.size() && i < unLock; i++) {
				final MaterialsActor actor = materialsActor(infos.get(i).getName(),
						manager.coolingDrinks, 2);
				int n = actors.size();
				actor.setBounds(2 + n % 4 * 50, 100 + n / 4 * 50, 46, 46);
				actor.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						serveDrink(actor);
					}
				});
				actors.add(actor);
				addActor(actor);
			}
		}

		public void setCoolingPause(boolean pause) {
			for (MaterialsActor actor : actors)
				actor.setCoolingPause(pause);
		}
	}
}
