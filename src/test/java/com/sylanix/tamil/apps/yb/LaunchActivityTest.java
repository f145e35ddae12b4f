/*
 * Checks that the manifest's launcher is LaunchActivity, that each of its six menu images starts
 * the matching screen, and that back finishes the menu.
 */
package com.sylanix.tamil.apps.yb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	@Test
	public void eachImageOpensItsScreenAndBackLeavesThroughTheAd() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sylanix.tamil.apps.yb");
		assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
		Activity menu = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();

		int[] ids = { R.id.menu_day, R.id.menu_location, R.id.menu_valluvan, R.id.menu_politics,
				R.id.menu_topics, R.id.menu_people };
		// Paired with ids by position, so both arrays must stay in the same order.
		Class<?>[] screens = { DaysViewActivity.class, LocationViewActivity.class, KuralViewActivity.class,
				PoliticsViewActivity.class, TopicsViewActivity.class, PeopleViewActivity.class };
		for (int i = 0; i < ids.length; i++) {
			assertTrue(menu.findViewById(ids[i]).performClick());
			// Each call removes the intent it returns, so every pass sees only the start caused by
			// its own click.
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}

		menu.onBackPressed();
		// Checked straight after back with no looper idle, so the menu must be finishing by the
		// time onBackPressed returns.
		assertTrue(menu.isFinishing());
	}
}
