package com.le.game;

import com.badlogic.gdx.assets.AssetManager;

import mg.gdx.scene.util.FileManage;

/**
 * The game's one AssetManager, the same one FileManage hands out.
 */
public class AssetsManager {
	public static AssetManager getAssetManager() {
		return FileManage.getAssetManager();
	}
}
