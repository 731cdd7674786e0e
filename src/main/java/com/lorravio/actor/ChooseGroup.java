/*
 * Builds the level-select map: eight stacked 854-pixel pages of level markers (Team) inside a
 * vertical ScrollPane, with clouds over pages not yet reached and a swaying player head on the
 * current level. Overlay buttons open the shop, daily login and piggy bank, and startGame may show
 * the rotary table. Progress is read from DataManager: the stored max level decides which markers
 * start unlocked and where the head sits, and act() rereads gold and star counts every frame.
 * After a level is won, lvUp() first flies away the clouds of the next level's page through
 * unlockMap(), then moveHead() unlocks the next marker and plays Anim. When Anim finishes it opens
 * Dialog, whose start button switches to the game screen.
 */
package com.lorravio.actor;

import com.app.main.MyGame;
import com.lorravio.actorUtils.GuanNum;
import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.actorUtils.UserHead;
import com.lorravio.manager.DataManager;
import com.lorravio.screen.ChooseScreen;
import com.lorravio.v2.GoldLabel;
import com.lorravio.v2.PiggyBank;
import com.lorravio.v2.RotaryTable;
import com.lorravio.v2.Shop;
import com.lorravio.v2.TheDailyLogin;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.game.LeButton;
import com.le.game.LeDate;
import com.le.game.LeMask;
import com.le.game.SoundManager;
import com.le.game.TheDailyLoginUtils;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;

import java.util.ArrayList;

public class ChooseGroup extends Group implements Constant{
	/**
	 * showDialog is set true by Dialog.showDialog and false by removeDialog; isShowingDialog
	 * blocks taps on markers from the moment a marker is tapped until the dialog's start button
	 * has finished scaling in.
	 */
	public boolean showDialog;
	boolean isShowingDialog;
	/**
	 * Holds every marker in id order from 1 upward, capped at 80; findTeam searches it linearly.
	 */
	ArrayList<Team> teams=new ArrayList<ChooseGroup.Team>();
	/**
	 * Clouds still on the map. Each cloud's actor name is its page number as a string, which is
	 * parsed back with Integer.valueOf when clouds are matched to a page.
	 */
	ArrayList<Image> yunArrayList=new ArrayList<Image>();
	/**
	 * Offset of the player head from a marker's origin, used each time the head is placed.
	 */
	final int spaceX=50;
	final int spaceY=21;
	/**
	 * Number of map pages, each 854 high; page i sits at y = (7-i)*854, so page 0 is at the top of
	 * the map group.
	 */
	final int mapLength=8;
	/**
	 * Running count of ids handed out so far; creatMapTeam continues numbering from it.
	 */
	int teamNum=0;
	/**
	 * Set when the first cloud of a page finishes flying off, so only that one callback advances
	 * the head.
	 */
	boolean moveHead=false;
	ChooseScreen chooseScreen;
	MyGame myGame;
	public Guide guide;
	GameTexture mapUI;
	GameTexture mapDialog;
	GameTexture v2uiTexture;
	TextureRegion pointk,pointg,stard,star,yunRegion;
	LeMask leMask;
	Group mapGroup;
	/**
	 * Id of the level the head currently sits on.
	 */
	int currentTeamID;
	UserHead headGroup;
	ScrollPane mapScrollPane;
	Image aImage;
	public Dialog dialog;
	Anim anim;
	public GoldLabel goldLabelGroup;
	LeButton btnShop,btnTheDailyLogin;
	Image newDailyLogin;
	public TheDailyLogin theDailyLogin;
	public RotaryTable rotaryTable;
	public Shop shop;
	public PiggyBank piggyBank;
	public GoldFly goldFly;
	Group banGroup;
	public ChooseGroup(ChooseScreen chooseScreen) {
		super();
		long startTime=System.currentTimeMillis();
		this.chooseScreen=chooseScreen;
		myGame=chooseScreen.game;
		guide=myGame.guide;
		mapUI=chooseScreen.textureAtlasManager.mapUI;
		mapDialog = chooseScreen.textureAtlasManager.mapDialog;
		v2uiTexture=chooseScreen.textureAtlasManager.v2uiTextureAtlas;
		pointk=mapUI.findRegion("pointsk");
		pointg=mapUI.findRegion("pointsg");
		stard=mapUI.findRegion("stard");
		star=mapUI.findRegion("star");
		yunRegion=new TextureRegion(chooseScreen.textureAtlasManager.yunTexture);
		leMask=new LeMask();
		mapGroup=new Group();
		
		// The four backgrounds and four position tables repeat through i%4, so page 4 reuses page
		// 0's layout. Position tables hold 11, 11, 11 and 8 points, so pages 0 to 7 receive ids
		// 1-11, 12-22, 23-33, 34-41, 42-52, 53-63, 64-74 and 75-80.
		for (int i=0;i<mapLength;i++) {
			//大背景图
			Image mapImage=new Image(chooseScreen.textureAtlasManager.mapTexture[i%4]);
			// Page 0 lands at y 5978 and page 7 at y 0. toBack keeps the background behind the
			// markers of pages added earlier.
			mapImage.setPosition(0,  (7-i)*854);
			mapGroup.addActor(mapImage);
			mapImage.toBack();
			float[][] position=null;
			switch (i%4) {
			case 0:
				position= Position.position0;
				break;
			case 1:
				position= Position.position1;
				break;
			case 2:
				position= Position.position2;
				break;
			case 3:
				position= Position.position3;
				break;
			}
			/** 创建每一页关卡 */
			creatMapTeam(mapGroup, i, position);
		}
		
		// creatCloud names clouds page+1 and offsets them by (6-page)*854, so a cloud named n lies
		// over page n's background and page 0 gets none.
		if (!MyGame.Debug) {
			//云
			for (int i=0;i<mapLength;i++) {
				creatCloud(mapGroup, i);
			}
			// Matching clouds are collected first and removed from yunArrayList only after both
			// loops. The contains check stops a cloud from being added twice when several unlocked
			// markers share a page.
			ArrayList<Image> removeList =new ArrayList<Image>();
			for (int i=0;i<teams.size();i++) {
				Team team=teams.get(i);
				int teamPage=team.getPage();
				for (int j=0;j<yunArrayList.size();j++) {
					Image yunImage=yunArrayList.get(j);
					int yunPage=Integer.valueOf(yunImage.getName());
					
					if (team.unLock() && teamPage==yunPage && !removeList.contains(yunImage)) {
						yunImage.remove();
						removeList.add(yunImage);
					}
				}
			}
			
			for (Image image : removeList) {
				yunArrayList.remove(image);
			}
			removeList.clear();
		}
		// Size covers all eight pages (6832 high) so the scroll pane can reach every marker.
		mapGroup.setSize(480, 854*mapLength);
		
		currentTeamID = DataManager.getInstance().getMaxLv();
		/** 补丁  */
		if (currentTeamID < 80 && DataManager.getInstance().getStarNum(currentTeamID) != 0) {
			// Patch step: if the stored max level below 80 already has stars, it was finished
			// without the next level being unlocked. For example, max 12 with 2 stars moves
			// currentTeamID to 13, raises the stored max and unlocks marker 13, which was built
			// locked.
			DeBug.Log(getClass(), "补丁0 0000000000000");
			Team sCurrentTeam=findTeam(++ currentTeamID);
			DataManager.getInstance().lvPlus(currentTeamID);
			sCurrentTeam.unLock(true);
		}
		Team currentTeam=findTeam(currentTeamID);
		// The head is placed on the marker plus spaceX and spaceY.
		float xx=currentTeam.getX() + spaceX;
		float yy=currentTeam.getY() + spaceY;
		headGroup=new UserHead();
		headGroup.setName(this.currentTeamID+"");
		headGroup.setPosition(xx, yy);
		mapGroup.addActor(headGroup);
		// repeat(-1) loops forever: 5 px to the right and back, one full sway every 1.4 s.
		headGroup.addAction(Actions.repeat(-1, 
				Actions.sequence(
						Actions.moveTo(xx+5, yy, 0.7f),
						Actions.moveTo(xx, yy, 0.7f)
				))
			);
		
		// The map group scrolls vertically inside a 480x854 viewport with overscroll disabled.
		mapScrollPane=new ScrollPane(mapGroup);
		mapScrollPane.setSize(480, 854);
		mapScrollPane.setPosition(0, 0);
		mapScrollPane.setOverscroll(false, false);
		addActor(mapScrollPane);
		
		/** 遮盖效果 */
		aImage=new Image(chooseScreen.textureAtlasManager.aTexture);
		// Full-screen shade, shown behind the level dialog and hidden again by removeDialog.
		aImage.setWidth(480);
		aImage.setHeight(854);
		aImage.setPosition(0,0);
		aImage.setVisible(false);
		addActor(aImage);
		
		dialog=new Dialog();
		addActor(dialog);
		dialog.setVisible(false);
		// Centres the dialog on the 480x854 screen, whose centre is (240, 427).
		dialog.setPosition(240-dialog.getWidth()*0.5f, 427-dialog.getHeight()*0.5f);
		/** 特效 */
		anim=new Anim();
		DeBug.Log(getClass(), "地图初始化时间：" + (System.currentTimeMillis()-startTime));
		
		/** 金币、商店及每日登录按钮 */
		goldLabelGroup=new GoldLabel();
		// Gold label, shop and daily-login buttons stack down the right edge with 10 px gaps; the
		// new-login badge sits half its width below the daily-login button's bottom.
		goldLabelGroup.setPosition(480-goldLabelGroup.getWidth()-5, 854-goldLabelGroup.getHeight()-10);
		btnShop=new LeButton(v2uiTexture.findRegion("shopping"));
		btnShop.setPosition(480-btnShop.getWidth()+2, goldLabelGroup.getY()-btnShop.getHeight()-10);
		btnTheDailyLogin=new LeButton(v2uiTexture.findRegion("theDailyLogin"));
		btnTheDailyLogin.setPosition(480-btnTheDailyLogin.getWidth()+2, btnShop.getY()-btnTheDailyLogin.getHeight()-10);
		newDailyLogin = new Image(v2uiTexture.findRegion("tishi"));
		newDailyLogin.setTouchable(Touchable.disabled);
		newDailyLogin.setVisible(false);
		newDailyLogin.setPosition(btnTheDailyLogin.getX(), btnTheDailyLogin.getY()-newDailyLogin.getWidth()*0.5f);
		addActor(goldLabelGroup);
		addActor(btnShop);
		addActor(btnTheDailyLogin);
		addActor(newDailyLogin);
		
		/** 商店按钮 */
		btnShop.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Shop taps are ignored while the guide is on step 60.
				if (ChooseGroup.this.guide.steps != 60) {// 防止引导时点碰
					showShop();
				}
			}
		});
		/** 每日登录 */
		btnTheDailyLogin.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				showDailyLogin();
			}
		});
		/** 每日登录数据 */
		DataManager dataManager=DataManager.getInstance();
		// The first and last daily-login values go in as strings; if the helper reports a new
		// login, the wiggling badge is shown.
		TheDailyLoginUtils theDailyLoginUtils=new TheDailyLoginUtils(dataManager.getFirstDailyLogin()+"", dataManager.getLastDailyLogin()+"");
		if (theDailyLoginUtils.haveNewLogin()) {
			showNewLogin();
		}
		theDailyLogin=new TheDailyLogin(theDailyLoginUtils);

		shop=new Shop(Shop.ShopType.ALL);
		
		/** 返回到存钱界面 */
		LeButton backButton=new LeButton(mapUI.findRegion("back"));
		backButton.setPosition(10, 854-backButton.getHeight()-5);
		addActor(backButton);
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// 防止引导时点碰
				if (ChooseGroup.this.guide.steps != 61) {
					// Ignored on guide step 61. Otherwise the guide may advance (41 to 42, 1 to 2)
					// before the piggy bank opens.
					lvOne2Two(1);
					showPiggyBank();
				}
			}
		});
		
		// The guide is initialised only when DataManager reports it active; beginGuide later picks
		// its step.
		if (DataManager.getInstance().getGuide()) {
			guide.init();
		}
		
		// moveMap runs 0.2 s after construction, through the group's own action queue.
		addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
			
			@Override
			public void run() {
				moveMap();
			}
		})));
		
		goldFly=new GoldFly();
		addActor(goldFly);
		
		/** 提示文字 */
		Label.LabelStyle mLabelStyle = new Label.LabelStyle(chooseScreen.textureAtlasManager.textFont, Color.WHITE);
		TextureRegion banBackground = MyGame.getInstance().textureAtlasManager.guideAtlas.findRegion("guideBJ");
		float scaleX = Constant.Position.promptScale[1][0][0];
		float scaleY = Constant.Position.promptScale[1][0][1];
		// Built once here; showBan re-adds and fades it each time.
		banGroup = Tools.creatTextLable(banBackground, scaleX, scaleY, 0, 0, banString[0], 5, 5, 0.7f, 2, mLabelStyle);
	}
	/** 开始游戏 */
	public void startGame(){
		// Entry on this screen: either shows the rotary table or, when that is skipped, starts the
		// guide.
		showRotaryTable();
	}
	/** 开始引导 */
	public void beginGuide() {
		DeBug.Log(getClass(), "进入选择界面-----引导----");
		
		// Shows guide step 0 if it has never been done, otherwise step 60 if that has not been
		// done. At most one step runs per call, and nothing happens when both are done.
		if (!DataManager.getInstance().getHaveGuide(0)) {
			
			addActor(guide);
			guide.toFront();
			guide.guide(0);
			return ;
		}
		if (!DataManager.getInstance().getHaveGuide(60)) {
			addActor(guide);
			guide.toFront();
			guide.guide(60);
			return ;
		}
	}
	/** 提示文字 */
	public void showBan() {
		// Re-adding puts the prompt on top. Alpha is reset because the last run faded it to 0, and
		// clearActions cancels a pending fade so a repeated call restarts the 1 s hold.
		addActor(banGroup);
		banGroup.setColor(1, 1, 1, 1);
		banGroup.setPosition(202, 427-banGroup.getHeight()*0.5f);
		banGroup.clearActions();
		banGroup.addAction(Actions.delay(1, 
				Actions.sequence(
						Actions.alpha(0, 0.3f),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								banGroup.remove();
							}
						})
			)));
	}

	/** 转盘 */
	private void showRotaryTable() {
		// The table is shown only when the stored rotary value is less than the integer from
		// Tools.stringTime(). It is created lazily and appears after 0.5 s; in that branch the
		// guide is not started here.
		if (DataManager.getInstance().getRotaryData() < Integer.valueOf(Tools.stringTime())) {
			if (rotaryTable ==null) {
				rotaryTable = new RotaryTable();
			}
			addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
				
				@Override
				public void run() {
					 addActor(rotaryTable);
					 rotaryTable.showRotaryTable();
				}
			})));
						
		}else{
			if (DataManager.getInstance().getGuide()) {// 是否开始引导
				beginGuide();
			}
		}
	}
	/**
	 * Same as the rotary branch of showRotaryTable, without the stored-value check or the delay.
	 */
	public void debugShowRotaryTable() {
		if (rotaryTable ==null) {
			rotaryTable = new RotaryTable();
		}
		addActor(rotaryTable);
		rotaryTable.showRotaryTable();
	}

	public void showNewLogin(){
		newDailyLogin.setVisible(true);
		// Badge wiggles forever: 5 px right in 0.1 s, back in 0.2 s. removeNewLogin clears this
		// action.
		newDailyLogin.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(5, 0, 0.1f),
				Actions.moveBy(-5, 0, 0.2f)
			)));
	}
	public void removeNewLogin(){
		newDailyLogin.setVisible(false);
		newDailyLogin.clearActions();
	}
	public void showDailyLogin(){
		// The mask is added before the panel so the panel is drawn above it. The panel grows
		// horizontally from scale 0 to 1 in 0.2 s, and loginin() runs 0.2 s later.
		theDailyLogin.thisShow=true;
		addActor(leMask);
		addActor(theDailyLogin);
		Tools.setScreenCenter(theDailyLogin);
		Tools.setOriginCenter(theDailyLogin);
		theDailyLogin.setScale(0,1);
		theDailyLogin.addAction(Actions.sequence(
				Actions.scaleTo(1, 1, 0.2f,Interpolation.swing),
				Actions.delay(0.2f,Actions.run(new Runnable() {
					public void run() {
						theDailyLogin.loginin();
					}
				}))
				));
	}
	public void showShop(){
		// The shop is refreshed before it is shown and centred 10 px left of screen centre. On
		// guide step 61, opening it moves the guide to step 62.
		shop.thisShow=true;
		addActor(leMask);
		addActor(shop);
		shop.refresh();
		shop.setPosition(240-shop.getWidth()*0.5f-10, 427-shop.getHeight()*0.5f);
		Tools.setOriginCenter(shop);
		shop.setScale(0,1);
		shop.addAction(Actions.sequence(
				Actions.scaleTo(1, 1, 0.2f,Interpolation.swing)
				));
		if (guide.steps == 61) {
			guide.guide(62);
		}
	}
    public boolean showPiggyBank(){
    	boolean opened = true;
    	// Created on first use and kept afterwards.
    	if (piggyBank==null) {
			piggyBank=new PiggyBank();
		}
    	// Returns false, adding nothing, when the piggy bank is already showing; otherwise adds
    	// the mask and panel and returns true.
    	if (piggyBank.thisShow) {
    		opened = false;
		}else{
	    	addActor(leMask);
	    	addActor(piggyBank);
	    	piggyBank.setPosition(240-piggyBank.getWidth()*0.5f, 427-piggyBank.getHeight()*0.5f);
			piggyBank.thisShow=true;
		}
    	return opened;
    }
    /** 移除遮罩 */
    public void removeMask(){
    	leMask.remove();
    }
    private void moveMap() {
    	// Scrolls so the marker of the stored max level is in view.
    	Team team=findTeam(DataManager.getInstance().getMaxLv());
    	float yy=team.getY();
    	DeBug.Log(getClass(), "最大等级位置：："+yy+"      7个屏幕："+854f*7);
    	// Only markers below y 5978, that is below page 0, cause a scroll. Example: a marker at y
    	// 3000 gives scrollY 5978-3000+200 = 3178.
    	if (yy < 854f*7) {
    		DeBug.Log(getClass(), "当前位置："+mapScrollPane.getScaleY()+"   移动到的位置："+(854f*6-yy));
			mapScrollPane.setScrollY(854f*7-yy+200);
		}
    		
    }
    @Override
    public void act(float delta) {
    	// Every frame, gold and star counts are reread, and the shop button is disabled on guide
    	// steps 1 and 41.
    	super.act(delta);
    	changeGoldNum();
    	/** 禁止在引导时点商店按钮 */
    	if (this.guide.steps == 1 || this.guide.steps == 41) {
    		btnShop.setTouchable(Touchable.disabled);
		}else{
			btnShop.setTouchable(Touchable.enabled);
		}
    }
    /** 刷新金币数量及关卡星星 */
    public void changeGoldNum(){
    	// Each marker rereads its star count from DataManager every frame, so draw() shows new
    	// stars without extra calls.
    	goldLabelGroup.setGoldNum();
    	for (Team team : teams) {
    		team.changeStar();
		}
    }
    /** 升级  */
	public void lvUp() {
		DeBug.Log(getClass(), "升级-0------------------下一级别："+(currentTeamID+1));
		// unlockMap returns false only when the next level's page has no clouds; then the head
		// moves at once, capped at 80. When clouds are flying off, the head move happens in the
		// cloud callback instead. When no next level exists, unlockMap returns true and nothing
		// happens here.
		if (!unlockMap()) { // 先解锁云
			currentTeamID ++;
			if(currentTeamID > 80) {
				currentTeamID = 80;
				return;
			}
			DeBug.Log(getClass(), "  当前关卡ID等级："+currentTeamID);
			moveHead(currentTeamID);
		}
	}
	/** 创建一页的关卡 */
	private void creatMapTeam(Group group,int page,float[][] position) {
		for (int j=0;j<position.length;j++) {
			// Ids continue from teamNum; any id above 80 ends the page early.
			int id=teamNum+j+1;
			if (id > 80) {
				return;
			}
			DeBug.Log(getClass(), "team       ID:"+id);
			Team team=new Team(id, page);
			// Table positions are local to a page and lifted by (7-page)*854 into map coordinates.
			team.setPosition(position[j][0], position[j][1]+(7-page)*854);
			group.addActor(team);
			teams.add(team);
		}
		// teamNum grows by the full table length even when the page stopped at 80.
		teamNum += position.length;
	}
	/** 创建云 */
	private void creatCloud(Group group,int page) {
		// Twenty clouds per page, each scaled 3 to 5 times the cloud texture.
		for (int j=0;j<20;j++) {// 20个云		
			Image yunImage=new Image(yunRegion);
			yunImage.setName((page+1)+"");
			int scale=MathUtils.random(3, 5);
			yunImage.setWidth(yunRegion.getRegionWidth()*scale);
			yunImage.setHeight(yunRegion.getRegionHeight()*scale);
			// The x range lets a cloud hang up to half its width off either screen edge.
			float xx=MathUtils.random(0-(int)yunImage.getWidth()*0.5f, (int)(480-yunImage.getWidth()*0.5f));
			float yy=MathUtils.random(0-yunImage.getHeight()*0.8f, 854-yunImage.getHeight()*0.7f)+(6-page)*854;
			yunImage.setPosition(xx, yy);
			group.addActor(yunImage);
			yunImage.toFront();
			yunImage.setTouchable(Touchable.disabled);
			yunArrayList.add(yunImage);
		}
	}
	/** 移除下一关所在页的云 */
	public boolean unlockMap() {
		// Flies off every remaining cloud on the page of level maxLv+1 and reports whether any was
		// found. moveHead is reset so the first finished cloud moves the head.
		boolean remove=false;
		moveHead=false;
		
		// Looks up the level after the stored max, which is what the head will move to.
		Team team=findTeam(DataManager.getInstance().getMaxLv()+1);
		if (team !=null) {
			ArrayList<Image> removeList =new ArrayList<Image>();
				int teamPage=team.getPage();
					
					for (int j=0;j<yunArrayList.size();j++) {
						Image yunImage=yunArrayList.get(j);
						int yunPage=Integer.valueOf(yunImage.getName());
						
						if (teamPage==yunPage && !removeList.contains(yunImage)) {
							// Scrolls to the cleared page, repeated for each cloud. Example: page
							// 2 gives 2*854-200 = 1508.
							mapScrollPane.setScrollY(teamPage*854-200);
							// Clouds left of screen centre slide to x -300, others to x 500, over
							// 0.5 s, keeping their y.
							float x=yunImage.getX() < 240 ? -300 : 500;
							float y=yunImage.getY();
							/** 先解锁云 */
							yunImage.addAction(Actions.sequence(
									Actions.moveTo(x, y, 0.5f),
									Actions.run(new Runnable() {
										
										@Override
										public void run() {
											yunImage.remove();
											/** 后移动头像  */
											if (!moveHead) {
												// Only the first cloud to finish runs this block: it
												// advances currentTeamID and moves the head, and the
												// later callbacks only remove their cloud.
												moveHead=true;
												currentTeamID ++;
												DeBug.Log(getClass(), "  先解锁云--当前关卡ID等级："+currentTeamID);
												moveHead(currentTeamID);		
											}
										}
							})));
							removeList.add(yunImage);
							remove =true;
						}
					}
			for (Image image : removeList) {
				yunArrayList.remove(image);
			}
			removeList.clear();
		}else{
			// No marker for the next id (max is 80): reported as handled so lvUp does nothing.
			return true;
		}
		return remove;
	}
	/** 遍历查找关卡 */
	private Team findTeam(int id){
		// Returns null when no marker has the id.
		Team team=null;
		for (Team team2 : teams) {
			if (team2.getId() == id) {
				team=team2;
				break;
			}
		}
		return team;
	}
	private int getScrollY(int endY,int scrollY){
		// Worked example: endY 4000 and scrollY 1000 give 584 + 1000 - 3*854 = -978. That is below
		// 100, so the pane is pushed 250 further to 1250. Otherwise the current scroll is kept.
		int headSpace=(endY%854)+scrollY-(int)(mapLength-endY/854f)*854;
		// Used only in the log line below.
		int scrollSpace=scrollY%854;
		DeBug.Log(getClass(), "将要挪动到的位置Y："+endY+"  距离0点："+headSpace+"\n滑动面板Y："+scrollY+"距离0点："+scrollSpace);
		if (headSpace < 100) {
			return scrollY+250;
		}
		return scrollY;
	}
	/** 头像向后移动 */
	private void moveHead(final int id) {
		// The marker before id is marked passed and the one at id becomes the head's target;
		// nothing happens when no marker has the id.
		final Team currentTeam=findTeam(id-1);
		final Team nextTeam=findTeam(id);
		if (nextTeam!=null) {
			// The target is the marker origin plus the head offset, matching how the constructor
			// placed the head.
			final float x=nextTeam.getX()+spaceX;
			final float y=nextTeam.getY()+spaceY;
			/** 需要滑动到的面板高度 ，根据头像要去的位置   */
			final int scrollY=getScrollY((int) y, (int)mapScrollPane.getScrollY());
			
			// The pass is written to DataManager before the head starts moving.
			currentTeam.passAndRefreshStar(true);
			headGroup.setName(nextTeam.id+"");
			// The scroll jump and a 0.3 s head move run in parallel. Afterwards the target is
			// unlocked, the head is snapped to its spot, and its endless sway restarts there.
			headGroup.addAction(Actions.sequence(
					Actions.parallel(
							Actions.run(new Runnable() {
								@Override
								public void run() {
									DeBug.Log(getClass(), "滑动到的位置："+scrollY);
									mapScrollPane.setScrollY(scrollY);
								}
							}),
							Actions.moveTo(x, y, 0.3f)
					),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							// unLock(true) also raises the stored max level through lvPlus and
							// swaps the marker image.
							nextTeam.unLock(true);
							headGroup.setPosition(x, y);
							headGroup.clearActions();
							headGroup.addAction(Actions.repeat(-1, 
													Actions.sequence(
															Actions.moveTo(x+5, y, 0.7f),
															Actions.moveTo(x, y, 0.7f)
													))
												);
							mapGroup.addActor(anim);
							// One z-step below the head, so the effect draws under the head; it is
							// centred just below and left of it.
							anim.setZIndex(headGroup.getZIndex()-1);
							anim.setPosition(x-5, y+22);
							anim.play();
						}
					}))
			);
		}
	}
	/** 步骤从一轮到二轮（主要用于引导） */
	public void lvOne2Two(int type) {
		// Type 1 moves the guide forward (41 to 42, 1 to 2), and type 2 moves it back (42 to 41, 2
		// to 1). The two checks run in sequence, but a step that was just changed cannot match the
		// second one.
		DeBug.Log(getClass(), "步骤："+guide.steps+"      类型："+type);
		if (guide!= null) {
			switch (type) {
			case 1:
				if (guide.steps == 41) {
					guide.guide(42);
				}
				if (guide.steps == 1) {
					guide.guide(2);
				}
				break;
			case 2:
				if (guide.steps == 42) {
					guide.guide(41);
				}
				if (guide.steps == 2) {
					guide.guide(1);
				}
				break;
			}
		}
	}
	
	/**  一个关卡 */
	class Team extends Group{
		/**
		 * Cached star count, reread every frame by changeStar; draw() fills that many of the three
		 * star slots.
		 */
		private int starNum;
		private boolean pass;// 是否通过
		private boolean unLock;
		private boolean beClick;
		private boolean into;
		int id;
		int page;
		private Image image;
		public Team(int id,int page) {
			super();
			// Fixed 63x99 hit area; the centred origin is set before children are added.
			setSize(63, 99);
			this.id=id;
			this.page=page;
			starNum=DataManager.getInstance().getStarNum(id);
			Tools.setOriginCenter(this);
			GuanNum guanNum=new GuanNum(chooseScreen.textureAtlasManager, id);
			Group label=new Group();
			label.addActor(guanNum);
			label.setSize(guanNum.getWidth(), guanNum.getHeight());
			// The level number is turned 270 degrees inside its own group and laid over the marker
			// image.
			label.setRotation(270);
			label.setPosition(31,45);
			/** 解锁  */
			unLock=isUnLock(id);
			image=new Image(unLock?pointk:pointg);
			image.setPosition(20.5f, 19.5f);
			Group imageGroup=new Group();
			imageGroup.addActor(image);
			imageGroup.addActor(label);
			imageGroup.setSize(image.getWidth(), image.getHeight());
			Tools.setOriginCenter(imageGroup);
			addActor(imageGroup);
			addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					DeBug.Log(getClass(), "这个Team的ID是："+id+"所在页数："+page+"坐标X："+getX()+"坐标Y："+getY());
					DeBug.Log(getClass(), "头像所在位置ID："+headGroup.getName());
					
					// Taps are ignored on guide steps 0 to 2 and 60 to 62, on locked markers, and
					// while another dialog is opening. A valid tap bumps the marker for 0.25 s and
					// then opens the dialog; lvOne2Two(1) runs right away, not after the bump.
					if(guide.steps > 2 && !(guide.steps >= 60 && guide.steps < 63)){//滑动面板时会获得焦点,防止点击别的关卡
						if (!unLock || isShowingDialog) {
							return;
						}
						isShowingDialog=true;
						SoundManager.playSound(0);
						imageGroup.addAction(Actions.sequence(
								Actions.scaleTo(1.2f, 1.2f,0.2f,Interpolation.pow5Out),
								Actions.scaleTo(1, 1,0.05f),
								Actions.run(new Runnable() {
								@Override
								public void run() {
									dialog.showDialog(Team.this);
								}
							})));
						/** 第一处 */
						lvOne2Two(1);
						
					}
				}
			});
		}
		
		private boolean isUnLock(int lv){
			return lv <= DataManager.getInstance().getMaxLv();
		}
		/** 取消锁定 */
		public void unLock(boolean unlock){
			// unLock(false) only clears the flag and leaves the image unchanged; unLock(true) also
			// persists the level and shows the unlocked image.
			unLock=unlock;
			if (unlock) {
				DeBug.Log(getClass(), "解锁最大关卡："+id);
				DataManager.getInstance().lvPlus(id);
				image.setDrawable(new TextureRegionDrawable(pointk));
			}
		}
		
		/**
		 * The setter writes to DataManager only when true; the getter below rereads the stored
		 * value and overwrites the field.
		 */
		public void beInto(boolean into){
			this.into=into;
			if (into) {
				DataManager.getInstance().teamInto(id);
			}
		}
		public boolean beInto(){
			into=DataManager.getInstance().getTeamInto(id);
			return into;
		}
		/**
		 * Same pattern as beInto: true is persisted, and the getter always reloads from
		 * DataManager.
		 */
		public void beClick(boolean beClick){
			this.beClick=beClick;
			if (beClick) {
				DataManager.getInstance().teamBeClick(id);
			}
		}
		public boolean beClick(){
			beClick=DataManager.getInstance().getTeambeClick(id);
			DeBug.Log(getClass(), "本关点击::"+beClick);
			return beClick;
		}
		/** 通过并刷新关卡星星效果 */
		public void passAndRefreshStar(boolean pass){
			// Only records the pass; the star display changes when changeStar rereads the count.
			this.pass=pass;
			if (pass) {
				DataManager.getInstance().teamPass(id);
			}
		}
		/** 刷新星星 */
		public void changeStar(){
			starNum=DataManager.getInstance().getStarNum(id);
		}
		public boolean unLock(){
			return unLock;
		}
		public boolean pass(){
			pass=DataManager.getInstance().getTeamPass(id);
			return pass;
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Stars are drawn before the children so the marker image covers them. They are
			// positioned in parent coordinates, hence getX()/getY(), and locked markers show no
			// stars.
			if (unLock) {
				for (int i=0;i<Position.star.length;i++) {
					batch.draw(stard, getX()+Position.star[i][0], getY()+Position.star[i][1]);
				}
				// Filled stars sit 2 px right and 2.2 px up from their empty slot.
				for (int i=0;i<starNum;i++) {
					batch.draw(star, getX()+Position.star[i][0]+2, getY()+Position.star[i][1]+2.2f);
				}
			}
			super.draw(batch, parentAlpha);
		}
		
		public int getId() {
			return id;
		}
		public int getPage() {
			return page;
		}
		
	}
	/** 闯关后的星星数量及位置、UI界面 */
	public class Dialog extends Group{
		/**
		 * Three large stars; showDialog makes the first starNum of them visible.
		 */
		ArrayList<Image> starList=new ArrayList<Image>();
		Team currentTeam;
		Image bj=new Image(mapDialog.findRegion("choosebj"));
		Image highRecord,noRecord,unLock;
		Image unLockMaterialImage;
		Group timeLable,goldLable,lvGroup;
		/**
		 * Material name of the selected level, set by findUnlockRegion and read by showDialog for
		 * the guide flags.
		 */
		String unLockString;
		LeButton btnClose,btnStart;
		public Dialog() {
			
			addActor(bj);
			setSize(bj.getWidth(), bj.getHeight());
			Tools.setOriginCenter(this);
			highRecord=new Image(mapDialog.findRegion("highRecord"));
			highRecord.setPosition(159,88);
			noRecord=new Image(mapDialog.findRegion("now"));
			noRecord.setPosition(190,110);// 还未挑战显示的文字
			unLock=new Image(mapDialog.findRegion("unlock"));
			unLock.setPosition(156, 83);
			unLockMaterialImage=new Image();
			
			Label.LabelStyle labelStyle=new Label.LabelStyle(chooseScreen.textureAtlasManager.highscoreFont, Color.WHITE);
			timeLable = Tools.creatTextLable(210, 145, "56", 0.7f, 1, labelStyle);
			goldLable = Tools.creatTextLable(167, 145, "56", 0.7f, 1, labelStyle);
			
			Label.LabelStyle labelStyle2=new Label.LabelStyle(chooseScreen.textureAtlasManager.lvFont, Color.WHITE);
			// Level number in the dialog, rotated 262 degrees.
			lvGroup = Tools.creatTextLable(359, 152, "0", 1, 1, labelStyle2);// 关卡数字
			lvGroup.setRotation(262);
			
			btnClose=new LeButton(mapDialog.findRegion("btnClose"));
			btnStart=new LeButton(mapDialog.findRegion("start"));
			// The close button overhangs the panel's bottom edge by 30 percent of its height.
			btnClose.setPosition(bj.getWidth()-btnClose.getWidth()*1.35f, -btnClose.getHeight()*0.3f);
			btnClose.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					removeDialog();
					/** 第二处 */
					lvOne2Two(2);
				}
			});
			btnStart.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// Start marks the level as entered, so its unlock material is not shown again,
					// and switches to the game screen.
					removeDialog();
					currentTeam.beInto(true);
					myGame.setScreen(myGame.gameScreen);
				}
			});
			addActor(btnClose);
			addActor(btnStart);
			addActor(lvGroup);
			/**  3个星星 */
			int[] xx=new int[3];xx[0]=260;xx[1]=260;xx[2]=239;
			// degrees[1] keeps Java's default 0, so the middle star is upright and the outer two
			// tilt 15 and 345 degrees.
			int[] yy=new int[3];yy[0]=285;yy[1]=170;yy[2]=61;
			int[] degrees=new int[3];degrees[0]=15;degrees[2]=345;
			for (int i=0;i<3;i++) {
				Image star=new Image(mapDialog.findRegion("bstar"));
				star.setPosition(xx[i], yy[i]);
				star.setRotation(degrees[i]);
				addActor(star);
				starList.add(star);
			}
		}
		public void showDialog(Team team){
			// Fills the dialog for a marker, then scales it in from 0; the unlock material and
			// start button are revealed afterwards by showActions.
			showDialog=true;
			currentTeam=team;
			int lv=team.id;
			int starNum=team.starNum;
			DeBug.Log(getClass(), "本次选择的关卡是："+lv+"   星星个数："+starNum);
			Tools.findLabelchangeText(lvGroup, ""+ lv, 1);
			/** 根据等级及星星数量，调整星星的显示状态 */
			setVisible(true);
			setScale(0);
			// The chosen level is stored in DataManager before the game screen reads it.
			DataManager.getInstance().currentLV(lv);
			// Shade first, then dialog, so the dialog ends up above the shade.
			aImage.toFront();
			toFront();
			aImage.setVisible(true);
			// Unlock texts start transparent and the start button at scale 0 so showActions can
			// reveal them.
			unLock.setColor(1, 1, 1, 0);
			unLockMaterialImage.setColor(1, 1, 1, 0);
			btnStart.setScale(0);
			/** 解锁 */
			boolean needUnlock=false;
			TextureRegion unLockRegion=findUnlockRegion(team);
			DeBug.Log(getClass(), "解锁图片："+unLockRegion+"       是不是通过了本关："+team.pass()+"  本关等级："+lv);
			// findUnlockRegion also has side effects: on the first tap of a level it can unlock a
			// material in MyGame.
			if (unLockRegion!=null && !team.pass() && lv!=1) {
				needUnlock=true;
			}
			DeBug.Log(getClass(), "解锁物品---："+needUnlock);
			if (needUnlock) {
				if (unLockRegion !=null) {
					unLockMaterialImage.setDrawable(new TextureRegionDrawable(unLockRegion));
					unLockMaterialImage.setSize(unLockRegion.getRegionWidth(), unLockRegion.getRegionHeight());
				}
				unLock.setPosition(80, 150);
				unLockMaterialImage.setPosition(110-unLockMaterialImage.getWidth()*0.5f, 115-unLockMaterialImage.getHeight()*0.5f);
				btnStart.setPosition(25, getHeight()*0.5f-btnStart.getHeight()*0.5f);
				addActor(unLock);
				addActor(unLockMaterialImage);
				/** 引导 */
				if (unLockString.equals("onionSlices")) {
					// Two particular materials set DataManager guide flags when their unlock is
					// shown.
					DataManager.getInstance().hand=true;
				}else if(unLockString.equals("orange")){
					DataManager.getInstance().hand1=true;
				}
			}else{
				unLock.remove();
				unLockMaterialImage.remove();
				btnStart.setPosition(60, getHeight()*0.5f-btnStart.getHeight()*0.5f);
			}
			/** 是否有最高记录 */
			int time=(int) DataManager.getInstance().getTime(lv);
			int goldNum=DataManager.getInstance().getCurrentLvGold(lv);
			// A stored time of 0 means no record: "now" is shown instead of the time and gold
			// labels.
			boolean hasRecord=time!=0;
			if (hasRecord) {
				addActor(highRecord);
				addActor(timeLable);
				addActor(goldLable);
				Tools.findLabelchangeText(timeLable, LeDate.getTimeFormat(time), 1);
				Tools.findLabelchangeText(goldLable, goldNum+"", 1);
				
				noRecord.remove();
			}else{
				addActor(noRecord);
				
				highRecord.remove();
				timeLable.remove();
				goldLable.remove();
			}
			/** 星星显示 */
			for (int i=0;i<3;i++) {
				// Example: starNum 2 shows stars 0 and 1 and hides star 2.
				starList.get(i).setVisible(i<starNum);
			}
			
			final boolean unlocked=needUnlock;
			// Scales in over 0.3 s with swingOut, then reveals the start button.
			addAction(Actions.sequence(
					Actions.scaleTo(1, 1, 0.3f,Interpolation.swingOut),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							showActions(unlocked);
						}
					})
			));
			
		}
		/** 移除界面 */
		public void removeDialog(){
			// Hides the dialog and shade; isShowingDialog is not touched here.
			showDialog=false;
			setVisible(false);
			aImage.setVisible(false);
		}
		/** 解锁显示时的动画效果 */
		private void showActions(boolean unlock){
			// With an unlock, the texts fade in over 0.3 s before the start button scales in.
			// Without one, the button scales in at once. Either way isShowingDialog is cleared
			// only when the button has finished.
			Action scaleAction=Actions.sequence(
					Actions.scaleTo(1, 1,0.3f,Interpolation.swingOut),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							isShowingDialog=false;
						}
					})
			);
			if (unlock) {// 解锁
				unLock.addAction(Actions.alpha(1, 0.3f));
				unLockMaterialImage.addAction(Actions.sequence(
						Actions.alpha(1, 0.3f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								btnStart.addAction(scaleAction);
							}
						})
				));
			}else{// 不解锁直接显示开始游戏了
				btnStart.addAction(scaleAction);
			}
		}
		
		private TextureRegion findUnlockRegion(Team team){
			int lv=team.id;
			// Level 1 and passed levels never show a material.
			if (lv==1 || team.pass()) {// 一级和已经通过的没有解锁界面；
				return null;
			}
			TextureAtlas.AtlasRegion region=null;
			boolean haveUnlock=false;
			String[][] unlockStrings=Constant.unLockMaterials;
			String nameString="";
			for (int i=0;i<unlockStrings.length;i++) {
				
				// Each row of unLockMaterials holds a material name at index 0 and its level as a
				// string at index 1; the first row for this level wins.
				if (lv == Integer.valueOf(unlockStrings[i][1])) {/** 本级别解锁的物品 */
					nameString=unlockStrings[i][0];
					DeBug.Log(getClass(), "解锁：等级："+lv+"     物品："+nameString);
					unLockString=nameString;
					haveUnlock=true;
					break;
				}
			}
			// Runs once per level: the first tap raises the unlock counter of the material's
			// category, bounded by that category's list size, then records the tap.
			if (!team.beClick()) { // 物品解锁
				if (isHamburger(nameString)) {
					if (myGame.hamburgerUnLock< myGame.hamburgInfos.size()) {
						// Pre-increment passes the new count for this category while the other
						// three counters stay as they are.
						myGame.unLockM(++myGame.hamburgerUnLock, myGame.DrinksUnLock, myGame.DessertUnLock, myGame.otherUnLock);
					}
				}
				if (isDrinks(nameString)) {
					if (myGame.DrinksUnLock< myGame.drinksInfos.size()) {
						myGame.unLockM(myGame.hamburgerUnLock, ++myGame.DrinksUnLock, myGame.DessertUnLock, myGame.otherUnLock);
					}
				}
				if (isDesserts(nameString)) {
					if (myGame.DessertUnLock< myGame.dessertInfos.size()) {
						myGame.unLockM(myGame.hamburgerUnLock, myGame.DrinksUnLock, ++myGame.DessertUnLock, myGame.otherUnLock);
					}
				}
				if (isOthers(nameString)) {
					if (myGame.otherUnLock< myGame.snacksInfos.size()) {
						myGame.unLockM(myGame.hamburgerUnLock, myGame.DrinksUnLock, myGame.DessertUnLock, ++myGame.otherUnLock);
					}
				}
				team.beClick(true);
			}
			// The material image named name + "_show0" is returned only while the level has never
			// been entered.
			if (!team.beInto() && haveUnlock) {/** 只有未进入过本关时才显示解锁物品 */
				region=chooseScreen.textureAtlasManager.showTextureAtlas.findRegion(nameString+"_show"+0);
				DeBug.Log(getClass(), "~~~~~~~~解锁物品："+nameString+"_show"+"");
			}
			return region;
		}
		
		private boolean isHamburger(String name){
			boolean isThis=false;
			// Linear search by name; the other three is-methods do the same over their own lists.
			for (MaterialsInfo materialsInfo : MyGame.getInstance().hamburgInfos) {
				if (materialsInfo.getName().equals(name)) {
					isThis=true;
					break;
				}
			}
			return isThis;
		}
		private boolean isDrinks(String name){
			boolean isThis=false;
			for (MaterialsInfo materialsInfo : MyGame.getInstance().drinksInfos) {
				if (materialsInfo.getName().equals(name)) {
					isThis=true;
					break;
				}
			}
			return isThis;
		}
		private boolean isDesserts(String name){
			boolean isThis=false;
			for (MaterialsInfo materialsInfo : MyGame.getInstance().dessertInfos) {
				if (materialsInfo.getName().equals(name)) {
					isThis=true;
					break;
				}
			}
			return isThis;
		}
		private boolean isOthers(String name){
			boolean isThis=false;
			for (MaterialsInfo materialsInfo : MyGame.getInstance().snacksInfos) {
				if (materialsInfo.getName().equals(name)) {
					isThis=true;
					break;
				}
			}
			return isThis;
		}
	}
 	
	class Anim extends Group {
		/**
		 * Four frames named effects0 to effects3 at 0.1 s each, non-looping, so one play lasts 0.4
		 * s.
		 */
		Animation<TextureRegion> animation = initAnim(4, "effects");
		float stateTime;
		boolean play = false;

		public Anim() {
			super();
		}

		public void play() {
			// Restarts the effect from frame 0; moveHead re-adds the actor to mapGroup before
			// calling this.
			play = true;
			stateTime = 0;
			DeBug.Log(getClass(), "播放动画特效");
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			DeBug.Log(getClass(), "动画特效  rrrrrrrrrrrrr");
			if (play) {
				DeBug.Log(getClass(), "动画特效  0 0 0 0 0 0  00");
				// Time advances only while the actor is drawn, using the frame delta from Gdx.
				stateTime += Gdx.graphics.getDeltaTime();
				TextureRegion currentFrame = animation.getKeyFrame(stateTime, false);
				this.setWidth(currentFrame.getRegionWidth());
				this.setHeight(currentFrame.getRegionHeight());

				// When the effect ends, the dialog for the current level opens unless the guide is
				// on step 60, and the actor removes itself from the map.
				if (animation.isAnimationFinished(stateTime)) {
					DeBug.Log(getClass(), "动画特效  111111111111111");
					/** 闯关显示一次动画后，会显示UI界面，然后是一直显示闯关的UI，所以动画不会显示 */
					if (guide.steps != 60) {
						/** 闯关一次，会显示动画 */
						Team team=findTeam(currentTeamID);
						dialog.showDialog(team);
						play = false;
					}
					remove();
				}
				// The frame is centred on the actor's position instead of anchored at its corner.
				batch.draw(currentFrame, this.getX() - this.getWidth() * 0.5f, this.getY() - this.getHeight() * 0.5f);
			}
		}

		private Animation<TextureRegion> initAnim(int num, String prefix) {
			TextureRegion[] frames = new TextureRegion[num];
			for (int i = 0; i < num; i++) {
				frames[i] = new TextureRegion(mapUI.findRegion(prefix + i));
			}
			return new Animation<TextureRegion>(0.1f, frames);
		}
	}
	/**
	 * star holds the three star-slot offsets within a marker. position0 to position3 hold the
	 * marker points of the four page layouts, in page-local coordinates, in id order.
	 */
	interface Position{
		// 星星
		float[][] star={{5.3333282f, 54.761353f},{0f, 33.272736f},{7.9999847f, 11.784088f}};
		/**
		 * 11 markers, used for pages 0 and 4.
		 */
		float[][] position0={
				{237.16666f, 737.95447f},
				{270.49997f, 543.86365f},
				{209.83331f, 444.7386f},
				{122.499985f, 459.29544f},
				{125.16666f, 333.13635f},
				{197.16666f, 206.97723f},
				{293.16663f, 282.53406f},
				{373.8333f, 243.71588f},
				{320.5f, 138.35225f},
				{200.49998f, 85.67044f},
				{90.49999f, 16.352234f}};
		float[][] position1={
				{81.83332f, 707.45447f},
				{185.16666f, 706.0681f},
				{345.16663f, 605.55676f},
				{330.49997f, 470.38635f},
				{215.16666f, 450.28406f},
				{77.16666f, 516.13635f},
				{19.166672f, 358.09088f},
				{99.83331f, 207.67044f},
				{239.83331f, 155.68178f},
				{341.16663f, 153.60225f},
				{334.49997f, -16.227295f}
		};
		float[][] position2={
				{317.8333f, 706.0681f},
				{323.16663f, 545.9431f},
				{209.83331f, 524.45447f},
				{90.49999f, 467.6136f},
				{10.5f, 485.63635f},
				{7.8333282f, 344.9204f},
				{113.83331f, 337.98862f},
				{233.83331f, 319.96588f},
				{290.5f, 145.28406f},
				{220.49997f, 141.81815f},
				{130.5f, 47.54544f}
			};
		/**
		 * Only 8 markers, used for pages 3 and 7; page 7 stops early at id 80.
		 */
		float[][] position3={
				{68.499985f, 698.4431f},
				{169.16666f, 527.22723f},
				{333.8333f, 581.98865f},
				{325.8333f, 432.95453f},
				{246.49997f, 301.24997f},
				{127.83331f, 272.8295f},
				{240.49997f, 164.69316f},
				{299.16666f, 91.21591f}
			};
	}
}
