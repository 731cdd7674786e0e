/*
 * Lays its children out in one horizontal row and scrolls them by drag, clipping drawing to its
 * own bounds. Outside code must forward touchDown, touchDragged and touchUp with points in the
 * parent's space. A drag shifts the children directly while nowScrollXY.x tracks the offset;
 * release eases the row back inside minMoveXY.x to maxMoveXY.x or snaps it to the nearest stop in
 * minX. Snaps run as moveTo actions timed by moveTimeLen, which act counts down; while it is
 * positive next and last do nothing, and isTouch blocks a new gesture until a delayed action
 * restores it.
 */
package com.le.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * 横向滚动控件
 */
public class LeScrollView extends Group {


	/**
	 * Scroll position: starts at padLeft and falls by each drag delta, so dragging the row left
	 * raises it.
	 */
	public  Vector3 nowScrollXY = new Vector3();
	private float padCol, padLeft, padRight;
	private boolean slidingDisabled;
	/**
	 * Each child's x right after layout, used as snap stops; null when auto snapping is off.
	 */
	private float[] minX;

	private Vector3 maxMoveXY = new Vector3();
	private Vector3 minMoveXY = new Vector3();

	private Vector3 downXY = new Vector3();
	/**
	 * Pointer that owns the current gesture, -1 when none; other pointers are ignored until it
	 * lifts.
	 */
	private int pointer = -1;

	public LeScrollView(float w, float h) {
		super();
		this.setWidth(w);
		this.setHeight(h);
	}

	/**
	 * Re-lays every child in a row from padLeft, each padCol right of the previous, which also
	 * puts the scroll back at the start. With padLeft and padRight 0, padCol 10, two 100-wide
	 * children and width 150, the second sits at 110 and maxMoveXY.x is 110 + 100 - 150 = 60.
	 */
	@Override
	protected void childrenChanged() {
		super.childrenChanged();
		minMoveXY.x = padLeft;
		nowScrollXY.x = padLeft;
		SnapshotArray<Actor> actors = this.getChildren();
		if (isAutoMin)
			minX = new float[actors.size];
		for (int i = 0; i < actors.size; i++) {
			if (i != 0) {
				Actor actor = actors.get(i);
				float lastX = actors.get(i - 1).getX();
				actor.setX(lastX + actors.get(i - 1).getWidth() + padCol);
				actors.get(i).setY(nowScrollXY.y);
			} else {
				actors.get(i).setPosition(nowScrollXY.x, nowScrollXY.y);
			}
			if ((i + 1) == actors.size) {
				maxMoveXY.x = minMoveXY.x + actors.get(i).getX() + actors.get(i).getWidth() + padRight
						- getWidth();
			}
			if (isAutoMin) {
				minX[i] = actors.get(i).getX();
			}
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Clip so children scrolled outside the view's rectangle are not drawn.
		clipBegin(getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
		clipEnd();

	}


	public void disableSliding(boolean b) {
		slidingDisabled = b;

	}

	private Vector3 lastMoveXY = new Vector3();
	private Le_IScrollView listener;
	/**
	 * Index into minX of the stop last snapped to; next and last step from it.
	 */
	public int minNum;
	/**
	 * Seconds left in the current snap animation; positive means one is running.
	 */
	private float moveTimeLen;
	private boolean isAutoMin = true;

	public boolean touchDown(float x, float y, int pointer) {
		if (slidingDisabled) {
			return false;
		}
		// isTouch is false while a snap animation plays, so a press then starts no gesture.
		if (this.pointer == -1 && isTouch) {
			this.pointer = pointer;
			lastMoveXY.x = x;
			lastMoveXY.y = y;
			downXY.x = x;
			downXY.y = y;
		}

		return false;
	}
	private boolean isTouch = true;

	public  interface Le_IScrollView{
		void onHitForScroll (Actor actor);
	}

	public boolean touchUp(float x, float y, int pointer) {
		if (slidingDisabled) {
			return false;
		}
		if (this.pointer == pointer) {
			this.pointer = -1;
			// Past a bound the row eases back by the overshoot: nowScrollXY.x at -20 with the
			// bound at 0 gives moveXY(-20), shifting the children 20 left.
			if (nowScrollXY.x < minMoveXY.x) {
				moveXY(nowScrollXY.x - minMoveXY.x, 0);
				nowScrollXY.x = minMoveXY.x;
				isTouch = false;
			} else if (nowScrollXY.x > maxMoveXY.x) {
				moveXY(nowScrollXY.x - maxMoveXY.x, 0);
				nowScrollXY.x = maxMoveXY.x;
				isTouch = false;
			}else if(isAutoMin && minX.length > 0){
				float minl = 99999;
				for (int i = 0; i < minX.length; i++) {
					if (Math.abs(minX[i] - nowScrollXY.x) < minl) {
						minl = Math.abs(minX[i] - nowScrollXY.x);
						minNum = i;
					}
				}
				moveXY(nowScrollXY.x - minX[minNum], 0);
				nowScrollXY.x = minX[minNum];
				isTouch = false;
			}
			// A release within 3 px (x plus y distance) of the press counts as a tap and reports
			// the deepest child under it.
			if (3 > Math.abs(downXY.x - x) + Math.abs(downXY.y - y)) {
				if(listener!=null){
					Actor a = this.hit(x, y);
					if (a != null){
						listener.onHitForScroll (a);
					}
				}
			}
		}
		return false;
	}

	public boolean touchDragged(float x, float y, int pointer) {
		if (slidingDisabled) {
			return false;
		}
		if (this.pointer == pointer) {
			// Past a bound the drag is damped by 10 over the overshoot, never more than 1: 20 px
			// past, a 10 px drag moves 5 px.
			if (nowScrollXY.x < minMoveXY.x) {
				setChildXY((x - lastMoveXY.x) * Math.min(1f, (10f / Math.abs(nowScrollXY.x - minMoveXY.x))), y - lastMoveXY.y);
			} else if (nowScrollXY.x > maxMoveXY.x) {
				setChildXY((x - lastMoveXY.x)
						* Math.min(1f, (10f / Math.abs(maxMoveXY.x - nowScrollXY.x))), y
						- lastMoveXY.y);
			} else {
				setChildXY(x - lastMoveXY.x, y - lastMoveXY.y);
			}
			lastMoveXY.x = x;
			lastMoveXY.y = y;

		}
		return false;
	}

	/**
	 * Moves one stop right; returns true only when already at the last stop, and false both after
	 * a move and when a running animation blocks it.
	 */
	public boolean next() {
		if (moveTimeLen > 0) return false;
		if (minNum + 1 < minX.length) {
			isTouch = false;
			moveXY(nowScrollXY.x - minX[++minNum], 0);
			nowScrollXY.x = minX[minNum];
			return false;
		} else {

			return true;
		}

	}


	/**
	 * Mirror of next: steps to the previous stop, returning true only at stop 0.
	 */
	public boolean last() {
		if (moveTimeLen > 0) return false;
		if (minNum - 1 >= 0) {
			isTouch = false;
			moveXY(nowScrollXY.x - minX[--minNum], 0);
			nowScrollXY.x = minX[minNum];
			return false;
		} else {
			return true;
		}

	}


	private void setChildXY(float x, float y) {

		nowScrollXY.x -= x;
		for (Actor actor : this.getChildren()) {
			actor.setX(actor.getX() + x);
		}
	}

	private void moveXY(float x, float y) {

		if (moveTimeLen > 0) return;
		for (Actor actor : this.getChildren()) {
			// Children glide at 1800 px per second: a 180 px move takes 0.1 s, and isTouch comes
			// back after the same delay.
			actor.addAction(Actions.moveTo(actor.getX() + x, actor.getY(), Math.abs(x + y) / 1800));

		}
		moveTimeLen = Math.abs(x + y) / 1800f;
		addAction(Actions.sequence(Actions.delay((Math.abs(x + y) / 1800)), Actions.run(new Runnable() {
			@Override
			public void run() {
				isTouch = true;
			}
		})));

	}


	/**
	 * Each pad setter re-lays the row, so bounds and stops follow the new padding.
	 */
	public void setPadCol(float padCol) {
		this.padCol = padCol;
		childrenChanged();
	}

	public void setPadLeft(float padLeft) {
		this.padLeft = padLeft;
		childrenChanged();
	}

	public void setPadRight(float padRight) {
		this.padRight = padRight;
		childrenChanged();
	}

	/**
	 * Turning auto snapping on rebuilds the stops; turning it off drops them and touchUp then
	 * skips snapping.
	 */
	public void setAutoMin(boolean isAutoMin){
		this.isAutoMin = isAutoMin;
		if(isAutoMin){
			childrenChanged();
		}else{
			minX = null;
		}
	}

	/**
	 * Width enters maxMoveXY.x, so the row is re-laid.
	 */
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		childrenChanged();
	}
	/**
	 * Returning null keeps scene2d's own hit search from finding this group or its children; taps
	 * are resolved by hit(x, y) instead.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

	
	/**
	 * Takes a point in the parent's space, rejects it outside this view and passes local
	 * coordinates to the recursive search.
	 */
	public Actor hit(float x, float y) {
		if (x < this.getX()) {
			return null;
		}
		if (x > this.getX() + this.getWidth()) {
			return null;
		}
		if (y < this.getY()) {
			return null;
		}

		if (y > this.getY() + this.getHeight()) {
			return null;
		}
		return hit(x - this.getX(), y - this.getY(), this.getChildren());
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Goes negative once the animation ends; only whether it is above 0 is checked.
		moveTimeLen -= delta;
	}

	/**
	 * Searches the topmost child first and descends into groups; edges are excluded, and a point
	 * inside a group but over none of its children gives null rather than the group.
	 */
	private Actor hit(float x, float y, SnapshotArray<Actor> actors) {
		for (int i = actors.size - 1; i >= 0; i--) {
			Actor actor = actors.get(i);
			if (actor.isVisible() == false) {
				continue;
			}
			if (x > actor.getX() && x < actor.getX() + actor.getWidth()) {
				if (y > actor.getY() && y < actor.getY() + actor.getHeight()) {
					if (actor instanceof Group) {
						return hit(x - actor.getX(), y - actor.getY(), ((Group) actor).getChildren());
					} else {
						return actor;
					}

				} else {
					continue;
				}
			} else {
				continue;
			}
		}
		return null;
	}

	public void addActor(Actor... a) {
		for (Actor actor : a) {
			this.addActor(actor);
		}
	}

	public void setListener (Le_IScrollView listener){
		this.listener = listener;
	}
}
