package com.le.utils;

import com.app.main.Agent;

/**
 * The game's texts (from the string resources) and tables.
 */
public interface Constant {

	/** [0] the count-down prop, [1] the card prop: keys of DataManager's prop counts. */
	String[] propsName = { "propCountDown", "propCard" };

	/** Under sound/: 0 click, 4 star, 6 go, 8 ready, 11-14 the customers' voices. */
	String[] soundPath = { "click.wav", "coin.wav", "serve.wav", "wrong.wav", "star.wav", "buy.wav", "go.wav",
			"garbage.wav", "ready.wav", "repair.wav", "prop.wav", "boy.wav", "girl.wav", "man.wav", "woman.wav" };

	/** Under sound/: 0 menu and map, 1 game. */
	String[] bgmPath = { "menu.wav", "game.wav" };

	/** Customers' Spine figures, game/people/NAME.atlas and .json. */
	String[] peopleName = { "boy1", "boy2", "girl", "man", "women", "les" };

	/** Animation of each mood state: 0 walk, 1 wait, 2 impatient, 3 angry, 4 happy. */
	String[] mood = { "walk", "wait", "impatient", "angry", "happy" };

	String[] GUIDE_STRING = { Agent.getResString("guide0"), Agent.getResString("guide1"),
			Agent.getResString("guide2"), Agent.getResString("guide3"), Agent.getResString("guide4"),
			Agent.getResString("guide5"), Agent.getResString("guide6"), Agent.getResString("guide7"),
			Agent.getResString("guide8"), Agent.getResString("guide9"), Agent.getResString("guide10"),
			Agent.getResString("guide11"), Agent.getResString("guide12") };

	String guideGoShop = Agent.getResString("guideGoShop");
	String guideGoShopOver = Agent.getResString("guideGoShopOver");
	String endlessnstructions = Agent.getResString("endlessnstructions");
	String piggybankString = Agent.getResString("piggybankString");

	/** [0] too little gold, [1] a locked prop. */
	String[] banString = { Agent.getResString("lackgold"), Agent.getResString("unlock") };

	String[] closingString = { Agent.getResString("closingOpeningTimes"), Agent.getResString("closingSales"),
			Agent.getResString("closingWaste"), Agent.getResString("closingPost"),
			Agent.getResString("closingCustomersServed"), Agent.getResString("closingCustomerLoss"),
			Agent.getResString("closingTotal"), Agent.getResString("closingLostMoney"),
			Agent.getResString("closingDate"), Agent.getResString("closingThks") };

	/** Piggy-bank ranks: title, uses to rank up, reward (the cost is half) and hours to wait. */
	String[] title = { Agent.getResString("title0"), Agent.getResString("title1"), Agent.getResString("title2"),
			Agent.getResString("title3"), Agent.getResString("title4") };
	int[] upTitleNum = { 3, 4, 5, 6, 8 };
	String[] piggyGetMoney = { "300", "600", "1200", "3000", "10000" };
	float[] piggyTime = { 0.5f, 1, 2, 3, 4 };

	/** Customers per level: {from level, to level, count}; 998 is the card prop's extra wave. */
	int[][] npcNum = { { 1, 1, 3 }, { 2, 5, 4 }, { 6, 10, 5 }, { 11, 20, 6 }, { 21, 40, 7 }, { 41, 60, 8 },
			{ 61, 80, 9 }, { 998, 998, 3 } };

	/** Patience in seconds: {from level, to level, least, most}. */
	int[][] NpcWaitTime = { { 1, 10, 40, 60 }, { 11, 40, 35, 50 }, { 41, 80, 30, 45 }, { 998, 999, 30, 45 } };

	/** Challenge and endless open once the best level passes these. */
	int unLockChallenge = 10;
	int unLockEndless = 20;

	/**
	 * {material, level that unlocks it}; within each kind in the order of data/materials.json, as
	 * each unlock raises that kind's count by one.
	 */
	String[][] unLockMaterials = { { "onionSlices", "2" }, { "coke", "3" }, { "cheese", "5" }, { "iceCream", "7" },
			{ "beef", "9" }, { "orange", "11" }, { "fries", "14" }, { "egg", "17" }, { "cake", "20" },
			{ "milk", "23" }, { "bacon", "26" }, { "chickenWings", "30" }, { "cucumber", "34" },
			{ "pudding", "38" }, { "coffee", "42" }, { "chicken", "47" }, { "hotDog", "52" }, { "fish", "58" } };

	/** Layout per language; index 1 is the one in use. */
	interface Position {
		float[][] endlessPY = { {}, { 120, 299 } };
		float[][] piggybankStringScale = { {}, { 1, 1 } };
		float[][][] guideIntorduceScale = { {}, { { 1, 1 }, { 1, 1 }, { 1, 1 }, { 1, 1 }, { 1, 1 }, { 1, 1 },
				{ 1, 1 }, { 1, 1 } } };
		float[][][] guideIntorduceXY = { {}, { { 150, 250 }, { 150, 250 }, { 150, 250 }, { 150, 250 },
				{ 150, 250 }, { 150, 250 }, { 150, 250 }, { 150, 250 }, { 150, 250 } } };
		float[][] welcomePY = { {}, { 0, 0, 0, 0 } };
		float[] guideGoShopPY = { 0, 0 };
		float[] guideGoShopOverPY = { 0, 0 };
		float[][][] promptScale = { {}, { { 1, 1 }, { 1, 1 } } };
	}
}
