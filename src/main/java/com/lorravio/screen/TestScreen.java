package com.lorravio.screen;

import com.app.main.MyGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeScreen;

/**
 * An empty screen for trying things out; the game builds it but never shows it.
 */
public class TestScreen extends LeScreen {

	public TestScreen(MyGame game) {
		super(game);
	}

	@Override
	public void show() {
		mStage = new Stage(new StretchViewport(480, 854));
		startGame();
	}

	@Override
	public void startGame() {
		Gdx.input.setInputProcessor(mStage);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mStage.act();
		mStage.draw();
		update(delta);
	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void cleanGame() {
	}

	@Override
	public void hide() {
		mStage.dispose();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}
}
