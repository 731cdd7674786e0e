package com.le.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.le.game.LeDate;

/**
 * Static helpers. Text is laid out as com.le.game.LeLabel does: the group's position is the anchor
 * and the label sits against it by align (0 its bottom-left, 1 its centre, 2 its bottom-right; 1 is
 * also libGDX's Align.center). Text groups are turned 270 degrees, as the phone is held sideways.
 */
public class Tools {

	public static Texture initTexture(String internalPath) {
		return new Texture(Gdx.files.internal(internalPath));
	}

	/** Today as yyyyMMdd. */
	public static String stringTime() {
		return LeDate.stringTime();
	}

	public static void setOriginCenter(Actor... actors) {
		for (Actor actor : actors)
			actor.setOrigin(actor.getWidth() * 0.5f, actor.getHeight() * 0.5f);
	}

	/** Centres the actor on the 480x854 stage. */
	public static void setScreenCenter(Actor actor) {
		actor.setPosition(240 - actor.getWidth() * 0.5f, 427 - actor.getHeight() * 0.5f);
	}

	/** A 0x0 group at (x, y), turned 270 degrees, holding the text anchored at its origin. */
	public static Group creatTextLable(float x, float y, String text, float textScale, int align,
			Label.LabelStyle style) {
		Group group = new Group();
		Label label = new Label(text, style);
		label.setTouchable(Touchable.disabled);
		label.setFontScale(textScale);
		group.addActor(label);
		place(label, align);
		group.setPosition(x, y);
		group.setRotation(270);
		return group;
	}

	/** A group at (x, y) the size of the scaled background, with the text group at (textX, textY). */
	public static Group creatTextLable(TextureRegion background, float bgScaleX, float bgScaleY, float x, float y,
			String text, float textX, float textY, float textScale, int align, Label.LabelStyle style) {
		Group group = new Group();
		group.addActor(new Image(background));
		group.addActor(creatTextLable(textX, textY, text, textScale, align, style));
		findLabelchangeText(group, bgScaleX, bgScaleY, x, y, text, textX, textY, textScale, align);
		return group;
	}

	public static void findLabelchangeText(Group group, String text, int align) {
		Label label = findLabel(group);
		label.setText(text);
		place(label, align);
	}

	public static void findLabelchangeText(Group group, float bgScaleX, float bgScaleY, float x, float y,
			String text, float textX, float textY, int align) {
		findLabelchangeText(group, bgScaleX, bgScaleY, x, y, text, textX, textY, -1, align);
	}

	/** A value of -1 keeps the current background scale, position or text scale. */
	public static void findLabelchangeText(Group group, float bgScaleX, float bgScaleY, float x, float y,
			String text, float textX, float textY, float textScale, int align) {
		Actor background = group.getChildren().first();
		if (bgScaleX != -1 && background instanceof Image) {
			Image image = (Image) background;
			image.setSize(image.getPrefWidth() * bgScaleX, image.getPrefHeight() * bgScaleY);
			group.setSize(image.getWidth(), image.getHeight());
		}
		if (x != -1)
			group.setPosition(x, y);
		Label label = findLabel(group);
		label.getParent().setPosition(textX, textY);
		if (textScale != -1)
			label.setFontScale(textScale);
		label.setText(text);
		place(label, align);
	}

	private static Label findLabel(Group group) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Label)
				return (Label) actor;
			if (actor instanceof Group) {
				Label label = findLabel((Group) actor);
				if (label != null)
					return label;
			}
		}
		return null;
	}

	private static void place(Label label, int align) {
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		switch (align) {
		case 1:
			label.setPosition(-label.getWidth() * 0.5f, -label.getHeight() * 0.5f);
			break;
		case 2:
			label.setPosition(-label.getWidth(), 0);
			break;
		default:
			label.setPosition(0, 0);
			break;
		}
	}
}
