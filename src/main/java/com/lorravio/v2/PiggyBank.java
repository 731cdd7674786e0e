/*
 * Shows a piggy-bank panel where the cost button hands half of a level's reward to
 * ShopUtils.onBuy, whose callback starts a timed period, and the get button collects the full
 * reward once the period has run for that level's hours. The level, start time and use count live
 * in DataManager, and the level indexes the title, upTitleNum, piggyGetMoney and piggyTime arrays.
 * draw calls update every frame, which recomputes progress and the countdown, refreshes the labels
 * and picks up a level change made by the get button. The panel also holds a help note that fades
 * out and yes and no buttons beside an ask image.
 */
package com.lorravio.v2;

import com.app.main.MyGame;
import com.lorravio.manager.DataManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.game.LeButton;
import com.le.game.LeDate;
import com.le.game.LeFixedActions;
import com.le.game.LeProgressV2;
import com.le.game.ShopUtils;
import com.le.game.TextButton;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;

import java.text.ParseException;

/**
 * 存钱罐
 */
public class PiggyBank extends Group implements Constant {

    /**
     * Read and cleared by OnBackKeyDown; while it is false that method does nothing and returns
     * false.
     */
    public boolean thisShow;
    /**
     * Subtracted from several x positions below, moving those widgets 10 units left.
     */
    float v2xPY = 10;
    /**
     * Level the title label and W image were last built for; update compares it with theTitle so
     * they are rebuilt only when the level changes.
     */
    int cacheTitle = 0;
    Label.LabelStyle labelStyle = new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.piggyTextBitmapFont, Color.WHITE);
    GameTexture bankGameTexture = MyGame.getInstance().textureAtlasManager.piggyBankTextureAtlas;
    GameTexture uiTexture = MyGame.getInstance().textureAtlasManager.chooseuiText;
    Image bjImage = new Image(bankGameTexture.findRegion("piggybankbj"));
    /**
     * Read here once and re-read by update every frame; it indexes all the per-level arrays, so it
     * must stay below their lengths.
     */
    int theTitle = DataManager.getInstance().getClassLevel();
    Group titleGroup;
    Image qianguanImage;



    Image progressBJ;
    LeProgressV2 leProgressV2;
    Group lvGroup;

    TextButton btnCost;
    TextButton btnGet;

    LeButton btnHelp;
    Group instructionsGroup;
    Image exitAsk;
    LeButton btnNo;
    LeButton btnYes;
    Image pigbank;
    Group timeGroup;
    Image wbjImage;
    Image wImage;
    /**
     * Background size cached for getWidth and getHeight; until the constructor sets them both
     * report 0, and setSize(480, 854) does not change what they return.
     */
    float w,h;
    public PiggyBank() {
        cacheTitle = theTitle;

        // Lowercases the shared array entry in place, so every later reader sees the lowercase
        // title; doing it again leaves it unchanged.
        title[theTitle] = title[theTitle].toLowerCase();

        titleGroup = Tools.creatTextLable(287, bjImage.getHeight() * .5f,
                title[theTitle],
                .8f, 1,
                labelStyle);

        qianguanImage = new Image(bankGameTexture.findRegion("mg"));

        progressBJ = new Image(MyGame.getInstance().textureAtlasManager.bankProgressBJ);
        leProgressV2 = new LeProgressV2(MyGame.getInstance().textureAtlasManager.bankProgress,
                LeProgressV2.LeProgressStyle.Vertical_Horizontal);

        int time = DataManager.getInstance().getPiggyBankTheClassLVUseTime();
        lvGroup = Tools.creatTextLable(0, 0, "" + time + "/" + upTitleNum[theTitle],
                1f, 1,
                labelStyle);

        // Rewards of five or more characters select the alternate layout values for the cost
        // label, for example "20000" shows a cost of 10000 with 10 and .6 instead of 6 and .8.
        boolean longReward = piggyGetMoney[theTitle].length() > 4;


        // The cost is half the reward with integer division, so "1001" costs 500; Integer.valueOf
        // throws NumberFormatException if the entry is not a plain integer.
        btnCost = new TextButton(Tools.creatTextLable(bankGameTexture.findRegion("cost"), 1, 1, 0, 0,
                "" + (Integer.valueOf(piggyGetMoney[theTitle]) / 2),
                longReward ? 10 : 6,
                48,
                longReward ? .6f : .8f,
                1, labelStyle));

        btnGet = new TextButton(Tools.creatTextLable(uiTexture.findRegion("get"), 1, 1, 0, 0,
                piggyGetMoney[theTitle],
                4,
                55.5f,
                .6f,
                1, labelStyle));

        btnHelp = new LeButton(bankGameTexture.findRegion("help"));

        Label.LabelStyle mLabelStyle = new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.textFont, Color.WHITE);
        // Uses 2 instead of piggybankStringScale[1][0] when MyGame.languages ends with "TW".
        instructionsGroup = Tools.creatTextLable(bankGameTexture.findRegion("instructions"),
                MyGame.languages.endsWith("TW") ? 2 : Constant.Position.piggybankStringScale[1][0],
                Constant.Position.piggybankStringScale[1][1],
                0, 0, piggybankString,
                5,
                5f, .5f,
                2, mLabelStyle);


        exitAsk = new Image(uiTexture.findRegion("ask"));
        btnNo = new LeButton(uiTexture.findRegion("no"));
        btnYes = new LeButton(uiTexture.findRegion("yes"));



        pigbank = new Image(uiTexture.findRegion("pigbank"));

        timeGroup = Tools.creatTextLable(bankGameTexture.findRegion("time"), 1, 1,
                195, bjImage.getHeight() * .5f - 67.5f , "00:00:00", 2.5f, 67.5f, 0.7f, 1, labelStyle);


        setSize(480, 854);

        pigbank.setPosition(323, bjImage.getHeight() * .5f - pigbank.getHeight()*.5f);


        // Hard-coded panel coordinates; shifting this image and the progress background by v2xPY
        // also moves the get and cost buttons, which are placed relative to them.
        qianguanImage.setPosition(149.16666f - v2xPY,359.99997f);

        progressBJ.setPosition(161.16666f - v2xPY,132.2386f);
        // The bar sits 8 units inside its background on both axes.
        leProgressV2.setPosition(progressBJ.getX() + 8, progressBJ.getY() + 8);
        leProgressV2.setProgress(0);
        btnCost.setPosition(progressBJ.getX(), progressBJ.getY() - btnCost.getHeight() - 5);
        btnGet.setPosition(qianguanImage.getX() - 24, qianguanImage.getY() + qianguanImage.getHeight() * .5f - btnGet.getHeight() * .5f);

        lvGroup.setPosition(titleGroup.getX() -35, bjImage.getHeight() * .5f);

        btnHelp.setPosition(313, 410);
        exitAsk.setPosition(93 - v2xPY, bjImage.getHeight() * .5f - exitAsk.getHeight() * .5f);
        // Both answer buttons sit 10 units left of the ask image, no with its top 15 units below
        // the panel's vertical centre and yes with its bottom 15 units above it.
        btnNo.setPosition(exitAsk.getX() + -10 - btnNo.getWidth(), bjImage.getHeight() * .5f - btnNo.getHeight() -15);
        btnYes.setPosition(exitAsk.getX() + -10 - btnYes.getWidth(), bjImage.getHeight() * .5f +15);

        instructionsGroup.setPosition(200,  bjImage.getHeight() * .5f - instructionsGroup.getHeight()*.5f);
        // Starts fully transparent; the help button makes it visible for 2 seconds.
        instructionsGroup.setColor(1,1,1,0);

        wbjImage = new Image(bankGameTexture.findRegion("wbj"));
        wImage = new Image(bankGameTexture.findRegion("w" + theTitle));

        wbjImage.setPosition(190.8f,-38);
        wImage.setPosition(191.6f,-31);

        // The get button is shown at once only if a period has already run its full time;
        // otherwise update reveals it later.
        if(doingTime() < needTime()){
            btnGet.setVisible(false);
        }else{
            LeFixedActions.foreverScale(btnGet,1.1f,.3f);
            LeFixedActions.foreverScale(qianguanImage,1.1f,.3f);

        }

        // A non-zero start time means a period is running or waiting to be collected, so the cost
        // button stays hidden until the get button resets the time to 0.
        if(DataManager.getInstance().getPiggyBankStartTime()>0){
            btnCost.setVisible(false);
        }else{
            LeFixedActions.foreverScale(btnCost,1.1f,.3f);
        }

       leProgressV2.setProgress(0);

        // The order of addActor sets the draw order, so later actors such as the instructions and
        // the pig image are drawn over the earlier ones.
        addActor(bjImage);
        addActor(titleGroup);

        addActor(progressBJ);
        addActor(leProgressV2);
        addActor(qianguanImage);


        addActor(btnCost);
        addActor(btnGet);
        addActor(timeGroup);

        addActor(btnHelp);

        addActor(exitAsk);
        addActor(btnNo);
        addActor(btnYes);

        addActor(lvGroup);

        addActor(wbjImage);
        addActor(wImage);
        addActor(instructionsGroup);
        addActor(pigbank);

        int cishu = DataManager.getInstance().getPiggyBankTheClassLVUseTime();
        // At the last level with all its uses spent there is no next count to show, so the use
        // counter is hidden.
        if(theTitle>=upTitleNum.length-1 &&  cishu>=upTitleNum[theTitle]){
            lvGroup.setVisible(false);
        }

        w = bjImage.getWidth();
        h = bjImage.getHeight();
        btnHelp.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                instructionsGroup.setColor(1,1,1,1);
                // Clearing first restarts the 2 second wait on every click, so an earlier fade
                // does not cut the note short.
                instructionsGroup.clearActions();
                instructionsGroup.addAction(Actions.delay(2,Actions.alpha(0,.3f)));
            }
        });

        btnCost.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Half the reward is the price; when onBuy runs the runnable, it hides the cost
                // button, stops its pulse, starts the period at the current time and counts one
                // more use at this level.
                ShopUtils.onBuy(Integer.valueOf(piggyGetMoney[theTitle]) / 2, new Runnable() {
                    @Override
                    public void run() {
                        btnCost.setVisible(false);
                        btnCost.clearActions();

                        DataManager.getInstance().setPiggyBankStartTime(LeDate.currentTime());
                        int time = DataManager.getInstance().getPiggyBankTheClassLVUseTime();
                        DataManager.getInstance().setPiggyBankTheClassLVUseTime(++time);
                    }
                });

            }
        });

        btnGet.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Resetting the start time to 0 makes doingTime return 0, so the bar and countdown
                // restart and update keeps the get button hidden until the next full period.
                DataManager.getInstance().setPiggyBankStartTime(0);
                btnCost.setVisible(true);
                btnGet.setVisible(false);
                LeFixedActions.foreverScale(btnCost,1.1f,.3f);

                btnGet.clearActions();
                qianguanImage.clearActions();

                // The flight callback only stops the gold label's coin animation; the money itself
                // is added right away below.
                MyGame.getInstance().chooseScreen.chooseGroup.goldFly.fly(8, 208, 545,
                        414.5f, 791, new Runnable() {
                            @Override
                            public void run() {
                                MyGame.getInstance().chooseScreen.chooseGroup.goldLabelGroup.addGold(false);
                            }
                        });

                DataManager.getInstance().setMoney(
                        DataManager.getInstance().getMoney()
                                + Integer.valueOf(piggyGetMoney[theTitle])
                );

                int time = DataManager.getInstance().getPiggyBankTheClassLVUseTime();


                // Uses are counted at purchase, so the reset happens on the collect after the last
                // allowed purchase: with upTitleNum 3, the third purchase makes the count 3 and
                // this collect sets it to 0 and raises the level by one. theTitle itself changes
                // only when update next reads the level.
                if(time == upTitleNum[theTitle]){
                    time = 0;
                    DataManager.getInstance().setPiggyBankTheClassLVUseTime(time);

                    // At the last level the counter and the cost button are hidden, so no further
                    // period can be started.
                    if(theTitle >= upTitleNum.length-1){
                        lvGroup.setVisible(false);
                        btnCost.setVisible(false);
                    }else{
                        DataManager.getInstance().setClassLevel(theTitle+1);
                    }
                }

            }
        });
        btnYes.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Removes the panel, closes it through OnBackKeyDown, cleans both the choose and
                // game screens and switches to the menu screen.
                PiggyBank.this.remove();

                MyGame myGame = MyGame.getInstance();
                PiggyBank.this.OnBackKeyDown();
                myGame.chooseScreen.cleanGame();
                myGame.gameScreen.cleanGame();

                myGame.setScreen(myGame.menuScreen);

            }
        });
        btnNo.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                MyGame.getInstance().chooseScreen.chooseGroup.lvOne2Two(2);
                PiggyBank.this.OnBackKeyDown();
            }
        });
    }

    /**
     * Returns true only if the panel was showing, after clearing thisShow, removing the panel and
     * removing the choose group's mask; otherwise it changes nothing and returns false, so the
     * caller can tell whether anything closed.
     */
    public boolean OnBackKeyDown() {
        boolean closed = false;
        if (this.thisShow) {
            this.thisShow = false;
            remove();
            MyGame.getInstance().chooseScreen.chooseGroup.removeMask();
            closed = true;
        }
        return closed;
    }

    public void update(){
        int doingTime = doingTime();
        // Remaining seconds, clamped at 0; a 7200 s period started 1800 s ago leaves 5400.
        int remainingTime = needTime() - doingTime;
        if(remainingTime<=0){
            remainingTime = 0;
        }


        theTitle = DataManager.getInstance().getClassLevel();

        // Only a level change rebuilds the title text and the W image, both of which are looked up
        // by the level index.
        if(cacheTitle != theTitle){
            cacheTitle = theTitle;
            //更改称号
            title[theTitle] = title[theTitle].toLowerCase();

            //更新称号label
            Tools.findLabelchangeText(titleGroup,title[theTitle],1);

            //更新W
            wImage.setDrawable(new TextureRegionDrawable(bankGameTexture.findRegion("w" + theTitle)));

            DeBug.Log(getClass(),"更改称号："+ title[theTitle] + "                " + theTitle );
        }

        Tools.findLabelchangeText(timeGroup,"" + LeDate.getTimeFormatHour(remainingTime),1);

        // Recomputed every frame so the cost and reward labels follow the current level, using the
        // same layout rule as the constructor.
        boolean longReward = piggyGetMoney[theTitle].length() > 4;

        Tools.findLabelchangeText(btnCost.group,-1,-1,-1,-1,
                "" + (Integer.valueOf(piggyGetMoney[theTitle]) / 2),
                longReward ? 10 : 6,
                48,
                longReward ? .6f : .8f,
                1);


        Tools.findLabelchangeText(btnGet.group,piggyGetMoney[theTitle],1);


        int time = DataManager.getInstance().getPiggyBankTheClassLVUseTime();

        // The visibility check makes this run once, hiding the counter and shifting the title 15
        // units left a single time.
        if(theTitle >=title.length-1 && lvGroup.isVisible()){
            lvGroup.setVisible(false);
            titleGroup.setPosition(titleGroup.getX()-15,titleGroup.getY());
        }

        Tools.findLabelchangeText(lvGroup,"" + time +"/" +  upTitleNum[theTitle],1);

        //更新 钱 和宠物状态
        if(doingTime >= needTime() ){
            // Starting the pulses only while the button is still hidden keeps them from stacking
            // up once per frame.
            if(btnGet.isVisible() == false){
                btnGet.setVisible(true);

                LeFixedActions.foreverScale(qianguanImage,1.1f,.3f);
                LeFixedActions.foreverScale(btnGet,1.1f,.3f);
            }
        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The bar is drawn inside super.draw with the progress set on the previous frame, so the
        // value set below appears on the next frame; update also runs only from here, so labels
        // refresh only while the panel is drawn.
        leProgressV2.update();
        super.draw(batch, parentAlpha);

        // Fraction of the period done, capped at 1; piggyTime 2 gives 7200 s, and 1800 s elapsed
        // gives 0.25.
        float progress = doingTime()/(float)needTime();
        if(progress >=1)
            progress = 1;
        leProgressV2.setProgress(progress);

        update();



    }



    /**
     * Converts the level's hours to whole seconds, truncating; 0.5 hours gives 1800.
     */
    private int needTime(){
        return (int) (piggyTime[theTitle] * 60 * 60);
    }

    /**
     * A start time of 0 means no period is running and gives 0. Otherwise the seconds between the
     * stored start and now, passed to LeDate.secondBetween as strings, are capped at needTime; on
     * ParseException the trace is printed and 0 is returned.
     */
    private int doingTime(){
        int elapsedSeconds = 0;
        long startTime = DataManager.getInstance().getPiggyBankStartTime();
        if(startTime == 0)
            return elapsedSeconds;

        try {
            elapsedSeconds = LeDate.secondBetween(startTime + "",LeDate.currentTime()+"");
            if(elapsedSeconds >= needTime())
                elapsedSeconds =needTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return elapsedSeconds;
    }

    /**
     * Reports the cached background width rather than the size given to setSize.
     */
    @Override
    public float getWidth() {
        return w;
    }

    @Override
    public float getHeight() {
        return h;
    }
}
