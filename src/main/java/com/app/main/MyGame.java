/*
 * Runs the game as a libGDX LeGame. The constructor stores a single shared instance and the host
 * listener. create() checks the package name, loads the item catalogue into four category lists,
 * seeds stock on the first run, builds the screens and opens the menu. Per-category unlock counts
 * decide which items can be used: story mode reads them from shared preferences, and challenge
 * mode uses fixed larger counts. bUnLock then matches an item name against the first N entries of
 * each list, and the static app* methods log level outcomes.
 */
package com.app.main;

import android.content.ActivityNotFoundException;
import android.content.Context;

import com.lorravio.actor.Guide;
import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.lorravio.screen.ChooseScreen;
import com.lorravio.screen.GameScreen;
import com.lorravio.screen.LoadingScreen;
import com.lorravio.screen.MenuScreen;
import com.lorravio.screen.TestScreen;
import com.badlogic.gdx.Gdx;
import com.le.game.LeGame;
import com.le.game.SoundManager;
import com.le.utils.Base64String;
import com.le.utils.DeBug;
import com.le.utils.Md5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mg.gdx.scene.util.FileManage;

public class MyGame extends LeGame {

	/**
	 * Set by the constructor, so getInstance() returns null until a MyGame has been built.
	 */
	private static MyGame game;

	public static Listener listener;
	public static String languages = "zh";
	public static boolean Debug = false;

	public static boolean jinqianbushijishizengjiadebanben = false;
	public static int videoSpaceTime = 30;

	public LoadingScreen loadingScreen;
	public MenuScreen menuScreen;
	public GameScreen gameScreen;
	public TestScreen testScreen;
	public ChooseScreen chooseScreen;
	public TextureAtlasManager textureAtlasManager;

	public Guide guide;

	public boolean scale = true;
	public boolean click = true;
	public boolean noClick = true;

	private int gameModel;
	public Context context;
	int nextGameState;

	/**
	 * Filled by classification() in catalogue order; list positions matter because bUnlock treats
	 * the first N entries of a list as unlocked.
	 */
	public List<MaterialsInfo> hamburgInfos = new ArrayList<MaterialsInfo>();
	public List<MaterialsInfo> drinksInfos = new ArrayList<MaterialsInfo>();
	public List<MaterialsInfo> dessertInfos = new ArrayList<MaterialsInfo>();
	public List<MaterialsInfo> snacksInfos = new ArrayList<MaterialsInfo>();
	/**
	 * Distinct type values, kept in the order they are first seen.
	 */
	public List<Integer> types = new ArrayList<Integer>();

	/**
	 * How many leading entries of each category list are unlocked; story mode never lets the
	 * hamburger count fall below 4.
	 */
	public int hamburgerUnLock = 4;
	public int DrinksUnLock = 0;
	public int DessertUnLock = 0;
	public int otherUnLock = 0;

	public MyGame(Context context, Listener listener) {
		// Assigned before anything else so code reached from create() can call getInstance().
		game = this;
		this.context = context;
		MyGame.listener = listener;
	}

	public static MyGame getInstance() {
		return game;
	}

	/**
	 * Compares the running package name with a Base64-decoded constant; create() requests an exit
	 * when they differ.
	 */
	public static boolean isapp() {
		try {
			String mPackagename = MyGame.getInstance().context
					.getPackageName();
			if (mPackagename.equals(Base64String
					.getDecode("Y29tLmxoeXkuY2hpbGRyZW5oYW1idXJnZXI="))) {// 包名一样
				return true;
			}

		} catch (ActivityNotFoundException e) {

		}
		return false;
	}

	@Override
	public void create() {
		getShp();
		boolean b = isapp();
		if (!b) {
			// Only requests the exit; create() still runs to its end.
			Gdx.app.exit();
		}
		DeBug.DeBug = false;

		FileManage.init(MyGame.getInstance().context, "encipher code");

		jinqianbushijishizengjiadebanben = false;

		textureAtlasManager = new TextureAtlasManager();
		SoundManager.init(this);
		// Must run before firstGame(), which seeds stock by walking the category lists.
		classification();

		// First run: the record flag is set so this branch runs once, then starting stock is
		// seeded and music and sound are switched on.
		if (!getRecordGame()) {// 第一次运行
			setRecordGame();
			firstGame();
			setMusic(true);
			setSound(true);
		} else {// 不是第一次运行
			if (getMusic())
				SoundManager.playBgm(0);
		}

		if (DataManager.getInstance().getGuide())
			guide = new Guide();
		loadingScreen = new LoadingScreen(this);
		menuScreen = new MenuScreen(this);
		gameScreen = new GameScreen(this);
		chooseScreen = new ChooseScreen(this);
		testScreen = new TestScreen(this);

		// 加钱
		final int cacheMoney = DataManager.getInstance().getCacheMoney();
		// A nonzero cached amount replaces the current money; zero leaves it unchanged.
		if (cacheMoney != 0)
			DataManager.getInstance().setMoney(cacheMoney);

		// Story mode, which also loads the stored unlock counts from preferences.
		setGameModel(0); // 默认
		setScreen(menuScreen);
		System.out.println("启动myGameCreate");
	}

	public int getNextGameState() {
		return this.nextGameState;
	}

	/**
	 * Splits the catalogue by type: 0 goes to burgers, 1 to drinks and 2 to desserts, and every
	 * other value goes to snacks.
	 */
	private void classification() {
		List<MaterialsInfo> materialsInfos = Md5
				.Json(MyGame.getInstance().context);
		for (MaterialsInfo info : materialsInfos) {
			DeBug.Log(getClass(), "ID:" + info.getID() + "name:"
					+ info.getName() + "   type:" + info.getType()
					+ "   price:" + info.getPrice());

			if (!types.contains(info.getType())) {
				types.add(info.getType());
			}

			switch (info.getType()) {
			case 0:
				hamburgInfos.add(info);
				break;
			case 1:
				drinksInfos.add(info);
				break;
			case 2:
				dessertInfos.add(info);
				break;
			default:
				snacksInfos.add(info);
				break;
			}
		}

		// 测试数据
		for (MaterialsInfo info : hamburgInfos) {
			DeBug.Log(getClass(), "汉堡的：ID:" + info.getID() + "name:"
					+ info.getName() + "   type:" + info.getType()
					+ "   price:" + info.getPrice());
		}

		for (Integer type : types) {
			DeBug.Log(getClass(), "总共有多少个类型");
			DeBug.Log(getClass(), "类型" + type);
		}

	}

	/**
	 * Nonzero selects challenge mode with fixed counts 12/4/3/3, and zero reloads the stored story
	 * counts. The mode is stored only after the counts are set.
	 */
	public void setGameModel(int GameModel) {
		DeBug.Log(getClass(), "游戏模式---------" + GameModel);
		if (GameModel != 0) {
			tiaozhanMoShi();
		} else {
			getUnLockData();
		}
		this.gameModel = GameModel;
	}

	public int getGameModel() {
		return gameModel;
	}

	/**
	 * Replaces the menu screen with a fresh instance, so the next time it is shown it starts from
	 * new state.
	 */
	public void unLoadMenu() {
		menuScreen = new MenuScreen(this);
	}

	public void unLoadGame() {
		chooseScreen = new ChooseScreen(this);
		gameScreen = new GameScreen(this);
	}

	/**
	 * Saves under the same keys getUnLockData() reads, so the new counts survive restarts.
	 */
	public void unLockM(int hamburger, int drinks, int desert, int Other) {
		hamburgerUnLock = hamburger;
		DrinksUnLock = drinks;
		DessertUnLock = desert;
		otherUnLock = Other;
		DeBug.Log(getClass(), "现在开始解锁解锁物品数：汉堡：" + hamburger + "   饮料："
				+ DrinksUnLock + "    甜品：" + DessertUnLock + "   小吃："
				+ otherUnLock);
		shp.saveSharedPreferences("hamburgerUnLock", hamburger);
		shp.saveSharedPreferences("DrinksUnLock", drinks);
		shp.saveSharedPreferences("DessertUnLock", desert);
		shp.saveSharedPreferences("otherUnLock", Other);
	}

	public void getUnLockData() {
		hamburgerUnLock = shp.loadIntSharedPreference("hamburgerUnLock");
		DrinksUnLock = shp.loadIntSharedPreference("DrinksUnLock");
		DessertUnLock = shp.loadIntSharedPreference("DessertUnLock");
		otherUnLock = shp.loadIntSharedPreference("otherUnLock");

		// For example, a stored or missing value of 0 becomes 4.
		if (hamburgerUnLock < 4)
			hamburgerUnLock = 4;// 最少4个

		// In debug mode on level 1, the counts are forced back to the starting state.
		if (Debug && DataManager.getInstance().getCurrentLv() == 1) {
			hamburgerUnLock = 4;
			DrinksUnLock = 0;
			DessertUnLock = 0;
			otherUnLock = 0;
		}
	}

	public void tiaozhanMoShi() {
		hamburgerUnLock = 12;
		DrinksUnLock = 4;
		DessertUnLock = 3;
		otherUnLock = 3;
		DeBug.Log(getClass(), "进去------------------挑战模式");
	}

	/**
	 * In story mode reloads the stored counts before every check; the other modes keep their
	 * challenge counts. The first category that matches the name wins.
	 */
	public boolean bUnLock(String name) {
		if (gameModel == 0)
			getUnLockData();
		return bUnlock(hamburgInfos, hamburgerUnLock, name)
				|| bUnlock(drinksInfos, DrinksUnLock, name)
				|| bUnlock(dessertInfos, DessertUnLock, name)
				|| bUnlock(snacksInfos, otherUnLock, name);
	}

	/**
	 * @param infos
	 *            同一类的物品
	 * @param unlock
	 *            这一类的解锁数量
	 * @param name
	 *            要查询的物品名字
	 * @return 物品是否在这一类已解锁的范围内
	 */
	private boolean bUnlock(List<MaterialsInfo> infos, int unlock, String name) {
		// Only the first `unlock` entries are searched. With unlock 2 and five items, a name at
		// index 3 returns false, and unlock 0 always returns false for that category.
		for (int i = 0; i < infos.size() && i < unlock; i++) {
			MaterialsInfo info = infos.get(i);
			if (info.getName().equals(name)) {
				DeBug.Log(getClass(), "解锁：" + name + "       此类型解锁个数：" + unlock);
				return true;
			}
		}
		return false;
	}

	/**
	 * Turns on debug logging and flags, then saves the full challenge counts. It also gives 20 of
	 * every material, shortens videoSpaceTime to 1 and raises the level by 80.
	 */
	private void DeBug() {
		DeBug.DeBug = true;
		Debug = true;
		hamburgerUnLock = 12;
		DrinksUnLock = 4;
		DessertUnLock = 3;
		otherUnLock = 3;
		shp.saveSharedPreferences("hamburgerUnLock", MyGame.getInstance()
				.hamburgerUnLock);
		shp.saveSharedPreferences("DrinksUnLock", MyGame.getInstance().DrinksUnLock);
		shp.saveSharedPreferences("DessertUnLock", MyGame.getInstance().DessertUnLock);
		shp.saveSharedPreferences("otherUnLock", MyGame.getInstance().otherUnLock);
		for (MaterialsInfo info : hamburgInfos) {
			DataManager.getInstance().setMaterialNum(info.getName(), 20);
		}

		for (MaterialsInfo info : drinksInfos) {
			DataManager.getInstance().setMaterialNum(info.getName(), 20);
		}

		for (MaterialsInfo info : dessertInfos) {
			DataManager.getInstance().setMaterialNum(info.getName(), 20);
		}

		for (MaterialsInfo info : snacksInfos) {
			DataManager.getInstance().setMaterialNum(info.getName(), 20);
		}
		videoSpaceTime = 1;
		DataManager.getInstance().lvPlus(80);
	}

	private void firstGame() {
		// create() sets DeBug.DeBug to false before calling this, so a first run from create()
		// starts with 800.
		DataManager.getInstance().setMoney(DeBug.DeBug ? 9999 : 800);
		DataManager dataManager = DataManager.getInstance();

		// Burgers start at 20 each, while drinks, desserts and snacks start at 2 each.
		for (MaterialsInfo info : hamburgInfos) {
			dataManager.setMaterialNum(info.getName(), 20);
		}

		for (MaterialsInfo info : drinksInfos) {
			dataManager.setMaterialNum(info.getName(), 2);
		}

		for (MaterialsInfo info : dessertInfos) {
			dataManager.setMaterialNum(info.getName(), 2);
		}

		for (MaterialsInfo info : snacksInfos) {
			dataManager.setMaterialNum(info.getName(), 2);
		}

		// Each name in propsName starts at 3.
		for (int i = 0; i < propsName.length; i++) {
			dataManager.setPropsNum(propsName[i], 3);
		}

	}

	/**
	 * Logs a failed level with its elapsed time.
	 */
	public static void appFailure(String name, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("关卡编号", "关卡_" + name);
		map.put("用时", value);
		DeBug.Log(MyGame.class, "失败_关卡_" + name + "  用时_" + value);
	}

	/**
	 * Logs a won level with its elapsed time.
	 */
	public static void appVictory(String name, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("关卡编号", "关卡_" + name);
		map.put("用时", value);
		DeBug.Log(MyGame.class, "胜利_关卡_" + name + "  用时_" + value);
	}

	/**
	 * Logs a challenge-mode score.
	 */
	public static void appChallenge(String name) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("关卡编号", "挑战模式_" + name + "_分");
		DeBug.Log(MyGame.class, "挑战模式_" + name + "_分");
	}

	/**
	 * Logs the elapsed time of the endless mode.
	 */
	public static void appAccro(String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("关卡编号", "无尽模式");
		map.put("用时", value);
		DeBug.Log(MyGame.class, "无尽模式用时：" + value);
	}
}
