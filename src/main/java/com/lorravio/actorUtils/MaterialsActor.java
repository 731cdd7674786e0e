/*
 * An Image named after its material; setContainer adds a cooling overlay and a stock label, and
 * from then on draw lays both over the image each frame. The stock comes from DataManager by the
 * actor's name. isCooling, use and setCoolingPause reach the overlay, so setContainer must come
 * before them.
 */
package com.lorravio.actorUtils;

import com.app.main.MyGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.le.game.LeProgressV2;
import com.le.utils.Tools;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;

/**
 * One material, named after it: a layer of a hamburger, or (after setContainer) a container or
 * dispenser the player taps, showing its stock and cooling after each use.
 */
public class MaterialsActor extends Image {
	Cooling cooling;
	int coolingTime;
	Group numGroup;

	public MaterialsActor(String name, TextureRegion region) {
		super(region);
		setName(name);
	}

	public void setContainer(Texture coolingTexture, int coolingTime) {
		this.coolingTime = coolingTime;
		cooling = new Cooling(coolingTexture, LeProgressV2.LeProgressStyle.Vertical_Vertical);
		TextureAtlasManager manager = MyGame.getInstance().textureAtlasManager;
		Label.LabelStyle style = new Label.LabelStyle(manager.propNumBitmapFont, Color.WHITE);
		float f = 0.6f;
		numGroup = Tools.creatTextLable(manager.shopTextureAtlas.findRegion("numk"), f, f, 0, 0, "0",
				7f * f, 20f * f, f, Align.center, style);
	}

	public boolean isCooling() {
		return cooling.getCooling();
	}

	public void use() {
		// readyCooling resets the countdown to the full time and clears the flag; startCooling
		// then runs it, so each use restarts the bar from full even mid-cooling.
		cooling.readyCooling(coolingTime);
		cooling.startCooling();
	}

	public void setCoolingPause(boolean pause) {
		cooling.setPause(pause);
	}

	public int getNum() {
		return DataManager.getInstance().getMaterialNum(getName());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// A hamburger layer never gets setContainer, so it draws as the plain image.
		if (cooling != null) {
			// The overlay is set to the actor's bounds every frame, so moving or resizing the
			// actor carries the bar along.
			cooling.setBounds(getX(), getY(), getWidth(), getHeight());
			cooling.draw(batch, parentAlpha);
			// The label is rewritten each frame, so stock bought in the shop shows at once.
			Tools.findLabelchangeText(numGroup, getNum() + "", Align.center);
			numGroup.setPosition(getX(), getY());
			numGroup.draw(batch, parentAlpha);
		}
	}
}
