package com.lorravio.actorUtils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.le.game.LeProgressV2;
import com.le.utils.Time;

/**
 * Cooling overlay of a prop, container or dispenser: the bar shrinks as the cooling time runs out,
 * then the end runnable runs once. Its owner draws it, so the time moves on in draw().
 */
public class Cooling extends LeProgressV2 {
	Time time = new Time(Time.TimingType.COUNTDOWN);
	Runnable endRun;
	boolean cooling;

	public Cooling(Texture texture, LeProgressV2.LeProgressStyle style) {
		super(texture, style);
	}

	public void setEndRun(Runnable endRun) {
		this.endRun = endRun;
	}

	// 准备冷却（秒）
	public void readyCooling(int seconds) {
		time.readyTiming(seconds);
		cooling = false;
	}

	public void startCooling() {
		time.startTiming();
		cooling = true;
	}

	public boolean getCooling() {
		return cooling;
	}

	public void setPause(boolean pause) {
		// A cooling that has not started keeps the pause readyTiming set.
		if (cooling)
			time.setPause(pause);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!cooling)
			return;
		time.update();
		if (time.remainTime <= 0) {
			cooling = false;
			if (endRun != null)
				endRun.run();
			return;
		}
		setProgress((float) time.remainTime / time.duration);
		super.draw(batch, parentAlpha);
	}
}
