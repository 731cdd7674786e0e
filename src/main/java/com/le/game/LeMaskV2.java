/*
 * Same 480x854 blocker image as LeMask, with a caller's group added as a child.
 */
package com.le.game;

import com.app.main.MyGame;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.le.utils.Constant;

/**
 * 挡板，并在其上添加传入的 group
 */
public class LeMaskV2 extends Group implements Constant {

	Group group;
	Image aImage;
	public LeMaskV2(Group group){
		this.group=group;
		aImage=new Image(MyGame.getInstance().textureAtlasManager.aTexture);
		aImage.setWidth(480f);
		aImage.setHeight(854f);
		aImage.setPosition(0, 0);
		
		addActor(aImage);
		setSize(480f, 854f);
		
		// Added after the image, so the passed group draws above the mask and its coordinates are
		// relative to this group.
		addActor(group);
	}
	
}
