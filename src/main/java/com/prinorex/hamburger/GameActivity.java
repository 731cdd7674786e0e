/*
 * Android host for the libGDX MyGame. onCreate creates the game with a listener and starts it with
 * a wake lock. The listener's exitGame needs two presses within 2 seconds to quit. Resuming
 * restarts background music when music is on, except for the first resume right after creation.
 * Pausing always pauses it. getInstance exposes the last created activity.
 */
package com.prinorex.hamburger;

import android.os.Bundle;
import android.widget.Toast;

import com.app.main.Listener;
import com.app.main.MyGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.le.game.SoundManager;

public class GameActivity extends AndroidApplication {

	private MyGame myGame;
	private boolean isInit;
	private static GameActivity gameActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Marks the onResume that follows onCreate so that resume skips restarting the music.
		isInit = true;
		gameActivity = this;

		myGame = new MyGame(this, new Listener() {

			@Override
			 public void gamePause() {
			 }  
			@Override
			public void gameSettlement() {		
			}
			
			

			@Override
			public void exitGame() {
				// The Toast and the exit run on the UI thread; exitTime is read and written only
				// there.
				gameActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// exitTime starts at 0, so the first press always shows the toast. A
						// second press within 2000 ms ends the game and kills the process.
						if ((System.currentTimeMillis() - exitTime) > 2000) {
							Toast.makeText(GameActivity.this,
									"再按一次退出游戏", Toast.LENGTH_SHORT).show();
							exitTime = System.currentTimeMillis();
						} else {
							Gdx.app.exit();
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
					}
				});
			}
		});
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Holds a wake lock so the screen stays on while the game runs.
		cfg.useWakelock = true;
		initialize(myGame, cfg);
	}

	long exitTime;

	public static GameActivity getInstance() {
		return gameActivity;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isInit) {
			// Replays the last music type only when MyGame reports music is on.
			if (myGame.getMusic()) {
				SoundManager.playBgm(SoundManager.currentType);
			}

		} else {
			isInit = false;
		}

	}
	
	@Override
	protected void onPause() {
	  super.onPause();
	  SoundManager.pauseBgm();
	 }


}
