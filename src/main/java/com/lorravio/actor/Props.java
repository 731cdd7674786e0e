/*
 * A button for a usable item. It shows either a count badge or, once the count is 0 or less, a
 * plus icon. setSelected(true) swaps in the selected region and starts a Cooling overlay. When the
 * cooling ends, its callback deselects the button and makes it touchable again. Every frame, act()
 * works out touchability from the cooling and the count, and refreshes the badge text.
 */
package com.lorravio.actor;

import com.app.main.MyGame;
import com.lorravio.actorUtils.Cooling;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.le.game.LeButton;
import com.le.game.LeProgressV2;
import com.le.utils.Constant;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;

public class Props extends LeButton implements Constant {
    TextureRegion normalRegion, selectedRegion;
    TextureRegion plus;
    Group numGroup;
    int num;
    boolean lock;
    Cooling cooling;
    int coolingTime;
    boolean bCooling;

    public Props(TextureRegion up) {
        super(up);
    }

    /**
     * Only this constructor sets the regions, the cooling and the badge. After the one-argument
     * constructor, those stay null.
     */
    public Props(final TextureRegion normalRegion, final TextureRegion selectedRegion, Texture coolingTexture, int coolingTime) {
        this(normalRegion);
        GameTexture atlas = MyGame.getInstance().textureAtlasManager.shopTextureAtlas;
        this.normalRegion = normalRegion;
        this.selectedRegion = selectedRegion;
        this.coolingTime = coolingTime;
        setDrawable(normalRegion);
        cooling = new Cooling(coolingTexture, LeProgressV2.LeProgressStyle.Vertical_Vertical);
        cooling.setEndRun(new Runnable() {
            public void run() {
                setSelected(false);
                setTouchable(Touchable.enabled);
            }
        });

        plus = atlas.findRegion("plusProp");
        Label.LabelStyle style = new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.propNumBitmapFont, Color.WHITE);
        float f = 0.6f;
        // The badge is built with num at its construction value. act() rewrites the text every
        // frame.
        numGroup = Tools.creatTextLable(atlas.findRegion("numk"), f, f, 0.0f, 0.0f, num + "", 7f * f, 20f * f, f,
                Align.center, style);
    }

    public void setSelected(boolean bselected) {
        if (bselected) {
            setDrawable(selectedRegion);
        } else {
            setDrawable(normalRegion);
        }
        bCooling = bselected;
        // The cooling is readied again on every call, even when deselecting, but it only starts
        // when the button is selected.
        cooling.readyCooling(coolingTime);

        if (bCooling) {
            cooling.startCooling();
            cooling.setPosition(getX(), getY());
        }
    }

    public boolean getSelected() {
        return bCooling;
    }

    public void setPropsNum(int num) {
        this.num = num;
    }

    public void setCoolingPause(boolean bPause) {

        cooling.setPause(bPause);
    }


    public void setLock(boolean bLock) {
        lock = bLock;
    }

    public boolean getLock() {
        return lock;
    }

    /**
     * Cooling disables touch, but a count of 0 or less makes the button touchable even while
     * cooling. Lock only tints the button grey and does not affect touch.
     */
    private boolean canTouch() {
        boolean ret = true;
        if (bCooling) {
            ret = false;
        }
        setColor(lock ? Color.GRAY : Color.WHITE);
        if (num <= 0) {
            ret = true;
        }
        return ret;
    }

    public void act(float delta) {
        super.act(delta);
        setTouchable(canTouch() ? Touchable.enabled : Touchable.disabled);
        Tools.findLabelchangeText(numGroup, num + "", Align.center);

    }

    /**
     * The cooling overlay is drawn over the button only while selected.
     */
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (bCooling) {

            cooling.draw(batch, parentAlpha);
        }
        if (num <= 0) {
            batch.draw(plus, getX() - 2, getY() - 10);
        } else {
            numGroup.draw(batch, parentAlpha);
            // The badge's colour and position are set after it has been drawn, so a move or fade
            // shows up one frame later.
            numGroup.setColor(1, 1, 1, getColor().a);
            numGroup.setPosition(getX() - 2, getY() - 10);
        }
    }
}
