/*
 * Full-screen blocker: a group holding one image from MyGame's shared aTexture, stretched to
 * 480x854 and sized the same, so it covers that area.
 */
package com.le.game;

import com.app.main.MyGame;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.le.utils.Constant;

/**
 * 挡板
 */
public class LeMask extends Group implements Constant {

	
	Image aImage;
	public LeMask(){
		aImage=new Image(MyGame.getInstance().textureAtlasManager.aTexture);
		aImage.setWidth(480f);
		aImage.setHeight(854f);
		aImage.setPosition(0, 0);
		
		addActor(aImage);
		setSize(480f, 854f);
	}
	
}
