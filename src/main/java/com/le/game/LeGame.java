package com.le.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.le.utils.Constant;

/**
 * Base of the game: keeps the app's preferences (first run, music and sound) across restarts.
 */
public abstract class LeGame extends Game implements Constant {

	protected Shp shp;

	/** Opens the app's preferences; call it before anything reads shp. */
	public Shp getShp() {
		if (shp == null)
			shp = new Shp(Gdx.app.getPreferences("LeGame"));
		return shp;
	}

	/** False until setRecordGame() has been called once, that is on the very first run. */
	public boolean getRecordGame() {
		return getShp().loadIntSharedPreference("recordGame") == 1;
	}

	public void setRecordGame() {
		getShp().saveSharedPreferences("recordGame", 1);
	}

	public boolean getMusic() {
		return getShp().loadIntSharedPreference("music") == 1;
	}

	/** Turning music off pauses the track; turning it on plays the last one asked for. */
	public void setMusic(boolean on) {
		getShp().saveSharedPreferences("music", on ? 1 : 0);
		if (on)
			SoundManager.playBgm(SoundManager.currentType);
		else
			SoundManager.pauseBgm();
	}

	public boolean getSound() {
		return getShp().loadIntSharedPreference("sound") == 1;
	}

	public void setSound(boolean on) {
		getShp().saveSharedPreferences("sound", on ? 1 : 0);
	}

	public AssetManager getAssets() {
		return AssetsManager.getAssetManager();
	}

	/** The app's preferences; a key never saved reads as 0. */
	public static class Shp {
		Preferences preferences;

		public Shp(Preferences preferences) {
			this.preferences = preferences;
		}

		public void saveSharedPreferences(String key, int value) {
			preferences.putInteger(key, value);
			preferences.flush();
		}

		public int loadIntSharedPreference(String key) {
			return preferences.getInteger(key, 0);
		}
	}
}
