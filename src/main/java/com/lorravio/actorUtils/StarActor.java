package com.lorravio.actorUtils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.le.utils.Tools;

/**
 * The pop of a settlement star: a copy of the star grows from it and fades out, then removes
 * itself.
 */
public class StarActor extends Image {

	public StarActor(Image star) {
		super(star.getDrawable());
		setBounds(star.getX(), star.getY(), star.getWidth(), star.getHeight());
		Tools.setOriginCenter(this);
		addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(2, 2, 0.4f, Interpolation.pow2Out),
				Actions.fadeOut(0.4f)), Actions.removeActor()));
	}
}
