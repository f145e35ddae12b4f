/*
 * Checks the five news screens opened from the menu: each starts on a section list, a tap on a
 * section row loads that section's dated news into the same list under header rows, and back steps
 * from the news to the sections and then out. Loads run inline and the main looper is idled after
 * each tap, so the loading dialog has come and gone before rows are read. The last test runs the
 * screen's asset loader directly through reflection.
 */
package com.sylanix.tamil.apps.yb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

	@Before
	public void runLoadsInline() {
		// Runs before every test, since each test opens screens whose loads must finish before its
		// assertions.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	/** Starts the screen as the menu starts it, from the tap on its image. */
	private Activity open(int menuImage) throws Exception {
		Activity menu = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		menu.findViewById(menuImage).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private void tap(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.sections_lv);
		// Passes no row view, so the screens' item click handling must work from the position
		// alone.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The rows as shown, header rows marked with "# ". */
	private List<String> rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.sections_lv);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// A row counts as a header when a freshly built view for it contains frag_head; its
			// text is the adapter item's toString.
			boolean header = list.getAdapter().getView(i, null, list).findViewById(R.id.frag_head) != null;
			rows.add((header ? "# " : "") + list.getAdapter().getItem(i));
		}
		return rows;
	}

	private List<String> tapAndRead(int menuImage, int section) throws Exception {
		Activity screen = open(menuImage);
		assertTrue(rows(screen).get(0).startsWith("# "));
		tap(screen, section);
		// The tap must have shown a dialog, and the inline load must have dismissed it by now.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(loading).hasBeenDismissed());
		return rows(screen);
	}

	@Test
	public void daysScreenShowsTheHalfMonthUnderDateHeaders() throws Exception {
		// Dates A, A, B: title 0, A 1, B 4.
		assertEquals(Arrays.asList("# மே 16-31, 2014", "# 16-05-2014",
				"பாஜகவுக்கு தனிப் பெரும்பான்மை\n\nமக்களவைத் தேர்தலில் பாஜக 282 இடங்களில் வென்று தனிப் பெரும்பான்மை பெற்றது.",
				"அதிமுக 37 இடங்களில் வெற்றி\n\nதமிழகத்தின் 39 மக்களவைத் தொகுதிகளில் 37 இடங்களை அதிமுக வென்றது.",
				"# 26-05-2014", "மோடி பிரதமராகப் பதவியேற்பு\n\nநரேந்திர மோடி இந்தியப் பிரதமராகப் பதவியேற்றார்."),
				tapAndRead(R.id.menu_day, 10));
	}

	/** A section of two dates with a row each: title 0, first date 1, second date 3. */
	private List<String> assertTwoDates(List<String> rows, String title, String first, String second) {
		// Only the title and the two date headers are compared by position; rows 2 and 4 are the
		// news items, left for callers, as the people test checks row 4.
		assertEquals(Arrays.asList("# " + title, "# " + first, "# " + second),
				Arrays.asList(rows.get(0), rows.get(1), rows.get(3)));
		assertEquals(5, rows.size());
		return rows;
	}

	@Test
	public void locationScreenShowsAPlace() throws Exception {
		assertTwoDates(tapAndRead(R.id.menu_location, 1), "தமிழகம்", "24-04-2014", "16-05-2014");
	}

	@Test
	public void peopleScreenShowsAPerson() throws Exception {
		List<String> rows = assertTwoDates(tapAndRead(R.id.menu_people, 12), "சச்சின் டெண்டுல்கர்", "04-02-2014",
				"06-11-2014");
		assertEquals("சச்சினின் சுயசரிதை\n\nசச்சினின் சுயசரிதை 'பிளேயிங் இட் மை வே' வெளியானது.", rows.get(4));
	}

	@Test
	public void politicsScreenShowsAParty() throws Exception {
		assertEquals(Arrays.asList("# காங்கிரஸ்", "# 16-05-2014",
				"காங்கிரசுக்கு 44 இடங்கள்\n\nமக்களவைத் தேர்தலில் காங்கிரஸ் 44 இடங்களில் வென்றது."),
				tapAndRead(R.id.menu_politics, 1));
	}

	@Test
	public void topicsScreenShowsATopic() throws Exception {
		assertTwoDates(tapAndRead(R.id.menu_topics, 31), "விளையாட்டு", "13-07-2014", "13-11-2014");
	}

	@Test
	public void headerAndRowTapsLoadNothingAndBackStepsOut() throws Exception {
		Activity screen = open(R.id.menu_politics);
		List<String> sections = rows(screen);
		tap(screen, 0);
		// Row 0 is a header, so its tap must show no loading dialog; Robolectric clears the latest
		// dialog between tests, so null means none from this test.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(sections, rows(screen));

		tap(screen, 1);
		Dialog loading = ShadowDialog.getLatestDialog();
		List<String> news = rows(screen);
		tap(screen, 2);
		tap(screen, 1);
		// News rows are not sections, so the later taps on rows 2 and 1 show no new dialog and
		// leave the list as it was.
		assertSame(loading, ShadowDialog.getLatestDialog());
		assertEquals(news, rows(screen));

		screen.onBackPressed();
		assertEquals(sections, rows(screen));
		// The first back returns to the section list without finishing; only the second back
		// finishes the activity.
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aLineWithFewerThanFourFieldsEndsTheReadKeepingTheRowsSoFar() throws Exception {
		Activity screen = open(R.id.menu_politics);
		tap(screen, 1);
		screen.onBackPressed();
		// The loader as the screen runs it, on a test asset no section names.
		Class<?> loader = Class.forName(PoliticsViewActivity.class.getName() + "$AssetFileLoader");
		// AssetFileLoader is an inner class, so its constructor takes the enclosing
		// PoliticsViewActivity, and setAccessible lets the test call it whatever its access.
		java.lang.reflect.Constructor<?> make = loader.getDeclaredConstructor(PoliticsViewActivity.class);
		make.setAccessible(true);
		((AsyncTask<String, Void, String>) make.newInstance(screen)).execute("T", "short_line.txt");
		shadowOf(Looper.getMainLooper()).idle();
		// The title header comes from the first execute argument; as the test's name says, the
		// read stops at the short line and keeps the single row read before it.
		assertEquals(Arrays.asList("# T", "# 01-01-2014", "a\n\nb"), rows(screen));
	}
}
