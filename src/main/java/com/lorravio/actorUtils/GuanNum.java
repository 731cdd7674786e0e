/*
 * Cuts the guanNum texture into ten equal-width regions, one per digit, and draws the level id
 * with them left to right, one digit width apart, in an actor sized to fit every digit.
 */
package com.lorravio.actorUtils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorravio.manager.TextureAtlasManager;

/**
 * 地图上的关卡数字。guanNum 图片是 0-9 十个等宽的数字横排。
 */
public class GuanNum extends Actor {

	TextureRegion[] digits = new TextureRegion[10];
	String num;

	public GuanNum(TextureAtlasManager manager, int levelId) {
		Texture texture = manager.guanNum;
		// Integer division drops any remainder: a 305-pixel-wide texture gives w = 30, so level 12
		// is 60 wide.
		int w = texture.getWidth() / 10;
		for (int i = 0; i < digits.length; i++) {
			digits[i] = new TextureRegion(texture, i * w, 0, w, texture.getHeight());
		}
		num = levelId + "";
		setName(num);
		setSize(w * num.length(), texture.getHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawn through the parent's transform, so the rotated label group turns the number too.
		float w = getWidth() / num.length();
		for (int i = 0; i < num.length(); i++) {
			// A character minus '0' gives its digit, so '7' picks digits[7]; levelId must be
			// non-negative so every character is a digit.
			batch.draw(digits[num.charAt(i) - '0'], getX() + i * w, getY());
		}
	}
}
