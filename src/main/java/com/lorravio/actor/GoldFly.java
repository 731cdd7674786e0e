package com.lorravio.actor;

import com.app.main.MyGame;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 金币飞向金币栏的效果
 */
public class GoldFly extends Group {

	public GoldFly() {
		setTouchable(Touchable.disabled);
	}

	/**
	 * count coins leave (fromX, fromY) one after another, 0.05 s apart, and fly to (toX, toY) in
	 * 0.5 s; onArrive runs when the last one arrives.
	 */
	public void fly(int count, float fromX, float fromY, float toX, float toY, final Runnable onArrive) {
		// Panels added later would cover the coins.
		toFront();
		for (int i = 0; i < count; i++) {
			final Image coin = new Image(MyGame.getInstance().textureAtlasManager.v2uiTextureAtlas.findRegion("Coin1"));
			coin.setPosition(fromX - coin.getWidth() * 0.5f, fromY - coin.getHeight() * 0.5f);
			coin.setVisible(false);
			addActor(coin);
			final boolean last = i == count - 1;
			coin.addAction(Actions.sequence(
					Actions.delay(i * 0.05f),
					Actions.visible(true),
					Actions.moveTo(toX - coin.getWidth() * 0.5f, toY - coin.getHeight() * 0.5f, 0.5f, Interpolation.pow2In),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							coin.remove();
							if (last && onArrive != null) {
								onArrive.run();
							}
						}
					})));
		}
	}
}
