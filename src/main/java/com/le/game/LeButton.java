package com.le.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor showing one region at the region's size. touch 1 marks it locked; the click handlers
 * check getTouch() themselves.
 */
public class LeButton extends Actor {
	TextureRegion region;
	int touch;

	public LeButton(TextureRegion region) {
		setDrawable(region);
	}

	public void setDrawable(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public void setTouch(int touch) {
		this.touch = touch;
	}

	public int getTouch() {
		return touch;
	}

	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());
		batch.setColor(Color.WHITE);
	}
}
