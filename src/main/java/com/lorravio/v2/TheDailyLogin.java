/*
 * A scene2d panel for a 30-day login cycle. The constructor lays out the background, one cell per
 * day and a close button, then calls showDays. showDays ticks the collected days from
 * utils.loginNumDays and the stored last login. loginin pays today's gold at most once per
 * calendar day, stores the first and last login days, starts the gold-fly animation, then rebuilds
 * utils from the stored days before calling showDays again, so the ticks follow the new count.
 * Closing goes through OnBackKeyDown, which acts only while thisShow is true and clears it.
 */
package com.lorravio.v2;

import com.app.main.MyGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeButton;
import com.le.game.LeDate;
import com.le.game.TheDailyLoginUtils;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.lorravio.actor.ChooseGroup;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.mg.spine.GameTexture;

/**
 * 每日登录：30 天一轮，每天一次奖励
 */
public class TheDailyLogin extends Group implements Constant {

	public boolean thisShow;
	/**
	 * Supplies loginNumDays, the 0-based index of today in the cycle. loginin replaces it after
	 * each paid login.
	 */
	TheDailyLoginUtils utils;
	/**
	 * Tick image per day: index i is day i + 1. showDays sets which ones are visible.
	 */
	Image[] got = new Image[30];
	/**
	 * Kept so showDays can place the light on today's cell and loginin can start the flying gold
	 * from it.
	 */
	Group[] days = new Group[30];

	public TheDailyLogin(TheDailyLoginUtils utils) {
		this.utils = utils;
		TextureAtlasManager manager = MyGame.getInstance().textureAtlasManager;
		GameTexture texture = manager.theDailyLoginTextureAtlas;
		Image bj = new Image(texture.findRegion("bj"));
		addActor(bj);
		// Must come before the loop, because each row's y is measured down from getHeight().
		setSize(bj.getWidth(), bj.getHeight());
		Label.LabelStyle labelStyle = new Label.LabelStyle(manager.textFont, Color.WHITE);
		// Five rows of six days; day 1 at the top left.
		for (int i = 0; i < days.length; i++) {
			Group day = new Group();
			Image cell = new Image(texture.findRegion("day"));
			day.setSize(cell.getWidth(), cell.getHeight());
			day.addActor(cell);
			day.addActor(Tools.creatTextLable(day.getWidth() * .5f, day.getHeight() - 15, "" + (i + 1), .6f, 1, labelStyle));
			day.addActor(Tools.creatTextLable(day.getWidth() * .5f, 15, "+" + award(i), .6f, 1, labelStyle));
			got[i] = new Image(texture.findRegion("got"));
			got[i].setPosition(day.getWidth() * .5f - got[i].getWidth() * .5f, day.getHeight() * .5f - got[i].getHeight() * .5f);
			day.addActor(got[i]);
			// Column i % 6 and row i / 6, measured from a 20 px margin with 5 px gaps. For
			// example, i = 7 gives column 1 and row 1, so x = 20 + (w + 5) and y = H - 20 - 2 * (h
			// + 5).
			day.setPosition(20 + i % 6 * (day.getWidth() + 5), getHeight() - 20 - (i / 6 + 1) * (day.getHeight() + 5));
			addActor(day);
			days[i] = day;
		}
		LeButton btnClose = new LeButton(manager.pauseAtlas.findRegion("btnClose"));
		// Hangs the button off the lower right corner: 30% of it sticks out past the right edge
		// and 30% below the bottom.
		btnClose.setPosition(getWidth() - btnClose.getWidth() * .7f, -btnClose.getHeight() * .3f);
		addActor(btnClose);
		btnClose.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The button and the back key share one closing path.
				OnBackKeyDown();
			}
		});
		// Runs last because it needs got and days filled.
		showDays();
	}

	/** Gold of the day at this index of the cycle: 50 for days 1-5, 100 for days 6-10, ... */
	private static int award(int day) {
		// Integer division gives steps of five days: indices 0-4 give 50, 5-9 give 100, and index
		// 29 gives 50 * 6 = 300.
		return 50 * (day / 5 + 1);
	}

	/** Ticks the days already collected in this cycle and lights today. */
	private void showDays() {
		// Used to index days at the next lines, so it must lie in 0..29.
		int today = utils.loginNumDays();
		boolean collected = DataManager.getInstance().getLastDailyLogin() == Integer.valueOf(LeDate.stringTime());
		for (int i = 0; i < got.length; i++) {
			// Ticks every earlier day, and today too once it is paid. For example, today = 3 and
			// not collected shows indices 0-2 only.
			got[i].setVisible(i < today || i == today && collected);
		}
		MyGame.getInstance().textureAtlasManager.lightSpineWidget.setPosition(days[today].getX() + days[today].getWidth() * .5f, days[today].getY() + days[today].getHeight() * .5f);
		// Inserting the light before today's cell in the child order draws it behind the cell.
		addActorBefore(days[today], MyGame.getInstance().textureAtlasManager.lightSpineWidget);
	}

	/** Gives today's reward once a day and records the day. */
	public void loginin() {
		DataManager dm = DataManager.getInstance();
		int today = Integer.valueOf(LeDate.stringTime());
		// A second call on the same date returns here, with no gold and no change to the stored
		// days.
		if (dm.getLastDailyLogin() == today) {
			return;
		}
		// Read before storing today, so it is the index of the day now being paid.
		int day = utils.loginNumDays();
		DeBug.Log(getClass(), "每日登录：第" + (day + 1) + "天");
		// A new cycle, or the first login ever, starts counting from today.
		if (day == 0) {
			dm.setFirstDailyLogin(today);
		}
		dm.setLastDailyLogin(today);
		// For example, index 5 adds 100 gold.
		dm.setMoney(dm.getMoney() + award(day));
		final ChooseGroup chooseGroup = MyGame.getInstance().chooseScreen.chooseGroup;
		chooseGroup.removeNewLogin();
		chooseGroup.goldLabelGroup.addGold(true);
		// The cell's position plus the panel's own position gives the start point in the panel's
		// parent coordinates.
		chooseGroup.goldFly.fly(8, getX() + days[day].getX(), getY() + days[day].getY(), 414.5f, 791, new Runnable() {
			@Override
			public void run() {
				chooseGroup.goldLabelGroup.addGold(false);
			}
		});
		// Rebuilds the counter from the stored first and last days, so the showDays call after it
		// ticks today as collected.
		utils = new TheDailyLoginUtils(dm.getFirstDailyLogin() + "", dm.getLastDailyLogin() + "");
		showDays();
	}

	/** True when the panel was open and is now closed; the first visit's tour then points at level 1. */
	public boolean OnBackKeyDown() {
		boolean closed = false;
		if (thisShow) {
			thisShow = false;
			remove();
			MyGame.getInstance().chooseScreen.chooseGroup.removeMask();
			// On guide step 1 the guide moves on to step 41.
			if (MyGame.getInstance().guide.steps == 1) {
				MyGame.getInstance().guide.guide(41);
			}
			closed = true;
		}
		return closed;
	}
}
