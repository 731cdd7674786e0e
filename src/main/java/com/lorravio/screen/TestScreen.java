package com.lorravio.screen;

import com.app.main.MyGame;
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
	}

	@Override
	public void startGame() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void cleanGame() {
	}

	@Override
	public void hide() {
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
