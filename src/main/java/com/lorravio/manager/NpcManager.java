/*
 * Builds the queue of customers for a level: addInfo fills infos with NpcInfo entries and
 * getNpcInfo takes them from the front. Each customer gets a portrait index drawn without repeats
 * from npcList, a wait time from the level tables and a list of demands drawn from the food
 * categories unlocked in MyGame. The firstNpc and threeFirstNpc flags carry tutorial state from
 * addInfo into the next getDemand call, which replaces the first demand with a fixed order and
 * clears the flag. Each generated demand also adds its item count to DataManager's d_allD.
 */
package com.lorravio.manager;

import com.app.main.MyGame;
import com.lorravio.actor.NpcActor;
import com.lorravio.actorUtils.DemandInfo;
import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.actorUtils.NpcInfo;
import com.badlogic.gdx.math.MathUtils;
import com.le.utils.Constant;
import com.le.utils.DeBug;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NpcManager implements Constant {

	/**
	 * Works as a first-in, first-out queue: addInfo appends and getNpcInfo removes index 0.
	 */
	ArrayList<NpcInfo> infos = new ArrayList<NpcInfo>();

	public ArrayList<NpcActor> npcActors = new ArrayList<NpcActor>();
	/**
	 * Pool of unused portrait indices, refilled with 0 to peopleName.length-1 whenever it empties,
	 * so each portrait appears once per cycle.
	 */
	ArrayList<Integer> npcList = new ArrayList<Integer>();
	int[] typea = new int[] {4,5};
	
	MyGame myGame = MyGame.getInstance();
	/**
	 * Both flags are set in addInfo before the NpcInfo for the same customer is built, and
	 * getDemand resets them, so only that one customer gets the fixed order.
	 */
	boolean firstNpc = false ,threeFirstNpc;
	
	public void addInfo(boolean first){
		int lv = DataManager.getInstance().getCurrentLv();
		int num = 0;
		if(npcList.isEmpty()){
			// 第一次進入遊戲，建立人物編號
			for(int i=0;i<peopleName.length;i++)
				npcList.add(i);
		}
		if(lv == 3 && !DataManager.getInstance().getHaveGuide(1)){
			threeFirstNpc = true;
		}
		
		// For a non-first call, lv becomes 998, so the count and wait-time tables use whichever
		// row covers 998 and the level-1 guide check below never matches.
		if(!first)
			lv = 998;
		num = getNpcNum(lv);
		for(int i=0;i<num;i++){
			int index = getIndex();//取得人物的圖片和性別
			//第一個人需指定
			if(lv == 1 && !DataManager.getInstance().getHaveGuide(0) && i==0){
				firstNpc = true;
			}
			// The level-1 guide customer waits 999. The level-3 guide customer waits 31. All other
			// customers get a random wait from the table.
			if(firstNpc)
				infos.add(new NpcInfo(index, 999, i+1, getDemand(index)));
			else if(threeFirstNpc){
				infos.add(new NpcInfo(index, 31, i+1, getDemand(index)));
			}
			else
				infos.add(new NpcInfo(index, getWaitTime(lv), i+1, getDemand(index)));
		}
		
		for(NpcInfo npcInfo:infos){
			DeBug.Log(getClass(), "yoooooooooooooooooooooooooooooooooooooo");
			DeBug.Log(getClass(), "NPC Index: "+npcInfo.getIndex()+"   需求个数："+npcInfo.getDemandInfos().size());
			for(DemandInfo demandInfo:npcInfo.getDemandInfos()){
				DeBug.Log(getClass(), "需求类型：" + demandInfo.getType()+"  需求Name:"+demandInfo.getName()+" 需求标记："+demandInfo.getFlag());
			}
		}
	}

	public void clearNpcInfo(){
		infos.clear();
	}
	
	public NpcInfo getNpcInfo() {
		
		// Returns null instead of throwing when the queue is empty.
		return (getNpcInfoNum() > 0) ? infos.remove(0) : null;
	}
	
	public int getNpcInfoNum(){
		
		return infos.size();
	}

	//產生隨機需求
	private ArrayList<DemandInfo> getDemand(int index) {
		ArrayList<DemandInfo> demandArrayList = new ArrayList<DemandInfo>();
		List<Integer> usedTypes = new ArrayList<Integer>();// 缓存
		List<Integer> types = new ArrayList<Integer>();// 类型
		MyGame myGame = MyGame.getInstance();
		
		if (myGame.hamburgerUnLock > 0)// 汉堡包类型种类
			types.add(0);
		if (myGame.DrinksUnLock > 0)
			types.add(1);
		if (myGame.DessertUnLock > 0)
			types.add(2);
		if (myGame.otherUnLock > 0)
			types.add(3);

		for (int i = 0; i < types.size(); i++) {
			DeBug.Log(getClass(), "测试  ***类型：：" + types.get(i));
		}

		int demandNum = getDemandNum();
		for (int i = 0; i < demandNum; i++) {
			//需求个数
			if (types.size() <= 0) {// 再来一次
				types = new ArrayList<Integer>(usedTypes);
			}
			if (types.size() > 0) {// 再种类里找需求
				int type = types.remove(MathUtils.random(types.size() - 1));
				if (!usedTypes.contains(type)) {
					usedTypes.add(type);
				}else{
					// A second hamburger is skipped without retrying, so a customer has at most
					// one hamburger and may end with fewer demands than demandNum.
					if(type == 0){// 汉堡包不重复
						continue;
					}
				}
				demandArrayList.add(new DemandInfo(type, getDemandName(type)));// 产生需求type
			}
		}
		for (Integer usedType : usedTypes) {
			// 将临时缓存数据返还到类型中（去除被使用的类型）
			if (!types.contains(usedType)) {
				types.add(usedType);
			}
		}

		for (Integer type : MyGame.getInstance().types) {
			DeBug.Log(getClass(), " 还原之后-------: " + type);
		}

		
		DeBug.Log(getClass(), "需求类型：-------------------------");
		for(DemandInfo demandInfo:demandArrayList){
			DeBug.Log(getClass(), "需求类型：" + demandInfo.getType()+"  需求Name:"+demandInfo.getName()+" 需求标记："+demandInfo.getFlag());
		}
		// The tutorial replacement removes index 0 first, so it relies on at least one demand
		// having been generated.
		if(firstNpc){
			firstNpc = false;
			demandArrayList.remove(0);
			demandArrayList.add(0,new DemandInfo(0, "hamburgTop,hamburgBottom,tomato"));
		}
		if(threeFirstNpc){
			threeFirstNpc = false;
			demandArrayList.remove(0);
			demandArrayList.add(0,new DemandInfo(1, "coke"));
		}
		return demandArrayList;
	}

	private String getDemandName(int type){
		String demand = "";
		int allD = 1;
		switch (type) {
		case 0://汉堡包
			demand = makeAHamburger();
			// A hamburger counts each ingredient. For example, bottom, top and two fillings add 4
			// to d_allD, and every other type adds 1.
			allD = demand.split(",").length;
			break;
		case 1://饮料
			DeBug.Log(getClass(), "已解锁饮料个数:  "+myGame.DrinksUnLock);
			// MathUtils.random(n - 1) is inclusive, so it picks among the first DrinksUnLock
			// entries.
			demand = myGame.drinksInfos.get(MathUtils.random(myGame.DrinksUnLock - 1)).getName();
			break;
		case 2://甜点
			demand = myGame.dessertInfos.get(MathUtils.random(myGame.DessertUnLock - 1)).getName();
			break;
		case 3://another
		default:
			demand = myGame.snacksInfos.get(MathUtils.random(myGame.otherUnLock - 1)).getName();
			break;
		}
		DataManager.getInstance().d_allD += allD;
		return demand;
	}
	
	private String makeAHamburger(){
		String name = "";
		List<MaterialsInfo> usedInfos = new ArrayList<MaterialsInfo>();
		List<MaterialsInfo> hamburgInfos = new ArrayList<MaterialsInfo>();
		for(int i=0;i<myGame.hamburgInfos.size();i++){
			// Only the first hamburgerUnLock materials can go into a hamburger.
			if(i < myGame.hamburgerUnLock)
				hamburgInfos.add(myGame.hamburgInfos.get(i));
		}
		
		// Every hamburger begins with both buns, which are taken out of the filling pool. Both
		// names must be present in myGame.hamburgInfos, since a null lookup result is
		// dereferenced.
		String[] bunNames = new String[]{"hamburgBottom","hamburgTop"};
		for(int i=0;i<bunNames.length;i++){
			MaterialsInfo info = findMaterialsInfo(myGame, bunNames[i]);
			name = name + info.getName()+",";
			hamburgInfos.remove(info);
			usedInfos.add(info);
		}
		
		int num = getHamburgMaterialNum();
		for(int i=0;i<num;i++){
			if(hamburgInfos.size()>0){
				// Fillings are drawn without replacement, so no ingredient repeats, and an
				// exhausted pool yields fewer fillings.
				MaterialsInfo materialsInfo = hamburgInfos.remove(MathUtils.random(hamburgInfos.size()-1));
				if(!usedInfos.contains(materialsInfo))
					usedInfos.add(materialsInfo);
				name = name + materialsInfo.getName()+",";
			}
		}
		
		for(MaterialsInfo info:usedInfos){
			if(!hamburgInfos.contains(info))
				hamburgInfos.add(info);
		}
		
		DeBug.Log(getClass(), "---------------------------");
		for(MaterialsInfo materialsInfo:hamburgInfos){
			DeBug.Log(getClass(), "汉堡所有物品："+materialsInfo.getName());
		}
		
		return name;
	}
	
	private MaterialsInfo findMaterialsInfo(MyGame myGame,String name){
		Iterator<MaterialsInfo> infosAll= myGame.hamburgInfos.iterator();
		while(infosAll.hasNext()){
			MaterialsInfo info = infosAll.next();
			if(info.getName().equals(name))
				return info;
		}
		return null;
	}
	
	private int getHamburgMaterialNum(){
		// Fillings range from 1 to min(hamburgerUnLock - 2, 4). For example, 5 unlocked materials
		// gives 1 to 3 fillings.
		int num = myGame.hamburgerUnLock - 2;// 除去底部面包
		if (num > 4)
			num = 4;
		return MathUtils.random(1, num);
	}
	
	public int getNpcNum(int lv) {
		int num = 0;
		// Rows of npcNum hold minimum level, maximum level and count. The first matching row wins,
		// and the count is 0 if no row matches.
		for (int i = 0; i < npcNum.length; i++) {
			if (lv >= npcNum[i][0] && lv <= npcNum[i][1]) {
				num = npcNum[i][2];
				break;
			}
		}
		// Any game model other than 0 always gets 20 customers.
		if (!(myGame.getGameModel() == 0)) {
			num = 20;
		}
		DeBug.Log(getClass(), "npc本关NPC人数是" + num);

		return num;
	}

	private int getIndex() {
		
		if (npcList.isEmpty()) {
			// 第一次進入遊戲，建立人物編號
			for (int i = 0; i < peopleName.length; i++)
				npcList.add(i);
		}
		// Both bounds are inclusive, so any remaining index can be drawn.
		return npcList.remove(MathUtils.random(0, npcList.size() - 1));
	}

	private int getWaitTime(int lv) {
		int min = 25;
		int max = 45;
		// Rows of NpcWaitTime hold minimum level, maximum level, minimum wait and maximum wait.
		// Without a match the range stays 25 to 45.
		for (int i = 0; i < NpcWaitTime.length; i++) {
			if (lv >= NpcWaitTime[i][0] && lv <= NpcWaitTime[i][1]) {
				min = NpcWaitTime[i][2];
				max = NpcWaitTime[i][3];
				break;
			}
		}
		int waitTime = MathUtils.random(min, max);
		// This check uses DataManager's current level rather than lv, so it applies even when lv
		// was replaced by 998.
		if (!DataManager.getInstance().getHaveGuide(0)
				&& DataManager.getInstance().getCurrentLv() == 1) {
			// 第一个人需要指定
			waitTime = 999;
		}
		return waitTime;
	}
	
	//需求个数为1-4个
	public int getDemandNum() {
		int min = 1,max = 4;
		// In model 0, the demand range is 1 for level 1, 1–2 for level 2, 1–3 below level 8, 1–4
		// up to level 18 and 2–4 above level 18.
		if(myGame.getGameModel() == 0){
			//第一关只点一个
			if (DataManager.getInstance().getCurrentLv() == 1)
				max = 1; 
			else if (DataManager.getInstance().getCurrentLv() == 2)
				max = 2;
			else if (DataManager.getInstance().getCurrentLv() < 8)
				max = 3;
			else if (DataManager.getInstance().getCurrentLv() > 18)
				min = 2;
		}

		return MathUtils.random(min, max);
	}

}
