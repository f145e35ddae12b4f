/*
 * Opens the kural screen the way the menu does and checks that its title and four text views match
 * getKural's record for the number shown in the title.
 */
package com.sylanix.tamil.apps.yb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sylanix.tamil.apps.yb.data.KuralData;
import com.sylanix.tamil.apps.yb.util.KuralGenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KuralViewActivityTest {

	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsAWholeKuralUnderItsOwnNumber() {
		Activity menu = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		menu.findViewById(R.id.menu_valluvan).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(KuralViewActivity.class.getName(), intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(KuralViewActivity.class, intent).setup().get();

		String title = text(screen, R.id.kural_title);
		assertTrue(title, title.matches("குறள் எண்: \\d+ / அறத்துப்பால் / கடவுள் வாழ்த்து"));
		// Stripping every non-digit leaves just the kural number, so a title with 7 gives 7, since
		// the part and chapter names hold no ASCII digits.
		int number = Integer.parseInt(title.replaceAll("\\D", ""));
		KuralData shown = new KuralGenUtil().getKural(number);
		// getKural reports rows 1 to 10 under their own ids, so this fails if the screen shows a
		// number outside that range.
		assertEquals(number, shown.kuralId);
		assertEquals(shown.lineOne, text(screen, R.id.kural_line_one));
		assertEquals(shown.lineTwo, text(screen, R.id.kural_line_two));
		assertEquals(shown.descTamil, text(screen, R.id.kural_explanation));
		assertEquals(shown.lineEn + " " + shown.descEn, text(screen, R.id.kural_en));
	}
}
