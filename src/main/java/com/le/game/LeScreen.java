/*
 * Abstract base for the game's screens: it keeps the owning MyGame, a stage, a batch and an input
 * multiplexer for subclasses to fill, and lends them textures from the asset manager with linear
 * filtering. Subclasses supply every lifecycle method plus startGame, cleanGame and update.
 */
package com.le.game;

import com.app.main.MyGame;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.le.utils.Constant;

public abstract class LeScreen implements Screen, Constant {
    public Stage mStage;
    public MyGame game;
    public SpriteBatch gBatch;


    public InputMultiplexer multiplexer;

    public LeScreen(MyGame game) {
        this.game = game;
    }


    public MyGame getMyGame() {
        return game;
    }


    /**
     * The game's getAssets is called first, but the manager handed back comes from AssetsManager's
     * static accessor, not from that call.
     */
    public AssetManager assetManager() {
        game.getAssets();
        return AssetsManager.getAssetManager ();
    }

    public Texture getTexture(String path)   {
        Texture texture = get(path, Texture.class);
        // Linear filtering for both minification and magnification is set again on each fetch, on
        // the texture the asset manager holds.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }


    /**
     * 获取资源
     */
    private synchronized <T> T get(String assetFileName, Class<T> type) {
        return assetManager().get(assetFileName, type);
    }

    public boolean isHave;

    public abstract void startGame();

    public abstract void render(float delta);

    public abstract void dispose();

    public abstract void resume();

    public abstract void hide();

    public abstract void pause();

    public abstract void resize(int width, int height);

    public abstract void show();


    /**
     * 清空当前界面
     */

    public abstract void cleanGame();

    public abstract void update(float delta);

}
