/* Stand-in for the maker's file library mg.gdx.scene (not served). The maker's version read
 * enciphered assets with the key; the assets here are plain, so init does nothing, and
 * getAssetManager hands out the game's one libGDX AssetManager. */
package mg.gdx.scene.util;

import android.content.Context;

import com.badlogic.gdx.assets.AssetManager;

public class FileManage {
	static AssetManager assetManager;

	public static void init(Context context, String key) {
	}

	public static AssetManager getAssetManager() {
		if (assetManager == null)
			assetManager = new AssetManager();
		return assetManager;
	}
}
