/*
 * Builds a shop panel whose scroll list holds the props of propsName first, then every material of
 * the four info lists, each tile showing its price and its saved stock. Touches on the panel go to
 * the list, which reports a tap on an item, and Item.buy charges through ShopUtils.onBuy and adds
 * one to the stock. ALL puts the panel straight into this group with a free-gold button;
 * PROPSVFOOD wraps it in a mask the size of the 480 by 854 screen. open moves the asked-for item
 * first and sets thisShow; close and OnBackKeyDown take the shop down again.
 */
package com.lorravio.v2;

import com.app.main.MyGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeButton;
import com.le.game.LeDate;
import com.le.game.LeMaskV2;
import com.le.game.LeScrollView;
import com.le.game.ShopUtils;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.mg.spine.GameTexture;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商店：材料和道具，每点一次买一个。ALL 在地图上（带免费金币），PROPSVFOOD 在游戏里（自带遮罩）。
 */
public class Shop extends Group implements Constant {

	public enum ShopType {
		ALL, PROPSVFOOD
	}

	/** Set each time the game's shop closes (LUILayer.removeShop). */
	public static boolean buySomeThing;
	/**
	 * True from open until close, showFreeGold or OnBackKeyDown; OnBackKeyDown reads it to tell
	 * whether the map's shop is up.
	 */
	public boolean thisShow;
	/** Prices of propsName[0] and propsName[1]. */
	int[] propsPrice = { 100, 100 };

	ShopType type;
	Group panel = new Group();
	LeScrollView list;
	List<Item> items = new ArrayList<Item>();
	Label.LabelStyle numStyle;
	LeButton btnVideo;
	GetFreeGold getFreeGold;

	public Shop(ShopType type) {
		this.type = type;
		TextureAtlasManager manager = MyGame.getInstance().textureAtlasManager;
		GameTexture shopTexture = manager.shopTextureAtlas;
		numStyle = new Label.LabelStyle(manager.propNumBitmapFont, Color.WHITE);
		Image bj = new Image(shopTexture.findRegion("shopbj"));
		panel.addActor(bj);
		panel.setSize(bj.getWidth(), bj.getHeight());

		// The right of the panel (the player's top) keeps room for the free-gold button.
		list = new LeScrollView(bj.getWidth() - 130, bj.getHeight() - 80);
		list.setPosition(30, 40);
		MyGame myGame = MyGame.getInstance();
		// Index 0 gets the countdown icon and any other the card icon; propsPrice has two entries,
		// so propsName can hold at most two names.
		for (int i = 0; i < propsName.length; i++) {
			addItem(propsName[i], shopTexture.findRegion(i == 0 ? "propCountDown" : "propCard"), propsPrice[i], true);
		}
		// The tiles follow this order: hamburger ingredients, drinks, desserts, snacks; each icon
		// is the region named after the material plus "_show0".
		List<MaterialsInfo> infos = new ArrayList<MaterialsInfo>();
		infos.addAll(myGame.hamburgInfos);
		infos.addAll(myGame.drinksInfos);
		infos.addAll(myGame.dessertInfos);
		infos.addAll(myGame.snacksInfos);
		for (MaterialsInfo info : infos) {
			addItem(info.getName(), manager.showTextureAtlas.findRegion(info.getName() + "_show0"), info.getPrice(), false);
		}
		list.setPadCol(5);
		panel.addActor(list);
		// LeScrollView takes no events itself: the panel hands it the finger, and a tap that did
		// not drag buys the item under it. A button's finger is not the list's: its touch-up would
		// queue moves that run only at the next opening.
		panel.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (event.getTarget() instanceof LeButton) {
					return false;
				}
				// Returning true makes this listener receive the drag and the lift of the same
				// finger.
				list.touchDown(x, y, pointer);
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				list.touchDragged(x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				list.touchUp(x, y, pointer);
			}
		});
		list.setListener(new LeScrollView.Le_IScrollView() {
			@Override
			public void onHitForScroll(Actor actor) {
				// The hit may be a tile's frame, icon or label, so parents are walked up to the
				// Item; a hit outside every item buys nothing.
				while (actor != null && !(actor instanceof Item)) {
					actor = actor.getParent();
				}
				if (actor != null) {
					((Item) actor).buy();
				}
			}
		});

		LeButton btnClose = new LeButton(manager.pauseAtlas.findRegion("btnClose"));
		// The button hangs over the bottom-right corner, with 30% of its width past the right edge
		// and 30% of its height below the bottom.
		btnClose.setPosition(panel.getWidth() - btnClose.getWidth() * .7f, -btnClose.getHeight() * .3f);
		panel.addActor(btnClose);
		btnClose.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				close();
			}
		});

		if (type == ShopType.ALL) {
			addActor(panel);
			setSize(panel.getWidth(), panel.getHeight());
			// 免费金币：每 videoSpaceTime 分钟一次
			Image fntFree = new Image(manager.fntFree);
			btnVideo = new LeButton(new TextureRegion(manager.btnVideo));
			// 20 pixels in from the right edge and 40 down from the top.
			btnVideo.setPosition(panel.getWidth() - btnVideo.getWidth() - 20, panel.getHeight() - btnVideo.getHeight() - 40);
			// The "free" label is centred under the button, 5 pixels below it.
			fntFree.setPosition(btnVideo.getX() + btnVideo.getWidth() * .5f - fntFree.getWidth() * .5f, btnVideo.getY() - fntFree.getHeight() - 5);
			panel.addActor(fntFree);
			panel.addActor(btnVideo);
			btnVideo.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// While the wait has not passed, the tap does nothing.
					if (freeGold()) {
						showFreeGold();
					}
				}
			});
		} else {
			// In the game the shop brings its own mask, centred on the screen.
			panel.setPosition(240 - panel.getWidth() * .5f, 427 - panel.getHeight() * .5f);
			addActor(new LeMaskV2(panel));
			setSize(480, 854);
		}
	}

	private void addItem(String name, TextureRegion region, int price, boolean prop) {
		Item item = new Item(name, region, price, prop);
		items.add(item);
		list.addActor(item);
	}

	/** Counts and the free-gold button as they stand now. */
	public void refresh() {
		for (Item item : items) {
			item.refresh();
		}
		if (btnVideo != null) {
			TextureAtlasManager manager = MyGame.getInstance().textureAtlasManager;
			// btnVideo when free gold is available, btnVideoH while waiting.
			btnVideo.setDrawable(new TextureRegion(freeGold() ? manager.btnVideo : manager.btnVideoH));
		}
	}

	/** Whether videoSpaceTime minutes have passed since the last free gold. */
	private static boolean freeGold() {
		long end = DataManager.getInstance().getVideoEndTime();
		try {
			// 0 means no award yet; both stamps are yyyyMMddHHmmss strings, so a stamp 10 minutes
			// old passes when videoSpaceTime is at most 10.
			return end == 0 || LeDate.minuteBetween(end + "", LeDate.currentTime() + "") >= MyGame.videoSpaceTime;
		} catch (ParseException e) {
			// An unreadable stamp counts as available, so the button cannot stay locked.
			return true;
		}
	}

	private void showFreeGold() {
		// The panel is built once and reused on later openings.
		if (getFreeGold == null) {
			getFreeGold = new GetFreeGold();
		}
		// The shop makes way for the panel, which keeps the mask until it closes.
		thisShow = false;
		remove();
		MyGame.getInstance().chooseScreen.chooseGroup.addActor(getFreeGold);
		getFreeGold.setScale(1);
		// Centred on the 480 by 854 screen at the scale just set.
		getFreeGold.setPosition(240 - getFreeGold.getWidth() * .5f, 427 - getFreeGold.getHeight() * .5f);
	}

	public void buyMat(String materialName) {
		open(materialName);
	}

	public void buyProps(String propName) {
		open(propName);
	}

	/** Shows the shop with the named item first. */
	private void open(String name) {
		thisShow = true;
		// Every item of that name moves to the front; an unknown name leaves the order as it was.
		// open only sets state and does not add the shop to any parent.
		for (Item item : items) {
			if (item.getName().equals(name)) {
				item.remove();
				list.addActorAt(0, item);
			}
		}
		// Stock may have changed while the shop was closed, so counts are read afresh.
		refresh();
	}

	private void close() {
		if (type == ShopType.ALL) {
			// The map's shop closes through OnBackKeyDown so the map's mask goes too.
			OnBackKeyDown();
		} else {
			thisShow = false;
			// The game's shop leaves through the UI layer, then the prop counts shown in play are
			// refreshed to take in any purchase.
			MyGame.getInstance().gameScreen.gameGroup.uiLayer.removeShop();
			MyGame.getInstance().gameScreen.gameGroup.uiLayer.refreshPropsNum();
		}
	}

	/** True when the map's shop, or the free-gold panel it opened, was open and is now closed. */
	public boolean OnBackKeyDown() {
		boolean closed = false;
		// The free-gold panel and the shop can both close in one call.
		if (getFreeGold != null && getFreeGold.hasParent()) {
			getFreeGold.removeThis();
			closed = true;
		}
		if (thisShow) {
			thisShow = false;
			remove();
			MyGame.getInstance().chooseScreen.chooseGroup.removeMask();
			closed = true;
		}
		return closed;
	}

	/** 一件商品 */
	class Item extends Group {
		boolean prop;
		int price;
		Group numGroup;

		Item(String name, TextureRegion region, int price, boolean prop) {
			setName(name);
			this.price = price;
			this.prop = prop;
			Image frame = new Image(MyGame.getInstance().textureAtlasManager.shopTextureAtlas.findRegion("shopItem"));
			setSize(frame.getWidth(), frame.getHeight());
			addActor(frame);
			Image image = new Image(region);
			image.setPosition(getWidth() * .5f - image.getWidth() * .5f, getHeight() * .5f - image.getHeight() * .5f);
			addActor(image);
			addActor(Tools.creatTextLable(getWidth() * .5f, 20, "" + price, 1, 1, numStyle));
			numGroup = Tools.creatTextLable(getWidth() * .5f, getHeight() - 20, "0", 1, 1, numStyle);
			addActor(numGroup);
		}

		int num() {
			DataManager dm = DataManager.getInstance();
			// Props and materials are kept under separate save keys, so the same name can have two
			// counts.
			return prop ? dm.getPropsNum(getName()) : dm.getMaterialNum(getName());
		}

		void refresh() {
			Tools.findLabelchangeText(numGroup, "" + num(), 1);
		}

		void buy() {
			// The stock changes only inside the runnable handed to ShopUtils.onBuy with the price,
			// so nothing is added unless it runs.
			ShopUtils.onBuy(price, new Runnable() {
				@Override
				public void run() {
					DataManager dm = DataManager.getInstance();
					if (prop) {
						// Reads the saved count and writes one more: 4 in stock becomes 5.
						dm.setPropsNum(getName(), num() + 1);
					} else {
						dm.setMaterialNum(getName(), num() + 1);
					}
					DeBug.Log(getClass(), "买了：" + getName());
					refresh();
					// A purchase during tutorial step 62 moves the tutorial on to step 63.
					if (MyGame.getInstance().guide.steps == 62) {
						MyGame.getInstance().guide.guide(63);
					}
				}
			});
		}
	}
}
