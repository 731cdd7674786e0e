package com.lorravio.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.main.MyGame;
import com.le.game.LeDate;

/**
 * The saved game data, kept in the app's preferences, and the counters of the round being played.
 */
public class DataManager {

	private static DataManager instance;

	public static DataManager getInstance() {
		if (instance == null)
			instance = new DataManager();
		return instance;
	}

	/** An int the round adds to and spends from. */
	public static class IntValue {
		private int value;

		public int getInt() {
			return value;
		}

		public void addValue(int add) {
			value += add;
		}

		public void subValue(int sub) {
			value -= sub;
		}
	}

	// The round: money taken (d_total), customers (d_allP), items asked for (d_allD), customers
	// served (customer and d_customer) and the time endless mode added.
	public IntValue d_total = new IntValue();
	public int d_allP, d_allD, d_customer, d_endlessaddtime, customer;
	/** The onionSlices and orange tutorials are due. */
	public boolean hand, hand1;
	private int challengeType;

	/** Clears the round's counters before a round starts. */
	public void clearRound() {
		d_total = new IntValue();
		d_allP = d_allD = d_customer = d_endlessaddtime = customer = 0;
	}

	private SharedPreferences preferences() {
		return MyGame.getInstance().context.getSharedPreferences("DataManager", Context.MODE_PRIVATE);
	}

	private int getInt(String key, int defValue) {
		return preferences().getInt(key, defValue);
	}

	private void putInt(String key, int value) {
		preferences().edit().putInt(key, value).apply();
	}

	private long getLong(String key) {
		return preferences().getLong(key, 0);
	}

	private void putLong(String key, long value) {
		preferences().edit().putLong(key, value).apply();
	}

	private boolean getBoolean(String key) {
		return preferences().getBoolean(key, false);
	}

	private void putBoolean(String key, boolean value) {
		preferences().edit().putBoolean(key, value).apply();
	}

	private static int today() {
		return Integer.valueOf(LeDate.stringTime());
	}

	public int getMoney() {
		return getInt("money", 0);
	}

	public void setMoney(int money) {
		putInt("money", money);
		putInt("cacheMoney", 0); // a later change makes the kept balance old
	}

	/** Keeps the money as it is when a round is left (type 1 continue, 2 home, 3 restart). */
	public void cacheMoney(int type) {
		putInt("cacheMoney", getMoney());
	}

	/** 0 when nothing is cached. */
	public int getCacheMoney() {
		return getInt("cacheMoney", 0);
	}

	/** The tutorial is on; each of its parts is kept by getHaveGuide. */
	public boolean getGuide() {
		return true;
	}

	public boolean getHaveGuide(int guideId) {
		return getBoolean("guide" + guideId);
	}

	public void setHaveGuide(int guideId) {
		putBoolean("guide" + guideId, true);
	}

	public boolean getRepairTray() {
		return getBoolean("repairTary");
	}

	public void setRepairTray() {
		putBoolean("repairTary", true);
	}

	public int getCurrentLv() {
		return getInt("currentLv", 1);
	}

	public void currentLV(int lv) {
		putInt("currentLv", lv);
	}

	/** The best level opened, 1 at first. */
	public int getMaxLv() {
		return getInt("maxLv", 1);
	}

	public void lvPlus(int lv) {
		if (lv > getMaxLv())
			putInt("maxLv", lv);
	}

	public int getMaterialNum(String materialName) {
		return getInt("material_" + materialName, 0);
	}

	public void setMaterialNum(String materialName, int count) {
		putInt("material_" + materialName, count);
	}

	public int getMaterialLV(String materialName) {
		return getInt("materialLv_" + materialName, 0);
	}

	public int getPropsNum(String propName) {
		return getInt("props_" + propName, 0);
	}

	public void setPropsNum(String propName, int count) {
		putInt("props_" + propName, count);
	}

	public int getClassLevel() {
		return getInt("classLevel", 0);
	}

	public void setClassLevel(int level) {
		putInt("classLevel", level);
	}

	/**
	 * Stars for a round of allP customers of whom lost were not served: 3 with none lost, 2 with at
	 * least two thirds served, 1 with at least a third, else 0.
	 */
	public int getStarJS(int allP, int lost) {
		int served = allP - lost;
		if (lost <= 0)
			return 3;
		if (served * 3 >= allP * 2)
			return 2;
		if (served * 3 >= allP)
			return 1;
		return 0;
	}

	/** 0, 1 or 2: the 1, 5 or 10 minute challenge. */
	public int getChallengeType() {
		return challengeType;
	}

	public void setChallengeTime(int type) {
		challengeType = type;
	}

	/** Keeps the best score of each challenge length. */
	public void saveChallenge(int type, int score) {
		if (score > getChallenge(type))
			putInt("challenge" + type, score);
	}

	/** 0 when there is no record. */
	public int getChallenge(int type) {
		return getInt("challenge" + type, 0);
	}

	public void saveEndless(int score) {
		if (score > getEndless())
			putInt("endless", score);
	}

	public int getEndless() {
		return getInt("endless", 0);
	}

	/**
	 * Saves a finished level: the most stars, the best (shortest) time and the most money taken;
	 * gold is the money after the round.
	 */
	public void saveData(int gold, int lv, int starNum, int timeSeconds, int value) {
		if (starNum > getStarNum(lv))
			putInt("star" + lv, starNum);
		long time = getTime(lv);
		if (time == 0 || timeSeconds < time)
			putLong("time" + lv, timeSeconds);
		if (value > getCurrentLvGold(lv))
			putInt("gold" + lv, value);
	}

	public int getStarNum(int lv) {
		return getInt("star" + lv, 0);
	}

	/** Best time in seconds, 0 when there is no record. */
	public long getTime(int lv) {
		return getLong("time" + lv);
	}

	public int getCurrentLvGold(int lv) {
		return getInt("gold" + lv, 0);
	}

	/** Days of the daily login as yyyyMMdd, 0 when none. */
	public int getFirstDailyLogin() {
		return getInt("firstDailyLogin", 0);
	}

	public void setFirstDailyLogin(int day) {
		putInt("firstDailyLogin", day);
	}

	public int getLastDailyLogin() {
		return getInt("lastDailyLogin", 0);
	}

	public void setLastDailyLogin(int day) {
		putInt("lastDailyLogin", day);
	}

	/** The day (yyyyMMdd) the wheel was last turned, 0 when never. */
	public int getRotaryData() {
		return getInt("rotary", 0);
	}

	public void setRotaryData() {
		putInt("rotary", today());
	}

	public void teamInto(int lv) {
		putBoolean("into" + lv, true);
	}

	public boolean getTeamInto(int lv) {
		return getBoolean("into" + lv);
	}

	public void teamBeClick(int lv) {
		putBoolean("click" + lv, true);
	}

	public boolean getTeambeClick(int lv) {
		return getBoolean("click" + lv);
	}

	public void teamPass(int lv) {
		putBoolean("pass" + lv, true);
	}

	public boolean getTeamPass(int lv) {
		return getBoolean("pass" + lv);
	}

	public void setWatchVideo(boolean b) {
		putBoolean("watchVideo", b);
	}

	/** Stamps (yyyyMMddHHmmss) the last free-gold award. */
	public void setVideoEndTime() {
		putLong("videoEndTime", LeDate.currentTime());
	}

	public long getVideoEndTime() {
		return getLong("videoEndTime");
	}

	public int getPiggyBankTheClassLVUseTime() {
		return getInt("piggyUseTime", 0);
	}

	public void setPiggyBankTheClassLVUseTime(int n) {
		putInt("piggyUseTime", n);
	}

	/** yyyyMMddHHmmss the saving round began, 0 when none runs. */
	public long getPiggyBankStartTime() {
		return getLong("piggyStartTime");
	}

	public void setPiggyBankStartTime(long time) {
		putLong("piggyStartTime", time);
	}

	public int getCacheData(int lv) {
		return getInt("cacheData" + lv, 0);
	}

	public void setCacheData(int lv, int value) {
		putInt("cacheData" + lv, value);
	}

	public int getDressIndex() {
		return getInt("dress", 0);
	}
}
