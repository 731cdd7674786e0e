/*
 * Builds and drives the in-game HUD as one scene2d Group. It holds gold and customer readouts
 * rewritten every frame in act, a rotated clock that TimeGroup draws from the shared Time object
 * leTime, a pause button, two consumable prop buttons, pay-to-use clean and repair tool dialogs, a
 * pause dialog, a settlement panel, a ready/go intro and a purchase shop. The expected order is
 * the constructor, then startTime to configure the clock and prop locks, then ReadyGo.startGame,
 * whose last step starts the round and enables the pause button. The flags showShop,
 * showClosingTime and showClearBtn, together with gameScreen's pause state, let the overlays block
 * each other and stop the clock. Game model 0 uses the prop buttons and an elapsed-time clock;
 * every other model hides the props and counts down.
 */
package com.lorravio.actor;

import com.app.main.MyGame;
import com.lorravio.actorUtils.StarActor;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.Social;
import com.lorravio.screen.GameScreen;
import com.lorravio.v2.Shop;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.game.LeActor;
import com.le.game.LeButton;
import com.le.game.LeDate;
import com.le.game.LeLabel;
import com.le.game.ShopUtils;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Time;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;

import java.util.ArrayList;

public class LUILayer extends Group implements Constant
{
	/**
	 * Text colour for the settlement panels' numbers, also used for their captions when the
	 * language is English.
	 */
	static Color closetimeColor = new Color(0.5607f, 0.1294f, 0.03921f, 1);
	/**
	 * Evaluated once as a field initializer when the layer is built; it selects the settlement
	 * fonts and caption colours.
	 */
	boolean isEnglish = MyGame.languages.equalsIgnoreCase("en");
	GameScreen gameScreen;
	/**
	 * One Time instance shared by the whole layer: startTime configures and starts it,
	 * TimeGroup.act advances and reads it each frame, setTimePause pauses it while a tool dialog
	 * is open, and addTime extends it.
	 */
	public Time leTime; // 游戏时间
	GameTexture uiTextureAtlas; // uitexture
	LeButton pauseBtn; // 暂停按钮
	BitmapFont textFont;
	BitmapFont closeTimeFnt;
	BitmapFont uiFont;
	Group goldLabel; // 收入
	Group customerLabel; // 顾客
	LeButton clearBtn; // 收拾垃圾按钮。
	Tool cleanTool;// 清理
	LeButton repairBtn; // 修理按钮。
	Tool repairTool; // 修理
	/**
	 * startGameGold is captured when the ready/go intro ends, endGameGold when the settlement
	 * opens, and visualGold is the figure the settlement counts from the first towards the second.
	 */
	int startGameGold;
	int endGameGold;
	int visualGold;

	public LUILayer(GameScreen gameScreen)
	{
		this.gameScreen = gameScreen;
		leTime = new Time();
		uiTextureAtlas = gameScreen.textureAtlasManager.uiTextureAtlas;
		pauseBtn = new LeButton(uiTextureAtlas.findRegion("pause"));
		// The layout assumes a 480-wide, 854-high stage, the size of the dimming image below, so
		// 480 minus the width keeps the button's right edge 5 units in from the screen edge.
		pauseBtn.setPosition(480 - pauseBtn.getWidth() - 5, 100);
		textFont = MyGame.getInstance().textureAtlasManager.textFont;
		closeTimeFnt = MyGame.getInstance().textureAtlasManager.closeTimeFnt;
		uiFont = gameScreen.textureAtlasManager.uiFont;
		Label.LabelStyle mLabelStyle = new Label.LabelStyle(uiFont, Color.WHITE);
		goldLabel = Tools.creatTextLable(uiTextureAtlas.findRegion("goldUI"), 1, 1, 434, 689, "$0", 0, 155, 1, 0, mLabelStyle);
		customerLabel = Tools.creatTextLable(uiTextureAtlas.findRegion("customerUI"), 1, 1, 434, 357, "1/10", 0, 67, 1, 1, mLabelStyle);
		// Must run before timeLabel is added below and before anything calls addTime or clearGame,
		// because it creates both timeLabel and tGroup.
		timeLableGroup();
		clearBtn = new LeButton(uiTextureAtlas.findRegion("btnClear"));
		
		// Right-aligned and placed 3 units above the top edge of the customer readout, so moving
		// that readout moves this button too.
		clearBtn.setPosition(480 - clearBtn.getWidth(),
				customerLabel.getY() + customerLabel.getHeight() + 3);
		clearBtn.setVisible(false);
		
		//cleanTool 清理垃圾物品dialog：
		cleanTool = new Tool(100, new Runnable()
		{
			@Override
			public void run()
			{
				removeClearBtn();
				cleanTool.removeThisDialog();
				// Reads the price set at the last tap on clearBtn, which is the same value the yes
				// button passed to onBuy.
				haveBuySomthing(cleanTool.price);
			}
		});
		// Puts the dialog just left of clearBtn with the two vertical centres aligned: y is the
		// button's centre minus half the dialog's height.
		cleanTool.setPosition(clearBtn.getX() - cleanTool.getWidth(),
				clearBtn.getY() + clearBtn.getHeight() * 0.5f - cleanTool.getHeight() * 0.5f);
		cleanTool.setVisible(false);
		
		repairBtn = new LeButton(gameScreen.textureAtlasManager.shopTextureAtlas.findRegion("repair"));
		repairBtn.setPosition(193.16664f, 296.71588f);
		// Repair uses a fixed price of 100. Its Runnable also advances the guide with
		// lvOne2Two(53), pairing with the lvOne2Two(51) made when the repair dialog opens.
		repairTool = new Tool(100, new Runnable()
		{
			public void run()
			{
				gameScreen.gameGroup.lvOne2Two(53);
				removeRepairBtn();
				repairTool.removeThisDialog();
				haveBuySomthing(100);
			}
		});
		repairTool.setPosition(158.33331f, 172.48860f);
		repairBtn.setVisible(false);
		repairTool.setVisible(false);
		
		// Children are drawn in insertion order, so later additions cover earlier ones. The
		// readouts sit lowest, props() adds the props in between, and the dimming image,
		// settlement, pause dialog and ready/go intro added further down cover the whole HUD.
		addActor(goldLabel);
		addActor(customerLabel);
		addActor(timeLabel);
		addActor(clearBtn);
		addActor(pauseBtn);
		addActor(cleanTool);
		// Has to come before hiddenPauseBtn below, which touches propCountDown and propCard; both
		// stay null until props() creates them.
		props();
		
		addActor(repairBtn); // 维修
		addActor(repairTool);// 维修
		
		clearBtn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// The price is 100 per garbage item present at the moment of the tap, e.g. three
				// items give 300; with no garbage the price becomes 0.
				cleanTool.setPrice(gameScreen.gameGroup.garbageList.size() * 100);
				cleanTool.showThisDialog();
			}
		});
		repairBtn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// Opening the repair dialog first advances the guide via lvOne2Two(51), then shows
				// the dialog.
				gameScreen.gameGroup.lvOne2Two(51);
				repairTool.showThisDialog();
			}
		});
		pauseBtn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// showDialog applies its own checks, so a tap while the button is still faded out,
				// or while a shop or settlement is showing, opens nothing.
				pauseDialog.showDialog();
			}
		});
		// The pause button and props start invisible and inert until ReadyGo finishes and calls
		// showPauseBtn.
		hiddenPauseBtn();
		// 暂停的灰色背景
		aImage = new Image(gameScreen.textureAtlasManager.aTexture);
		aImage.setWidth(480);
		aImage.setHeight(854);
		aImage.setPosition(0, 0);
		aImage.setVisible(false);
		
		closingTime = new ClosingTime();
		pauseDialog = new PauseDialog();
		addActor(aImage);
		addActor(closingTime);
		addActor(pauseDialog);
		// TimeGroup.draw cuts this string at fixed positions, so it needs an "mm:ss" value before
		// the first clock update.
		gameTimeString = "00:00";
		readyGo = new ReadyGo();
		addActor(readyGo);
		// Built once and added to the layer only while showGameShop has it open; removeShop takes
		// it off again.
		shop = new Shop(Shop.ShopType.PROPSVFOOD);
		
		TextureRegion banBackground = MyGame.getInstance().textureAtlasManager.guideAtlas
			.findRegion("guideBJ");
		Label.LabelStyle mLabelStyle1 = new Label.LabelStyle(textFont, Color.WHITE);
		// Built with the first ban text; showBan rewrites its text, size and position each time it
		// is shown.
		banGroup = Tools.creatTextLable(banBackground, 1, 1, 0, 0, banString[0], 5, 5, 0.7f, 2,
			mLabelStyle1);
	}
	
	Image pointEffet;
	/**
	 * Total customers for the round, copied from npcLayer.npcNum by changeNpcNum and shown as the
	 * denominator of "served/total" in model 0.
	 */
	int customtotal;
	/**
	 * Saved by startTime; TimeGroup uses it to choose elapsed or remaining time, and the pause
	 * dialogs' home action uses it to pick the screen to return to.
	 */
	int gameModel;
	
	/**
	 * Zero alpha plus setTouch(1) makes the pause button invisible and, through the getTouch()
	 * check in PauseDialog.showDialog, unable to open the dialog. The props are made invisible and
	 * excluded from touch.
	 */
	public void hiddenPauseBtn()
	{
		pauseBtn.setColor(1, 1, 1, 0);
		pauseBtn.setTouch(1);
		
		propCountDown.setColor(1, 1, 1, 0);
		propCountDown.setTouchable(Touchable.disabled);
		propCard.setColor(1, 1, 1, 0);
		propCard.setTouchable(Touchable.disabled);
	}
	
	public void showPauseBtn()
	{
		// Fades in over 0.3 s, then snaps to full alpha and only then sets touch back to 0, so the
		// dialog cannot open while the fade is still running.
		pauseBtn.addAction(Actions.sequence(Actions.alpha(1, 0.3f), Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				pauseBtn.setColor(1, 1, 1, 1);
				pauseBtn.setTouch(0);
			}
		})));
		// Props fade in here as well; this path restores their alpha only, and countDownProps and
		// propsCard are the methods in this layer that change their touchability.
		showPropsBtn();
	}
	
	public void showPropsBtn()
	{
		// Props are used only in model 0; in other models startTime has already made them
		// invisible.
		if (MyGame.getInstance().getGameModel() == 0)
		{
			propCountDown.addAction(Actions.sequence(Actions.alpha(1, 0.3f), Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					propCountDown.setColor(1, 1, 1, 1);
				}
			})));
			propCard.addAction(Actions.sequence(Actions.alpha(1, 0.3f), Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					propCard.setColor(1, 1, 1, 1);
				}
			})));
		}
	}
	
	// ---------------清扫按钮----------------//
	
	public void showClearBtn()
	{
		// The flag makes repeated calls do nothing while the button is up, so the pulse is not
		// restarted. It returns to false only when removeClearBtn's fade finishes or clearGame
		// runs.
		if (!showClearBtn)
		{
			showClearBtn = true;
			// animation-------清理按钮
			clearBtn.clearActions();
			// Starts visible but transparent so the 0.3 s fade-in is seen, then pulses between 0.9
			// and 1.1 scale every 0.4 s until its actions are cleared.
			clearBtn.setVisible(true);
			clearBtn.setColor(1, 1, 1, 0);
			clearBtn.addAction(Actions.sequence(Actions.alpha(1, 0.3f),
					Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.2f),
							Actions.scaleTo(1.1f, 1.1f, 0.2f)))));
		}
	}
	
	public void removeClearBtn()
	{
		// The garbage is removed at once and the button fades over 0.3 s before hiding. addAction
		// appends, so the endless pulse keeps running alongside the fade until the next
		// showClearBtn clears it.
		gameScreen.gameGroup.removeGarbage();
		clearBtn.addAction(Actions.sequence(Actions.alpha(0, 0.3f), Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				showClearBtn = false;
				clearBtn.setVisible(false);
			}
		})));
		
	}
	
	// ------------修理按钮-----------//
	
	public void showRepairBtn()
	{
		// tray.bad guards re-entry: while the tray is already broken nothing happens and the pulse
		// is not restarted. The current selection is cleared before the tray is broken.
		if (!gameScreen.gameGroup.tray.bad)
		{
			gameScreen.gameGroup.doingLayer.clearChoose();
			DeBug.Log(getClass(), "显示盘子坏掉--------");
			gameScreen.gameGroup.tray.badTray(true);
			repairBtn.setVisible(true);
			repairBtn.setColor(1, 1, 1, 0);
			repairBtn.clearActions();
			repairBtn.addAction(Actions.sequence(Actions.alpha(1, 0.3f),
					Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.2f),
							Actions.scaleTo(1.1f, 1.1f, 0.2f)))));
		}
	}
	
	public void removeRepairBtn()
	{
		// The tray is repaired immediately; only the button's disappearance is animated.
		gameScreen.gameGroup.tray.repair(true);
		repairBtn.addAction(Actions.sequence(Actions.alpha(0, 0.3f), Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				repairBtn.setVisible(false);
			}
		})));
	}
	
	/**
	 * removeThisDialog does nothing for a tool that is not showing, so this can be called
	 * whichever tool is open.
	 */
	public void removeToolDialog()
	{
		cleanTool.removeThisDialog();
		repairTool.removeThisDialog();
	}
	
	TextureRegion propCountDown0, propCountDown1, propCard0, propCard1;

	private void props()
	{
		GameTexture texture = MyGame.getInstance().textureAtlasManager.shopTextureAtlas;
		propCountDown0 = texture.findRegion("propCountDowns0");
		propCountDown1 = texture.findRegion("propCountDowns1");
		propCard0 = texture.findRegion("propCards0");
		propCard1 = texture.findRegion("propCards1");
		pointEffet = new Image(texture.findRegion("Propslight"));
		// Each prop button gets its two regions, a cooling texture and the value 30. The countdown
		// prop sits above the card prop at the same x.
		propCountDown = new Props(propCountDown0, propCountDown1,
				gameScreen.textureAtlasManager.coolingPropCountDowns, 30);
		propCard = new Props(propCard0, propCard1,
				gameScreen.textureAtlasManager.coolingPropCards, 30);
		addActor(propCountDown);
		addActor(propCard);
		propCard.setPosition(206, 127);
		propCountDown.setPosition(206, 200);
		// Counts are loaded from DataManager. Throughout this layer, index 0 of propsName is the
		// countdown prop and index 1 the card prop.
		propCard.setPropsNum(DataManager.getInstance().getPropsNum(propsName[1]));
		propCountDown.setPropsNum(DataManager.getInstance().getPropsNum(propsName[0]));
		
		propCountDown.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// Checks run in this order: a locked prop shows ban message 1; an empty stock
				// opens the shop in prop-purchase mode; otherwise the prop is used unless it is
				// already selected.
				if (propCountDown.getLock())
				{
					showBan(1);
				}
				else
				{
					int num = DataManager.getInstance().getPropsNum(propsName[0]);
					if (num <= 0)
					{
						showGameShop(1, propsName[0]);
						// 不足弹出商店界面。
					}
					else
					{
						if (!propCountDown.getSelected())
						{
							pointEffetplay(propCountDown);
							countDownProps(true);
							// The stored count is decremented first, then the button label, e.g. a
							// stock of 2 becomes 1 in both. num is read from DataManager on every
							// tap, so the label follows the stored value.
							DataManager.getInstance().setPropsNum(propsName[0], num - 1);
							propCountDown.setPropsNum(num - 1);
							// Pauses the NPCs for the countdown effect. When the guide is waiting
							// at step 30 it moves on to 31.
							gameScreen.gameGroup.npcLayer.setNpcPropPause();
							if (gameScreen.gameGroup.guide.steps == 30)
							{
								gameScreen.gameGroup.lvOne2Two(31);
							}
						}
					}
				}
			}
		});
		// Same order of checks as the countdown prop, but on the card stock. A successful use adds
		// one NPC and one customer to the round, and a guide waiting at step 33 moves on to 34.
		propCard.addListener(new ClickListener()
		{
			
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				if (propCard.getLock())
				{
					showBan(1);
				}
				else
				{
					int num = DataManager.getInstance().getPropsNum(propsName[1]);
					if (num <= 0)
					{
						showGameShop(1, propsName[1]);
					}
					else
					{
						if (!propCard.getSelected())
						{
							pointEffetplay(propCard);
							propsCard(true);//道具生效：
							DataManager.getInstance().setPropsNum(propsName[1], num - 1);
							propCard.setPropsNum(num - 1);
							gameScreen.gameGroup.npcLayer.npcManager.addInfo(false);
							gameScreen.gameGroup.npcLayer.addNpcNum();
							if (gameScreen.gameGroup.guide.steps == 33)
							{
								gameScreen.gameGroup.lvOne2Two(34);
							}
							// Runs after addNpcNum so the new customer is counted: a total of 10
							// becomes 11 and the readout shows e.g. "3/11". It also updates
							// d_allP, which the settlement uses for the star count.
							changeNpcNum();
						}
					}
				}
			}
		});
	}
	
	Group banGroup;
	
	/**
	 * Shows ban message number ban in the centre of the screen, resized with the scale pair at
	 * Position.promptScale[1][ban]. It holds for 1 s, fades out over 0.3 s and removes itself.
	 */
	public void showBan(int ban)
	{
		float scaleX = Position.promptScale[1][ban][0];
		float scaleY = Position.promptScale[1][ban][1];
		DeBug.Log(getClass(), "  语种：" + 1 + "    id:" + ban);
		DeBug.Log(getClass(), "缩放大小X：" + scaleX + "    Y：" + scaleY);
		// A previous showing ends at alpha 0, so alpha is reset before reuse.
		banGroup.setColor(1, 1, 1, 1);
		Tools.findLabelchangeText(banGroup, scaleX, scaleY, 0, 0, banString[ban], 5, 5, 0.7f, 2);
		// Centred on (240, 427), the middle of the 480 by 854 layout, using the size after the
		// text change.
		banGroup.setPosition(240 - banGroup.getWidth() * 0.5f, 427 - banGroup.getHeight() * 0.5f);
		// Re-adding an actor that already belongs to this group moves it to the end of the child
		// list, so the message is drawn on top of everything added since.
		addActor(banGroup);
		// Clearing the previous timer means a tap during an earlier showing restarts the full 1 s
		// hold, rather than letting the old fade remove the new message.
		banGroup.clearActions();
		banGroup.addAction(Actions.delay(1f,
				Actions.sequence(Actions.alpha(0, 0.3f), Actions.run(new Runnable()
				{
					
					@Override
					public void run()
					{
						banGroup.remove();
					}
				}))));
	}
	
	private void pointEffetplay(Actor actor)
	{
		// animation-------缩放按钮
		addActor(pointEffet);
		pointEffet.setPosition(actor.getX() + actor.getWidth() * 0.5f - pointEffet.getWidth() * 0.5f,
				actor.getY() + actor.getHeight() * 0.5f - pointEffet.getHeight() * 0.5f);
		// pointEffet was just added last, so it would cover the button; dropping it to one z-index
		// below the prop puts the glow behind it.
		pointEffet.setZIndex(actor.getZIndex() - 1);
		Tools.setOriginCenter(pointEffet);
		pointEffet.setScale(0.6f);
		// Grows from 0.6 to full scale while its alpha moves to 0.3 over 0.3 s, then removes
		// itself. Both props reuse this single pointEffet image.
		pointEffet.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1, 1, 0.3f),
				Actions.alpha(0.3f, 0.3f)), Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				pointEffet.remove();
			}
		})));
	}
	
	/**
	 * true marks the prop as in use and blocks further taps; false makes it tappable again.
	 */
	public void countDownProps(boolean use)
	{
		propCountDown.setSelected(use);
		propCountDown.setTouchable(use ? Touchable.disabled : Touchable.enabled);
	}
	
	/**
	 * The tray's pauseRepair gets the same flag, so the tray and the clock pause and resume
	 * together.
	 */
	public void setTimePause(boolean pause)
	{
		leTime.setPause(pause);
		gameScreen.gameGroup.tray.pauseRepair(pause);
	}
	
	public void propsCard(boolean use)
	{
		propCard.setSelected(use);
		propCard.setTouchable(use ? Touchable.disabled : Touchable.enabled);
	}
	
	/**
	 * Copies the round's customer total into customtotal and DataManager.d_allP. It is called from
	 * startTime and after each card use.
	 */
	private void changeNpcNum()
	{
		customtotal = gameScreen.gameGroup.npcLayer.npcNum;
		DataManager.getInstance().d_allP = customtotal;
	}
	
	/**
	 * Pairs with gameScreen.setPause: every place in this layer that pauses or resumes the game
	 * passes the same flag here, reaching both props, the container layer and the drinks group.
	 */
	public void setCoolingPause(boolean bpause)
	{
		propCard.setCoolingPause(bpause);
		propCountDown.setCoolingPause(bpause);
		gameScreen.gameGroup.containerLayer.setCoolingPause(bpause);
		gameScreen.gameGroup.drinksGroup.setCoolingPause(bpause);
	}
	
	// 道具购买。
	public void showGameShop(int type, String name)
	{
		// Raises showShop first. While the shop is open this blocks the pause dialog, call(), the
		// clock and the pause dialog's remove action. type 0 opens material buying; any other
		// value opens prop buying, which the prop buttons request with 1.
		showShop = true;
		gameScreen.setPause(true);
		setCoolingPause(true);
		addActor(shop);
		if (type == 0)
		{// buyMat:
			shop.buyMat(name);
		}
		else
		{// buyPropse:
			shop.buyProps(name);
		}
	}
	
	/**
	 * Reverses showGameShop and raises the static Shop.buySomeThing flag. Prop counts on the
	 * buttons are not reloaded here; refreshPropsNum reloads them from DataManager.
	 */
	public void removeShop()
	{
		Shop.buySomeThing = true;
		shop.remove();
		gameScreen.setPause(false);
		setCoolingPause(false);
		showShop = false;
	}
	
	public void refreshPropsNum()
	{
		propCountDown.setPropsNum(DataManager.getInstance().getPropsNum(propsName[0]));
		propCard.setPropsNum(DataManager.getInstance().getPropsNum(propsName[1]));
	}
	
	Image aImage;
	ClosingTime closingTime;
	public PauseDialog pauseDialog;
	
	/**
	 * Adds the amount to the running DataManager.d_endlessaddtime total and forwards it to leTime
	 * through tGroup. The endless settlement later reports this total plus 60.
	 */
	public void addTime(long add)
	{
		DataManager instance = DataManager.getInstance();
		// The sum is narrowed to int, so a total beyond int range wraps.
		instance.d_endlessaddtime = (int) (instance.d_endlessaddtime + add);
		tGroup.addTime(add);
	}
	
	Group timeLabel;
	
	/**
	 * Both the image and tGroup sit in timeLabel, which is rotated 270 degrees about its centre.
	 * The image is turned 90 degrees first, so its net rotation is 360 and it stays upright, while
	 * tGroup's digits turn with the group.
	 */
	private void timeLableGroup()
	{
		Image timeImage = new Image(uiTextureAtlas.findRegion("timeUI"));
		Tools.setOriginCenter(timeImage);
		timeImage.setRotation(90);
		tGroup = new TimeGroup();
		tGroup.setPosition(-23, 72);
		timeLabel = new Group();
		timeLabel.setSize(timeImage.getWidth(), timeImage.getHeight());
		Tools.setOriginCenter(timeLabel);
		timeLabel.addActor(timeImage);
		timeLabel.addActor(tGroup);
		timeLabel.setPosition(480 - timeImage.getWidth() - 5, 150);
		timeLabel.setRotation(270);
	}
	
	/**
	 * Shows a floating "-cost" label near the top right, e.g. "-300" after a three-item clean. It
	 * slides from x 395 to 315 in 0.3 s while fading out over 0.6 s, and is removed once the
	 * longer fade ends.
	 */
	public void haveBuySomthing(int cost)
	{
		Label.LabelStyle labelStyle = new Label.LabelStyle(
			gameScreen.textureAtlasManager.uiFont, new Color(1, 1, 1, 1));
		final LeLabel costLabel = new LeLabel("-" + cost, labelStyle);
		costLabel.setTextAttribute(LeLabel.Align.BH, true);
		costLabel.setRotation(270);
		costLabel.setPosition(395, 786);
		addActor(costLabel);
		costLabel.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0, 0.6f),
			Actions.moveTo(315, 786, 0.3f)), Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				costLabel.remove();
			}
		})));
	}
	
	/**
	 * Rebuilds both readouts every frame from DataManager: in model 0, served customers over
	 * customtotal (e.g. "4/10") and getMoney(); otherwise d_customer and d_total. It also calls
	 * closingTime.updateClosingTime each frame, which advances the settlement's counting by one
	 * step per frame.
	 */
	@Override
	public void act(float delta)
	{
		super.act(delta);
		String peopleString;
		String goldString;
		if (gameScreen.game.getGameModel() == 0)
		{
			peopleString = DataManager.getInstance().customer + "/" + customtotal;
			goldString = "$" + DataManager.getInstance().getMoney();
		}
		else
		{
			peopleString = " " + DataManager.getInstance().d_customer;
			goldString = "$" + DataManager.getInstance().d_total.getInt();
		}
		Tools.findLabelchangeText(customerLabel, peopleString, 1);
		Tools.findLabelchangeText(goldLabel, goldString, 0);
		closingTime.updateClosingTime();
	}
	
	/**
	 * Model 0 uses RECOUNTDOWN starting from 0. Every other model counts down from time * 60, e.g.
	 * time 5 gives 300. gameTimeString is set to match so the clock draws before its first update.
	 */
	public void startTime(int gameModel, float time)
	{
		this.gameModel = gameModel;
		DeBug.Log(getClass(), "游戏模式: " + gameModel);
		leTime.setTimingType(gameModel == 0 ? Time.TimingType.RECOUNTDOWN
			: Time.TimingType.COUNTDOWN);
		leTime.readyTiming(gameModel == 0 ? 0 : time * 60);
		leTime.startTiming();
		gameTimeString = gameModel == 0 ? "00:00" : LeDate.getTimeFormat(leTime
			.getRemainTime());
		changeNpcNum();
		// Below max level 13, both props start locked and each is unlocked only if its guide is
		// done (2 for the countdown prop, 3 for the card). For example, maxLv 5 with only guide 2
		// done leaves the card locked. At 13 or above the lock state is left as it is.
		if (DataManager.getInstance().getMaxLv() < 13)
		{
			propCard.setLock(true);
			propCountDown.setLock(true);
			if (DataManager.getInstance().getHaveGuide(2))
			{
				propCountDown.setLock(false);
			}
			if (DataManager.getInstance().getHaveGuide(3))
			{
				propCard.setLock(false);
			}
		}
		// Non-zero models keep the props invisible whatever their lock state.
		if (gameModel != 0)
		{
			propCountDown.setVisible(false);
			propCard.setVisible(false);
		}
		DeBug.Log(getClass(), " 00    解锁状态0000-propCountDown--  " + propCountDown.lock);
		DeBug.Log(getClass(), "00     解锁状态11111--propCard--  " + propCard.lock);
	}
	
	/**
	 * Resets this layer's per-round state for the next round; props are deselected and the blink
	 * counter restarts at 0.
	 */
	public void clearGame()
	{
		showShop = false;
		showClearBtn = false;
		clearBtn.setVisible(false);
		repairBtn.setVisible(false);
		propCountDown.setSelected(false);
		propCard.setSelected(false);
		gameTimeString = "00:00";
		tGroup.shan = 0;
	}
	
	/**
	 * Only type 3 has an effect. It makes the pause button usable at once and hides the ready/go
	 * intro by scaling it to 0, skipping the usual fade. Other types are ignored.
	 */
	public void guide(int type)
	{
		switch (type)
		{
			case 3:
				pauseBtn.setColor(1, 1, 1, 1);
				pauseBtn.setTouch(0);
				readyGo.image.setScale(0);
				readyGo.group.setScale(0);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Pauses the game and shows the pause dialog at full size, without its animations and without
	 * calling MyGame.listener.gamePause. It returns early while a settlement or shop is showing or
	 * when the game is already paused, so repeated calls do not stack.
	 */
	public void call()
	{
		if (showClosingTime || gameScreen.getPause() || showShop)
		{
			return;
		}
		setCoolingPause(true);
		aImage.setVisible(true);
		gameScreen.setPause(true);
		for (Actor actor : pauseDialog.btnActors)
		{
			actor.setScale(1);
		}
		pauseDialog.setScale(1);
	}
	
	/**
	 * clearGame clears showClearBtn and showShop, and their remove methods also reset them.
	 * showClosingTime is cleared when a settlement panel finishes sliding off.
	 */
	boolean showClearBtn;
	boolean showClosingTime;
	public boolean showShop;
	
	/**
	 * Pause menu with sound and music sliders, a close button and a home button. It stays in the
	 * layer at scale 0, is shown and hidden by scaling, and pops its four controls in one after
	 * another.
	 */
	public class PauseDialog extends Group
	{
		/**
		 * X_ms is the x of both slider knobs; a knob at onY (12) means on and at offY (72) means
		 * off. draw turns the knob height into a fill of offY minus its y, so on gives 60 and off
		 * gives 0.
		 */
		final float X_ms = 8, offY = 72, onY = 12;
		GameTexture pauseAtlas;
		Texture onTexture;
		Group soundGroup, musicGroup;
		Image soundImage, musicImage;
		Image btnsound, btnmusic;
		Progress soundProgress, musicProgress;
		/**
		 * Defaults only; the constructor replaces bSound and bMusic with the stored settings.
		 */
		float soundFill = 0, musicFill = 0;
		boolean bSound = false, bMusic = true;
		int surprise;
		ArrayList<Actor> btnActors = new ArrayList<Actor>();
		
		public PauseDialog()
		{
			bSound = MyGame.getInstance().getSound();
			bMusic = MyGame.getInstance().getMusic();
			pauseAtlas = gameScreen.textureAtlasManager.pauseAtlas;
			onTexture = gameScreen.textureAtlasManager.onTexture;
			Image bj = new Image(pauseAtlas.findRegion("pausebj"));
			Image zi = new Image(pauseAtlas.findRegion("pausezi"));
			setSize(bj.getWidth(), bj.getHeight());
			// Uses 0.35 of the width rather than half, so the panel sits 0.15 of its width right
			// of the screen's centre.
			setPosition(240 - getWidth() * 0.35f, 427 - getHeight() * 0.5f);
			zi.setPosition(getWidth() - zi.getWidth() * 0.4f, getHeight() * 0.5f - zi.getHeight()
					* 0.5f);
			soundGroup = new Group();
			musicGroup = new Group();
			soundImage = new Image(pauseAtlas.findRegion("sound"));
			musicImage = new Image(pauseAtlas.findRegion("music"));
			soundGroup.setSize(soundImage.getWidth(), soundImage.getHeight());
			musicGroup.setSize(musicImage.getWidth(), musicImage.getHeight());
			soundProgress = new Progress(onTexture);
			musicProgress = new Progress(onTexture);
			btnsound = new Image(pauseAtlas.findRegion("btnMS"));
			btnmusic = new Image(pauseAtlas.findRegion("btnMS"));
			
			soundGroup.setPosition(95, 88);
			musicGroup.setPosition(162, 88);
			soundProgress.setRegion(21, 29, soundProgress.getWidth(), soundProgress.getHeight());
			musicProgress.setRegion(21, 29, musicProgress.getWidth(), musicProgress.getHeight());
			btnsound.setPosition(X_ms, bSound ? onY : offY);
			btnmusic.setPosition(X_ms, bMusic ? onY : offY);
			// Knobs and fills are excluded from hit tests, so taps on them fall through to
			// soundImage and musicImage, which own the toggle listeners.
			btnsound.setTouchable(Touchable.disabled);
			btnmusic.setTouchable(Touchable.disabled);
			soundProgress.setTouchable(Touchable.disabled);
			musicProgress.setTouchable(Touchable.disabled);
			LeButton btnClose = new LeButton(pauseAtlas.findRegion("btnClose"));
			LeButton btnHome = new LeButton(pauseAtlas.findRegion("home"));
			btnHome.setPosition(30, getHeight() * 0.5f - btnHome.getHeight() * 0.5f);
			btnClose.setPosition(getWidth() - btnClose.getWidth() * 0.7f, -btnClose.getHeight()
					* 0.3f);
			
			soundGroup.addActor(soundImage);
			musicGroup.addActor(musicImage);
			soundGroup.addActor(soundProgress);
			musicGroup.addActor(musicProgress);
			soundGroup.addActor(btnsound);
			musicGroup.addActor(btnmusic);
			
			addActor(bj);
			addActor(zi);
			addActor(musicGroup);
			addActor(soundGroup);
			addActor(btnClose);
			addActor(btnHome);
			Tools.setOriginCenter(this);
			Tools.setOriginCenter(soundGroup);
			Tools.setOriginCenter(musicGroup);
			// Everything starts at scale 0; only showDialog and call make it visible.
			setScale(0);
			btnClose.setScale(0);
			btnHome.setScale(0);
			soundGroup.setScale(0);
			musicGroup.setScale(0);
			
			// Insertion order sets the pop-in order: music, sound, home, close.
			btnActors.add(musicGroup);
			btnActors.add(soundGroup);
			btnActors.add(btnHome);
			btnActors.add(btnClose);
			
			btnClose.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					// removeDialog(0) only closes and resumes; removeDialog(1) also leaves the
					// round.
					removeDialog(0);
					super.clicked(event, x, y);
				}
			});
			btnHome.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					removeDialog(1);
					super.clicked(event, x, y);
				}
			});
			soundImage.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					// The target is computed from the state before the flip: a sound that is on
					// moves its knob to offY, one that is off moves it to onY. The new state is
					// stored through MyGame before the 0.15 s slide, and the final run snaps the
					// knob exactly onto the target.
					final float fy = bSound ? offY : onY;
					DeBug.Log(getClass(), "现在音效的状态是：" + bSound + "移动方向是：" + fy);
					bSound = !bSound;
					MyGame.getInstance().setSound(bSound);
					btnsound.addAction(Actions.sequence(Actions.moveTo(X_ms, fy, 0.15f),
							Actions.run(new Runnable()
							{
								@Override
								public void run()
								{
									btnsound.setPosition(X_ms, fy);
								}
							})));
				}
			});
			musicImage.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					final float fy = bMusic ? offY : onY;
					bMusic = !bMusic;
					MyGame.getInstance().setMusic(bMusic);
					btnmusic.addAction(Actions.sequence(Actions.moveTo(X_ms, fy, 0.15f),
							Actions.run(new Runnable()
							{
								@Override
								public void run()
								{
									btnmusic.setPosition(X_ms, fy);
								}
							})));
				}
			});
		}
		
		/**
		 * Pauses the game and cooling timers, calls MyGame.listener.gamePause(), resets the four
		 * controls to scale 0 and grows the panel in 0.2 s. After that it starts the staggered
		 * pop-in from the first control.
		 */
		public void showDialog()
		{
			
			// Opens only after showPauseBtn has re-enabled touch, and only while no settlement or
			// shop is showing.
			if (pauseBtn.getTouch() == 0 && !showClosingTime && !showShop)
			{
				aImage.setVisible(true);
				gameScreen.setPause(true);
				setCoolingPause(true);
				MyGame.listener.gamePause();
				for (Actor actor : btnActors)
				{
					actor.clearActions();
					actor.setScale(0);
				}
				
				addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f), Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						setScale(1);
						surprise = 0;
						surprise();
					}
				})));
			}
			else
			{
				DeBug.Log(getClass(), "不能显示暂停窗口：" + (pauseBtn.getTouch() != 0) + "      显示结算:"
						+ showClosingTime + "        显示商店：  " + showShop);
			}
		}
		
		/**
		 * Pops btnActors in order by recursion. Each control starts a 0.5 s elasticOut grow, and
		 * 0.05 s later the next call starts the following control, so the four start at 0, 0.05,
		 * 0.1 and 0.15 s and overlap. When the index reaches the list size the chain stops.
		 */
		public void surprise()
		{
			if (surprise >= btnActors.size())
			{
				addAction(Actions.delay(0.1f, Actions.run(new Runnable()
				{
					@Override
					public void run()
					{}
				})));
			}
			else
			{
				Actor actor = btnActors.get(surprise);
				actor.addAction(Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.elasticOut),
					Actions.sequence(Actions.delay(0.05f), Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							surprise++;
							surprise();
						}
					}))));
			}
		}
		
		/**
		 * Ignored while the shop is open. The controls vanish at once, the panel shrinks over 0.3
		 * s, and only then is the game resumed. Type 1 also clears the round and any guide,
		 * returns to the level chooser in model 0 or the menu otherwise, and calls cacheMoney(2).
		 */
		public void removeDialog(final int type)
		{
			if (!showShop)
			{
				
				for (Actor actor : btnActors)
				{
					actor.clearActions();
					actor.setScale(0);
				}
				addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.3f), Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						aImage.setVisible(false);
						gameScreen.setPause(false);
						setCoolingPause(false);
						setScale(0);
						MyGame myGame = MyGame.getInstance();
						if (type == 1)
						{
							gameScreen.gameGroup.clearGame();
							if (gameScreen.gameGroup.guide != null)
							{
								gameScreen.gameGroup.guide.clear();
								gameScreen.gameGroup.guide.remove();
							}
							// gameModel here is the layer's field set by startTime.
							if (gameModel == 0)
							{
								myGame.setScreen(myGame.chooseScreen);
							}
							else
							{
								myGame.setScreen(myGame.menuScreen);
							}
							DataManager.getInstance().cacheMoney(2);
						}
					}
				})));
			}
		}
		
		/**
		 * Runs after the children have drawn, so the fill regions it sets are used on the next
		 * frame. Example: a knob midway at y 42 gives a fill of 72 - 42 = 30, drawn at y = height
		 * - 30 + 29; the top edge stays at height + 29 and the fill extends downward as it grows.
		 */
		@Override
		public void draw(Batch batch, float parentAlpha)
		{
			super.draw(batch, parentAlpha);
			soundFill = offY - btnsound.getY();
			soundProgress.setRegion(21, soundProgress.getHeight() - soundFill + 29,
				soundProgress.getWidth(), soundFill);
			musicFill = offY - btnmusic.getY();
			musicProgress.setRegion(21, musicProgress.getHeight() - musicFill + 29,
				musicProgress.getWidth(), musicFill);
		}
	}
	
	/**
	 * Full-screen variant with only home and continue buttons, stacked at x 330 around the
	 * vertical centre. Its showDialog does not pause the game and does not animate the panel's own
	 * scale; the panel appears at once and its buttons pop in.
	 */
	public class ADPauseDialog extends Group
	{
		boolean show;
		ArrayList<Actor> btnActors = new ArrayList<Actor>();
		int surprise;
		
		public ADPauseDialog()
		{
			setSize(480, 854);
			LeButton btnHome = new LeButton(
				gameScreen.textureAtlasManager.pauseAtlas.findRegion("home"));
			LeButton btnContinue = new LeButton(gameScreen.textureAtlasManager.pauseAtlas.findRegion("continue"));
			btnHome.setPosition(330f,
				getHeight() * 0.5f + btnHome.getHeight() * 0.5f + 15);
			btnContinue.setPosition(330, getHeight() * 0.5f - btnContinue.getHeight() * 1.5f - 15);
			btnContinue.setScale(0);
			btnHome.setScale(0);
			setScale(0);
			
			btnActors.add(btnHome);
			btnActors.add(btnContinue);
			addActor(btnHome);
			addActor(btnContinue);
			btnContinue.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					removeDialog(0);
					super.clicked(event, x, y);
				}
			});
			btnHome.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					removeDialog(1);
					super.clicked(event, x, y);
				}
			});
		}
		
		public void showDialog()
		{
			setScale(1);
			show = true;
			for (Actor actor : btnActors)
			{
				actor.clearActions();
				actor.setScale(0);
			}
			surprise = 0;
			surprise();
		}
		
		/**
		 * Ignored while the shop is open. Otherwise it resumes immediately without a shrink
		 * animation and leaves the round for type 1 the same way PauseDialog does; the panel
		 * itself is scaled to 0 after 0.1 s.
		 */
		public void removeDialog(int type)
		{
			if (!showShop)
			{
				for (Actor actor : btnActors)
				{
					actor.clearActions();
					actor.setScale(0);
				}
				aImage.setVisible(false);
				gameScreen.setPause(false);
				setCoolingPause(false);
				MyGame myGame = MyGame.getInstance();
				if (type == 1)
				{
					gameScreen.gameGroup.clearGame();
					if (gameScreen.gameGroup.guide != null)
					{
						gameScreen.gameGroup.guide.clear();
						gameScreen.gameGroup.guide.remove();
					}
					if (gameModel == 0)
					{
						myGame.setScreen(myGame.chooseScreen);
					}
					else
					{
						myGame.setScreen(myGame.menuScreen);
					}
					DataManager.getInstance().cacheMoney(2);
				}
				show = false;
				addAction(Actions.delay(0.1f, Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						setScale(0);
					}
				})));
			}
		}
		
		/**
		 * Same staggered pop-in as PauseDialog.surprise, applied to its two buttons.
		 */
		public void surprise()
		{
			if (surprise >= btnActors.size())
			{
				addAction(Actions.delay(0.1f, Actions.run(new Runnable()
				{
					@Override
					public void run()
					{}
				})));
			}
			else
			{
				Actor actor = btnActors.get(surprise);
				actor.addAction(Actions.parallel(
					Actions.scaleTo(1, 1, 0.5f, Interpolation.elasticOut),
					Actions.sequence(Actions.delay(0.05f), Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							surprise++;
							surprise();
						}
					}))));
			}
		}
	}

	// ---------------结算（广告版）---------------//
	class ADClosingTime extends Group
	{
		/**
		 * Settlement panel that slides in from the right edge and counts the gold readout over
		 * sleep (30) calls of updateClosingTime. It then saves the results and reveals stars and
		 * buttons. This variant uses the adClosetime background, smaller labels and a plain image
		 * as the score badge.
		 */
		final int sleep = 30;
		int refresh;
		private Image closingTimeImage;
		private Label postLabel;
		int vtotal, vbusinesshours, vcustomer, vlosscustomer, vdiscard, vsales, vloss;
		private LeButton btn_continue, btn_TZcontinue, btn_TZrestart;
		private Image btn_TZranking;
		private Image[] starBJ, star;
		private Group highScoreGroup;
		/**
		 * Holds the named labels "total", "customer" and "jobTitle", created by creatLabel and
		 * looked up by name by the update, show and reset methods.
		 */
		ArrayList<Label> textLabels = new ArrayList<Label>();
		/**
		 * show marks the panel as open; updateTheDigital turns on the per-frame counting in
		 * updateClosingTime.
		 */
		boolean show, updateTheDigital;
		int starNum;
		Image renImage, goldImage;
		String gameTimeString;
		
		public ADClosingTime()
		{
			refresh = 0;
			initClosingTime();
		}
		
		/**
		 * Builds all children once. Hidden parts start at scale 0 or alpha 0, and the panel itself
		 * is parked at x 480, just past the right edge.
		 */
		public void initClosingTime()
		{
			Color textColor = isEnglish ? LUILayer.closetimeColor : Color.WHITE;
			GameTexture closing0 = gameScreen.textureAtlasManager.closingTime0;
			GameTexture shopuiText = gameScreen.textureAtlasManager.shopuiText;
			Label.LabelStyle labelStyle = new Label.LabelStyle(isEnglish ? closeTimeFnt : textFont,
				textColor);
			closingTimeImage = new Image(gameScreen.textureAtlasManager.adClosetime);
			// 顾客信息
			renImage = new Image(closing0.findRegion("ren1"));
			goldImage = new Image(closing0.findRegion("gold0"));
			renImage.setSize(27, 27);
			goldImage.setSize(29, 33);
			renImage.setPosition(closingTimeImage.getWidth() - 65,
				closingTimeImage.getHeight() * 0.5f - renImage.getHeight() * 0.5f);
			goldImage.setPosition(renImage.getX(), 100);
			
			btn_continue = new LeButton(shopuiText.findRegion("continue"));
			// Buttons sit at negative x, outside the panel's left edge: continue is centred, and
			// the two challenge buttons sit 25 units above and below the centre.
			btn_continue.setPosition(-btn_continue.getWidth(),
				closingTimeImage.getHeight() * 0.5f - btn_continue.getHeight() * 0.5f);
			btn_TZcontinue = new LeButton(shopuiText.findRegion("continue0"));
			btn_TZrestart = new LeButton(shopuiText.findRegion("restart"));
			btn_TZranking = new Image(gameScreen.textureAtlasManager.score);
			btn_TZcontinue.setPosition(-btn_TZcontinue.getWidth(), closingTimeImage.getHeight() * 0.5f + 25);
			btn_TZrestart.setPosition(-btn_TZrestart.getWidth(), closingTimeImage.getHeight() * 0.5f
					- btn_TZrestart.getHeight() - 25);
			btn_TZranking.setPosition(renImage.getX() + renImage.getWidth() + 7, renImage.getY());
			
			btn_continue.setScale(0);
			btn_TZcontinue.setScale(0);
			btn_TZrestart.setScale(0);
			
			starBJ = new Image[3];
			star = new Image[3];
			setSize(closingTimeImage.getWidth(), closingTimeImage.getHeight());
			setPosition(480, 427 - getHeight() * 0.5f);
			addActor(closingTimeImage);
			addActor(btn_continue);
			addActor(btn_TZcontinue);
			addActor(btn_TZrestart);
			addActor(btn_TZranking);
			addActor(renImage);
			addActor(goldImage);
			Group postCaption = Tools.creatTextLable(305, 390, closingString[3]
					+ ":", 0.6f, 0, labelStyle);
			addActor(postCaption);
			for (int i = 0; i < starBJ.length; i++)
			{
				starBJ[i] = new Image(closing0.findRegion("dstar"));
				star[i] = new Image(closing0.findRegion("lstar"));
				// 中间的星星向右错开
				starBJ[i].setPosition((i == 1 ? 10 : 0) + (closingTimeImage.getWidth() - starBJ[i].getWidth() * 0.15f),
					448 - (2 + i) * starBJ[i].getHeight());
				star[i].setPosition(starBJ[i].getX(), starBJ[i].getY());
				star[i].setScale(0f);
				// Background stars show at 0.8 scale; lit stars start at 0 and grow to 0.8 in
				// addStar.
				starBJ[i].setScale(0.8f);
				Tools.setOriginCenter(starBJ[i]);
				Tools.setOriginCenter(star[i]);
				addActor(starBJ[i]);
				addActor(star[i]);
			}
			Tools.setOriginCenter(this);
			BitmapFont closBitmapFont = gameScreen.textureAtlasManager.closingtimeFont;
			creatLabel(closBitmapFont, "" + DataManager.getInstance().getMoney(), "total", 0.6f,
				LUILayer.closetimeColor, goldImage.getX(), goldImage.getY() - 50);
			creatLabel(closBitmapFont, 0 + "/" + 0, "customer", 0.6f, LUILayer.closetimeColor,
				renImage.getX(), renImage.getY() - 55);

			// Japanese at class level 0 gets 0.35, Korean at class level 0 gets 0.7, and
			// everything else gets 1. showDialog later sets the job title's font scale again.
			float scale;
			if (MyGame.languages.equals("ja") && DataManager.getInstance().getClassLevel() == 0)
			{
				scale = 0.35f;
			}
			else
			{
				scale = 1f;
			}
			if (MyGame.languages.equals("ko") && DataManager.getInstance().getClassLevel() == 0)
			{
				scale = 0.7f;
			}
			postLabel = creatLabel(
				isEnglish ? closeTimeFnt : textFont,
				getJobTitle(DataManager.getInstance().getMaxLv()), "jobTitle", scale, textColor,
				postCaption.getX() - 33, postCaption.getY());
			// Shifts the job title by half its width so the rotated text stays centred on postCaption.
			postLabel.getParent().moveBy(0, -postLabel.getPrefWidth() * 0.5f);
			Label.LabelStyle mLabelStyle = new Label.LabelStyle(closBitmapFont, LUILayer.closetimeColor);
			highScoreGroup = Tools.creatTextLable(btn_TZranking.getX() - 5, btn_TZranking.getY() - 50,
				"", 1f, 0, mLabelStyle);
			addActor(highScoreGroup);
			highScoreGroup.setColor(1, 1, 1, 0);
			btn_continue.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					removeClosingTimeDialog(0);
				}
			});
			btn_TZcontinue.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					removeClosingTimeDialog(0);
				}
			});
			btn_TZrestart.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					removeClosingTimeDialog(1);
				}
			});
			// Must run after the "customer" and "total" labels exist, because it looks them up and
			// calls getParent() on the result.
			updateRenGoldPosition();
		}
		
		/**
		 * Returns null for an unknown name; callers use only the names created in initClosingTime.
		 */
		private Label findLabel(String name)
		{
			for (Label label : textLabels)
			{
				if (label.getName().equals(name))
				{
					return label;
				}
			}
			return null;
		}
		
		/**
		 * Recomputes the person and gold icon positions from the background size, then moves the
		 * "customer" and "total" label groups relative to them.
		 */
		private void updateRenGoldPosition()
		{
			renImage.setPosition(closingTimeImage.getWidth() - 65,
				closingTimeImage.getHeight() * 0.5f - renImage.getHeight() * 0.5f);
			goldImage.setPosition(renImage.getX(), 100);
			findLabel("customer").getParent().setPosition(renImage.getX(), renImage.getY() - 20);
			findLabel("total").getParent().setPosition(goldImage.getX(), goldImage.getY() - 50);
		}
		
		/**
		 * Each label sits in its own group rotated 270 degrees. The label is offset by half its
		 * width so the text is centred on the group's position, and callers repeat that offset
		 * after every text change because the width changes.
		 */
		private Label creatLabel(BitmapFont bitmapFont, String text, String name, float scale,
				Color color, float x, float y)
		{
			Group group = new Group();
			Label.LabelStyle mLabelStyle = new Label.LabelStyle(bitmapFont, color);
			Label label = new Label(text, mLabelStyle);
			label.setFontScale(scale);
			label.setName(name);
			label.setPosition(-label.getPrefWidth() * 0.5f, 0);
			group.addActor(label);
			group.setPosition(x, y);
			group.setRotation(270);
			textLabels.add(label);
			addActor(group);
			return label;
		}
		
		/**
		 * Called once per frame from LUILayer.act. It does nothing until showDialog's delayed step
		 * raises updateTheDigital; then it refreshes all labels each frame and finalises once
		 * after sleep frames.
		 */
		private void updateClosingTime()
		{
			if (updateTheDigital)
			{
				String endString;
				int endValue, endGold = 0, value;
				for (Label label : textLabels)
				{
					switch (label.getName())
					{
					case "jobTitle":
						endString = getJobTitle(DataManager.getInstance().getMaxLv());
						label.setText(endString);
						break;
					case "total":
						if (gameScreen.game.getGameModel() == 0)
						{
							// In model 0 the step per frame is five times a thirtieth of the gold
							// change, at least 5 upward, clamped to endGameGold. Example: 100 to
							// 400 gives std 10 and steps of 50, reaching 400 after six frames; 400
							// to 100 gives steps of -50. A fall smaller than 30, e.g. 100 to 90,
							// truncates std to 0 and takes the upward branch, where min clamps
							// straight to 90.
							int std = (endGameGold - startGameGold) / 30;
							if (std >= 0)
							{
								visualGold = Math.min(visualGold + Math.max(std, 1) * 5, endGameGold);
							}
							else
							{
								visualGold = Math.max(visualGold + std * 5, endGameGold);
							}
							label.setText(new StringBuilder().append(visualGold).toString());
						}
						else
						{
							// Other models show d_total as it is, with no counting.
							value = 0;
							endString = "" + (DataManager.getInstance().d_total.getInt() + value);
							endGold = DataManager.getInstance().getMoney()
									+ DataManager.getInstance().d_total.getInt();
							label.setText(endString);
						}
						break;
					case "customer":
						endString = gameScreen.game.getGameModel() == 0 ? DataManager.getInstance().customer
							+ "/" + customtotal:
							 " " + DataManager.getInstance().d_customer;
						label.setText(endString);
						break;
					}
					label.setSize(label.getPrefWidth(), label.getPrefHeight());
					label.setPosition(-label.getPrefWidth() * 0.5f, 0);
				}
				// refresh counts frames since counting started; at sleep (30) the flag is cleared,
				// so the block below runs once.
				refresh++;
				if (refresh >= sleep)
				{
					updateTheDigital = false;
					endValue = DataManager.getInstance().d_total.getInt();
					DataManager instance = DataManager.getInstance();
					// Stars come from DataManager.getStarJS, given the round's total customers
					// d_allP and customtotal minus d_customer.
					starNum = instance.getStarJS(
						instance.d_allP, customtotal
								- DataManager.getInstance().d_customer);
					int gameModel = gameScreen.game.getGameModel();
					// Model 2 saves and reports the challenge score, indexing challengeMinutes by
					// challenge type, which must therefore be 0, 1 or 2. Model 1 saves the endless
					// score and reports the added time plus 60. Model 0 saves the level result and
					// reveals stars 0.2 s later. Models 1 and 2 skip the stars and go straight to
					// addBtn.
					if (gameModel == 2)
					{
						instance.saveChallenge(
								instance.getChallengeType(),
								instance.d_total.getInt());
						addBtn();
						Social.googlePutData(instance.getChallengeType() + 1,
								instance.d_total.getInt());
						String[] challengeMinutes = { "1", "5", "10" };
						MyGame.appChallenge(challengeMinutes[instance.getChallengeType()]);
					}
					else if (gameModel == 1)
					{
						endValue = instance.d_total.getInt();
						instance.saveEndless(endValue);
						addBtn();
						Social.googlePutData(0, endValue);
						int endlessTime = DataManager.getInstance().d_endlessaddtime + 60;
						MyGame.appAccro(LeDate.getTimeAsChinese(endlessTime));
						
					}
					else
					{
						int currentLv = instance.getCurrentLv();
						value = tGroup.getTime();
						instance.saveData(endGold, currentLv, starNum, value, endValue);
						Social.facebookData(currentLv, endValue);
						
						String timeAsChinese = LeDate.getTimeAsChinese(value);
						if (starNum > 0)
						{
							MyGame.appVictory(String.valueOf(currentLv), timeAsChinese);
						}
						else
						{
							MyGame.appFailure(String.valueOf(currentLv), timeAsChinese);
						}
						addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable()
						{
							@Override
							public void run()
							{
								addStar(0);
							}
						})));
					}
				}
			}
		}
		
		/**
		 * Steps value toward end: by 1 when end is at most 30, otherwise by end / 30, never
		 * passing end; e.g. end 300 and value 290 gives 300.
		 */
		private int getValue(int end, int value)
		{
			value = end <= 30 ? ++value : value + end / 30;
			return value >= end ? end : value;
		}
		
		/**
		 * Sets endGameGold from current money and starts the count from startGameGold. In
		 * non-level models the stars are hidden and the count starts from 0. Then it raises
		 * showClosingTime, shows the dimming image, slides in over 0.3 s, waits 0.5 s and starts
		 * counting.
		 */
		public void showDialog()
		{
			show = true;
			endGameGold = DataManager.getInstance().getMoney();
			// visualGold is seeded here; the non-zero-model branch below then sets both
			// startGameGold and visualGold to 0.
			visualGold = startGameGold;
			updateRenGoldPosition();
			String peopleString;
			if (gameScreen.game.getGameModel() == 0)
			{
				peopleString = DataManager.getInstance().customer + "/" + customtotal;
				btn_TZranking.setVisible(false);
			}
			else
			{
				peopleString = " " + DataManager.getInstance().d_customer;
				for (int i = 0; i < star.length; i++)
				{
					star[i].setScale(0);
					starBJ[i].setVisible(false);
				}
				btn_TZranking.setVisible(true);
				startGameGold = visualGold = 0;
			}
			for (Label label : textLabels)
			{
				switch (label.getName())
				{
				case "jobTitle":
					label.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
					break;
				case "total":
					label.setText("" + startGameGold);
					break;
				case "customer":
					label.setText(peopleString);
					break;
				}
				label.setSize(label.getPrefWidth(), label.getPrefHeight());
				label.setPosition(-label.getPrefWidth() * 0.5f, 0);
			}
			float scale;
			if (MyGame.languages.equals("ja") && DataManager.getInstance().getClassLevel() == 0)
			{
				scale = 0.5f;
			}
			else
			{
				scale = 0.7f;
			}
			postLabel.setFontScale(scale);
			showClosingTime = true;
			aImage.setVisible(true);
			// Ends 10 units left of the horizontal centre.
			final float x = 240 - getWidth() * 0.5f - 10;
			final float y = getY();
			addAction(Actions.sequence(Actions.moveTo(x, y, 0.3f), Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					setPosition(x, y);
				}
			}), Actions.delay(0.5f), Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					updateTheDigital();
				}
			})));
		}
		
		/**
		 * Resets refresh to 0 so the next 30 frames are counted afresh, then enables counting.
		 */
		private void updateTheDigital()
		{
			refresh = 0;
			vbusinesshours = vsales = vdiscard = vloss = vcustomer = vlosscustomer = 0;
			vtotal = DataManager.getInstance().getMoney();
			updateTheDigital = true;
		}

		/**
		 * Reveals stars recursively: each of the first starNum stars plays a sound, spawns a
		 * StarActor and grows in 0.1 s before the next one starts. After the last star, or at once
		 * when starNum is 0, the buttons appear. For example, starNum 2 reveals stars 0 and 1 and
		 * then calls addBtn.
		 */
		private void addStar(final int num)
		{
			if (num < starNum)
			{
				SoundManager.playSound(4);
				StarActor starActor = new StarActor(star[num]);
				addActor(starActor);
				star[num].addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.delay(0),
					Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							star[num].setScale(0.8f);
							addStar(num + 1);
						}
					})));
			}
			else
			{
				addBtn();
			}
		}
		
		/**
		 * Model 0 shows only the continue button. Other models show restart and continue and fade
		 * in the stored best score: the challenge table's entry in model 2, the endless score
		 * otherwise.
		 */
		private void addBtn()
		{
			if (MyGame.getInstance().getGameModel() == 0)
			{
				btn_continue.setScale(0);
				btn_continue.addAction(Actions.sequence(
					Actions.scaleTo(1, 1, 0.3f, Interpolation.bounceOut), Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							btn_continue.setScale(1);
							
						}
					}), Actions.delay(0.1f, Actions.run(new Runnable()
					{
						@Override
						public void run()
						{}
					}))));
			}
			else
			{
				btn_TZrestart.setScale(0);
				btn_TZcontinue.setScale(0);
				btn_TZrestart.addAction(Actions.sequence(
					Actions.scaleTo(1, 1, 0.3f, Interpolation.bounceOut), Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							btn_TZrestart.setScale(1);
							
						}
					}), Actions.delay(0.1f, Actions.run(new Runnable()
					{
						@Override
						public void run()
						{}
					}))));
				btn_TZcontinue.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f,
					Interpolation.bounceOut), Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						btn_TZcontinue.setScale(1);
					}
				})));
				int score;
				if (MyGame.getInstance().getGameModel() == 2)
				{
					DataManager dataManager = DataManager.getInstance();
					score = DataManager.getInstance().getChallenge(
						dataManager.getChallengeType());
				}
				else
				{
					score = DataManager.getInstance().getEndless();
				}
				Tools.findLabelchangeText(highScoreGroup, "" + score, 1);
				highScoreGroup.setColor(1, 1, 1, 0);
				highScoreGroup.addAction(Actions.sequence(Actions.alpha(1, 0.5f),
					Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							highScoreGroup.setColor(1, 1, 1, 1);
						}
					})));
			}
		}
		
		/**
		 * Clears the round, then slides back to x 480 with swingIn over 0.3 s. Type 0 returns to
		 * the menu in non-level models or to the level chooser in model 0, raising the level when
		 * the current level is the highest reached and at least one star was won. Type 1 restarts
		 * via gameGroup.ready. The two types pass different codes to cacheMoney.
		 */
		private void removeClosingTimeDialog(final int type)
		{
			gameScreen.gameGroup.clearGame();
			final float y = 427 - getHeight() * 0.5f;
			addAction(Actions.sequence(Actions.moveTo(480, y, 0.3f, Interpolation.swingIn),
					Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							showClosingTime = false;
							setPosition(480, y);
							aImage.setVisible(false);
							if (type == 0)
							{
								MyGame myGame = MyGame.getInstance();
								if (myGame.getGameModel() != 0)
								{
									myGame.setScreen(myGame.menuScreen);
								}
								else
								{
									myGame.setScreen(myGame.chooseScreen);
									DeBug.Log(getClass(), "当前关卡等级："
											+ DataManager.getInstance().getCurrentLv()
											+ "  最大关卡等级："
											+ DataManager.getInstance().getMaxLv());
									if (DataManager.getInstance().getCurrentLv() == DataManager
											.getInstance().getMaxLv() && starNum != 0)
									{
										DeBug.Log(getClass(), "升级-0------------------");
										MyGame.getInstance().chooseScreen.lvUp();
									}
								}
								DataManager.getInstance().cacheMoney(1);
							}
							else if (type == 1)
							{
								DataManager.getInstance().cacheMoney(3);
								gameScreen.gameGroup.ready();
							}
							show = false;
							reduction();
						}
					})));
		}
		
		/**
		 * Prepares the panel for its next showing: stars and buttons go back to scale 0, the score
		 * is hidden, and every label is set to "0" except the job title, which is read again.
		 */
		private void reduction()
		{
			String str = "0";
			for (int i = 0; i < star.length; i++)
			{
				star[i].setScale(0);
			}
			btn_continue.setScale(0);
			btn_TZrestart.setScale(0);
			btn_TZcontinue.setScale(0);
			highScoreGroup.setColor(1, 1, 1, 0);
			for (Label label : textLabels)
			{
				label.setText(str);
				switch (label.getName())
				{
				case "jobTitle":
					label.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
					break;
				case "total":
					label.setText(str);
					break;
				}
				label.setSize(label.getPrefWidth(), label.getPrefHeight());
				label.setPosition(-label.getPrefWidth() * 0.5f, 0);
			}
		}
		
		/**
		 * The title index comes from DataManager.getClassLevel() alone.
		 */
		private String getJobTitle(int lv)
		{
			int theTitle = DataManager.getInstance().getClassLevel();
			return title[theTitle];
		}
	}

	// ---------------结算---------------//
	class ClosingTime extends Group
	{
		/**
		 * The settlement panel this layer creates and shows. It follows the same flow as
		 * ADClosingTime but has a full background image, fixed icon coordinates, a ranking button
		 * with its own scale animation and a framed high-score label, and it calls
		 * MyGame.listener.gameSettlement() when shown.
		 */
		final int sleep = 30;
		int refresh;
		private Image closingTimeImage;
		private Label postLabel;
		int vtotal, vbusinesshours, vcustomer, vlosscustomer, vdiscard, vsales, vloss;
		private LeButton btn_continue, btn_TZcontinue, btn_TZrestart;
		private LeButton btn_TZranking;
		private Image[] starBJ, star;
		private Group highScoreGroup;
		ArrayList<Label> textLabels = new ArrayList<Label>();
		boolean updateTheDigital;
		int starNum;
		Image renImage, goldImage;
		String gameTimeString;
		
		public ClosingTime()
		{
			refresh = 0;
			initClosingTime();
		}
		
		public void initClosingTime()
		{
			Color textColor = isEnglish ? LUILayer.closetimeColor : Color.WHITE;
			GameTexture closing0 = gameScreen.textureAtlasManager.closingTime0;
			GameTexture shopuiText = gameScreen.textureAtlasManager.shopuiText;
			Label.LabelStyle labelStyle = new Label.LabelStyle(isEnglish ? closeTimeFnt : textFont,
				textColor);
			closingTimeImage = new Image(closing0.findRegion("closingTime"));
			// 顾客信息
			renImage = new Image(closing0.findRegion("ren1"));
			goldImage = new Image(closing0.findRegion("gold0"));
			// Fixed layout positions; updateRenGoldPosition shifts both icons 20 units right in
			// non-level models.
			renImage.setPosition(104.944435f, 311.35962f);
			goldImage.setPosition(99.57406f, 158.53798f);
			
			btn_continue = new LeButton(shopuiText.findRegion("continue"));
			btn_continue.setPosition(24,
				closingTimeImage.getHeight() * 0.5f - btn_continue.getHeight() * 0.5f);
			btn_TZcontinue = new LeButton(shopuiText.findRegion("continue0"));
			btn_TZrestart = new LeButton(shopuiText.findRegion("restart"));
			btn_TZranking = new LeButton(shopuiText.findRegion("gjiang"));
			btn_TZcontinue.setPosition(5, closingTimeImage.getHeight() * 0.5f + 5);
			btn_TZrestart.setPosition(5, closingTimeImage.getHeight() * 0.5f
					- btn_TZrestart.getHeight() - 5);
			btn_TZranking.setPosition(btn_TZcontinue.getX() + btn_TZcontinue.getWidth() + 3,
				btn_TZcontinue.getY() + btn_TZcontinue.getHeight() * 0.5f
						- btn_TZranking.getHeight() * 0.5f);
			
			btn_continue.setScale(0);
			btn_TZcontinue.setScale(0);
			btn_TZrestart.setScale(0);
			btn_TZranking.setScale(0);
			
			starBJ = new Image[3];
			star = new Image[3];
			setSize(closingTimeImage.getWidth(), closingTimeImage.getHeight());
			setPosition(480, 427 - getHeight() * 0.5f);
			addActor(closingTimeImage);
			addActor(btn_continue);
			addActor(btn_TZcontinue);
			addActor(btn_TZrestart);
			addActor(btn_TZranking);
			addActor(renImage);
			addActor(goldImage);
			Group postCaption = Tools.creatTextLable(162.37036f, 350, closingString[3]
					+ ":", 1f, 0, labelStyle);
			addActor(postCaption);
			for (int i = 0; i < starBJ.length; i++)
			{
				starBJ[i] = new Image(closing0.findRegion("dstar"));
				star[i] = new Image(closing0.findRegion("lstar"));
				// Stars straddle the right edge of the background, half outside it, and are
				// stacked downward one star height apart starting 20 units above 448 minus two
				// heights.
				starBJ[i].setPosition(closingTimeImage.getWidth() - starBJ[i].getWidth() * 0.5f,
					448 - (2 + i) * starBJ[i].getHeight() + 20);
				star[i].setPosition(starBJ[i].getX(), starBJ[i].getY());
				star[i].setScale(0f);
				Tools.setOriginCenter(star[i]);
				addActor(starBJ[i]);
				addActor(star[i]);
			}
			Tools.setOriginCenter(this);
			BitmapFont closBitmapFont = gameScreen.textureAtlasManager.closingtimeFont;
			creatLabel(closBitmapFont, "" + DataManager.getInstance().getMoney(), "total", 1,
				LUILayer.closetimeColor, goldImage.getX(), goldImage.getY() - 50);
			creatLabel(closBitmapFont, 0 + "/" + 0, "customer", 1, LUILayer.closetimeColor,
				renImage.getX(), renImage.getY() - 50);

			float scale;
			if (MyGame.languages.equals("ja") && DataManager.getInstance().getClassLevel() == 0)
			{
				scale = 0.5f;
			}
			else
			{
				scale = 1f;
			}
			// The job title sits 200 units below its caption, in the same rotated-group layout as
			// the numbers.
			postLabel = creatLabel(
				isEnglish ? closeTimeFnt : textFont,
				getJobTitle(DataManager.getInstance().getMaxLv()), "jobTitle", scale, textColor,
				postCaption.getX(), postCaption.getY() - 200);
			Label.LabelStyle mLabelStyle = new Label.LabelStyle(closBitmapFont, Color.WHITE);
			TextureRegion bjRegion = closing0.findRegion("goldK");
			highScoreGroup = Tools.creatTextLable(bjRegion, 1, 1, btn_TZranking.getX() + 17, 0,
				"", 1f, 58.5f, 0.8f, 2, mLabelStyle);
			addActor(highScoreGroup);
			highScoreGroup.setColor(1, 1, 1, 0);
			btn_continue.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					removeClosingTimeDialog(0);
				}
			});
			btn_TZcontinue.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					removeClosingTimeDialog(0);
				}
			});
			btn_TZrestart.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					removeClosingTimeDialog(1);
				}
			});
			// The ranking listener only forwards to ClickListener and starts nothing else.
			btn_TZranking.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					
				}
			});
		}
		
		private Label findLabel(String name)
		{
			for (Label label : textLabels)
			{
				if (label.getName().equals(name))
				{
					return label;
				}
			}
			return null;
		}
		
		
		
		/**
		 * Model 0 uses the base positions; other models shift both icons 20 units right. The
		 * customer label goes 40 below the person icon and the total 50 below the gold icon. Both
		 * labels are created in initClosingTime, which runs in the constructor before showDialog
		 * can call this.
		 */
		private void updateRenGoldPosition()
		{
			if (gameScreen.game.getGameModel() == 0)
			{
				renImage.setPosition(104.944435f, 311.35962f);
				goldImage.setPosition(99.57406f, 158.53798f);
			}
			else
			{
				renImage.setPosition(124.944435f, 311.35962f);
				goldImage.setPosition(119.57406f, 158.53798f);
			}
			DeBug.Log(getClass(), "游戏模式：" + gameScreen.game.getGameModel() + "    renImage位置:" + renImage.getX() + "     goldImage位置:"
					+ goldImage.getX());
			findLabel("customer").getParent().setPosition(renImage.getX(), renImage.getY() - 40);
			findLabel("total").getParent().setPosition(goldImage.getX(), goldImage.getY() - 50);
		}
		
		private Label creatLabel(BitmapFont bitmapFont, String text, String name, float scale,
				Color color, float x, float y)
		{
			Group group = new Group();
			Label.LabelStyle mLabelStyle = new Label.LabelStyle(bitmapFont, color);
			Label label = new Label(text, mLabelStyle);
			label.setFontScale(scale);
			label.setName(name);
			label.setPosition(-label.getPrefWidth() * 0.5f, 0);
			group.addActor(label);
			group.setPosition(x, y);
			group.setRotation(270);
			textLabels.add(label);
			addActor(group);
			return label;
		}
		
		/**
		 * Same per-frame counting and single finalisation as ADClosingTime.updateClosingTime; the
		 * worked gold example there applies unchanged.
		 */
		private void updateClosingTime()
		{
			if (updateTheDigital)
			{
				String endString;
				int endValue, endGold = 0, value;
				for (Label label : textLabels)
				{
					switch (label.getName())
					{
					case "jobTitle":
						endString = getJobTitle(DataManager.getInstance().getMaxLv());
						label.setText(endString);
						break;
					case "total":
						if (gameScreen.game.getGameModel() == 0)
						{
							int std = (endGameGold - startGameGold) / 30;
							if (std >= 0)
							{
								visualGold = Math.min(visualGold + Math.max(std, 1) * 5, endGameGold);
							}
							else
							{
								visualGold = Math.max(visualGold + std * 5, endGameGold);
							}
							label.setText(new StringBuilder().append(visualGold).toString());
						}
						else
						{
							value = 0;
							endString = "" + (DataManager.getInstance().d_total.getInt() + value);
							endGold = DataManager.getInstance().getMoney()
									+ DataManager.getInstance().d_total.getInt();
							label.setText(endString);
						}
						break;
					case "customer":
						endString = gameScreen.game.getGameModel() == 0 ? DataManager.getInstance().customer
							+ "/" + customtotal:
							 " " + DataManager.getInstance().d_customer;
						label.setText(endString);
						break;
					}
					label.setSize(label.getPrefWidth(), label.getPrefHeight());
					label.setPosition(-label.getPrefWidth() * 0.5f, 0);
				}
				refresh++;
				if (refresh >= sleep)
				{
					updateTheDigital = false;
					endValue = DataManager.getInstance().d_total.getInt();
					DataManager instance = DataManager.getInstance();
					starNum = instance.getStarJS(
						instance.d_allP, customtotal
								- DataManager.getInstance().d_customer);
					int gameModel = gameScreen.game.getGameModel();
					if (gameModel == 2)
					{
						instance.saveChallenge(
								instance.getChallengeType(),
								instance.d_total.getInt());
						addBtn();
						Social.googlePutData(instance.getChallengeType() + 1,
								instance.d_total.getInt());
						String[] challengeMinutes = { "1", "5", "10" };
						MyGame.appChallenge(challengeMinutes[instance.getChallengeType()]);
					}
					else if (gameModel == 1)
					{
						endValue = instance.d_total.getInt();
						instance.saveEndless(endValue);
						addBtn();
						Social.googlePutData(0, endValue);
						int endlessTime = DataManager.getInstance().d_endlessaddtime + 60;
						MyGame.appAccro(LeDate.getTimeAsChinese(endlessTime));
						
					}
					else
					{
						int currentLv = instance.getCurrentLv();
						value = tGroup.getTime();
						instance.saveData(endGold, currentLv, starNum, value, endValue);
						Social.facebookData(currentLv, endValue);
						
						String timeAsChinese = LeDate.getTimeAsChinese(value);
						if (starNum > 0)
						{
							MyGame.appVictory(String.valueOf(currentLv), timeAsChinese);
						}
						else
						{
							MyGame.appFailure(String.valueOf(currentLv), timeAsChinese);
						}
						addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable()
						{
							@Override
							public void run()
							{
								addStar(0);
							}
						})));
					}
				}
			}
		}
		
		private int getValue(int end, int value)
		{
			value = end <= 30 ? ++value : value + end / 30;
			return value >= end ? end : value;
		}
		
		/**
		 * Apart from the listener call and the final x, which is 52 units right of the horizontal
		 * centre, this shows the panel the same way as ADClosingTime.showDialog.
		 */
		public void showDialog()
		{
			MyGame.listener.gameSettlement();
			endGameGold = DataManager.getInstance().getMoney();
			visualGold = startGameGold;
			updateRenGoldPosition();
			String peopleString;
			if (gameScreen.game.getGameModel() == 0)
			{
				peopleString = DataManager.getInstance().customer + "/" + customtotal;
			}
			else
			{
				peopleString = " " + DataManager.getInstance().d_customer;
				for (int i = 0; i < star.length; i++)
				{
					star[i].setScale(0);
					starBJ[i].setVisible(false);
				}
				startGameGold = visualGold = 0;
			}
			for (Label label : textLabels)
			{
				switch (label.getName())
				{
				case "jobTitle":
					label.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
					break;
				case "total":
					label.setText("" + startGameGold);
					break;
				case "customer":
					label.setText(peopleString);
					break;
				}
				label.setSize(label.getPrefWidth(), label.getPrefHeight());
				label.setPosition(-label.getPrefWidth() * 0.5f, 0);
			}
			float scale;
			if (MyGame.languages.equals("ja") && DataManager.getInstance().getClassLevel() == 0)
			{
				scale = 0.5f;
			}
			else
			{
				scale = 0.7f;
			}
			postLabel.setFontScale(scale);
			showClosingTime = true;
			aImage.setVisible(true);
			final float x = 240 - getWidth() * 0.5f + 52;
			final float y = getY();
			addAction(Actions.sequence(Actions.moveTo(x, y, 0.3f), Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					setPosition(x, y);
				}
			}), Actions.delay(0.5f), Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					updateTheDigital();
				}
			})));
		}
		
		private void updateTheDigital()
		{
			refresh = 0;
			vbusinesshours = vsales = vdiscard = vloss = vcustomer = vlosscustomer = 0;
			vtotal = DataManager.getInstance().getMoney();
			updateTheDigital = true;
		}

		private void addStar(final int num)
		{
			if (num < starNum)
			{
				SoundManager.playSound(4);
				StarActor starActor = new StarActor(star[num]);
				addActor(starActor);
				star[num].addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f), Actions.delay(0),
					Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							star[num].setScale(1);
							addStar(num + 1);
						}
					})));
			}
			else
			{
				addBtn();
			}
		}
		
		/**
		 * Also pops in the ranking button in non-level models, and each time rebuilds the framed
		 * score label next to the ranking button.
		 */
		private void addBtn()
		{
			if (MyGame.getInstance().getGameModel() == 0)
			{
				btn_continue.setScale(0);
				btn_continue.addAction(Actions.sequence(
					Actions.scaleTo(1, 1, 0.3f, Interpolation.bounceOut), Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							btn_continue.setScale(1);
							
						}
					}), Actions.delay(0.1f, Actions.run(new Runnable()
					{
						@Override
						public void run()
						{}
					}))));
			}
			else
			{
				btn_TZrestart.setScale(0);
				btn_TZcontinue.setScale(0);
				btn_TZranking.setScale(0);
				btn_TZrestart.addAction(Actions.sequence(
					Actions.scaleTo(1, 1, 0.3f, Interpolation.bounceOut), Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							btn_TZrestart.setScale(1);
							
						}
					}), Actions.delay(0.1f, Actions.run(new Runnable()
					{
						@Override
						public void run()
						{}
					}))));
				btn_TZcontinue.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f,
					Interpolation.bounceOut), Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						btn_TZcontinue.setScale(1);
					}
				})));
				btn_TZranking.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f,
					Interpolation.bounceOut), Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						btn_TZcontinue.setScale(1);
					}
				})));
				int score;
				if (MyGame.getInstance().getGameModel() == 2)
				{
					DataManager dataManager = DataManager.getInstance();
					score = DataManager.getInstance().getChallenge(
						dataManager.getChallengeType());
				}
				else
				{
					score = DataManager.getInstance().getEndless();
				}
				Tools.findLabelchangeText(highScoreGroup, 1, 1, 17 + btn_TZranking.getX(),
					btn_TZranking.getX() + btn_TZranking.getHeight() * 0.7f, "" + score, 1f,
					58.5f, 1);
				highScoreGroup.setColor(1, 1, 1, 0);
				highScoreGroup.addAction(Actions.sequence(Actions.alpha(1, 0.5f),
					Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							highScoreGroup.setColor(1, 1, 1, 1);
						}
					})));
			}
		}
		
		/**
		 * Same dismissal flow as ADClosingTime.removeClosingTimeDialog.
		 */
		private void removeClosingTimeDialog(final int type)
		{
			gameScreen.gameGroup.clearGame();
			final float y = 427 - getHeight() * 0.5f;
			addAction(Actions.sequence(Actions.moveTo(480, y, 0.3f, Interpolation.swingIn),
					Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							showClosingTime = false;
							setPosition(480, y);
							aImage.setVisible(false);
							if (type == 0)
							{
								MyGame myGame = MyGame.getInstance();
								if (myGame.getGameModel() != 0)
								{
									myGame.setScreen(myGame.menuScreen);
								}
								else
								{
									myGame.setScreen(myGame.chooseScreen);
									DeBug.Log(getClass(), "当前关卡等级："
											+ DataManager.getInstance().getCurrentLv()
											+ "  最大关卡等级："
											+ DataManager.getInstance().getMaxLv());
									if (DataManager.getInstance().getCurrentLv() == DataManager
											.getInstance().getMaxLv() && starNum != 0)
									{
										DeBug.Log(getClass(), "升级-0------------------");
										MyGame.getInstance().chooseScreen.lvUp();
									}
								}
								DataManager.getInstance().cacheMoney(1);
							}
							else if (type == 1)
							{
								DataManager.getInstance().cacheMoney(3);
								gameScreen.gameGroup.ready();
							}
							reduction();
						}
					})));
		}
		
		/**
		 * Also returns the ranking button to scale 0.
		 */
		private void reduction()
		{
			String str = "0";
			for (int i = 0; i < star.length; i++)
			{
				star[i].setScale(0);
			}
			btn_continue.setScale(0);
			btn_TZrestart.setScale(0);
			btn_TZcontinue.setScale(0);
			btn_TZranking.setScale(0);
			highScoreGroup.setColor(1, 1, 1, 0);
			for (Label label : textLabels)
			{
				label.setText(str);
				switch (label.getName())
				{
				case "jobTitle":
					label.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
					break;
				case "total":
					label.setText(str);
					break;
				}
				label.setSize(label.getPrefWidth(), label.getPrefHeight());
				label.setPosition(-label.getPrefWidth() * 0.5f, 0);
			}
		}
		
		private String getJobTitle(int lv)
		{
			int theTitle = DataManager.getInstance().getClassLevel();
			return title[theTitle];
		}
	}
	
	// ---------------开始、开店语音---------------//
	class ReadyGo extends Group
	{
		/**
		 * An empty 480 by 854 group. While it is at scale 1 its bounds answer scene2d hit tests,
		 * so touches over it stop there. Scaling it to 0, at the end of the intro or in guide(3),
		 * takes it out of hit testing.
		 */
		Group group = new Group();
		Image image;
		TextureRegionDrawable[] teDrawable;
		GameTexture goAtlas;
		
		public ReadyGo()
		{
			group.setSize(480, 854);
			goAtlas = gameScreen.textureAtlasManager.goTextureAtlas;
			teDrawable = new TextureRegionDrawable[4];
			teDrawable[0] = new TextureRegionDrawable(goAtlas.findRegion("ready"));
			teDrawable[1] = new TextureRegionDrawable(goAtlas.findRegion("go"));
			image = new Image(teDrawable[0]);
			addActor(group);
			
			addActor(image);
			image.setPosition(240 - image.getWidth() * 0.5f, 427 - image.getHeight() * 0.5f);
		}
		
		/**
		 * Timeline: a 0.5 s wait, a sound and a 0.5 s grow of the "ready" image, a 1 s hold, then
		 * a swap to "go" with another sound, a 0.5 s grow and a 0.2 s hold. That is about 2.7 s
		 * before the round starts.
		 */
		public void startGame()
		{
			group.setScale(1);
			Tools.setOriginCenter(image);
			image.setScale(0);
			image.addAction(Actions.delay(0.5f, Actions.sequence(Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					SoundManager.playSound(8);
				}
			}), Actions.scaleTo(1, 1, 0.5f, Interpolation.exp5Out), Actions.delay(1f),
				Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						Tools.setOriginCenter(image);
						image.setScale(0);
						// Re-centred after the drawable swap, using the image's current size.
						image.setDrawable(teDrawable[1]);
						SoundManager.playSound(6);
						image.setPosition(240 - image.getWidth() * 0.5f,
								427 - image.getHeight() * 0.5f);
						image.addAction(Actions.sequence(
								Actions.scaleTo(1, 1, 0.5f, Interpolation.exp5Out),
								Actions.delay(0.2f), Actions.run(new Runnable()
								{
									@Override
									public void run()
									{
										image.setScale(0);
										group.setScale(0);
										// "ready" is restored so the next startGame begins from
										// it.
										image.setDrawable(teDrawable[0]);
										DeBug.Log(getClass(), "倒计时结束-------开始游戏");
										// The round starts, the tray is added and the pause button
										// fades in, in that order. startGameGold is taken here, so
										// model 0's settlement counts from the gold held when play
										// began.
										gameScreen.gameGroup.startGame();
										gameScreen.gameGroup.addTray();
										showPauseBtn();
										startGameGold = DataManager.getInstance().getMoney();
									}
								})));
					}
				}))));
		}
	}
	
	/**
	 * Current clock text in "mm:ss" form, written by startTime, clearGame and TimeGroup.act and
	 * read by TimeGroup.draw.
	 */
	String gameTimeString;
	ReadyGo readyGo;
	Shop shop;
	
	/**
	 * A small buy dialog with a background, a yellow price label and a yes button. The yes button
	 * hands the current price and the Runnable given at construction to ShopUtils.onBuy.
	 */
	class Tool extends Group
	{
		boolean show;
		Group priceGroup;
		int price;
		
		public Tool(final int price, final Runnable runnable)
		{
			this.price = price;
			GameTexture texture = MyGame.getInstance().textureAtlasManager.shopTextureAtlas;
			Image bjImage = new Image(texture.findRegion("cleanBJ"));
			setSize(bjImage.getWidth(), bjImage.getHeight());
			priceGroup = Tools.creatTextLable(48, 75, price + "", 1f, 0, new Label.LabelStyle(
				LUILayer.this.textFont, new Color(1, 1, 0.1529411f, 1)));
			LeButton yes = new LeButton(MyGame.getInstance().textureAtlasManager.shopuiText.findRegion("yes"));
			yes.setPosition(3, getHeight() * 0.5f - yes.getHeight() * 0.5f);
			addActor(bjImage);
			addActor(priceGroup);
			addActor(yes);
			yes.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					// Tool.this.price is needed because the constructor parameter price shadows
					// the field, and setPrice changes the field.
					ShopUtils.onBuy(Tool.this.price, runnable);
				}
			});
		}
		
		public void setPrice(int price)
		{
			this.price = price;
			DeBug.Log(getClass(), "工具价格::  " + this.price);
			Tools.findLabelchangeText(priceGroup, "" + this.price, 0);
		}
		
		/**
		 * Pauses NPCs and, via setTimePause, the clock and tray. show records that the pause was
		 * applied, so removeThisDialog undoes it once and only for a shown tool.
		 */
		public void showThisDialog()
		{
			DeBug.Log(getClass(), "--------显示工具-------窗口");
			clearActions();
			show = true;
			setVisible(true);
			gameScreen.gameGroup.npcLayer.setNpcPause(true);
			setTimePause(true);
		}
		
		public void removeThisDialog()
		{
			if (show)
			{
				DeBug.Log(getClass(), "--------移除工具-------窗口");
				show = false;
				setVisible(false);
				gameScreen.gameGroup.npcLayer.setNpcPause(false);
				setTimePause(false);
			}
		}
	}
	
	Props propCard;
	Props propCountDown;
	
	/**
	 * Draws a width by height piece of the texture, taken from its top-left corner, at the actor's
	 * position. PauseDialog uses it for the slider fills.
	 */
	class Progress extends LeActor
	{
		Texture texture;
		float width, height;
		
		public Progress(Texture texture)
		{
			this.texture = texture;
			setSize(texture.getWidth(), texture.getHeight());
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha)
		{
			// Size is reset to the full texture every frame. The drawn piece comes from the width
			// and height fields set by setRegion, which are separate from the actor's size.
			setSize(texture.getWidth(), texture.getHeight());
			draw(batch, texture, getX(), getY(), width, height);
		}
		
		public void setRegion(float x, float y, float width, float height)
		{
			setPosition(x, y);
			this.width = width;
			this.height = height;
		}
		
		private void draw(Batch batch, Texture texture, float x, float y, float width, float height)
		{
			// The source rectangle starts at texel (0, 0), the texture's top-left, and matches the
			// destination size, so nothing is stretched; width and height are truncated to int for
			// the source.
			batch.draw(texture, x, y, getOriginX(), getOriginY(), width, height, getScaleX(),
				getScaleY(), getRotation(), 0, 0, (int) width, (int) height, false, false);
		}
	}
	
	/**
	 * Advances and formats the shared clock each frame and draws it as two digit pairs with a
	 * blinking colon.
	 */
	class TimeGroup extends Group
	{
		/**
		 * When true, draw hides the digits; it toggles during the last 10 units of a countdown.
		 */
		boolean shijianbugou;
		/**
		 * Frame counter that drives both blinks; clearGame resets it.
		 */
		public int shan = 0;
		private int time;
		
		public int getTime()
		{
			return time;
		}
		
		public void addTime(long add)
		{
			leTime.countDownAddTime(add);
		}
		
		@Override
		public void act(float delta)
		{
			super.act(delta);
			if (leTime != null)
			{
				// The clock runs only when nothing holds it: the game is not paused, no shop or
				// settlement is showing, the round is running and neither DataManager hand flag is
				// set. A tool dialog pauses leTime itself, so the readout keeps refreshing while
				// the time stands still.
				if (!gameScreen.getPause() && !showShop && !showClosingTime
						&& gameScreen.gameGroup.isGame && !DataManager.getInstance().hand1
						&& !DataManager.getInstance().hand)
				{
					if (!leTime.getPause())
					{
						leTime.update();
					}
					if (gameModel == 0)
					{
						time = leTime.getLossTime();
						shijianbugou = false;
					}
					else
					{
						time = leTime.getRemainTime();
						// At 10 or less remaining, the digits are hidden for 6 of every 12 frames,
						// e.g. frames 0-5 hidden and 6-11 shown.
						if (time <= 10)
						{
							if (shan % 12 < 6)
							{
								shijianbugou = true;
							}
							else
							{
								shijianbugou = false;
							}
						}
						// The NPC layer's dialog is requested on every frame that reaches here
						// with time at 0 or below.
						if (time <= 0)
						{
							shijianbugou = false;
							gameScreen.gameGroup.npcLayer.showDialog();
							setColor(1, 1, 1, 1);
						}
					}
					gameTimeString = LeDate.getTimeFormat(time);
					shan++;
				}
			}
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha)
		{
			if (!shijianbugou)
			{
				// Expects at least five characters, with minutes at positions 0-1 and seconds at
				// 3-4. The colon shows for 9 of every 18 frames and is drawn 3 units higher than
				// the digits.
				uiFont.draw(batch, "" + gameTimeString.substring(0, 2), getX(), getY());
				uiFont.draw(batch, shan % 18 < 9 ? ":" : " ", getX() + 36, getY() + 3);
				uiFont.draw(batch, "" + gameTimeString.substring(3, 5), getX() + 48, getY() + 0);
			}
		}
	}
	
	/**
	 * Created in timeLableGroup; the settlement reads its last time and addTime forwards through
	 * it.
	 */
	TimeGroup tGroup;
}
