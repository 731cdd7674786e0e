package com.le.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * A fill bar: draws the first width x height texels of the texture at setRegion's position. The
 * actor keeps the texture's size.
 */
public class LeProgress extends LeActor {
	Texture texture;
	float width, height;

	public LeProgress(Texture texture) {
		this.texture = texture;
		setSize(texture.getWidth(), texture.getHeight());
		width = getWidth();
		height = getHeight();
	}

	public void setRegion(float x, float y, float width, float height) {
		setPosition(x, y);
		this.width = width;
		this.height = height;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), width, height, getScaleX(), getScaleY(),
				getRotation(), 0, 0, (int) width, (int) height, false, false);
		batch.setColor(1, 1, 1, 1);
	}
}
