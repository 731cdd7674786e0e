/*
 * Shows one customer as a scene2d group: its own Spine character, plus a speech bubble that holds
 * the ordered items and a countdown bar. The caller fills the demand list returned by getDemand()
 * before calling showDemand(). showDemand() builds the bubble through addDemand(), grows the
 * bubble, then pops the items in one at a time through scaleDemand(). After the last item it grows
 * the bar and starts the countdown. From then on, draw() puts a tick over every entry whose flag
 * is set, and check() reports when all entries are flagged. removeDemand() takes the bubble and
 * the bar off again. Prop pauses and general pauses are combined on the same Progress timer.
 */
package com.lorravio.actor;

import com.app.main.MyGame;
import com.lorravio.actorUtils.DemandInfo;
import com.lorravio.actorUtils.GHamburgGroup;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.esotericsoftware.spine.AnimationState;
import com.le.game.LeActor;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Time;
import com.le.utils.Tools;
import com.mg.spine.SpineWidget;

import java.util.ArrayList;

public class NpcActor extends Group implements Constant {
    /**
     * Demand entries in order. addDemand() makes one actor per entry in the same order, so index i
     * here matches index i in demandActorList.
     */
    ArrayList<DemandInfo> list = new ArrayList<>();//需求；
    /**
     * showDemand only becomes true after the whole pop-in chain has finished. It gates the tick
     * overlay in draw() and is what getShow() returns.
     */
    private boolean flag, showDemand, isMove, isJS;//是否收到了食物
    Progress progress;//进度条
    Group dialog;
    /**
     * Index of the next demand actor that scaleDemand() animates. It goes up by one each time an
     * item finishes popping in.
     */
    int scaleNum = 0;//缩放Demand的数量
    ArrayList<Actor> demandActorList = new ArrayList<>();
    private TextureAtlasManager manager = MyGame.getInstance().gameScreen.textureAtlasManager;
    SpineWidget npcWidget;
    /**
     * money and rewardTime build up through addMoney() and addTime(). index, num and ID are only
     * stored and returned.
     */
    private int money, index, moodState, num, rewardTime;
    private int waitTime;
    private int ID;
    /**
     * Tick region drawn over items whose demand has been met.
     */
    private TextureRegion ok;
    /**
     * Remembers the prop pause so that setPause() can combine it with a general pause.
     */
    boolean propPause;


    public NpcActor(SpineWidget spineWidget, float scale, int waitTime) {

        // Builds a fresh widget from the given widget's atlas and skeleton data, so each NPC runs
        // its own animation state. The widget is turned 270 degrees, raised to y 203 and played at
        // half speed.
        npcWidget = new SpineWidget(spineWidget.atlas, spineWidget.skeletonData, scale);
        npcWidget.setRotation(270);
        npcWidget.setPosition(0, 203);
        npcWidget.setTimeScale(0.5f);

        addActor(npcWidget);
        // The size is fixed at 200x280 and the current position is kept. Later layout in
        // addDemand() is relative to this width.
        setBounds(getX(), getY(), 200, 280);
        showDemand = false;
        this.waitTime = waitTime;
        ok = manager.uiTextureAtlas.findRegion("ok");
    }

    /**
     * 播放状态；
     * @param state
     */
    public void play(int state, boolean loop) {

        // The animation only changes when the state differs, so calling again with the same state
        // does not restart it. moodState starts at 0, so play(0, ...) does nothing before some
        // other state has been played. State 4 also plays a voice chosen from the actor's name;
        // names not in the switch play no sound.
        if (moodState != state) {
            if(state== 4){
                String name = getName();
                switch (name){
                    case "boy1":
                        SoundManager.playSound(11);
                        break;
                    case "boy2":
                        SoundManager.playSound(11);
                        break;
                    case "girl":
                        SoundManager.playSound(12);
                        break;
                    case "man":
                        SoundManager.playSound(13);
                        break;
                    case "women":
                        SoundManager.playSound(14);
                        break;
                    case "les":
                        SoundManager.playSound(14);
                        break;
                    default:
                        break;
                }
            }

            moodState = state;
            npcWidget.play(mood[state], loop);
        }
    }
    public void play(int state, boolean loop, AnimationState.AnimationStateListener listener) {


        // Same state guard as the other overload, but no sound is played, and the animation is
        // started with the listener instead of the loop flag.
        if (moodState != state) {
            moodState = state;
            npcWidget.play(mood[state], listener);
        }
    }

    public int getMoodState() {
        return moodState;
    }

    /**
     * 初始化需求
     */
    public void addDemand() {

        // The bubble's width is fixed when the Dialog is built, from the list as it is now, so the
        // list must already be filled.
        dialog = new Group();
        Dialog bubble = new Dialog();
        dialog.addActor(bubble);
        dialog.setSize(bubble.getWidth(), bubble.getHeight());
        progress = new Progress();
        // The countdown is only readied here. scaleDemand() starts it once every item has
        // appeared.
        progress.initTime(waitTime);

        // The bubble scales about a point 34 px in from its right edge at its top.
        dialog.setOrigin(dialog.getWidth()-34, dialog.getHeight());
        // The bar's x is 200 - 2 * barWidth - 5. Its y puts it around the middle of the bubble's
        // height.
        progress.setPosition(getWidth() - progress.getWidth() * 2f - 5, dialog.getY() + dialog.getHeight() * 0.5f - progress.getHeight() * 0.4f);
        Tools.setOriginCenter(progress);
        // Both start at scale 0, so nothing shows until showDemand() animates them.
        dialog.setScale(0);
        progress.setScale(0);
        addActor(dialog);
        addActor(progress);

        int listNum = list.size();
        for (int i = 0; i < listNum; i++) {

            DeBug.Log(getClass(),"显示-0-111111111111");
            DemandInfo demandInfo = list.get(i);
            Actor actor;
            // Type 0 entries become a hamburger group built from the entry's name. Any other type
            // becomes an image taken from the show atlas under name + "_show" + the material
            // level.
            if (demandInfo.getType() == 0) {
                GHamburgGroup gHamburgGroup = new GHamburgGroup();
                gHamburgGroup.doHamburg(demandInfo.getName());
                gHamburgGroup.setScale(0);
                Tools.setOriginCenter(gHamburgGroup);
                // The entry's name is overwritten with the name that the hamburger group gave
                // itself.
                demandInfo.setName(gHamburgGroup.getName());
                actor = gHamburgGroup;
                DeBug.Log(getClass(),"显示-0-22222222222");
            } else {
                String name = demandInfo.getName();
                DeBug.Log(getClass(),"显示名字："+name);
                int lv = DataManager.getInstance().getMaterialLV(name);
                Image image = new Image(manager.showTextureAtlas.findRegion(name+"_show"+lv));
                image.setName(demandInfo.getName());
                image.setScale(0);
                Tools.setOriginCenter(image);
                actor = image;
                DeBug.Log(getClass(),"显示-0-3333333333");
            }
            dialog.addActor(actor);
            demandActorList.add(actor);


            //商品位置处理
            float hamburgScale = 0.6f;
            float drinkScale = 0.7f;
            float px = 0, py = 0;
            if (listNum == 5) {
                switch (i) {
                    case 0:
                        px = 102 - actor.getWidth() * 0.5f * hamburgScale;
                        py = 115 - actor.getHeight() * hamburgScale;
                        break;
                    case 1:
                        if (actor instanceof GHamburgGroup) {
                            px = 41 - actor.getWidth() * 0.5f * hamburgScale;
                            py = 115 - actor.getHeight() * hamburgScale;

                        } else {
                            px = 41 - actor.getWidth() * 0.5f * drinkScale;
                            py = 115 - actor.getHeight() * drinkScale;
                        }
                        break;
                    case 2:
                        px = 122 - actor.getWidth() * 0.5f * drinkScale;
                        py = 60 - actor.getHeight() * drinkScale;
                        break;
                    case 3:
                        px = 72 - actor.getWidth() * 0.5f * drinkScale;
                        py = 60 - actor.getHeight() * drinkScale;
                        break;
                    case 4:
                        px = 22 - actor.getWidth() * 0.5f * drinkScale;
                        py = 60 - actor.getHeight() * drinkScale;
                        break;
                    default:
                        break;
                }
            } else if (listNum == 4) {
                switch (i) {
                    case 0:
                        px = 102 - actor.getWidth() * 0.5f * hamburgScale;
                        py = 115 - actor.getHeight() * hamburgScale;
                        break;
                    case 1:
                        if (actor instanceof GHamburgGroup) {
                            px = 41 - actor.getWidth() * 0.5f * hamburgScale;
                            py = 115 - actor.getHeight() * hamburgScale;

                        } else {
                            px = 41 - actor.getWidth() * 0.5f * drinkScale;
                            py = 115 - actor.getHeight() * drinkScale;
                        }
                        break;
                    case 2:
                        px = 41 - actor.getWidth() * 0.5f * hamburgScale;
                        py = 60 - actor.getHeight() * hamburgScale;
                        break;
                    case 3:
                        px = 112 - actor.getWidth() * 0.5f * drinkScale;
                        py = 60 - actor.getHeight() * drinkScale;
                        break;
                    default:
                        break;
                }
            } else if (listNum == 3) {
                switch (i) {
                    case 0:
                        // With three entries, the first two slots depend on their own types. The
                        // third slot depends on the second entry's type.
                        if (list.get(0).getType() == 0) {
                            px = 102 - actor.getWidth() * 0.5f * hamburgScale;
                            py = 115 - actor.getHeight() * hamburgScale;

                        } else {
                            px = 122 - actor.getWidth() * 0.5f * drinkScale;
                            py = 115 - actor.getHeight() * drinkScale;
                        }
                        break;
                    case 1:
                        if (list.get(1).getType() == 0) {
                            px = 41 - actor.getWidth() * 0.5f * hamburgScale;
                            py = 115 - actor.getHeight() * hamburgScale;
                        } else {
                            px = 122 - actor.getWidth() * 0.5f * drinkScale;
                            py = 60 - actor.getHeight() * drinkScale;
                        }
                        break;
                    case 2:
                        if (list.get(1).getType() == 0) {
                            px = 112 - actor.getWidth() * 0.5f * drinkScale;
                            py = 60 - actor.getHeight() * drinkScale;
                        } else {
                            px = 72 - actor.getWidth() * 0.5f * drinkScale;
                            py = 60 - actor.getHeight() * drinkScale;
                        }
                        break;
                    default:
                        break;
                }
            } else if (listNum == 2) {
                switch (i) {
                    case 0:
                        // With two entries, two hamburgers share the middle row at y 88. Otherwise
                        // the second item goes to the lower right slot.
                        if ((list.get(0).getType() == 0) && (list.get(1).getType() == 0)) {
                            px = 102 - actor.getWidth() * 0.5f * hamburgScale;
                            py = 88 - actor.getHeight() * hamburgScale;
                        } else if ((list.get(0).getType() == 0) && (list.get(1).getType() != 0)) {
                            px = 102 - actor.getWidth() * 0.5f * hamburgScale;
                            py = 115 - actor.getHeight() * hamburgScale;

                        } else {
                            px = 112 - actor.getWidth() * 0.5f * drinkScale;
                            py = 115 - actor.getHeight() * drinkScale;
                        }
                        break;
                    case 1:
                        if ((list.get(0).getType() == 0) && (list.get(1).getType() == 0)) {
                            px = 41 - actor.getWidth() * 0.5f * hamburgScale;
                            py = 88 - actor.getHeight() * hamburgScale;
                        } else {
                            px = 112 - actor.getWidth() * 0.5f * drinkScale;
                            py = 60 - actor.getHeight() * drinkScale;
                        }
                        break;
                    default:
                        break;
                }
            } else if (listNum == 1) {
                if (list.get(0).getType() == 0) {
                    px = 102 - actor.getWidth() * 0.5f * hamburgScale;
                    py = 88 - actor.getHeight() * hamburgScale;
                } else {
                    px = 122 - actor.getWidth() * 0.5f * drinkScale;
                    py = 88 - actor.getHeight() * drinkScale;
                }
            }
            // Positions are local to the dialog group, because each actor has been added to it.
            actor.setPosition(px, py);

        }
        DeBug.Log(getClass(),"   有几个需求：  "+ demandActorList.size());


    }


    /**
     * 缩放Demand
     */
    private void scaleDemand() {

        DeBug.Log(getClass(),"scaleNum::" + scaleNum);
        // Needs at least one demand actor; get(scaleNum) throws on an empty list. Images pop to
        // 0.7 and hamburger groups to 0.6. Any other actor type would target 0.
        Actor actor = demandActorList.get(scaleNum);
        float scaleXY=0;
        if(actor instanceof Image){
            scaleXY=0.7f;      //饮料
        }else if(actor instanceof GHamburgGroup){
            scaleXY=0.6f;
        }
        // scaleXY is reassigned above, so it cannot be captured by the anonymous Runnable. This
        // copy can be.
        float scale = scaleXY;
        actor.addAction(Actions.sequence(Actions.scaleTo(scale, scale, 0.1f, Interpolation.bounceOut), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Pins the exact final scale after the bounce interpolation, then starts the next
                // item. Because of this, items pop in one after another, 0.1 s each.
                actor.setScale(scale);
                scaleNum++;
                if (scaleNum < demandActorList.size())
                    scaleDemand();  //回调
                else {
                    // Only after the last item does the bar grow, the countdown start and the
                    // ticks become enabled.
                    progress.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f, Interpolation.bounceOut), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            progress.startJS();
                            showDemand = true;
                        }
                    })));
                }
            }
        })));
    }


    public void showDemand() {

        // addDemand() makes a new bubble and bar on each call, and adds further actors to
        // demandActorList.
        addDemand();
        dialog.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f, Interpolation.bounceOut), Actions.run(new Runnable() {
            @Override
            public void run() {
                scaleDemand();
            }
        })));

    }

    /**
     * npc执行下一个动作时，移除UI
     */
    public void removeDemand() {

        // Needs showDemand() or addDemand() to have run first, because dialog and progress are
        // null until then.
        setMove(true);
        showDemand = false;
        dialog.remove();
        progress.remove();
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Children are drawn first, so the ticks land on top of the bubble and its items.
        super.draw(batch, parentAlpha);

        if (showDemand) {

            for (int i = 0; i < list.size(); i++) {
                DemandInfo demandInfo = list.get(i);
                if (demandInfo.getFlag()) {
                    // Relies on demandActorList having the same order as list.
                    Actor actor = demandActorList.get(i);
                    // The tick is centred on the item's unscaled box, in this group's coordinates,
                    // and then offset by the group's own position. For an item at (72,40), 100x80
                    // in size, with a 30x30 tick and the dialog at (0,0), that gives dx = 72 + 50
                    // - 15 = 107 and dy = 40 + 40 - 15 = 65. The group's scale and rotation are
                    // not applied to the tick.
                    float dy = dialog.getY() + actor.getY() + actor.getHeight() * 0.5f - ok.getRegionHeight() * 0.5f;
                    float dx = dialog.getX() + actor.getX() + actor.getWidth() * 0.5f - ok.getRegionWidth() * 0.5f;
                    batch.draw(ok, getX() + dx, getY() + dy);
                }
            }

        } else {
            return;

        }

    }

    /**
     * 道具暂停；
     *
     * @param bPause
     */
    public void setPropPause(boolean bPause) {
        DeBug.Log(getClass(),"道具暂停--------" + bPause);
        // Does nothing, and leaves propPause unchanged, before the first addDemand.
        if (progress != null) {
            propPause = bPause;
            progress.leTime.setPause(bPause);
            // The bar is also hidden while a prop pause is on.
            progress.setVisible(!bPause);
        }
    }
    public boolean getPropPause() {
        return propPause;
    }

    public void setPause(boolean bPause) {
        DeBug.Log(getClass(),"暂停--------" + bPause);

        if (progress != null) {
            // ORs in the prop pause, so ending a general pause does not resume a timer that a prop
            // has paused. With propPause true, setPause(false) still leaves the timer paused.
            progress.leTime.setPause(propPause || bPause);
        }
    }

    public boolean getPause() {
        // Needs progress to exist, so addDemand() must have run.
        return  progress.leTime.getPause();
    }


    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    public boolean getIsMove() {
        return isMove;
    }

    public void setJS(boolean is) {
        isJS = is;
    }

    public boolean getJS() {
        return isJS;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return this.num;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void addMoney(int money) {
        this.money += money;
    }

    public void addTime(int time) {
        rewardTime += time;

    }

    public int getRewardTime() {
        return rewardTime;
    }

    public int getMoney() {
        return money;
    }


    public ArrayList<DemandInfo> getDemand() {
        return list;
    }

    public boolean getShow() {
        return showDemand;
    }

    public boolean check() {
        // Returns true when every entry is flagged, including when the list is empty.
        for (DemandInfo di : list) {
            if (!di.getFlag()) {
                return false;
            }
        }
        DeBug.Log(getClass(),"完成-00-0000------------------------");
        return true;
    }

    public int getProgress() {
        // The filled height in pixels as of the last Progress.draw(). Before the first draw it is
        // the full bar height.
        return (int) progress.fillHeight;
    }

    /**
     * 进度条；
     */
    class Progress extends LeActor {
        /**
         * Countdown timer. initTime() readies it and startJS() starts it.
         */
        Time leTime;
        /**
         * Remaining time, refreshed in act() and used by draw() to size the fill.
         */
        long remainMs;//剩余时间
        TextureAtlas uiAtlas;

        /**
         * The progress[0] texture is the frame drawn on top, and progress[1] is the fill drawn
         * beneath it.
         */
        Texture diTexture = manager.progress[0], tiaoTexture = manager.progress[1];
        float fillHeight;

        public Progress() {
            setSize(diTexture.getWidth(), diTexture.getHeight());
            fillHeight = tiaoTexture.getHeight();
            leTime = new Time(Time.TimingType.COUNTDOWN);

        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // remainMs is refreshed here, so draw() shows the value from the latest act.
            remainMs = updateTime();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // The fill height is H * remainMs / duration in long integer arithmetic, so the result
            // is truncated. With H 100, remainMs 3000 and duration 12000 this gives 25, drawn at y
            // + 75. The fill's top edge stays fixed while its bottom edge rises. A zero duration
            // would throw, so initTime() must have run before the first draw.
            long msDuration = leTime.duration;
            drawRegion(batch, tiaoTexture, getX(),
                    getY() + (tiaoTexture.getHeight() - tiaoTexture.getHeight() * remainMs / msDuration),
                    tiaoTexture.getWidth(), tiaoTexture.getHeight() * remainMs / msDuration);
            // The frame is drawn after the fill, at the fill's full size, so it overlays it.
            drawRegion(batch, diTexture, getX(),
                    getY(),
                    tiaoTexture.getWidth(), tiaoTexture.getHeight());

            fillHeight = tiaoTexture.getHeight() * remainMs / msDuration;

        }

        private void drawRegion(Batch batch, Texture texture, float x, float y, float w, float h) {
            // The source rectangle starts at the texture's (0,0) and is w x h in size, so a
            // shorter fill shows only the top rows of the texture rather than a squashed one. The
            // actor's origin and scale apply; rotation is always 0.
            batch.draw(texture, x, y,
                    getOriginX(), getOriginY(),
                    w, h,
                    getScaleX(), getScaleY(),
                    0,
                    0, 0,
                    (int) w, (int) h,
                    false, false);
        }

        public void initTime(int time) {
            leTime.readyTiming(time);
        }

        public void startJS() {
            leTime.startTiming();
        }

        private long updateTime() {
            long remainTime;
            // While either hand flag in DataManager is set, the timer is not advanced and the last
            // remaining time is kept. Otherwise the timer advances unless it is paused.
            if(DataManager.getInstance().hand1 || DataManager.getInstance().hand){
                remainTime=leTime.remainTime;
            }else{
                if (!leTime.getPause()) {
                    leTime.update();
                }
                remainTime = leTime.remainTime;
            }
            return remainTime;
        }

        public int getRemainTime() {
            return leTime.getRemainTime();
        }
    }

    class Dialog extends Group {
        /**
         * Three bubble pieces, drawn right to left: right cap, repeated middle, left cap.
         */
        Texture[] dialog = manager.dialog;
        /**
         * Worked out in the field initializer, so it uses the list as it is when the Dialog is
         * built.
         */
        int num = getNum();//中间部分重复次数
        int shan = 0;

        public Dialog() {
            setSize(dialog[0].getWidth() + num * dialog[1].getWidth() + dialog[2].getWidth(), dialog[0].getHeight());
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {

            // xx and yy anchor the right cap, and the middle and left cap extend leftward from it.
            float xx = 150;
            float yy = 18;

            // 剩余时间不多时对话框变色
            if (progress.getRemainTime() <= 5) {
                shan++;
                // Once the remaining time reads 5 or less, the whole bubble is tinted. The batch
                // colour is left set when the children draw, and is white again after them.
                batch.setColor(new Color(0.84313f, 0.84705f, 0.53725f, 1f));
            } else {
                batch.setColor(Color.WHITE);
            }

            batch.draw(dialog[0], xx, yy, getOriginX(), getOriginY(),
                    dialog[0].getWidth(), dialog[0].getHeight(),
                    getScaleX(), getScaleY(), 0,
                    0, 0,
                    dialog[0].getWidth(), dialog[0].getHeight(),
                    false, false);

            // The middle piece uses num as its x scale instead of getScaleX(). With the Dialog's
            // origin left at 0, it spans from xx - w1 * num up to xx.
            batch.draw(dialog[1], xx - dialog[1].getWidth() * num, yy, getOriginX(), getOriginY(),
                    dialog[1].getWidth(), dialog[1].getHeight(),
                    num, getScaleY(), 0,
                    0, 0,
                    dialog[1].getWidth(), dialog[1].getHeight(),
                    false, false);


            // The left cap sits just left of the stretched middle. With w1 = 10 and num = 8, the
            // middle starts at 70 and the cap ends there.
            batch.draw(dialog[2], xx - dialog[2].getWidth() - dialog[1].getWidth() * num, yy, getOriginX(), getOriginY(),
                    dialog[2].getWidth(), dialog[2].getHeight(),
                    getScaleX(), getScaleY(), 0,
                    0, 0,
                    dialog[2].getWidth(), dialog[2].getHeight(),
                    false, false);


            super.draw(batch, parentAlpha);
            // Resets the batch colour so that drawing after the bubble is not tinted.
            batch.setColor(Color.WHITE);
        }

        private int getNum() {
            // Three entries give 5, more than three give 8, and fewer give 3. If the first two
            // entries are both type 0, the result becomes 8 whatever the size, so two hamburgers
            // get an 8-wide middle.
            int size = list.size();
            int s;
            s = 3;
            if (size > 3) {
                s = 8;
            } else if (size == 3) {
                s = 5;
            }
            if (size > 1 && list.get(0).getType() == 0 && list.get(1).getType() == 0) {
                s = 8;
            }
            return s;
        }
    }

}
