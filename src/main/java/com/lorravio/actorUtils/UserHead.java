package com.lorravio.actorUtils;

import com.app.main.MyGame;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 地图上的玩家头像，放在当前最高关卡上
 */
public class UserHead extends Group {

	public UserHead() {
		Image head = new Image(MyGame.getInstance().textureAtlasManager.mapUI.findRegion("head"));
		head.setName("head");
		addActor(head);
		setSize(head.getWidth(), head.getHeight());
		// The head only shows where the player is; taps go to the level beneath it.
		setTouchable(Touchable.disabled);
	}
}
