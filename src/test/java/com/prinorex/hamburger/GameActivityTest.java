/*
 * Checks that pausing GameActivity stops the first music track and sets musicType to -1, and that
 * resuming plays the track again with musicType 0.
 */
package com.prinorex.hamburger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.GameDriver;
import com.le.game.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void leavingPausesTheMusicAndComingBackPlaysItAgain() {
		// Gives every media source a 60-second length and no preparation delay, so
		// ShadowMediaPlayer can play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		SoundManager.musicType = -1; // a new process: no music yet
		ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
		new GameDriver().frames(5);
		assertTrue(SoundManager.music[0].isPlaying());
		c.pause();
		assertFalse(SoundManager.music[0].isPlaying());
		assertEquals(-1, SoundManager.musicType);
		c.resume();
		assertTrue(SoundManager.music[0].isPlaying());
		assertEquals(0, SoundManager.musicType);
	}
}
