package com.le.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A bar that shows the part of its texture given by progress (0..1): Vertical_Horizontal fills
 * from the left, Vertical_Vertical from the bottom. The actor keeps the texture's size.
 */
public class LeProgressV2 extends LeActor {

	public enum LeProgressStyle {
		Vertical_Horizontal, Vertical_Vertical
	}

	protected Texture texture;
	protected LeProgressStyle style;
	protected TextureRegion region;
	protected float progress;

	public LeProgressV2(Texture texture, LeProgressStyle style) {
		this.texture = texture;
		this.style = style;
		region = new TextureRegion(texture);
		setSize(texture.getWidth(), texture.getHeight());
		update();
	}

	public void setProgress(float progress) {
		this.progress = Math.max(0, Math.min(1, progress));
		update();
	}

	public float getProgress() {
		return progress;
	}

	/** Cuts the shown part of the texture for the current progress. */
	public void update() {
		int w = texture.getWidth(), h = texture.getHeight();
		if (style == LeProgressStyle.Vertical_Horizontal) {
			region.setRegion(0, 0, (int) (w * progress), h);
		} else {
			int ph = (int) (h * progress);
			region.setRegion(0, h - ph, w, ph);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (region.getRegionWidth() == 0 || region.getRegionHeight() == 0)
			return;
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), region.getRegionWidth(),
				region.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		batch.setColor(1, 1, 1, 1);
	}
}
