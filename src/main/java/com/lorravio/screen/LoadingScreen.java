/*
 * Shows a loading bar while assets load in stages tied to frame counts. show() frees the menu
 * atlases, builds a stage with a background and bar, and startGame() creates a fresh MenuScreen
 * and empties the bar. Each render draws the stage and then calls update(), which advances a frame
 * counter, sets the bar to counter/100 and, at fixed counts, runs one loading call on that frame.
 * When the bar reaches 1, out() switches to the choose or game screen according to the game model,
 * and hide() frees the stage, batch and textures.
 */
package com.lorravio.screen;

import com.app.main.MyGame;
import com.lorravio.manager.Social;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeProgressV2;
import com.le.game.LeScreen;
import com.le.utils.DeBug;
import com.le.utils.Tools;

public class LoadingScreen extends LeScreen {
	/**
	 * 999 means no loading step is pending.
	 */
	int steps = 999;
	/**
	 * Frame counter: the bar shows Adelta/100, so the full load always takes 100 unpaused frames
	 * whatever the frame time.
	 */
	int Adelta;
	Image progressBJ;
	LeProgressV2 progressV2;
	Texture bj;
	Texture loading1;
	Texture loading2;

	TextureAtlasManager textureAtlasManager;

	/**
	 * While true, update() holds Adelta, so the bar and the step triggers stand still.
	 */
	boolean pause;

	public LoadingScreen(MyGame game) {
		super(game);
	}

	@Override
	public void show() {
		game.textureAtlasManager.disposeMenu();
		isHave = true;
		gBatch = new SpriteBatch();
		mStage = new Stage(new StretchViewport(480, 854));
		multiplexer = new InputMultiplexer() {
			@Override
			public boolean keyDown(int keycode) {
				if (Keys.BACK == keycode) {
					DeBug.Log(getClass(), "游戏界面按下返回键---------------------------");
				}

				return false;
			}

		};
		bj = Tools.initTexture("loading/loading.jpg");
		loading1 = Tools.initTexture("loading/loading1.png");
		loading2 = Tools.initTexture("loading/loading2.png");
		textureAtlasManager = game.textureAtlasManager;
		Image bjImage = new Image(bj);
		progressBJ = new Image(loading1);
		// 240,427 is the centre of the 480x854 viewport; subtracting 0.4 of the width shifts the
		// bar right, e.g. width 300 gives x=120, spanning 120 to 420, centred at 270.
		progressBJ.setPosition(240f - progressBJ.getWidth() * 0.4f,
				427f - progressBJ.getHeight() * 0.5f);
		progressV2 = new LeProgressV2(loading2,
				LeProgressV2.LeProgressStyle.Vertical_Horizontal);
		// The fill image sits 5 units in from the background's lower-left corner.
		progressV2.setPosition(progressBJ.getX() + 5, progressBJ.getY() + 5);
		mStage.addActor(bjImage);
		mStage.addActor(progressBJ);
		mStage.addActor(progressV2);
		Social.googlePlus(1);
		startGame();
	}

	@Override
	public void startGame() {
		game.menuScreen = new MenuScreen(game);
		multiplexer.addProcessor(mStage);
		Gdx.input.setInputProcessor(multiplexer);
		Gdx.input.setCatchBackKey(true);
		// Start the bar empty for this load.
		progressV2.setProgress(0);
	}

	@Override
	public void cleanGame() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b,
				Color.WHITE.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mStage.act();
		mStage.draw();
		// Progress is updated after drawing, so the drawn bar trails the counter by one frame.
		update(delta);
	}

	private void out() {
		if (progressV2.getProgress() >= 1) {
			// Adelta and pause are reset here because show() does not reset them; the next loading
			// pass starts from 0.
			Adelta = 0;
			pause = false;
			// Model 0 goes to chooseScreen, 1 or 2 to gameScreen; any other model switches nothing
			// and the counter restarts from 0.
			switch (game.getGameModel()) {
			case 0:
				game.setScreen(game.chooseScreen);
				break;
			case 1:
			case 2:
				game.setScreen(game.gameScreen);
				break;
			}
			DeBug.HeapLog(getClass());
		}
	}

	@Override
	public void update(float delta) {
		if (!pause)
			Adelta++;
		progressV2.setProgress((float) Adelta / 100);
		// Counts 15 and 28 load choose atlases only for model 0; 43, 54 and 68 load game atlases
		// and 79 builds spines for every model, e.g. model 1 does nothing at 15.
		switch (Adelta) {
		case 15:
			if (game.getGameModel() == 0)
				steps = 1;
			break;
		case 28:
			if (game.getGameModel() == 0)
				steps = 2;
			break;
		case 43:
			steps = 3;
			break;
		case 54:
			steps = 4;
			break;
		case 68:
			steps = 5;
			break;
		case 79:
			steps = 6;
			break;
		}
		// The pending step runs once and is cleared back to 999.
		if (steps != 999) {
			switch (steps) {
			case 1:
				textureAtlasManager.Choose0();
				break;
			case 2:
				textureAtlasManager.Choose1();
				break;
			case 3:
				textureAtlasManager.Game0();
				break;
			case 4:
				textureAtlasManager.Game1();
				break;
			case 5:
				textureAtlasManager.Game2();
				break;
			case 6:
				// Spine widgets are cached into gameScreen even when model 0 leads to
				// chooseScreen.
				game.gameScreen.initSpine();
				break;
			}
			steps = 999;
		}
		out();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
		// Stage, batch and textures are dropped on hide; the next show loads them again.
		mStage.dispose();
		gBatch.dispose();
		bj.dispose();
		loading1.dispose();
		loading2.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// The textures are freed and their fields nulled; the stage and batch are freed only in
		// hide().
		bj.dispose();
		loading1.dispose();
		loading2.dispose();
		bj = null;
		loading1 = null;
		loading2 = null;
	}

}
