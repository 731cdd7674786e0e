/*
 * Runs a tutorial overlay as a chain of numbered steps: guide(int) records the step in steps and
 * shows the matching mix of a bouncing arrow, a speech panel with an animated character, an
 * explanatory label and highlight frames. init must run before guide, because it builds every
 * actor guide uses and takes the character skeleton from the game screen. Steps advance in three
 * ways: other code calls guide, click listeners that this group adds to itself call it, and guide
 * calls itself as a fallback. The group's own size switches between full screen (480x854) and
 * zero, which decides whether taps land on it or pass through to the game beneath. Progress is
 * saved through DataManager.setHaveGuide.
 */
package com.lorravio.actor;

import android.util.Log;

import com.app.main.MyGame;
import com.lorravio.actorUtils.GHamburgGroup;
import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.manager.DataManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeActor;
import com.le.game.LeDate;
import com.le.game.LeFixedActions;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.mg.spine.SpineWidget;

/**
 * Acts as one overlay group, and its children are added and removed as steps change. Listeners
 * added to the group stay until a later step calls clearListeners.
 */
public class Guide extends Group implements Constant {
    private Group welcomeGroup;
    private Group introduce;
    private Group guider;
    private Image bjImage;
    private Image arrow;
    private SpineWidget guiderSpine;
    private GameTexture guideAtlas;
    private MyGame myGame;
    /**
     * Starts at 999 so the first real step never matches it and is never skipped as a repeat.
     */
    public int steps = 999; //目前步数
    Ku ku;

    float v2ArrowPX = 30; //箭头偏移X
    float v2ArrowPY = 40; //箭头偏移Y
    /**
     * Set by steps 24 to 26 to the container index found, or to -1 when there is none.
     */
    int pointedContainer = -1;

    /**
     * Builds the reused actors once; guide and guider only reposition them and add or remove them,
     * and never recreate them.
     */
    public void init() {
        DeBug.Log(getClass(), "     初始化引导-------------");
        setSize(480, 854);
        myGame = MyGame.getInstance();
        guideAtlas = myGame.textureAtlasManager.guideAtlas;
        // findNpc returns null when no widget is named "les", and then reading npc.atlas below
        // throws a NullPointerException, so the game screen's spine widgets must be loaded first.
        SpineWidget npc = findNpc("les");
        guider = new Group();
        guiderSpine = new SpineWidget(npc.atlas, npc.skeletonData, 1);
        TextureRegion bjRegion = guideAtlas.findRegion("guideBJ");
        bjImage = new Image(bjRegion);
        Label.LabelStyle labelStyle = new Label.LabelStyle(myGame.textureAtlasManager.textFont, Color.WHITE);

        DeBug.Log(getClass(), "引导----------yoyo---------------------：：：" + GUIDE_STRING[0]);
        welcomeGroup = Tools.creatTextLable(30, 625, GUIDE_STRING[0], 0.7f, 1, labelStyle);
        arrow = new Image(guideAtlas.findRegion("arrow"));
        // Uses the size and position tables at index [1][0] with GUIDE_STRING[2]; later steps
        // rewrite this same label with other indices.
        introduce = Tools.creatTextLable(bjRegion, Constant.Position.guideIntorduceScale[1][0][0], Constant.Position.guideIntorduceScale[1][0][1], Constant.Position.guideIntorduceXY[1][0][0], Constant.Position.guideIntorduceXY[1][0][1], GUIDE_STRING[2], 5, 5, 0.7f, 2, labelStyle);

        arrow.setTouchable(Touchable.disabled);
        guider.addActor(guiderSpine);
        guider.setScale(1.5f);
        // The character is scaled 1.5x, turned 270 degrees and parked at y 974, above the 854-high
        // screen; guider later slides it down to 704.
        guider.setRotation(270);
        bjImage.setColor(1, 1, 1, 0);

        welcomeGroup.setColor(1, 1, 1, 0);
        // Centres the panel vertically about y 427, half the screen height, and moves it 10 lower;
        // for example a 200-high panel gets y = 427 - 100 - 10 = 317.
        bjImage.setPosition(0, 427 - bjImage.getHeight() * 0.5f - 10);
        guider.setPosition(-15, 974);
        guiderSpine.play(mood[0], false);
        ku = new Ku();

    }

    /**
     * Group.clear removes every child, action and listener, so init must run again before guide is
     * used.
     */
    public void clearGame() {
        clear();
    }

    /**
     * Covers the full screen at once so that for 0.1 s every tap hits this group and not the game
     * beneath; after that the size is zero and only taps on its children, such as the arrow, are
     * caught.
     */
    private void setsize() {
        setSize(480, 854);
        addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
            @Override
            public void run() {
                setSize(0, 0);
            }
        })));
    }

    /**
     * Checks the first demand of npcActor[1] and, if it is a burger, looks for a container
     * material the burger needs that is not yet on the doing layer. It returns that container
     * index and also saves it in lastContainerIndex. It returns -2 when needed materials were
     * found but all are already placed, and -1 when there is no such NPC, the NPC has no demand,
     * the demand is not a burger, or nothing matches.
     */
    private int findNeededContainer() {

        MaterialsActor materialsActor;
        GHamburgGroup hamburgGroup;
        int index = -1;

        NpcActor npcActor = myGame.gameScreen.gameGroup.npcLayer.npcActor[1];
        if (npcActor != null && npcActor.demandActorList.size() > 0) {
            Actor actor = npcActor.demandActorList.get(0);
            if (actor instanceof GHamburgGroup) {

                GContainerGroup containerGroup = myGame.gameScreen.gameGroup.containerLayer;
                GDoingLayer doingLayer = myGame.gameScreen.gameGroup.doingLayer;
                for (int i = 0; i < containerGroup.materialsActors.size(); i++) {
                    String cName = containerGroup.findMaterialsActor(i).getName();
                    hamburgGroup = (GHamburgGroup) actor;
                    MaterialsActor hActor = hamburgGroup.findMaterialsActor(cName);
                    materialsActor = doingLayer.findMaterialsActor(cName);
                    // The first material that is needed but not yet placed wins, and the loop
                    // stops there, so a -2 set earlier in the loop is overwritten.
                    if (hActor != null && materialsActor == null) {
                        index = i;
                        lastContainerIndex = index;
                        break;
                    } else if (hActor != null && materialsActor != null) {
                        // The loop keeps going after -2, so a later material that is needed and
                        // missing can still replace it.
                        index = -2;
                    }
                }
            }

        }
        // lastContainerIndex changes only when an index of zero or more is found, so getID can
        // report an index from an earlier search.
        return index;

    }

    /**
     * Last index found by findNeededContainer. It starts at 0 and keeps its old value when nothing is found.
     */
    int lastContainerIndex = 0;

    /**
     * Returns the index saved by the last successful findNeededContainer, which starts at 0 before
     * any search.
     */
    public int getID() {
        return lastContainerIndex;
    }

    /**
     * Each case puts the overlay into one state; the order players see comes from the click
     * handlers, from outside callers and from the jumps to 27, 26, 41 and 1.
     */
    public void guide(int steps) {
        // Calling the current step again does nothing at all, so repeated triggers do not restart
        // animations or add duplicate listeners.
        if (steps == this.steps) {
            DeBug.Log(getClass(), "上一步跟这一步--------------" + steps);
            return;
        }
        this.steps = steps;
        DeBug.Log(getClass(), "引导步骤：" + steps);

        switch (steps) {
            case 0:
                // Centres the text on the panel, moved sideways by welcomePY[1][0]; cases 4, 10,
                // 16, 60 and 63 place their text with the same formula and other offsets.
                welcomeGroup.setPosition(bjImage.getX() + bjImage.getWidth() * 0.5f + Constant.Position.welcomePY[1][0] - welcomeGroup.getWidth() * 0.5f, bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);
                guider();
                break;
            case 1:
                arrowPosition(16, 0);
                setsize();
                break;

            case 2:
                setsize();
                arrow.remove();
                System.out.println("            进这里了");
                break;

            case 3:
                // Hands control to MyGame.tiaozhanMoShi and changes no overlay state.
                MyGame.getInstance().tiaozhanMoShi();
                break;
            case 4:
                Tools.findLabelchangeText(welcomeGroup, GUIDE_STRING[1], 1);
                welcomeGroup.setPosition(bjImage.getX() + bjImage.getWidth() * 0.5f + Constant.Position.welcomePY[1][1] - welcomeGroup.getWidth() * 0.5f, bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);
                guider();
                break;
            case 5:
                // ListenOwn makes every tap on the full-screen group add one to the step, so taps
                // walk through 5, 6, 7, 8, 9 and 10; case 10 then clears that listener.
                ListenOwn();
                addActor(introduce);
                arrowPosition(1, 0);
                break;
            case 6:
                arrowPosition(2, 0);
                Tools.findLabelchangeText(introduce, Constant.Position.guideIntorduceScale[1][1][0], Constant.Position.guideIntorduceScale[1][1][1], Constant.Position.guideIntorduceXY[1][1][0], Constant.Position.guideIntorduceXY[1][1][1], GUIDE_STRING[3], 5, 5, 2);
                // Puts the label to the left of the arrow, with its right edge at the arrow's x,
                // and centres it on the arrow vertically.
                introduce.setPosition(arrow.getX() - introduce.getWidth(), arrow.getY() + arrow.getHeight() * 0.5f - introduce.getHeight() * 0.5f);
                break;
            case 7:
                arrowPosition(3, 0);
                Tools.findLabelchangeText(introduce, Constant.Position.guideIntorduceScale[1][2][0], Constant.Position.guideIntorduceScale[1][2][1], Constant.Position.guideIntorduceXY[1][2][0], Constant.Position.guideIntorduceXY[1][2][1], GUIDE_STRING[4], 5, 5, 2);
                introduce.setPosition(arrow.getX() - introduce.getWidth(), arrow.getY() + arrow.getHeight() * 0.5f - introduce.getHeight() * 0.5f);
                break;
            case 8:
                arrowPosition(4, 1);
                Tools.findLabelchangeText(introduce, Constant.Position.guideIntorduceScale[1][3][0], Constant.Position.guideIntorduceScale[1][3][1], Constant.Position.guideIntorduceXY[1][3][0], Constant.Position.guideIntorduceXY[1][3][1], GUIDE_STRING[5], 5, 5, 2);
                // Puts the label to the right of the arrow, two arrow widths from its left edge.
                introduce.setPosition(arrow.getX() + arrow.getWidth() * 2, arrow.getY() + arrow.getHeight() * 0.5f - introduce.getHeight() * 0.5f);
                // Type 0 draws the tall frame and case 9 switches it to the short frame; case 10
                // removes it.
                ku.setType(0);
                addActor(ku);
                break;
            case 9:
                ku.setType(1);
                arrowPosition(5, 1);
                Tools.findLabelchangeText(introduce, Constant.Position.guideIntorduceScale[1][4][0], Constant.Position.guideIntorduceScale[1][4][1], Constant.Position.guideIntorduceXY[1][4][0], Constant.Position.guideIntorduceXY[1][4][1], GUIDE_STRING[6], 5, 5, 2);
                introduce.setPosition(arrow.getX() + arrow.getWidth() * 2, arrow.getY() + arrow.getHeight() * 0.5f - introduce.getHeight() * 0.5f);
                break;

            case 10:
                // Removes the tap-to-advance listener and all overlay parts, then resets the game
                // group with clearGame followed by ready.
                clearListeners();
                ku.remove();
                arrow.remove();
                introduce.remove();
                myGame.gameScreen.gameGroup.clearGame();
                myGame.gameScreen.gameGroup.ready();

                // The speech panel appears 0.5 s later, and tapping it after its intro jumps to
                // step 24.
                addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Tools.findLabelchangeText(welcomeGroup, GUIDE_STRING[7], 1);
                        welcomeGroup.setPosition(bjImage.getX() + bjImage.getWidth() * 0.5f + Constant.Position.welcomePY[1][2] - welcomeGroup.getWidth() * 0.5f, bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);
                        guider();
                    }
                })));

                // Covers the full screen at once, so taps are held during the 0.5 s delay.
                setSize(480, 854);
                break;

            case 11:
                clearListeners();
                setsize();
                arrowPosition(6, 1);
                break;
            case 12:
                arrowPosition(7, 1);
                break;
            case 13:
                arrowPosition(8, 1);
                break;
            case 14:
                arrowPosition(10, 1);
                break;
            case 15:
                arrowPosition(11, 2);
                break;
            case 16:
                // haveGuider is set true here and in case 19, and is set false when the speech
                // panel is dismissed.
                haveGuider = true;
                arrow.remove();

                setSize(480, 854);
                Tools.findLabelchangeText(welcomeGroup, GUIDE_STRING[8], 1);
                welcomeGroup.setPosition(bjImage.getX() + bjImage.getWidth() * 0.5f + Constant.Position.welcomePY[1][3] - welcomeGroup.getWidth() * 0.5f, bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);
                guider();
                break;

            case 17:
                // Size zero lets taps reach the game, so the player acts on the pointed item while
                // the arrow shows.
                setSize(0, 0);
                DeBug.Log(getClass(), "引导步骤：：17");
                arrowPosition(10, 1);
                break;
            case 18:
                arrowPosition(12, 1);
                break;

            case 19:
                arrow.remove();
                haveGuider = true;
                break;
            case 20:
                DeBug.Log(getClass(), "第一步引导完成-----------------");
                myGame.gameScreen.gameGroup.uiLayer.showPauseBtn();

                setsize();
                // Saves progress value 0, then removes the whole overlay from its parent.
                DataManager.getInstance().setHaveGuide(0);
                remove();
                break;
            case 21:
                setsize();
                arrowPosition(15, 1);
                break;
            case 22:
                arrowPosition(11, 2);
                break;
            case 23:
                arrow.remove();
                DataManager.getInstance().setHaveGuide(1);

                break;
            case 24:
                clearListeners();
                setsize();
                // The arrow row is the container index plus 6, so container 0 uses row 6 (72.5,
                // 725.5) and container 3 uses row 9 (72.5, 455.5).
                int id = findNeededContainer();
                pointedContainer = id;
                if (id >= 0) {
                    arrowPosition(id + 6, 1);
                } else {
                    pointedContainer = -1;
                    // With no material left to point at, the tour jumps straight to step 27.
                    // pointedContainer is reset to -1 first so it never holds the -2 marker.
                    guide(27);
                }
                break;

            case 25:
                setsize();
                int ssid = findNeededContainer();
                pointedContainer = ssid;
                if (ssid >= 0) {
                    arrowPosition(ssid + 6, 1);
                } else {
                    pointedContainer = -1;
                    guide(27);
                }
                break;

            case 26:
                setsize();
                int id2 = findNeededContainer();
                DeBug.Log(getClass(), "`````他说I   =====  0000   ：" + id2);
                pointedContainer = id2;
                if (id2 >= 0) {
                    arrowPosition(id2 + 6, 1);
                } else {
                    DeBug.Log(getClass(), "````不是的的的 的：：：" + id2);
                    pointedContainer = -1;
                    guide(27);
                }
                break;
            case 27:
                setsize();
                arrowPosition(10, 1);
                break;
            case 28:
                setsize();
                arrowPosition(11, 2);
                break;
            case 41:
                arrowPosition(0, 0);
                setsize();
                // addActor moves the arrow out of this group and into the map group, so it shows
                // on the choose screen; case 42 removes it again.
                myGame.chooseScreen.chooseGroup.mapGroup.addActor(arrow);

                System.out.println("    222222222222        进这里了");
                break;
            case 42:

                setsize();
                arrow.remove();
                break;
            case 30:
                setSize(0, 0);
                clearListeners();
                arrowPosition(14, 1);
                break;
            case 31: {
                // Steps 31 and 34 save progress (2 and 3), then let one tap advance to 32 or 35,
                // which close the label and clear the listener.
                DataManager.getInstance().setHaveGuide(2);
                ListenOwn();
                arrow.remove();
                addActor(introduce);
                Tools.findLabelchangeText(introduce, Constant.Position.guideIntorduceScale[1][5][0], Constant.Position.guideIntorduceScale[1][5][1], Constant.Position.guideIntorduceXY[1][7][0], Constant.Position.guideIntorduceXY[1][7][1], GUIDE_STRING[10], 5, 5, 2);
            }
            break;

            case 32: {//关闭
                setSize(0, 0);
                clearListeners();

                introduce.remove();
            }
            break;
            case 33:
                setSize(0, 0);
                clearListeners();
                arrowPosition(13, 1);
                break;
            case 34: {
                DataManager.getInstance().setHaveGuide(3);
                ListenOwn();
                arrow.remove();
                addActor(introduce);
                Tools.findLabelchangeText(introduce, Constant.Position.guideIntorduceScale[1][6][0], Constant.Position.guideIntorduceScale[1][6][1], Constant.Position.guideIntorduceXY[1][8][0], Constant.Position.guideIntorduceXY[1][8][1], GUIDE_STRING[11], 5, 5, 2);

            }
            break;
            case 35:
                setsize();
                clearListeners();
                introduce.remove();
                break;
            case 51:
                arrowPosition(17, 1);
                addActor(introduce);
                Tools.findLabelchangeText(introduce, Constant.Position.guideIntorduceScale[1][7][0], Constant.Position.guideIntorduceScale[1][7][1], Constant.Position.guideIntorduceXY[1][6][0], Constant.Position.guideIntorduceXY[1][6][1], GUIDE_STRING[12], 5, 5, 2);
                introduce.setPosition(arrow.getX() + arrow.getWidth() * 2, arrow.getY() + arrow.getHeight() * 0.5f - introduce.getHeight() * 0.5f);
                break;
            case 52:
            case 53:
                arrow.remove();
                introduce.remove();
                break;
            case 54:
                // Runs only once: the repair-tray flag is set before jumping to step 26, so later
                // calls find it set and do nothing.
                if (!DataManager.getInstance().getRepairTray()) {
                    DataManager.getInstance().setRepairTray();
                    guide(26);
                }
                break;
            case 60:
                // Makes the group touchable again before it covers the screen for the shop speech
                // panel.
                setTouchable(Touchable.enabled);
                setSize(480, 854);
                Tools.findLabelchangeText(welcomeGroup, guideGoShop, 1);
                welcomeGroup.setPosition(bjImage.getX() + bjImage.getWidth() * 0.5f + Constant.Position.guideGoShopPY[1] - welcomeGroup.getWidth() * 0.5f, bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);
                guider();
                break;
            case 61:
                setsize();
                arrowPosition(18, 0);
                break;
            case 62:
                // Brings the overlay to the front of its siblings so the arrow draws above them.
                toFront();
                setsize();
                arrowPosition(19, 1);
                break;
            case 63:
                setSize(480, 854);
                arrow.remove();
                Tools.findLabelchangeText(welcomeGroup, guideGoShopOver, 1);
                welcomeGroup.setPosition(bjImage.getX() + bjImage.getWidth() * 0.5f + Constant.Position.guideGoShopOverPY[1] - welcomeGroup.getWidth() * 0.5f, bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);
                guider();
                break;
            case 64:
                remove();
                // Removes the overlay, then saves progress value 60.
                DataManager.getInstance().setHaveGuide(60);
                break;
        }

    }

    /**
     * Covers the full screen and adds a listener that moves to steps + 1 on each tap; it reads
     * steps when clicked, not when added.
     */
    private void ListenOwn() {
        setSize(480, 854);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                DeBug.Log(getClass(), "点击引导0000————————————————");
                // Taps do nothing while the step is 26.
                if (steps != 26) {
                    guide(steps + 1);

                }

            }
        });
    }

    /**
     * 引导人精灵动画
     */
    private void guider() {
        // Resets the character above the screen and makes the panel and text fully transparent, so
        // each call replays the full intro from the start.
        guider.setPosition(-15, 974);
        bjImage.setColor(1, 1, 1, 0);
        welcomeGroup.setColor(1, 1, 1, 0);
        Log.e(getName(), "  宽：1  " + bjImage.getWidth() + "        宽 2  ：" + welcomeGroup.getWidth() + "    高：    " + welcomeGroup.getHeight());
        addActor(bjImage);
        addActor(welcomeGroup);
        addActor(guider);
        // Waits 0.6 s, slides the character from y 974 to 704 over 0.3 s, snaps it to 704 and
        // loops mood[1]. The panel then fades in over 0.3 s, then the text. The click listener is
        // added only at the end, about 1.5 s in, so taps during the intro do nothing.
        guider.addAction(Actions.sequence(Actions.delay(0.6f), Actions.moveTo(-15, 704, 0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                guider.setPosition(-15, 704);
                guiderSpine.play(mood[1], true);
                bjImage.addAction(Actions.sequence(Actions.alpha(1, 0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        welcomeGroup.addAction(Actions.sequence(Actions.alpha(1, 0.3f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // A tap hides the panel and clears all listeners, this one
                                // included, before choosing the next step, so each panel is
                                // dismissed once; steps not listed here only close it.
                                addListener(new ClickListener() {
                                    @Override
                                    public void clicked(InputEvent event, float x, float y) {
                                        super.clicked(event, x, y);
                                        removeGuider();
                                        clearListeners();
                                        haveGuider = false;
                                        switch (steps) {
                                            case 0:
                                                // If the saved last daily login equals today's value
                                                // from LeDate.stringTime parsed as an integer, the
                                                // tour goes to step 41; otherwise it goes to step 1.
                                                if (DataManager.getInstance().getLastDailyLogin() == Integer.valueOf(LeDate.stringTime())) {
                                                    guide(41);
                                                } else {
                                                    guide(1);
                                                }
                                                break;
                                            case 4:
                                                guide(5);
                                                break;
                                            case 10:
                                                guide(24);
                                                break;
                                            case 16:
                                                guide(17);
                                                break;
                                            case 60:
                                                guide(61);
                                                break;
                                            case 63:
                                                guide(64);
                                                break;
                                            case 19:
                                                guide(20);
                                                break;
                                        }

                                    }
                                });
                            }
                        })));
                    }
                }))
                );
            }
        }))
        );
    }

    /**
     * 将引导卸载
     */
    public void removeGuider() {
        guider.remove();
        welcomeGroup.remove();
        bjImage.remove();
    }

    boolean haveGuider = false;

    /**
     * Takes an index into the arrowPosition table and a direction code: 0, 1, 2 and 3 map to 0,
     * 180, 270 and 90 degrees.
     */
    private void arrowPosition(int xyID, int direction) {
        addActor(arrow);
        // Stops the previous bounce so two pointing animations never run at once on the arrow.
        arrow.clearActions();
        arrow.setPosition(arrowPosition[xyID][0], arrowPosition[xyID][1]);
        float x = arrowPosition[xyID][0];
        float y = arrowPosition[xyID][1];
        DeBug.Log(getClass(), "YYYYY：" + y);
        // Any other direction code leaves the rotation as it was and passes the raw code on as the
        // angle.
        switch (direction) {
            case 0:
                arrow.setRotation(0);
                direction = 0;
                break;
            case 1:
                arrow.setRotation(180);
                direction = 180;
                break;
            case 2:
                arrow.setRotation(270);
                direction = 270;
                break;
            case 3:
                arrow.setRotation(90);
                direction = 90;
                break;
        }
        // Starts the pointing animation at the table position, with the 0.16f value and the angle
        // in degrees.
        LeFixedActions.arrowPointing(arrow, x, y, 0.16f, direction);
    }

    /**
     * Arrow anchor points in the overlay's coordinates, chosen by index in guide. Rows 6 to 9 form
     * the column that findNeededContainer's index picks through the +6 offset.
     */
    private float arrowPosition[][] = new float[][]{
            {157, 6722},
            {339.49997f, 773.5f},
            {339.49997f, 460.5f},
            {339.49997f, 190.5f},

            {126.499985f, 412.49997f},
            {126.499985f, 114.49997f},

            {72.499985f, 725.49994f},
            {72.499985f, 635.49994f},
            {72.499985f, 545.49994f},
            {72.499985f, 455.49994f},

            {183.49998f, 447.49994f},
            {229.49997f, 531.5f},

            {110.499985f, 114.49997f},
            {191.49998f, 115.49997f},
            {191.49998f, 191.49997f},
            {-2.5f, 362.49997f},

            {328.5f, 494.5f},
            {181.49997f, 291.5f},
            {328.5f, 582f},
            {23, 303},

    };


    /***
     * 寻找NPC目标
     */
    private SpineWidget findNpc(String name) {

        // Searches the game screen's spine widgets by exact name and returns the first match, or
        // null if none match.
        SpineWidget mActor = null;

        for (SpineWidget mA : myGame.gameScreen.getSpineWidgets()) {
            if (mA.getName().equals(name)) {
                mActor = mA;
                break;
            }
        }

        return mActor;
    }

    /**
     * Draws a rectangular frame of tiles from wTexture at fixed coordinates, not shifted by this
     * actor's own x and y.
     */
    class Ku extends LeActor {

        Texture texture;
        int wn;//宽数量
        int hn;//高数量
        int type;

        public Ku() {
            texture = myGame.textureAtlasManager.wTexture;
        }

        /**
         * Works out tile counts by integer division, so the texture width and height must not be
         * zero. Any type other than 0 or 1 keeps the old counts, and draw then paints nothing.
         */
        public void setType(int type) {
            this.type = type;
            switch (type) {
                case 0:
                    // One extra tile covers the remainder; for example a 20-pixel-wide texture
                    // gives 190 / 20 + 1 = 10 tiles, spanning 200 pixels, and a 20-pixel-high one
                    // gives 620 / 20 = 31 tiles for type 0.
                    wn = 190 / texture.getWidth() + 1;//宽
                    hn = 620 / texture.getHeight();//高
                    break;
                case 1:
                    wn = 190 / texture.getWidth() + 1;//宽
                    hn = 90 / texture.getHeight();//高
                    break;
            }
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            Color color = getColor();
            // Tints the tiles with the actor's colour, with alpha multiplied by the parent's alpha
            // so fades on the overlay also apply here.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            if (type == 0) {
                for (int i = 0; i < wn; i++) {
                    // Type 0 draws one row at y 185 and one near the top, at 854 minus the tile
                    // height minus 45, with columns at x 0 and x 190 rising from y 185.
                    batch.draw(texture, texture.getWidth() * i, 185);
                    batch.draw(texture, texture.getWidth() * i, 854 - texture.getHeight() - 45);
                }
                for (int i = 0; i < hn; i++) {
                    batch.draw(texture, 0, texture.getHeight() * i + 185);
                    batch.draw(texture, 190, texture.getHeight() * i + 185);
                }
            } else if (type == 1) {
                for (int i = 0; i < wn; i++) {
                    // Type 1 draws a shorter frame: rows at y 100 and y 193, and columns from y
                    // 105 sized by 90 / tile height.
                    batch.draw(texture, texture.getWidth() * i, 100);
                    batch.draw(texture, texture.getWidth() * i, 193);
                }
                for (int i = 0; i < hn; i++) {
                    batch.draw(texture, 0, texture.getHeight() * i + 105);
                    batch.draw(texture, 190, texture.getHeight() * i + 105);
                }
            }
        }


    }
}
