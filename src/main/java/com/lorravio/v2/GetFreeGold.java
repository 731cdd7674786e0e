/*
 * Builds a popup that offers a free gold reward and plays the reward animation when it is claimed.
 * The constructor lays out the background, close button, a video image and the free button, and
 * pre-adds a hidden light image and gold image at the centre. Clicking the free button runs
 * showAward, which animates those two images, flies coins toward the choose screen's gold label,
 * credits 500 gold through DataManager and then closes the popup with removeThis. The close button
 * calls removeThis directly, and that method expects this group's parent to be a ChooseGroup.
 */
package com.lorravio.v2;

import com.app.main.MyGame;
import com.lorravio.actor.ChooseGroup;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeButton;
import com.le.utils.Constant;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;

public class GetFreeGold extends Group implements Constant {
    /**
     * Field initializers run before the constructor body, so the pause atlas is already loaded
     * when the constructor builds the background and close button.
     */
    GameTexture pauseTexture = MyGame.getInstance().textureAtlasManager.pauseAtlas;
    GameTexture textureAtlas;


    Image lightImage;
    Image awardImage;

    public GetFreeGold() {

        Image bj = new Image(pauseTexture.findRegion("pausebj"));
        bj.setScale(1.2f);
        // The group takes the scaled background size, 1.2 times the region size, so every position
        // later derived from getWidth and getHeight refers to the enlarged panel.
        setSize(bj.getWidth() * bj.getScaleX(), bj.getHeight() * bj.getScaleY());
        Tools.setOriginCenter(this);
        LeButton btnClose = new LeButton(pauseTexture.findRegion("btnClose"));
        // Pushes the close button 30 percent of its width past the right edge and 30 percent of
        // its height below the bottom, so it overlaps the panel corner.
        btnClose.setPosition(getWidth() - btnClose.getWidth() * .7f, -btnClose.getHeight() * .3f);
        addActor(bj);
        addActor(btnClose);

        Image fntVideo = new Image(MyGame.getInstance().textureAtlasManager.fntVideo);
        addActor(fntVideo);
        fntVideo.setPosition(getWidth() - fntVideo.getWidth() - 40, getHeight() * .5f - fntVideo.getHeight() * .5f);

        LeButton btnFree = new LeButton(new TextureRegion(MyGame.getInstance().textureAtlasManager.btnFree));
        addActor(btnFree);


        // Positioned after fntVideo so it can sit 20 units to the left of that image, with both
        // centred vertically on the panel.
        btnFree.setPosition(fntVideo.getX() - btnFree.getWidth() - 20, getHeight() * .5f - btnFree.getHeight() * .5f);

        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                removeThis();
            }
        });

        btnFree.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                showAward();
            }
        });

        // The light and gold images are created once here and reused by every showAward call,
        // which is why they start hidden.
        TextureAtlasManager textureManager = MyGame.getInstance().textureAtlasManager;
        textureAtlas = textureManager.rotaryTableTextureAtlas;
        lightImage = new Image(textureManager.lightTexture);
        awardImage = new Image(textureAtlas.findRegion("gold3"));
        Tools.setOriginCenter(lightImage);
        Tools.setOriginCenter(awardImage);


        lightImage.setPosition(
                getWidth() * .5f - lightImage.getWidth() * .5f,
                getHeight() * .5f - lightImage.getHeight() * .5f);
        awardImage.setPosition(
                getWidth() * .5f - awardImage.getWidth() * .5f,
                getHeight() * .5f - awardImage.getHeight() * .5f);
        addActor(lightImage);
        addActor(awardImage);
        lightImage.setVisible(false);
        awardImage.setVisible(false);
    }

    private void showAward() {

        ChooseGroup chooseGroup = MyGame.getInstance().chooseScreen.chooseGroup;

        // Scale is reset to 0 before showing, so the scale actions below grow the images from
        // nothing on each claim.
        lightImage.setScale(0);
        awardImage.setScale(0);
        awardImage.setVisible(true);
        lightImage.setVisible(true);


        Label.LabelStyle labelStyle = new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.rotaryTextBitmapFont, Color.WHITE);

        // Creates the reward text at the gold image's corner; its text is a separate literal from
        // the 500 credited later, so both must change together.
        Group numGroup = Tools.creatTextLable(awardImage.getX(),
                awardImage.getY(), "+500", 1, 0,
                labelStyle);


        addActor(numGroup);

        // The light jumps to full size at once and then spins one turn over 30 seconds; the spin
        // is cut short when the final step clears its actions.
        lightImage.addAction(Actions.sequence(
                Actions.scaleTo(1, 1),
                Actions.rotateBy(360, 30)
        ));
        // Timeline: the gold pops to 1.3 scale over 0.3 s, the coin flight starts 0.3 s later at
        // 0.6 s, and the credit-and-close step runs 1 s after that at 1.6 s.
        awardImage.addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, .3f, Interpolation.elasticOut),
                Actions.delay(.3f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Starts the gold label's coin animation; the fly callback below stops it
                        // once the coins arrive.
                        chooseGroup.goldLabelGroup.addGold(true);
                        chooseGroup.goldFly.fly(8, 203, 390, 414.5f, 791, new Runnable() {
                            @Override
                            public void run() {
                                chooseGroup.goldLabelGroup.addGold(false);
                            }
                        });
                    }
                })),
                Actions.delay(1, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The money is stored and the watch-video flag and video end time are
                        // recorded before anything is hidden, so the reward is kept even though
                        // the popup then closes.
                        DataManager.getInstance().setMoney(DataManager.getInstance().getMoney() + 500);
                        DataManager.getInstance().setWatchVideo(false);
                        DataManager.getInstance().setVideoEndTime();
                        lightImage.setVisible(false);
                        awardImage.setVisible(false);

                        // Clearing actions and zeroing scale leaves both images hidden with
                        // nothing running, ready for another claim.
                        lightImage.clearActions();
                        awardImage.clearActions();
                        lightImage.setScale(0);
                        awardImage.setScale(0);
                        numGroup.remove();
                        removeThis();

                    }
                })
        )));
    }
    /**
     * Scales the group to 0, asks the parent ChooseGroup to remove its mask, drops pending actions
     * and detaches itself; the cast throws if the parent is missing or is not a ChooseGroup.
     */
    public void removeThis() {
        setScale(0);
        ((ChooseGroup) getParent()).removeMask();
        clearActions();
        remove();
    }
}
