/*
 * Attaches endless scene2d action loops to an actor: either a pulse scale, or an arrow that
 * squashes and bobs in the direction it points.
 */
package com.le.game;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class LeFixedActions {
	
	public static void arrowPointing(Actor actor,float xx,float yy,float duration,float degrees)
	{
		// The pivot sits 5 units past the right edge at half height, so rotation swings the arrow
		// around a point just beyond its right side.
		actor.setOrigin(actor.getWidth()+5, actor.getHeight()*0.5f);
		float moveX=0;
		float moveY=0;
		// Only exactly 0, 90, 180 or 270 degrees get a 15-unit bob toward that side; any other
		// angle only scales.
		if(degrees==0||degrees==180)
		{
			moveX=degrees==180?-15:15;
		}
		if(degrees==90||degrees==270)
		{
			moveY=degrees==270?-15:15;
		}
		actor.setRotation(degrees);
		actor.addAction(
				forever(
					parallel(
						sequence(
							scaleTo(0.9f,1.1f,duration,Interpolation.fade),
							scaleTo(1f,1f,duration)
						),
						sequence(
							moveTo(xx+moveX,yy+moveY,duration),
							moveTo(xx,yy,duration)
						)
					)
				)
		);
	}
	public static void foreverScale(Actor actor,float f,float duration)
	{
		actor.addAction(
				forever(
					sequence(
						scaleTo(f,f,duration),
						scaleTo(1f,1f,duration)
					)
				)
		);
	}
}
