/*
 * Measures elapsed and remaining milliseconds between successive update() calls, which a caller
 * makes once per frame or a dedicated thread makes in a loop. readyTiming loads a duration and
 * leaves the timer paused, and startTiming releases it. Each later update then adds the wall-clock
 * gap since the previous update to lossTime and subtracts it from remainTime, leaving out any
 * interval spent paused. act() and the nested TimeRunnable build a one-shot delayed callback on
 * top of this, and TimeDelay keeps a shared list of such threaded delays.
 */
package com.le.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**工具类/定时器
 * 按计时类型正计时或倒计时，到达界定时自动停止计时
 */
public class Time {
	/**
	 * COUNTDOWN stops update() once remainTime reaches zero, and RECOUNTDOWN stops it once
	 * lossTime reaches a non-zero duration; with no type set, update() never stops on its own.
	 */
	public static enum TimingType {
		RECOUNTDOWN, COUNTDOWN
	};

	private TimingType type;

	// 毫秒
	private long addTime;
	public long duration, remainTime, lossTime;

	/**
	 * Timestamp of the previous advancing update(); it is moved forward by the length of a pause
	 * so that interval is not counted.
	 */
	private long endTime;
	/**
	 * Moment setPause(true) was called; 0 means no pause is waiting to be subtracted.
	 */
	private long cacheTime;
	boolean start, pause;

	public Time() {
	};

	public Time(TimingType type) {
		this.type = type;
	};

	public void setTimingType(TimingType type) {
		this.type = type;
	}

	// 准备计时
	public void readyTiming(float time) {
		// 毫秒
		remainTime = (long) (time * 1000);
		duration = remainTime;// 持续时间----计算进度时候会用到
		cacheTime = 0;
		lossTime = 0;
		addTime = 0;
		start = true;
		// Left paused so no time accrues until startTiming(); start makes the first update take a
		// fresh baseline instead of measuring a gap.
		pause = true;
	}

	// 开始计时
	public void startTiming() {
		pause = false;
	}

	// 每帧更新时间
	public void update() {
		boolean over = false;

		if (type == TimingType.COUNTDOWN) {
			if (remainTime <= 0)
				over = true;
		} else if (type == TimingType.RECOUNTDOWN) {
			if (duration != 0)
				if (lossTime >= duration)
					over = true;
		}

		if (over || pause)
			return;

		if (start) {
			start = false;
			endTime = System.currentTimeMillis();
		}

		long nowTime = System.currentTimeMillis();

		// Example: paused at 10,000 ms with endTime 9,950 and updated again at 13,000 ms, endTime
		// becomes 12,950, so only 50 ms are counted.
		if (cacheTime != 0) {
			long pausedTime = nowTime - cacheTime;// 暂停了多长时间
			endTime += pausedTime;
			cacheTime = 0;
		}

		long time = nowTime - endTime;
		endTime = nowTime;

		lossTime += time;
		remainTime -= time;

		// 计时器无暂停情况下将累积的时间加上去
		if (addTime != 0) {
			// Added seconds reach only remainTime, so duration, lossTime and getProportion are
			// unaffected, and nothing is applied while the timer is paused or over.
			remainTime += addTime;
			addTime = 0;
		}
	}

	// 计时器增加时间
	public void countDownAddTime(long time) {
		addTime += time * 1000;
	}

	// ///////////////////////////////////////////////////////////////获取时间

	// 获取剩余时间
	public int getRemainTime() {
		// Integer division truncates toward zero, so 2,500 ms gives 2.
		return (int) (remainTime / 1000);
	}

	// 获取花费时间
	public int getLossTime() {
		return (int) (lossTime / 1000);
	}

	// 获取进度  0-1
	public float getProportion() {
		// update() adds whole gaps, so lossTime can pass duration and the ratio can exceed 1; with
		// duration 0 the float division gives NaN or Infinity.
		return (float) lossTime / duration;
	}

	// ///////////////////////////////////////////////////////////////获取设置计时器的状态

	// 计时器的暂停 恢复
	public void setPause(boolean pause) {
		// Repeating the current state is ignored, so a second pause does not move cacheTime
		// forward and drop the first part of the pause.
		if (this.pause == pause)
			return;
		this.pause = pause;
		if (pause) {
			cacheTime = System.currentTimeMillis();
		}
	}

	// 获取计时器的状态
	public boolean getPause() {
		return pause;
	}

	// ///////////////////////////////////////////////////////////////秒数转为 mm:ss 格式
	public String getTimeFormat(int time) {
		String text = "";
		// Example: 125 gives "02:05"; minutes are not capped, so 6000 gives "100:00".
		if (String.valueOf(time / 60).length() == 1)
			text += ("0" + time / 60);
		else
			text += (time / 60);
		text += ":";
		if (String.valueOf(time % 60).length() == 1)
			text += ("0" + time % 60);
		else
			text += (time % 60);
		return text;
	}

	private Runnable runnable;
	/**
	 * Set once the callback has fired, so act() runs it only once per delay().
	 */
	private boolean run;

	// (专用)每帧更新时间，并且在计时结束后执行某些操作
	public void act() {
		boolean over = false;

		// A timer never readied (no duration and no runnable) does nothing; a delay of 0 runs at once.
		if (duration > 0 || runnable != null) {
			// Completion is judged by lossTime against duration, whatever the type.
			if (lossTime >= duration)
				over = true;
		} else
			return;

		if (!over) {
			update();
		} else if (!run && runnable != null) {
			run = true;
			runnable.run();
		}
	}

	// 延迟时间 执行runnable 可以重复执行---之前的设置将会被覆盖
	public void delay(int time, Runnable env) {
		type = TimingType.RECOUNTDOWN;
		readyTiming(time);
		startTiming();
		lossTime = 0;
		run = false;
		runnable = env;
	}

	// 延迟进程
	public static class TimeDelay {
		public static void delay(float time, Runnable env) {// 延迟方法中途不可修改
			TimeRunnable timeRunnable = new TimeRunnable();
			// The worker thread is already running here; until delay() below fills in the timer,
			// its act() returns at once because duration is 0 and no runnable is set.
			timeRunnables.add(timeRunnable);
			timeRunnable.delay(time, env, new Runnable() {
				@Override
				public void run() {
					// Stopping ends the worker loop after its current pass, and removal drops the
					// finished delay from the shared list.
					timeRunnable.stop();
					timeRunnables.remove(timeRunnable);
				}
			});
		}

		// The worker threads remove from it while the caller adds and walks it.
		private static List<TimeRunnable> timeRunnables = new CopyOnWriteArrayList<TimeRunnable>();

		public static void pause() {
			for (TimeRunnable timeRunnable : timeRunnables) {
				// Flips each delay's own state, so delays that were paused resume and the others
				// pause.
				timeRunnable.pause(!timeRunnable.getPause());
			}
		}

		public static List<TimeRunnable> getTimeRunnables() {
			// The live list is returned, not a copy.
			return timeRunnables;
		}
	}

	public static class TimeRunnable implements Runnable {
		public Time time = new Time(TimingType.RECOUNTDOWN);
		volatile boolean stop = false;

		public TimeRunnable() {
			// The thread starts at construction, and act() runs on it. env and endRun therefore
			// run off the caller's thread; the synchronized methods hand the timer between them.
			new Thread(this).start();
		}

		public void stop() {
			stop = true;
		}

		public synchronized void pause(boolean pause) {
			System.out.println(pause + "");
			time.setPause(pause);
		}

		public synchronized boolean getPause() {
			return time.getPause();
		}

		Runnable endRunnable;

		public synchronized void delay(float time, Runnable env, Runnable endRun) {// 延迟方法中途不可修改
			this.time.readyTiming(time);
			this.time.startTiming();
			this.time.lossTime = 0;
			this.time.run = false;
			this.time.runnable = env;
			endRunnable = endRun;
			stop = false;
		}

		public synchronized void act() {
			boolean over = false;

			if (time.duration > 0 || time.runnable != null) {
				if (time.lossTime >= time.duration)
					over = true;
			} else
				return;

			if (!over) {
				time.update();
			} else if (!time.run) {
				time.run = true;
				// env and then endRun run on the worker thread while this object's lock is held,
				// so pause() and getPause() called from other threads wait until both return.
				time.runnable.run();
				endRunnable.run();
			}
		}

		@Override
		public void run() {
			while (true) {
				// Each pass either logs while paused or advances the timer; the loop exits only
				// after stop(), which the TimeDelay end callback calls.
				if (stop)
					return;
				if (getPause()) {
					System.out.println("暂停--------");
				} else {
					act();
				}
			}
		}
	};
}
