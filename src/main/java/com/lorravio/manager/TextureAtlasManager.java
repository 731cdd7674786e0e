/*
 * Loads and releases the textures, texture atlases, bitmap fonts and Spine widgets that the
 * screens draw, keeping each in a public field that other code reads directly. Loader methods are
 * grouped by screen: Menu for the menu, Game0 to Game2 for gameplay, Choose0 and Choose1 for level
 * selection, with Game2 and Choose1 going on into v2Game and v2Choose. Language-dependent files
 * are chosen by appending MyGame.languages to the path. disposeMenu and disposeGame free their
 * screen's assets through null-checking helpers and then clear the asset manager from FileManage.
 */
package com.lorravio.manager;

import com.app.main.MyGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.mg.spine.SpineWidget;

import mg.gdx.scene.util.FileManage;

/**
 * 资源合图管理
 */

public class TextureAtlasManager implements Constant{
	/**
	 * Atlases built from .txt descriptors; each stays null until a loader method assigns it.
	 */
	public GameTexture mGameTexture,languageTexture,setAtlas,rotaryTableTextureAtlas,
	                   closingTime0,shopTextureAtlas,theDailyLoginTextureAtlas,piggyBankTextureAtlas,
	                   showTextureAtlas,uiTextureAtlas,oTextureAtlas,goTextureAtlas,guideAtlas,chooseuiText,
	                   shopuiText,lvRankingAtlas,mapUI,mapDialog,goldRTexture,pauseAtlas,
	                   v2uiTextureAtlas;
	/**
	 * Single textures. A few, such as onTexture, wTexture and aTexture, are assigned by more than
	 * one loader, so the field holds whichever was loaded last.
	 */
	public Texture   menuBjTexture,onTexture,adClosetime,score,barTexture,evTexture,goodTexture,badTexture,table,
	                 bj,wTexture,aTexture,bankProgressBJ,bankProgress,trayProgressBJ,trayProgress,yunTexture,guanNum,
	                 btnFree,btnVideo,btnVideoH,fntFree,fntVideo,coolingDrinks,coolingHamber,
	                 coolingPropCards,coolingPropCountDowns,lightTexture,roundTexture,roundBJTexture;
	public TextureRegionDrawable dressDrawable;
	/**
	 * Sized by their loaders: mapTexture has 4 entries, progress 2 and dialog 3.
	 */
	public Texture[] mapTexture,progress,dialog;
	/**
	 * Fonts built from an .fnt file plus its page image. piggyTextBitmapFont is set to the same
	 * object as textFont rather than loaded separately.
	 */
	public BitmapFont bitmapFont,closingtimeFont,closeTimeFnt,highscoreFont,chooseGoldFont,textFont,goldFont,
	                  piggyTextBitmapFont,rotaryTextBitmapFont,uiFont,lvFont,propNumBitmapFont;
    public SpineWidget lightSpineWidget,cleanSpineWidget;
	
	//菜单图片列表
	public void Menu(){
		wTexture=Tools.initTexture("game/w.png");
		guideAtlas=new GameTexture("guide.txt");
		// The font files depend on the language code: "en" gives game/font/uiTexten.fnt with
		// uiTexten.png.
		textFont=new BitmapFont(Gdx.files.internal("game/font/uiText"+MyGame.languages+".fnt"), new TextureRegion(Tools.initTexture("game/font/uiText"+MyGame.languages+".png")),false);
		
		aTexture=Tools.initTexture("game/a.png");
		mGameTexture=new GameTexture("menu/menu.txt");
		// The menu text atlas is per language, in the same way as the font above.
		languageTexture=new GameTexture("menu/menuUitext"+MyGame.languages+".txt");
	    setAtlas=new GameTexture("game/pause.txt");
		
		menuBjTexture=Tools.initTexture("menu/menubj.jpg");
		bitmapFont=new BitmapFont(Gdx.files.internal("menu/tiao.fnt"), new TextureRegion(Tools.initTexture("menu/tiao.png")),false);
		onTexture=Tools.initTexture("game/on.png");
	}	
	//游戏所需图片列表
	public void Game0(){
		onTexture=Tools.initTexture("game/on.png");
		guideAtlas=new GameTexture("guide.txt");
		textFont=new BitmapFont(Gdx.files.internal("game/font/uiText"+MyGame.languages+".fnt"), new TextureRegion(Tools.initTexture("game/font/uiText"+MyGame.languages+".png")),false);
		// This font is only loaded when the language is "en", ignoring case. For any other
		// language the field keeps its earlier value, which is null if it was never loaded.
		if(MyGame.languages.equalsIgnoreCase("en")){
			closeTimeFnt=new BitmapFont(Gdx.files.internal("game/font/closeTimeFnt.fnt"), new TextureRegion(Tools.initTexture("game/font/closeTimeFnt.png")),false);
		}
		aTexture=Tools.initTexture("game/a.png");
		uiTextureAtlas=new GameTexture("game/ui.txt");
		goTextureAtlas=new GameTexture("game/go.txt");
		
		dialog=new Texture[3];
		// Loads game/dialog0.png to game/dialog2.png into indices 0 to 2.
		for(int i=0;i<dialog.length;i++){
			dialog[i]=Tools.initTexture("game/dialog"+i+".png");
		}
		progress=new Texture[2];
		// Files are numbered from 1, so index 0 gets progress1.png and index 1 gets progress2.png.
		for(int i=0;i<progress.length;i++){
			progress[i]=Tools.initTexture("game/progress"+(i+1)+".png");
		}
		// The dress background comes from DataManager's dress index; index 2 loads
		// game/Dress2.jpg. changeDress builds the drawable the same way.
		dressDrawable=new TextureRegionDrawable(new TextureRegion(Tools.initTexture("game/Dress"+DataManager.getInstance().getDressIndex()+".jpg")));
	}
	
	/**
	 * Loads the pause and closing-time assets. pauseAtlas is a separate GameTexture from setAtlas,
	 * even though Menu reads the same game/pause.txt.
	 */
	public void Game1(){
		pauseAtlas=new GameTexture("game/pause.txt");
		closingTime0=new GameTexture("game/closingTime0.txt");
		
		adClosetime=Tools.initTexture("game/adClosetime.png");
		score=Tools.initTexture("game/score.png");
		closingtimeFont=new BitmapFont(Gdx.files.internal("game/font/closingTime.fnt"), new TextureRegion(Tools.initTexture("game/font/closingTime.png")),false);		
		barTexture=Tools.initTexture("game/bar.png");
	}
	
	/**
	 * Loads the evaluation and table assets, then calls v2Game, so it also loads every shop asset.
	 */
	public void Game2(){
		oTextureAtlas=new GameTexture("game/o.txt");
		showTextureAtlas=new GameTexture("game/show.txt");
		evTexture=Tools.initTexture("game/evaluation.png");
		goodTexture=Tools.initTexture("game/happy.png");
		badTexture=Tools.initTexture("game/confused.png");
		table=Tools.initTexture("game/table.png");
		bj=Tools.initTexture("game/bj.png");
		v2Game();
	}
	
	//选关地图ui
	public void Choose0(){
		wTexture=Tools.initTexture("game/w.png");
		textFont=new BitmapFont(Gdx.files.internal("game/font/uiText"+MyGame.languages+".fnt"), new TextureRegion(Tools.initTexture("game/font/uiText"+MyGame.languages+".png")),false);
		yunTexture=Tools.initTexture("choose/yun.png");
		guanNum=Tools.initTexture("choose/guan.png");
		// These atlases are built from a FileHandle, while the menu and gameplay ones use a plain
		// path string.
		mapDialog=new GameTexture(Gdx.files.internal("choose/mapDialog.txt"));
		
		lvRankingAtlas=new GameTexture(Gdx.files.internal("choose/lvRanking.txt"));
		mapUI=new GameTexture(Gdx.files.internal("choose/mapui.txt"));
		// Reads the same files as bitmapFont in Menu but creates a separate BitmapFont object.
		goldFont=new BitmapFont(Gdx.files.internal("menu/tiao.fnt"), new TextureRegion(Tools.initTexture("menu/tiao.png")),false);
		highscoreFont = new BitmapFont(Gdx.files.internal("choose/highscore.fnt"), new TextureRegion(Tools.initTexture("choose/highscore.png")), false);
		chooseGoldFont = new BitmapFont(Gdx.files.internal("choose/chooseGold.fnt"), new TextureRegion(Tools.initTexture("choose/chooseGold.png")), false);
		lvFont = new BitmapFont(Gdx.files.internal("choose/lvNum.fnt"), new TextureRegion(Tools.initTexture("choose/lvNum.png")), false);
	}
	
    /**
     * Loads choose/map0.jpg to map3.jpg, then the extra level-select assets through v2Choose.
     */
    public void Choose1(){
    	mapTexture=new Texture[4];
		for(int i=0;i<mapTexture.length;i++){
			mapTexture[i]=Tools.initTexture("choose/map"+i+".jpg");
		}
       v2Choose();
    }
    
	/**
	 * Loads the round table, daily login, piggy bank and reward-button assets for level selection.
	 * chooseuiText is the only language-specific one.
	 */
	public void v2Choose(){
		chooseuiText=new GameTexture(Gdx.files.internal("choose/uilanguage/chooseuiText"+MyGame.languages+".txt"));
		
		lightTexture=Tools.initTexture("choose/roundTable/lightEffect.png");
		rotaryTableTextureAtlas=new GameTexture(Gdx.files.internal("choose/roundTable/rotarytable0.txt"));
		roundTexture=Tools.initTexture("choose/roundTable/round.png");
		roundBJTexture=Tools.initTexture("choose/roundTable/roundbj.png");
		
		theDailyLoginTextureAtlas=new GameTexture(Gdx.files.internal("choose/theDailyLogin/theDailyLogin.txt"));
		
		piggyBankTextureAtlas=new GameTexture(Gdx.files.internal("choose/piggyBank/piggyBank.txt"));
		bankProgressBJ=Tools.initTexture("choose/piggyBank/progressbj.png");
		bankProgress=Tools.initTexture("choose/piggyBank/progress.png");

        v2uiTextureAtlas=new GameTexture(Gdx.files.internal("choose/v2ui.txt"));
        
        lightSpineWidget=new SpineWidget("choose/theDailyLogin/light2.atlas","choose/theDailyLogin/light2.json",1f);

        // This is not a copy. It takes textFont as it stands at call time, so Choose0, Menu or
        // Game0 must have set textFont first or this field becomes null. Disposing either field
        // frees the shared font.
        piggyTextBitmapFont=textFont;

        rotaryTextBitmapFont=new BitmapFont(Gdx.files.internal("choose/roundTable/aw.fnt"), new TextureRegion(Tools.initTexture("choose/roundTable/aw.png")),false);
        btnFree=Tools.initTexture("choose/btnFree.png");
        btnVideo=Tools.initTexture("choose/btnVideo.png");
        btnVideoH=Tools.initTexture("choose/btnVideoH.png");

        fntFree=Tools.initTexture("choose/fntFree.png");
        fntVideo=Tools.initTexture("choose/fntVideo.png");
	}	
	
	/**
	 * Loads the shop atlases, the tray progress bar, the cooling icons and the broom Spine widget
	 * used during play.
	 */
	public void v2Game(){
		shopTextureAtlas=new GameTexture(Gdx.files.internal("game/shop/shop.txt"));
		shopuiText=new GameTexture(Gdx.files.internal("game/shop/shopuiText"+MyGame.languages+".txt"));
		propNumBitmapFont=new BitmapFont(Gdx.files.internal("game/shop/propNum.fnt"), new TextureRegion(Tools.initTexture("game/shop/propNum.png")),false);
		trayProgress=Tools.initTexture("game/shop/repairt.png");
		trayProgressBJ=Tools.initTexture("game/shop/repaird.png");

        coolingDrinks=Tools.initTexture("game/coolingDrinks.png");
        coolingHamber=Tools.initTexture("game/coolingHamber.png");
        coolingPropCards=Tools.initTexture("game/coolingPropCards.png");
        coolingPropCountDowns=Tools.initTexture("game/coolingPropCountDowns.png");
        cleanSpineWidget=new SpineWidget("game/broom.atlas","game/broom.json",1f);

        // Always reads the English uiText files, whatever MyGame.languages is.
        uiFont=new BitmapFont(Gdx.files.internal("game/font/uiTexten.fnt"), new TextureRegion(Tools.initTexture("game/font/uiTexten.png")),false);

	}
	/**
	 * Builds a new drawable from the current dress index and replaces the old reference.
	 */
	public void changeDress(){
		dressDrawable=new TextureRegionDrawable(new TextureRegion(Tools.initTexture("game/Dress"+DataManager.getInstance().getDressIndex()+".jpg")));
	}
	
	/**
	 * Frees the menu assets. onTexture is also assigned by Game0, so this frees whichever texture
	 * was loaded last.
	 */
	public void disposeMenu(){		
		dispose(mGameTexture);	
		dispose(languageTexture);
		dispose(setAtlas);
		dispose(menuBjTexture);
		dispose(bitmapFont);
		dispose(onTexture);
		FileManage.getAssetManager().clear();
	}

	/**
	 * Frees the gameplay assets and most of the level-select ones. The fields are not reset to
	 * null, except the two arrays below.
	 */
	public void disposeGame(){	
		DeBug.Log(getClass(), "释放图片------------------------");
		dispose(uiTextureAtlas);
		dispose(goTextureAtlas);
		dispose(oTextureAtlas);
		dispose(showTextureAtlas);
	
		dispose(pauseAtlas);
		dispose(closingTime0);
		
		dispose(adClosetime);
		dispose(score);
		dispose(closingtimeFont);
		
		dispose(table);
		dispose(bj);
		// Empties the game screen's Spine widget list along with the textures.
		MyGame.getInstance().gameScreen.getSpineWidgets().clear();

		// The arrays exist only after Game0 has run. Setting them to null afterwards stops a later
		// call from looping over textures that were already freed.
		if(dialog!=null){
			for(int i=0;i<dialog.length;i++){
				dispose(dialog[i]);
			}
			dialog=null;
		}
		if(progress!=null){
			for(int i=0;i<progress.length;i++){
				dispose(progress[i]);
			}
			progress=null;
		}
		//选关ui回收
		dispose(showTextureAtlas);
		dispose(mapUI);	
		dispose(mapDialog);
		dispose(guanNum);
		dispose(highscoreFont);
		dispose(chooseGoldFont);
		
		dispose(lightTexture);
		dispose(rotaryTableTextureAtlas);
		dispose(roundTexture);
		dispose(roundBJTexture);
		
		dispose(shopTextureAtlas);
		dispose(theDailyLoginTextureAtlas);
		dispose(piggyBankTextureAtlas);
		dispose(bankProgressBJ);
		dispose(bankProgress);

		
		// Clears the FileManage asset manager after the manual disposals, as disposeMenu does.
		FileManage.getAssetManager().clear();
	}

	/**
	 * Each overload skips null, so fields whose loader never ran can be passed without a
	 * NullPointerException.
	 */
	private void dispose(GameTexture gm){
		if(gm!=null){
		  gm.dispose();
		}
	}
	private void dispose(BitmapFont bt){
		if(bt!=null){
			bt.dispose();
		}
	}
	private void dispose(Texture texture){
		if(texture!=null){
			texture.dispose();
		}
	}
}
