/*
 * Builds and runs a six-sector prize wheel as a 480x854 scene2d group. The constructor lays out a
 * fixed background, pointer and start button, plus a rotatingGroup holding the wheel image and one
 * prize icon and "+value" label per 60-degree sector; the arrays position, labelPosition, value
 * and awardRegions all share that sector index. A start-button click picks a random sector, spins
 * rotatingGroup and then calls showAward. showAward pops up the prize frame and glow, plays a coin
 * flight for gold prizes, then resets the wheel, shrinks the table away and credits the prize
 * through DataManager.
 */
package com.lorravio.v2;

import com.app.main.MyGame;
import com.lorravio.actor.ChooseGroup;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.game.LeButton;
import com.le.utils.Constant;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;

public class RotaryTable extends Group implements Constant {


	TextureAtlasManager textureManager = MyGame.getInstance().textureAtlasManager;
	/**
	 * Six entries, one per 60-degree sector; the index matches labelPosition, value and
	 * awardRegions.
	 */
	float[][] position = { { 270.49997f, 132.49997f }, { 190.99998f, 8.9999695f }, { 62.666656f, 8.306763f },
			{ -12f, 107.99997f }, { 41.0f, 241.22723f }, { 181.33331f, 252.44315f } };// 奖品位置
	/**
	 * Where each sector's "+value" label sits inside rotatingGroup, indexed like position.
	 */
	float[][] labelPosition = { { 249.99997f, 210.72723f }, { 240.66666f, 142.10223f }, { 179.99998f, 111.602234f },
			{ 117.33332f, 145.56818f }, { 134.0f, 228.74997f }, { 199.33331f, 246.07951f } };// 文本位置
	/**
	 * Prize amounts per sector: indexes 0 to 3 are money, and indexes 4 and 5 are one of the props
	 * named by propsName[0] and propsName[1].
	 */
	int[] value = { 10, 20, 50, 100, 1, 1 };

	GameTexture textureAtlas = textureManager.rotaryTableTextureAtlas;
	Image aImage;
	Group rotatingGroup = new Group();

	Image roundBJImage = new Image(textureManager.roundBJTexture);// 背景
	Image roundImage = new Image(textureManager.roundTexture);// 旋转图片
	Image lightImage = new Image(textureManager.lightTexture);// 光圈
	Image point = new Image(textureAtlas.findRegion("point"));// 指针

	LeButton startButton = new LeButton(textureAtlas.findRegion("spin" + (MyGame.languages.endsWith("TW") ? 4 : 1)));// 开始按钮
	Image awardImage = new Image();// 奖品框

	TextureRegion[] awardRegions;
	Texture lightTexture;

	public RotaryTable() {
		// Centers the background on (240, 427), the middle of the 480x854 size set below.
		roundBJImage.setPosition(240 - roundBJImage.getWidth() * 0.5f, 427 - roundBJImage.getHeight() * 0.5f);
		lightImage.setPosition(240 - lightImage.getWidth() * 0.5f, 427 - lightImage.getHeight() * 0.5f);
		point.setPosition(167.49997f, 314.49994f);
		point.setTouchable(Touchable.disabled);
		startButton.setPosition(177.333f, 370.465f);
		this.setSize(480, 854);
		// Centered origins make rotation and scaling pivot on each actor's middle; this group's
		// own origin relies on setSize having run just before.
		Tools.setOriginCenter(lightImage, roundBJImage, roundImage, startButton, this);

		rotatingGroup.addActor(roundImage);
		rotatingGroup.setSize(roundImage.getWidth(), roundImage.getHeight());
		Label.LabelStyle labelStyle = new Label.LabelStyle(textureManager.textFont, Color.WHITE);
		// 创建旋转的奖品项
		award();
		for (int i = 0; i < awardRegions.length; i++) {
			Image ai = new Image(awardRegions[i]);
			ai.setPosition(position[i][0], position[i][1]);
			Tools.setOriginCenter(ai);
			// Counter-rotates icon i by -i*60 so that when the wheel later stops at i*60 degrees,
			// the winning icon's net rotation is 0.
			ai.setRotation(-i * 60);
			ai.setScale(0.6f);
			rotatingGroup.addActor(ai);

			Group numGroup = Tools.creatTextLable(labelPosition[i][0], labelPosition[i][1], "+" + value[i], 1.0f,
					0, labelStyle);
			numGroup.setRotation(270 - i * 60);
			Tools.setOriginCenter(numGroup);
			// The selector is the constant 1, so every label gets scale 0.9.
			switch (1) {
			case 1:
				numGroup.setScale(0.9f);
				break;
			case 2:
				numGroup.setScale(0.8f);
				break;
			case 3:
				numGroup.setScale(0.9f);
				break;
			case 4:
				numGroup.setScale(0.9f);
				break;
			default:
				break;
			}
			rotatingGroup.addActor(numGroup);
		}

		Tools.setOriginCenter(point, rotatingGroup);
		Tools.setScreenCenter(rotatingGroup);
		addActor(roundBJImage);// 背景
		addActor(rotatingGroup);// 旋转轮盘
		addActor(point);// 指针
		addActor(startButton);// 开始按钮
		// Children draw in the order added, so the glow and prize frame render above the wheel and
		// button.
		addActor(lightImage);// 光圈
		addActor(awardImage);// 奖品框
		Tools.setScreenCenter(awardImage);
		lightImage.setVisible(false);
		awardImage.setVisible(false);
		lightImage.setScale(0.0f);
		awardImage.setScale(0.0f);

		startButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// 抽奖结果
				final int num = MathUtils.random(0, 5);
				DataManager.getInstance().setRotaryData();

				startButton.addAction(Actions.alpha(0.0f, 0.3f));
				// Stops a second click from starting another spin while this one runs.
				startButton.setTouchable(Touchable.disabled);
				rotatingGroup.addAction(Actions.sequence(
						Actions.rotateTo(num * 60 + 360 * 8, 1.0f, Interpolation.circleOut), Actions.delay(0.4f), Actions.run(new Runnable() {

							@Override
							public void run() {
								showAward(num);
							}
						})));
			}
		});
	}

	// 显示奖励
	private void showAward(final int num) {
		// Read once here and captured by the nested callbacks below.
		final ChooseGroup chooseGroup = MyGame.getInstance().chooseScreen.chooseGroup;
		System.out.println("结果：" + num);
		awardImage.setDrawable(new TextureRegionDrawable(awardRegions[num]));
		// The frame takes the winning region's pixel size, so its origin and placement are
		// recomputed after the size change.
		awardImage.setSize(awardRegions[num].getRegionWidth(), awardRegions[num].getRegionHeight());
		Tools.setOriginCenter(awardImage);
		Tools.setScreenCenter(awardImage);
		awardImage.setVisible(true);
		lightImage.setVisible(true);
		Label.LabelStyle labelStyle = new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.rotaryTextBitmapFont,
				Color.WHITE);
		final Group numGroup = Tools.creatTextLable(awardImage.getX(), awardImage.getY(), "+" + value[num], 1.0f,
				0, labelStyle);
		this.addActor(numGroup);
		// The first scaleTo has no duration and applies instantly; the 30-second spin is cut short
		// by clearActions during cleanup.
		lightImage.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f), Actions.rotateBy(360, 30)));
		awardImage
				.addAction(
						Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.3f, Interpolation.elasticOut),
								Actions.delay(0.3f, Actions.run(new Runnable() {

									@Override
									public void run() {
										// Only the gold sectors 0 to 3 fly coins. addGold(true)
										// runs at the start, and addGold(false) runs in the
										// callback that fly calls when it finishes.
										if (num < 4) {
											chooseGroup.goldLabelGroup.addGold(true);
											chooseGroup.goldFly.fly(8, 203.0F, 390.0f, 414.5f, 791f, new Runnable() {

												@Override
												public void run() {
													chooseGroup.goldLabelGroup.addGold(false);
												}
											});
										}
									}
								})),
								Actions.delay(1.0f, Actions.run(new Runnable() {

									@Override
									public void run() {
										// rotateTo without a duration snaps the wheel back to 0 at
										// once, and the runnable runs after that.
										rotatingGroup.addAction(Actions.sequence(Actions.rotateTo(0), Actions.run(new Runnable() {

											@Override
											public void run() {
												MyGame.getInstance().chooseScreen.chooseGroup.removeMask();
												lightImage.setVisible(false);
												awardImage.setVisible(false);
												lightImage.clearActions();
												awardImage.clearActions();
												// Returning both to scale 0 lets the next showAward
												// grow them from nothing again.
												lightImage.setScale(0);
												awardImage.setScale(0);
												numGroup.remove();
												removeRotaryTable();
												DataManager dataManager = DataManager.getInstance();
												// The prize is credited after the shrink animation
												// has been queued. Example: num = 3 adds 100 money,
												// and num = 5 adds 1 to the prop count for
												// propsName[1].
												switch (num) {
												case 0:
												case 1:
												case 2:
												case 3:
													dataManager
															.setMoney(dataManager.getMoney() + value[num]);
													break;
												case 4:
													dataManager.setPropsNum(propsName[0],
															dataManager.getPropsNum(propsName[0]) + value[num]);
													break;
												case 5:
													dataManager.setPropsNum(propsName[1],
															dataManager.getPropsNum(propsName[1]) + value[num]);
													break;
												default:
													break;
												}

											}
										})));
									}
								}))));

	}

	public void showRotaryTable() {
		// Grows the table from its centered origin, from 0 to full size over 0.5 s.
		this.setScale(0.0f);
		this.addAction(Actions.scaleTo(1.0f, 1.0f, 0.5f));
	}

	private void removeRotaryTable() {
		this.addAction(Actions.sequence(Actions.scaleTo(0.2f, 0.2f, 0.3f), Actions.run(new Runnable() {

			@Override
			public void run() {
				// Detaches this group from its parent; the guide begins only if DataManager
				// reports it is enabled.
				remove();
				if (DataManager.getInstance().getGuide())
					MyGame.getInstance().chooseScreen.chooseGroup.beginGuide();
			}
		})));
	}

	private void award() {
		awardRegions = new TextureRegion[6];
		awardRegions[0] = textureAtlas.findRegion("gold0");
		awardRegions[1] = textureAtlas.findRegion("gold1");
		awardRegions[2] = textureAtlas.findRegion("gold2");
		awardRegions[3] = textureAtlas.findRegion("gold3");
		// The prop icons come from the shop atlas and are wrapped in new TextureRegion instances,
		// while the gold icons come from this wheel's own atlas.
		awardRegions[4] = new TextureRegion(textureManager.shopTextureAtlas.findRegion("propCountDown"));
		awardRegions[5] = new TextureRegion(textureManager.shopTextureAtlas.findRegion("propCard"));

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draws exactly as a plain Group does, in the child order set by the constructor.
		super.draw(batch, parentAlpha);

	}
}
