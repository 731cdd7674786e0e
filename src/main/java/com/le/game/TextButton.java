package com.le.game;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A button made of a label group (Tools.creatTextLable), sized to it and scaled about its centre.
 */
public class TextButton extends Group {
	public Group group;

	public TextButton(Group group) {
		this.group = group;
		addActor(group);
		setSize(group.getWidth(), group.getHeight());
		setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
	}
}
