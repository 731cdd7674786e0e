/*
 * Builds and runs the main menu on a scene2d Stage with a 480x854 stretched viewport. show()
 * releases game assets, loads the menu atlases, then stacks a background, a full-screen overlay, a
 * settings dialog, two corner buttons, three mode buttons and two popup panels that start at scale
 * 0; startGame() then turns input on. Panels open by unfolding horizontally and close by folding
 * back, and the showC, showE and showSet flags record which one is open for the BACK key handler.
 * Mode buttons set a game model on game (and a challenge time index on DataManager) before
 * switching to the loading screen, and hide() disposes what show() created.
 */
package com.lorravio.screen;

import com.app.main.MyGame;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.Social;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeButton;
import com.le.game.LeProgress;
import com.le.game.LeScreen;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;

import java.util.ArrayList;

import mg.gdx.scene.util.FileManage;

public class MenuScreen extends LeScreen
{
	/**
	 * Holds only the two corner buttons made in addBtn, which lays them out left to right along
	 * the top edge.
	 */
	ArrayList<LeButton> btnList = new ArrayList<LeButton>();
	/**
	 * Full-screen overlay shown beneath whichever popup is open; its z-index is moved to just
	 * under that popup each time one opens.
	 */
	Image aImage;
	LeButton btnStory,btnChallenge,btnEndless;
	/**
	 * Both panels stay on the stage for the life of the screen and are hidden by scale 0 rather
	 * than removed.
	 */
	Group challenge,endlessk;
	BitmapFont bitmapFont;
	Texture menuBjTexture;
	GameTexture mGameTexture,languageTexture,setAtlas;
	/**
	 * Each flag is set when its popup starts opening and cleared when it starts closing, not when
	 * the animation ends; keyDown reads them.
	 */
	boolean showE,showC,showSet;
	SetSound setDialog;
	TextureAtlasManager textureAtlasManager;

	public MenuScreen(MyGame game)
	{
		super(game);
	}

	@Override
	public void show()
	{
		// Both other screens are cleaned and game assets disposed before Menu() loads the menu
		// atlases, and every texture read below comes from textureAtlasManager, so Menu() must run
		// first.
		game.chooseScreen.cleanGame();
		game.gameScreen.cleanGame();
		textureAtlasManager = game.textureAtlasManager;
		textureAtlasManager.disposeGame();
		textureAtlasManager.Menu();
		isHave = true;
		DeBug.HeapLog(getClass());
		gBatch = new SpriteBatch();
		// All hard-coded coordinates in this class assume this 480x854 space, with (240, 427) as
		// its centre.
		mStage = new Stage(new StretchViewport(480, 854));

		// keyDown is overridden without calling super, so no key-down event is passed on to the
		// stage; keyUp does forward through super.
		multiplexer = new InputMultiplexer()
		{
			boolean backKeyDown = false;

			// BACK acts once per press: backKeyDown latches on the first keyDown so key repeats do
			// nothing until keyUp clears it. The open challenge panel is closed first, then
			// endless, then settings, and only when none is open does the game exit.
			@Override
			public boolean keyDown(int keycode)
			{
				if (Keys.BACK == keycode)
				{
					DeBug.Log(getClass(), "主菜单界面按下返回键---------------------------" + backKeyDown);
					if (!backKeyDown)
					{
						backKeyDown = true;
						if (showC)
						{
							removeChallenge();
						}
						else if (showE)
						{
							removeEndless();
						}
						else if (showSet)
						{
							setDialog.removeDialog();
						}
						else
						{
							MyGame.getInstance().listener.exitGame();
						}
					}
				}

				return false;
			}

			@Override
			public boolean keyUp(int keycode)
			{
				// Any key release clears the latch, not only BACK.
				backKeyDown = false;
				DeBug.Log(getClass(), "主菜单界面抬起返回键---------------------------" + backKeyDown);
				return super.keyUp(keycode);
			}
		};

		mGameTexture = textureAtlasManager.mGameTexture;
		languageTexture = textureAtlasManager.languageTexture;
		setAtlas = textureAtlasManager.setAtlas;
		menuBjTexture = textureAtlasManager.menuBjTexture;
		// Added first so it is drawn beneath every other actor.
		Image bjImage = new Image(menuBjTexture);
		aImage = new Image(textureAtlasManager.aTexture);
		aImage.setWidth(480f);
		aImage.setHeight(854f);
		aImage.setPosition(0, 0);
		aImage.setVisible(false);
		mStage.addActor(bjImage);
		mStage.addActor(aImage);
		// Built only after setAtlas is assigned, because the SetSound constructor reads setAtlas
		// and textureAtlasManager.
		setDialog = new SetSound();
		mStage.addActor(setDialog);
		bitmapFont = textureAtlasManager.bitmapFont;
		// The panels are added after the buttons so they draw above them when scaled up.
		addBtn();
		initChallengeMenu();
		initEndlessMenu();
		Social.googlePlus(0);
		// Called last so input goes live only after the stage is fully built.
		startGame();
	}

	@Override
	public void startGame()
	{
		SoundManager.playBgm(0);
		multiplexer.addProcessor(mStage);
		Gdx.input.setInputProcessor(multiplexer);
		// Catching BACK keeps the platform from handling it itself, so the multiplexer's keyDown
		// receives it.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void cleanGame()
	{

	}

	@Override
	public void render(float delta)
	{
		// Clears to white each frame before the stage draws; update runs after drawing and does
		// nothing here.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The no-argument act() advances actions by the graphics frame time rather than by the
		// delta parameter.
		mStage.act();
		mStage.draw();
		update(delta);
	}

	@Override
	public void update(float delta)
	{

	}

	private void addBtn()
	{
		LeButton btnPing = new LeButton(mGameTexture.findRegion("ping"));
		LeButton btnSet = new LeButton(mGameTexture.findRegion("set"));
		btnList.add(btnPing);
		btnList.add(btnSet);
		btnStory = new LeButton(languageTexture.findRegion("story"));

		String challengeRegion;
		// Challenge unlocks only when the best level is strictly above Constant.unLockChallenge;
		// if it equals the threshold, the locked region is used.
		if (DataManager.getInstance().getMaxLv() > Constant.unLockChallenge)
		{
			challengeRegion = "challengek";
		}
		else
		{
			challengeRegion = "challengeg";
		}
		// A locked button gets setTouch(1); the click listeners below act only when getTouch() is
		// 0, so locked buttons ignore taps.
		btnChallenge = new LeButton(languageTexture.findRegion(challengeRegion));

		if (challengeRegion == "challengeg")
			btnChallenge.setTouch(1);

		String endlessRegion;
		if (DataManager.getInstance().getMaxLv() > Constant.unLockEndless)
		{
			endlessRegion = "endlessk";
		}
		else
		{
			endlessRegion = "endlessg";
		}
		btnEndless = new LeButton(languageTexture.findRegion(endlessRegion));

		if (endlessRegion == "endlessg")
			btnEndless.setTouch(1);

		// The three mode buttons share one row centred on y=550, starting at x=80 with 30-unit
		// gaps, and each is placed from the previous one's right edge, so these calls must stay in
		// this order.
		btnChallenge.setPosition(80, 550 - btnChallenge.getHeight() * 0.5f);
		btnEndless.setPosition(btnChallenge.getX() + btnChallenge.getWidth() + 30, 550 - btnEndless.getHeight()
				* 0.5f);
		btnStory.setPosition(btnEndless.getX() + btnEndless.getWidth() + 30, 550 - btnStory.getHeight() * 0.5f);
		for (int i = 0; i < btnList.size(); i++)
		{
			LeButton leButton = btnList.get(i);
			// x = i * width + 10, y = 854 - height - 10; for example, with 60-wide buttons the
			// second starts at x=70. Each button's own width is used for its slot.
			leButton.setPosition(i * leButton.getWidth() + 10, mStage.getHeight() - leButton.getHeight() - 10);
			mStage.addActor(leButton);
		}
		mStage.addActor(btnChallenge);
		mStage.addActor(btnEndless);
		mStage.addActor(btnStory);

		btnPing.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				Social.evaluation();
			}
		});

		btnSet.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				setDialog.showDialog();
			}
		});

		btnStory.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// Story sets model 0 and loads at once; endless (1) and challenge (2) set their
				// model here and open a panel, whose own button later switches screens.
				game.setGameModel(0);
				game.setScreen(game.loadingScreen);
			}
		});

		btnChallenge.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				if (btnChallenge.getTouch() == 0)
				{
					game.setGameModel(2);
					// The model is set at click time and closing the panel does not reset it, so
					// the panel's play buttons rely on it already being set.
					DataManager.getInstance().currentLV(999);
					showChallengeMenu();
				}
			}
		});

		btnEndless.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				if (btnEndless.getTouch() == 0)
				{
					game.setGameModel(1);
					DataManager.getInstance().currentLV(999);
					showEndlessMenu();
				}
			}
		});
	}

	private void initChallengeMenu()
	{
		challenge = new Group();
		Image challengeBJ = new Image(mGameTexture.findRegion("endless"));
		challengeBJ.setWidth(415);
		challengeBJ.setHeight(598);

		Image titleImage = new Image(languageTexture.findRegion("Challenge"));
		challenge.addActor(challengeBJ);
		// The group takes the background's 415x598 size, so centring on (240, 427) puts it at
		// x=32.5, y=128.
		challenge.setSize(challengeBJ.getWidth(), challengeBJ.getHeight());
		challenge.setPosition(240 - challenge.getWidth() * 0.5f, 427 - challenge.getHeight() * 0.5f);
		// The title is centred on x=384 in group coordinates, and vertically on y=299 because the
		// background sits at y=0.
		titleImage.setPosition(384 - titleImage.getWidth() * 0.5f, challengeBJ.getY() + challengeBJ.getHeight()
				* 0.5f - titleImage.getHeight() * 0.5f);
		challenge.addActor(titleImage);

		LeButton btnClose = new LeButton(mGameTexture.findRegion("close"));
		// The close button overhangs the right edge by 30% of its width and the bottom by 40% of
		// its height.
		btnClose.setPosition(challenge.getWidth() - btnClose.getWidth() * 0.7f, -btnClose.getHeight() * 0.4f);

		// 记录 时间按钮
		LeButton[] btnMinute = new LeButton[3];
		// 排行榜按钮
		Image[] btnRanking = new Image[3];
		int re;
		Group[] challengeLabel = new Group[3];
		Image[] noR = new Image[3];

		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont, Color.WHITE);

		for (int i = 0; i < btnMinute.length; i++)
		{
			Image benbjImage = new Image(mGameTexture.findRegion("modojb"));
			btnMinute[i] = new LeButton(languageTexture.findRegion("minute" + (i + 1)));
			// Buttons are laid right to left: i=0 sits at x=265 (415-150), and each later one
			// moves left by its width plus 53.
			btnMinute[i].setPosition(challenge.getWidth() - 150 - i * (btnMinute[i].getWidth() + 53),
					challenge.getHeight() - btnMinute[i].getHeight() - 25);

			btnRanking[i] = new Image(mGameTexture.findRegion("ranking"));
			btnRanking[i].setPosition(btnMinute[i].getX() - 10, 40);

			benbjImage.setPosition(btnMinute[i].getX() + btnMinute[i].getWidth() * 0.5f - benbjImage.getWidth()
					* 0.5f, challengeBJ.getY() + challengeBJ.getHeight() * 0.5f - benbjImage.getHeight() * 0.5f);
			challenge.addActor(benbjImage);

			// 在自己历史最佳上显示记录
			re = DataManager.getInstance().getChallenge(i);
			// A stored value of 0 counts as no record, so the noRecords image replaces the number.
			if (re != 0)
			{
				challengeLabel[i] = Tools.creatTextLable(btnMinute[i].getX() + 13, 273, re + "", 0.8f, 0, labelStyle);
				challenge.addActor(challengeLabel[i]);
			}
			else
			{
				noR[i] = new Image(languageTexture.findRegion("noRecords"));
				noR[i].setPosition(btnMinute[i].getX() + 13, 130);
				challenge.addActor(noR[i]);
			}

			challenge.addActor(btnMinute[i]);
			challenge.addActor(btnRanking[i]);
			// The loop index is copied to a final local so each listener keeps its own 0, 1 or 2,
			// matching the minute1..minute3 regions.
			final int type = i;
			btnMinute[i].addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					DataManager.getInstance().setChallengeTime(type);
					game.setScreen(game.loadingScreen);
				}
			});
		}

		btnClose.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				removeChallenge();
			}
		});
		challenge.addActor(btnClose);

		// The origin is centred so scale animations grow from the panel's centre; scale 0 after
		// adding keeps it hidden until shown.
		Tools.setOriginCenter(challenge);
		mStage.addActor(challenge);
		challenge.setScale(0);
	}

	private void showChallengeMenu()
	{
		showC = true;
		aImage.setVisible(true);
		// Unlike showEndlessMenu, the panel is not brought to front first, so it depends on its
		// order of addition to sit above the buttons.
		aImage.setZIndex(challenge.getZIndex() - 1);
		// Scale X is reset to 0 with Y at 1, so the panel unfolds horizontally over 0.2s with a
		// swing curve.
		challenge.setScale(0, 1);
		challenge.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f, Interpolation.swing)));
	}

	private void removeChallenge()
	{
		showC = false;
		// showC is cleared at once, so a second BACK during the fold goes on to the next check;
		// the overlay hides only after the fold finishes, in the run action.
		challenge.addAction(Actions.sequence(Actions.scaleTo(0, 1, 0.2f, Interpolation.swing), Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				challenge.setScale(0);
				aImage.setVisible(false);
			}
		})));
	}

	private void initEndlessMenu()
	{
		endlessk = new Group();
		Image endlessBJ = new Image(mGameTexture.findRegion("endless"));
		Image titleImage = new Image(languageTexture.findRegion("Endless"));
		Image textbjImage = new Image(mGameTexture.findRegion("modowb"));
		Image benbjImage = new Image(mGameTexture.findRegion("modojb"));
		endlessBJ.setWidth(415);
		endlessBJ.setHeight(598);

		endlessk.addActor(endlessBJ);
		endlessk.setSize(endlessBJ.getWidth(), endlessBJ.getHeight());
		// Same size and centring as the challenge panel: x=32.5, y=128.
		endlessk.setPosition(240 - endlessk.getWidth() * 0.5f, 427 - endlessk.getHeight() * 0.5f);

		titleImage.setPosition(384 - titleImage.getWidth() * 0.5f, endlessBJ.getY() + endlessBJ.getHeight()
				* 0.5f - titleImage.getHeight() * 0.5f);
		// The text background sits at x=19.5 inside the panel, vertically centred on the
		// background.
		textbjImage.setPosition(19.5f, endlessBJ.getY() + endlessBJ.getHeight() * 0.5f - textbjImage.getHeight()
				* 0.5f);
		benbjImage.setPosition(240, endlessBJ.getY() + endlessBJ.getHeight() * 0.5f - benbjImage.getHeight() * 0.5f);

		endlessk.addActor(titleImage);
		endlessk.addActor(textbjImage);
		endlessk.addActor(benbjImage);

		LeButton btnClose = new LeButton(mGameTexture.findRegion("close"));
		btnClose.setPosition(endlessk.getWidth() - btnClose.getWidth() * 0.7f, -btnClose.getHeight() * 0.4f);

		// The instruction text x comes from endlessPY[1][0], shifted 10 units left when
		// MyGame.languages ends with "TW".
		Group endlessText = Tools
				.creatTextLable(
						Constant.Position.endlessPY[1][0]
								- (MyGame.languages.endsWith("TW") ? 10 : 0),
						Constant.Position.endlessPY[1][1], Constant.endlessnstructions, 0.84f, 1,
						new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.textFont, Color.WHITE));
		int re;
		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont, Color.WHITE);

		LeButton btnMinute = new LeButton(languageTexture.findRegion("play"));
		btnMinute.setPosition(endlessk.getWidth() - 150, endlessk.getHeight() - btnMinute.getHeight() - 25);

		Image btnRanking = new Image(mGameTexture.findRegion("ranking"));
		btnRanking.setPosition(btnMinute.getX() - 10, 40);

		// As with challenges, 0 means no stored score and shows noRecords.
		re = DataManager.getInstance().getEndless();
		if (re != 0)
		{
			Group endlessLabel = Tools.creatTextLable(btnMinute.getX() + 13, 273, re + "", 0.8f,
					0,labelStyle);
			endlessk.addActor(endlessLabel);
		}
		else
		{
			Image noR = new Image(languageTexture.findRegion("noRecords"));
			noR.setPosition(btnMinute.getX() + 13, 130);
			endlessk.addActor(noR);
		}

		endlessk.addActor(btnMinute);
		endlessk.addActor(btnRanking);
		endlessk.addActor(endlessText);

		btnMinute.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// No model is set here; it is already 1 from the endless button click that opened
				// this panel.
				game.setScreen(game.loadingScreen);
			}
		});
		btnClose.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				removeEndless();
			}
		});
		endlessk.addActor(btnClose);

		Tools.setOriginCenter(endlessk);
		mStage.addActor(endlessk);
		endlessk.setScale(0);
	}

	private void showEndlessMenu()
	{
		showE = true;
		aImage.setVisible(true);
		// Brought to front first so the overlay can then sit directly beneath it.
		endlessk.toFront();
		aImage.setZIndex(endlessk.getZIndex() - 1);
		endlessk.setScale(0, 1);
		endlessk.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f, Interpolation.swing)));
	}

	private void removeEndless()
	{
		showE = false;
		endlessk.addAction(Actions.sequence(Actions.scaleTo(0, 1, 0.2f, Interpolation.swing), Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				endlessk.setScale(0);
				aImage.setVisible(false);
			}
		})));
	}

	@Override
	public void resize(int width, int height)
	{

	}

	@Override
	public void hide()
	{
		// The stage and batch are recreated in show(), so disposing them here lets the screen be
		// shown again; the shared asset manager is also cleared.
		mStage.dispose();
		gBatch.dispose();
		FileManage.getAssetManager().clear();
	}

	@Override
	public void pause()
	{

	}

	@Override
	public void resume()
	{

	}

	@Override
	public void dispose()
	{}

	/**
	 * Settings popup with two toggles, each made of an image, a fill bar and a knob that slides
	 * between y=12 (on) and y=72 (off); draw() sizes each fill from its knob's current y, so the
	 * fill follows the slide animation.
	 */
	class SetSound extends Group implements Constant
	{
		/**
		 * Index into btnActors of the next child to pop in during showDialog.
		 */
		int surprise;
		final float X_ms = 8, offY = 72f, onY = 12;
		/**
		 * Filled height, equal to offY minus the knob's y: 0 when off, 60 when on.
		 */
		float sound = 0, music = 0;
		boolean bSound = false, bMusic = true;
		ArrayList<Actor> btnActors = new ArrayList<Actor>();

		Group soundGroup, musicGroup;
		Image soundImage, musicImage;
		Image btnsound, btnmusic;
		LeProgress soundProgress, musicProgress;
		Texture onTexture;

		public SetSound()
		{
			// Starts from the flags stored on MyGame so the knobs match saved settings.
			bSound = MyGame.getInstance().getSound();
			bMusic = MyGame.getInstance().getMusic();

			onTexture = textureAtlasManager.onTexture;
			Image bj = new Image(setAtlas.findRegion("pausebj"));
			setSize(bj.getWidth(), bj.getHeight());
			// Using 0.45 instead of 0.5 places the dialog slightly right of centre: x = 240 - 0.45
			// * width.
			setPosition(240 - getWidth() * 0.45f, 427 - getHeight() * 0.5f);

			soundGroup = new Group();
			musicGroup = new Group();
			soundImage = new Image(setAtlas.findRegion("sound"));
			musicImage = new Image(setAtlas.findRegion("music"));
			soundGroup.setSize(soundImage.getWidth(), soundImage.getHeight());
			musicGroup.setSize(musicImage.getWidth(), musicImage.getHeight());

			soundProgress = new LeProgress(onTexture);
			musicProgress = new LeProgress(onTexture);

			btnsound = new Image(setAtlas.findRegion("btnMS"));
			btnmusic = new Image(setAtlas.findRegion("btnMS"));

			soundGroup.setPosition(78, 88);
			musicGroup.setPosition(145, 88);

			soundProgress.setRegion(21, 29, soundProgress.getWidth(), soundProgress.getHeight());
			musicProgress.setRegion(21, 29, musicProgress.getWidth(), musicProgress.getHeight());

			btnsound.setPosition(X_ms, bSound ? onY : offY);
			btnmusic.setPosition(X_ms, bMusic ? onY : offY);

			// Knob and fill ignore touches, so taps pass through to soundImage and musicImage
			// beneath them, which hold the toggle listeners.
			btnsound.setTouchable(Touchable.disabled);
			btnmusic.setTouchable(Touchable.disabled);

			soundProgress.setTouchable(Touchable.disabled);
			musicProgress.setTouchable(Touchable.disabled);

			LeButton btnClose = new LeButton(setAtlas.findRegion("btnClose"));
			btnClose.setPosition(getWidth() - btnClose.getWidth() * 0.7f, -btnClose.getHeight() * 0.3f);

			soundGroup.addActor(soundImage);
			musicGroup.addActor(musicImage);

			soundGroup.addActor(soundProgress);
			musicGroup.addActor(musicProgress);

			soundGroup.addActor(btnsound);
			musicGroup.addActor(btnmusic);

			addActor(bj);
			addActor(musicGroup);
			addActor(soundGroup);
			addActor(btnClose);

			Tools.setOriginCenter(this);
			Tools.setOriginCenter(soundGroup);
			Tools.setOriginCenter(musicGroup);

			// The dialog and its three popping children all start at scale 0; showDialog grows the
			// frame and then pops the children one at a time.
			setScale(0);
			btnClose.setScale(0);
			soundGroup.setScale(0);
			musicGroup.setScale(0);
			btnActors.add(musicGroup);
			btnActors.add(soundGroup);
			btnActors.add(btnClose);
			btnClose.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					removeDialog();
					super.clicked(event, x, y);
				}
			});

			soundImage.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);

					// The target comes from the state before the flip: a sound that is on moves
					// its knob to offY.
					final float endY = bSound ? offY : onY;
					DeBug.Log(getClass(), "现在音效的状态是：" + bSound + "移动方向是：" + endY);
					bSound = !bSound;
					MyGame.getInstance().setSound(bSound);
					btnsound.addAction(Actions.sequence(Actions.moveTo(X_ms, endY, 0.15f), Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							btnsound.setPosition(X_ms, endY);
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
					final float endY = bMusic ? offY : onY;
					bMusic = !bMusic;
					MyGame.getInstance().setMusic(bMusic);
					btnmusic.addAction(Actions.sequence(Actions.moveTo(X_ms, endY, 0.15f), Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							btnmusic.setPosition(X_ms, endY);
						}
					})));
				}
			});

		}

		public void showDialog()
		{
			showSet = true;
			// Overlay first, then the dialog, so the overlay ends up directly beneath the dialog.
			aImage.toFront();
			toFront();
			aImage.setVisible(true);

			// Grows over 0.2s, then restarts the pop-in chain from index 0.
			addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					setScale(1f);
					surprise = 0;
					surprise();
				}
			})));
		}

		public void surprise()
		{
			// Each child starts an elastic 0.5s scale and, after 0.05s, triggers the next, so the
			// three children start 0.05s apart; the chain stops once the index reaches the list
			// size.
			if (surprise < btnActors.size())
			{
				Actor actor = btnActors.get(surprise);
				actor.addAction(Actions.parallel(Actions.scaleTo(1f, 1f, 0.5f, Interpolation.elasticOut), Actions.sequence(
						Actions.delay(0.05f), Actions.run(new Runnable()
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

		public void removeDialog()
		{
			showSet = false;
			// The children snap to 0 at once while only the frame shrinks over 0.3s, and the
			// overlay hides when it ends.
			for (Actor actor : btnActors)
			{
				actor.setScale(0);
			}

			addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.3f), Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					aImage.setVisible(false);
					setScale(0);
				}
			})));
		}

		@Override
		public void draw(Batch batch, float parentAlpha)
		{
			super.draw(batch, parentAlpha);
			// With the knob at onY (12), sound = 60 and the region starts at height - 60 + 29; at
			// offY the height is 0, so the bar is empty.
			sound = offY - btnsound.getY();
			soundProgress.setRegion(21, (soundProgress.getHeight() - sound + 29), soundProgress.getWidth(), sound);

			music = offY - btnmusic.getY();
			musicProgress.setRegion(21, (musicProgress.getHeight() - music + 29), musicProgress.getWidth(), music);
		}
	}
}
