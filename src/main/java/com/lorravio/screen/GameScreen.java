/*
 * Runs the in-level screen with the same build-once pattern as the choose screen. show() creates a
 * batch, a 480x854 stretched stage, a gesture detector that reports to this screen, a back-key
 * multiplexer and a GameGroup. startGame() then plays background track 1, puts the detector ahead
 * of the stage in the multiplexer and calls gameGroup.ready(). The back key shows or removes the
 * pause dialog according to bPause, which setPause also pushes into the NPC and UI layers.
 * initSpine() builds one SpineWidget per entry in peopleName and keeps them in a list that
 * getSpineWidgets() hands out.
 */
package com.lorravio.screen;

import com.app.main.MyGame;
import com.lorravio.actor.GameGroup;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeScreen;
import com.le.game.SoundManager;
import com.le.utils.DeBug;
import com.mg.spine.SpineWidget;

import java.util.ArrayList;

public class GameScreen extends LeScreen implements GestureListener {

	SpriteBatch gBatch;

	Stage mStage;

	GestureDetector gestureDetector;

	public GameGroup gameGroup;

	public TextureAtlasManager textureAtlasManager;

	InputMultiplexer multiplexer;

	ArrayList<SpineWidget> cacheNpcActors = new ArrayList<SpineWidget>();

	private boolean bPause = false;

	public GameScreen(MyGame game) {
		super(game);
	}

	@Override
	public void show() {
		if (!isHave) {
			isHave = true;
			// Nothing is freed on the first show, since mStage is still null then.
			dispose(); // the last build's stage and batch
			gBatch = new SpriteBatch();
			mStage = new Stage(new StretchViewport(480, 854));
			gestureDetector = new GestureDetector(this);
			multiplexer = new InputMultiplexer() {
				// Set on the first BACK press and cleared by any key-up, so holding the key
				// triggers the pause toggle once.
				boolean backKeyDown = false;

				@Override
				public boolean keyDown(int keycode) {
					if (Keys.BACK == keycode) {
						DeBug.Log(getClass(), "游戏界面按下返回键---------------------------"
								+ backKeyDown);
						if (!backKeyDown) {
							backKeyDown = true;
							// On level 1 back is ignored until guide 0 is recorded; e.g. level 1
							// with getHaveGuide(0) false does nothing, while any other level
							// always reacts.
							if (DataManager.getInstance().getCurrentLv() != 1
									|| DataManager.getInstance().getHaveGuide(0)) {
								// bPause picks the action: unpaused shows the pause dialog, paused
								// removes it with argument 0.
								if (!bPause) {
									gameGroup.uiLayer.pauseDialog.showDialog();
								} else {
									gameGroup.uiLayer.pauseDialog
											.removeDialog(0);
								}
							}

						}
					}

					// No super call, so the stage never sees key-down; false marks the key
					// unhandled.
					return false;
				}

				@Override
				public boolean keyUp(int keycode) {
					backKeyDown = false;
					DeBug.Log(getClass(), "游戏界面返回键抬起---------------------------"
							+ backKeyDown);
					return super.keyUp(keycode);
				}
			};
			textureAtlasManager = game.textureAtlasManager;
			gameGroup = new GameGroup(this);
			mStage.addActor(gameGroup);
		}
		startGame();

	}

	@Override
	public void startGame() {

		SoundManager.playBgm(1);
		// setProcessors empties the list first, so each call rebuilds it to exactly detector then
		// stage, and the detector sees every event before the stage does.
		multiplexer.setProcessors(gestureDetector);
		multiplexer.addProcessor(mStage);
		Gdx.input.setInputProcessor(multiplexer);
		Gdx.input.setCatchBackKey(true);

		gameGroup.ready();
	}

	@Override
	public void cleanGame() {
		isHave = false;
		if (mStage != null)
			mStage.clear();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b,
				Color.WHITE.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mStage.act();
		mStage.draw();

	}

	@Override
	public void update(float delta) {

	}

	public void initSpine() {
		long t1 = System.currentTimeMillis();
		// A name n loads game/people/n.atlas and game/people/n.json at scale 0.9; the list is not
		// cleared, so a second call appends another full set.
		for (int i = 0; i < peopleName.length; i++) {
			String name = peopleName[i];
			String dir = "game/people/" + name;
			SpineWidget npcActor = new SpineWidget(dir + ".atlas", dir
					+ ".json", 0.9f);
			npcActor.setName(name);
			cacheNpcActors.add(npcActor);

		}
		long t2 = System.currentTimeMillis();
		DeBug.Log(getClass(), "游戏到加载NPC时间：：" + (t2 - t1));

	}

	public ArrayList<SpineWidget> getSpineWidgets() {
		// Returns the cached list itself, so callers share and can change it.
		return cacheNpcActors;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
		DeBug.Log(getClass(), "暂停-------");
		// On application pause, uiLayer.call() runs only once guide 0 has been recorded.
		if (DataManager.getInstance().getHaveGuide(0))
			gameGroup.uiLayer.call();
	}

	@Override
	public void resume() {
	}

	public void setPause(boolean bPause) {
		this.bPause = bPause;
		// Needs gameGroup, so setPause is only usable after show() has built it.
		gameGroup.npcLayer.setNpcPause(bPause);
		gameGroup.uiLayer.setTimePause(bPause);
	}

	public boolean getPause() {
		return bPause;
	}

	/**
	 * Every gesture callback returns false, so the detector never consumes an event and the stage
	 * still receives all touches.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	@Override
	public void dispose() {
		// The batch is freed inside this check because both objects are created together in
		// show().
		if (mStage != null) {
			mStage.dispose();
			gBatch.dispose();
		}
	}

}
