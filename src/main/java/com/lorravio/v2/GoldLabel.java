/*
 * Shows the player's money as a label over a background and draws a spinning coin above it. The
 * money text is set at construction and refreshed only through setGoldNum. addGold switches the
 * coin between its first frame and a fast looping animation, which act advances and draw renders
 * on top of the children.
 */
package com.lorravio.v2;

import com.app.main.MyGame;
import com.lorravio.manager.DataManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.le.utils.Constant;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;

public class GoldLabel extends Group implements Constant {

    Group goldLabelGroup;
    Animation<TextureRegion> animation;
    boolean addGold;
    float stateTime;

    public GoldLabel() {
        GameTexture gameTexture = MyGame.getInstance().textureAtlasManager.v2uiTextureAtlas;
        Label.LabelStyle mLabelStyle = new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.chooseGoldFont, Color.WHITE);

        // The money value is read only here; setGoldNum must be called afterwards for the label to
        // show later changes.
        goldLabelGroup = Tools.creatTextLable(gameTexture.findRegion("goldshow"), 1, 1, 0, 0, "" + DataManager.getInstance().getMoney(), 12, 8, 1, 2, mLabelStyle);
        setSize(goldLabelGroup.getWidth(), goldLabelGroup.getHeight());
        addActor(goldLabelGroup);

        TextureRegion[] coinFrames = new TextureRegion[4];
        for (int i = 0; i < coinFrames.length; i++) {
            coinFrames[i] = gameTexture.findRegion("Coin" + (i + 1));
        }
        // Four frames at 0.1 s each in LOOP mode give a 0.4 s cycle of animation time.
        animation = new Animation<TextureRegion>(0.1f, coinFrames);
        animation.setPlayMode(Animation.PlayMode.LOOP);
    }

    public void setGoldNum(){
        Tools.findLabelchangeText(goldLabelGroup, "" + DataManager.getInstance().getMoney() + "", 2);
    }


    public void addGold(boolean addGold) {
        this.addGold = addGold;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (addGold) {
            // Animation time runs three times faster than real time, so one four-frame loop takes
            // about 0.133 s on screen; resetting to 0 when idle restarts from the first frame.
            stateTime += delta * 3;
        } else {
            stateTime = 0;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        TextureRegion textureRegion = animation.getKeyFrame(stateTime);
        // While not adding gold the coin stays on its first frame regardless of stateTime.
        if (!addGold) {
            textureRegion = animation.getKeyFrames()[0];
        }
        // super.draw has returned the batch to the parent's coordinates, so getX and getY place
        // the coin horizontally centred with its top 10 units below the group's top.
        batch.draw(textureRegion,
                getX() + getWidth() * .5f - textureRegion.getRegionWidth() * .5f,
                getY() + getHeight() - textureRegion.getRegionHeight() - 10);
    }
}
