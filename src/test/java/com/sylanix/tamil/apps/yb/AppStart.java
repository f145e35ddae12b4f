/*
 * Drives the app under Robolectric from its launcher activity through a list of taps, keeping its
 * own stack of built activities. After each tap it runs the main looper, then either builds and
 * pushes the activity the tap started or, if none, pops the top one when it is finishing, and
 * prints the top screen's view tree. The activity below is printed as it was left, with no further
 * lifecycle steps run on it.
 */
package com.sylanix.tamil.apps.yb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start, with Robolectric as its host: launches the manifest's launcher activity and
 * prints its screen, then plays the taps in -Dtaps (a view id clicks that view, a number taps
 * that list row, back presses back), printing the screen after each. Not a test: the default
 * test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * The head is the screen being shown; an empty stack means the app has closed, after which all
	 * remaining taps are skipped.
	 */
	private final Deque<Activity> screens = new ArrayDeque<Activity>();

	@Test
	public void start() {
		// Makes AsyncTask work run on the calling thread, so a load started by a tap has finished
		// by the time the screen is printed.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
		// With no taps property the default splits into one empty entry, which is skipped, so only
		// the launch screen is printed.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isEmpty() || screens.isEmpty())
				continue;
			Activity top = screens.peek();
			System.out.println("> " + tap);
			if (tap.equals("back")) {
				top.onBackPressed();
			} else if (tap.matches("\\d+")) {
				ListView list = (ListView) top.findViewById(R.id.sections_lv);
				int row = Integer.parseInt(tap);
				list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
			} else {
				top.findViewById(top.getResources().getIdentifier(tap, "id", pkg)).performClick();
			}
			shadowOf(Looper.getMainLooper()).idle();
			// Idling first runs the click's posted work, so a start it posts is seen here; the
			// call also removes the intent it returns, so each start is opened once.
			Intent next = shadowOf(top).getNextStartedActivity();
			if (next != null) {
				open(next);
			} else {
				if (top.isFinishing())
					screens.pop();
				print();
			}
		}
	}

	private void open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			screens.push(Robolectric.buildActivity(type, intent).setup().get());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		print();
	}

	private void print() {
		if (screens.isEmpty()) {
			System.out.println("(the app has closed)");
			return;
		}
		Activity top = screens.peek();
		System.out.println("== " + top.getClass().getSimpleName() + " \"" + top.getTitle() + "\"");
		print(top.findViewById(android.R.id.content), "");
	}

	private void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID)
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		// Views that are not TextViews show their content description instead; newlines become " |
		// " so each view stays on one printed line.
		CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
		if (text != null)
			line += ": " + text.toString().replace("\n", " | ");
		System.out.println(line);
		// Checked before ViewGroup because a ListView is also a ViewGroup: every adapter row, off
		// screen too, is rebuilt and printed with its index instead of the attached children.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++)
				print(list.getAdapter().getView(i, null, list), indent + "  [" + i + "] ");
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i), indent + "  ");
		}
	}
}
