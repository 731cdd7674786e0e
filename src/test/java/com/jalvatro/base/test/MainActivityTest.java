/*
 * Tests the ad SDK's test activity in Robolectric. It checks that an ImageWheel banner is the last
 * child added to the content view. It then clicks six buttons, looked up with string resource ids
 * used as view ids, and compares each one's latest toast. The lv5 button is checked for a shown
 * dialog instead.
 */
package com.jalvatro.base.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalvatro.base.banner.ImageWheel;
import com.prinorex.hamburger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the ad SDK's test screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void buttonsReachTheSdkAndTheBannerIsAdded() {
		Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = a.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageWheel);

		// ids[i] pairs with shown[i]. lv5 is left out here because it opens a dialog rather than a
		// toast.
		int[] ids = {R.string.lv1, R.string.lv2, R.string.lv3, R.string.lv4, R.string.lv6, R.string.guide0};
		String[] shown = {"Base ad 1", "Base ad 3", "Base ad 4", "Base ad 2", "App wall", "Points wall"};
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals(shown[i], ShadowToast.getTextOfLatestToast());
		}
		a.findViewById(R.string.lv5).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
