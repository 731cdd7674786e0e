/*
 * Static store of sound effects and looping background tracks, indexed by position in soundPath
 * and bgmPath. One init must fill the arrays before any play call; playback obeys MyGame's sound
 * and music switches, and failures are swallowed silently.
 */
package com.le.game;

import com.app.main.MyGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.le.utils.Constant;
import com.le.utils.DeBug;

public class SoundManager  implements Constant {

	 public static Sound[] sound;
	 public static Music[] music;
	 /**
	  * musicType is set only when a track actually starts; currentType records every new request,
	  * even with music turned off.
	  */
	 public static int musicType = -1;//当前播放背景音乐的类型;
	public static int currentType = 0;
	 /***音乐初始化  从资源管理器获取*/
	 public static void init(AssetManager mAssetManager,MyGame game) {
		sound = new Sound[soundPath.length];
		for (int i = 0; i < sound.length; i++) {
			sound[i] = mAssetManager.get ("sound/"+soundPath[i], Sound.class);
		}
		music = new Music[bgmPath.length];
		for (int i = 0; i < music.length; i++) {
				music[i] = mAssetManager.get ("sound/"+bgmPath[i], Music.class);
			music[i].setLooping(true);
			music[i].setVolume(0.6f);
		}
	}
	/***音乐初始化 直接从文件加载*/
	public static void init(MyGame game) {
		sound = new Sound[soundPath.length];
		for (int i = 0; i < sound.length; i++) {
			try {
				sound[i] = Gdx.audio.newSound(Gdx.files.internal("sound/"+soundPath[i]));
			} catch ( Exception e) {
			}
		}
		music = new Music[bgmPath.length];
		for (int i = 0; i < music.length; i++) {
			try {
				music[i] = Gdx.audio.newMusic(Gdx.files.internal("sound/"+bgmPath[i]));
				music[i].setLooping(true);
				music[i].setVolume(0.6f);
			} catch (Exception e) {
			}
		}
	}
	/***播放音效*/
	 public static void playSound(int tag) {
		try {
			if (MyGame.getInstance().getSound()) {
				long id = sound[tag].play();
				// Volume 0.4 is set on the instance id, after play has started.
				sound[tag].setVolume(id,0.4f);
			}
		} catch (Exception e) {
		}
	}
	/***停止音效*/
	 public static void stopSound(int tag)  {
		try {
			if (MyGame.getInstance().getSound()) {
				sound[tag].stop();
			}
		} catch (Exception e) {

		}
	}
	/***停止所有音效*/
	public static void pauseSound()  {
		try {
			if (MyGame.getInstance().getSound()) {
				for (int i = 0; i < sound.length; i++) {
					if (sound[i] != null)
						sound[i].stop();
				}
			}
		} catch (Exception e) {
		}

	}

	/***背景音乐播放*/
	public static void playBgm(int Type) {
		try {
			// Asking for the track already playing does nothing; after pauseBgm resets musicType
			// to -1, any type starts again.
			if (musicType != Type) {
				currentType = Type;
				DeBug.Log("播放背景音乐："+MyGame.getInstance().getMusic()+"        类型："+Type);
				if (MyGame.getInstance().getMusic()) {
					musicType = Type;
					DeBug.Log("222222222播放背景音乐："+MyGame.getInstance().getMusic()+"        类型："+Type);
					// Every other track is paused and only index Type plays; a Type outside the
					// array pauses all and starts none, yet musicType still takes it.
					for (int i = 0; i < music.length; i++) {
						if (i != Type) {
							if (music[i] != null)
								music[i].pause();
						} else {
							music[i].play();
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	/***停止播放背景音乐了*/
	public static void pauseBgm()  {
		try {
			musicType = -1;
			if (music != null) {
				for (int i = 0; i < music.length; i++) {
					if (music[i] != null)
						music[i].pause();
				}
			}
		} catch (Exception e) {
		}

	}


	private static MyGame game() {
		return MyGame.getInstance();
	}
}
