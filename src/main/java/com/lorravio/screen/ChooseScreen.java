/*
 * Builds the level-selection screen once per build and restarts it on every show. show() creates a
 * batch, a 480x854 stretched stage, a back-key-filtering input multiplexer and a ChooseGroup,
 * guarded by isHave so later shows skip straight to startGame(). startGame() plays background
 * track 0, routes input through the multiplexer to the stage, catches the back key and starts the
 * group. cleanGame() clears isHave and the stage's actors so the next show rebuilds everything,
 * and dispose() frees the previous stage and batch first.
 */
package com.lorravio.screen;

import com.app.main.MyGame;
import com.lorravio.actor.ChooseGroup;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeScreen;
import com.le.game.SoundManager;
import com.le.utils.DeBug;

public class ChooseScreen extends LeScreen {

	public ChooseGroup chooseGroup;

	public TextureAtlasManager textureAtlasManager;

	SpriteBatch gBatch;

	Stage mStage;

	InputMultiplexer multiplexer;

	public boolean canPlayVideo;

	private boolean bPause = false;

	public ChooseScreen(MyGame game) {
		super(game);
	}

	@Override
	public void show() {
		// While isHave stays true, repeated shows skip construction and only restart through
		// startGame().
		if (!isHave) {
			DeBug.Log(getClass(), "选择界面-------show");
			isHave = true;
			// On the very first show mStage is still null, so this frees nothing.
			dispose(); // the last build's stage and batch
			gBatch = new SpriteBatch();
			mStage = new Stage(new StretchViewport(480, 854));
			textureAtlasManager = game.textureAtlasManager;
			multiplexer = new InputMultiplexer() {

				// Latched on the first BACK press and reset on any key-up, so auto-repeated
				// keyDown events while the key is held act only once.
				boolean backKeyDown = false;

				@Override
				public boolean keyDown(int keycode) {
					if (Keys.BACK == keycode) {
						DeBug.Log(getClass(), "选择界面按下返回键---------------------------"
								+ backKeyDown);
						if (!backKeyDown) {
							backKeyDown = true;
							// Back does nothing while the rotary table is attached to the stage
							// tree.
							if (chooseGroup.rotaryTable == null || !chooseGroup.rotaryTable
									.hasParent()) {
								if (game.guide != null) {
									// Back is swallowed during guide step 0 and steps 60 through
									// 63: steps 61 returns here, steps 64 goes on.
									if (game.guide.steps == 0
											|| (game.guide.steps >= 60 && game.guide.steps < 64))
										return false;
									if (!chooseGroup.theDailyLogin.thisShow)
										chooseGroup.lvOne2Two(1);
								}
								if (chooseGroup.showDialog)// 弹起对话框
								{
									chooseGroup.dialog.removeDialog();
									chooseGroup.lvOne2Two(2);
								} else {
									// The key is offered to the shop, then daily login, then the
									// piggy bank; the empty statements mean a true return simply
									// ends the chain.
									if (chooseGroup.shop.OnBackKeyDown())
										;
									else if (chooseGroup.theDailyLogin
											.OnBackKeyDown())
										;
									else {
										// With the piggy bank shown, back goes to it and
										// lvOne2Two(2) runs only if it returns true; otherwise
										// showPiggyBank() is called and its result ignored.
										if (chooseGroup.piggyBank != null) {
											if (chooseGroup.piggyBank.thisShow) {
												if (chooseGroup.piggyBank
														.OnBackKeyDown()) {
													chooseGroup.lvOne2Two(2);
												}
											} else {
												if (chooseGroup
														.showPiggyBank())
													;
											}
										} else {
											if (chooseGroup.showPiggyBank())
												;
										}
									}

								}
							}
						}
					}

					// keyDown never calls super, so the stage gets no key-down events at all;
					// false reports the key as unhandled.
					return false;
				}

				@Override
				public boolean keyUp(int keycode) {
					// Reset happens for every key, not only BACK; super then forwards the key-up
					// to the stage.
					backKeyDown = false;
					DeBug.Log(getClass(), "选择界面抬起返回键---------------------------"
							+ backKeyDown);
					return super.keyUp(keycode);
				}

			};
			chooseGroup = new ChooseGroup(this);
			mStage.addActor(chooseGroup);
		}
		startGame();
	}

	@Override
	public void startGame() {
		SoundManager.playBgm(0);
		// setProcessors replaces the list, so repeated startGame calls never add the stage twice.
		multiplexer.setProcessors(mStage);
		Gdx.input.setInputProcessor(multiplexer);
		Gdx.input.setCatchBackKey(true);
		chooseGroup.startGame();

	}

	public void lvUp() {
		chooseGroup.lvUp();
	}

	@Override
	public void cleanGame() {
		isHave = false;
		// Only removes actors; the stage object itself lives until dispose().
		if (mStage != null)
			mStage.clear();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b,
				Color.WHITE.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// act() without an argument takes the frame delta from Gdx.graphics, so the delta
		// parameter is not used.
		mStage.act();
		mStage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	public void setPause(boolean bPause) {
		this.bPause = bPause;
	}

	public boolean getPause() {
		return bPause;
	}

	@Override
	public void dispose() {
		// The batch is freed under the stage's null check because show() creates both together.
		if (mStage != null) {
			mStage.dispose();
			gBatch.dispose();
		}
	}

}
