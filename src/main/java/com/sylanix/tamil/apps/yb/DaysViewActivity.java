/*
 * Shows a list of half-month sections and, when one is tapped, loads that section's news text from
 * the app's assets in a background task, then shows it in the same ListView. onItemClick starts an
 * AssetFileLoader. Its doInBackground parses the file into rows plus header positions, and its
 * onPostExecute hands them to displayDetails on the UI thread. The hasNewsShown flag is the shared
 * state: displayDetails sets it and displaySections clears it. It decides whether a tap loads
 * anything and whether Back returns to the sections or leaves. A blocking spinner dialog opens
 * before each load and is dismissed only by displayDetails.
 */
package com.sylanix.tamil.apps.yb;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sylanix.tamil.apps.yb.util.CommonAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DaysViewActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Created by showDialogForLoadingFile and dismissed in displayDetails, so it must be set
	 * before any loader finishes.
	 */
	private Dialog mySpinnerDialog;
	private boolean hasNewsShown;
	/**
	 * Holds a single zero, which marks position 0 (the opening title row) as a header.
	 * CommonAdapter receives it, and isInHeaderIndices uses it so that taps on that row do
	 * nothing.
	 */
	private int[] headerIndices;
	private List<String> sections;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.section_layout);

		AdView adView = (AdView) this.findViewById(R.id.adbanner_section);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		headerIndices = new int[1];
		// Order matters: list position N maps to the file chosen by case N in onItemClick.
		sections = new ArrayList<String>();
		sections.add("மாதங்கள் வரிசைப்படி");
		sections.add("ஜனவரி 1-15, 2014");
		sections.add("ஜனவரி 16-31, 2014");
		sections.add("பிப்ரவரி 1-15, 2014");
		sections.add("பிப்ரவரி 16-28, 2014");
		sections.add("மார்ச் 1-15, 2014");
		sections.add("மார்ச் 16-31, 2014");
		sections.add("ஏப்ரல் 1-15, 2014");
		sections.add("ஏப்ரல் 16-30, 2014");
		sections.add("மே 1-15, 2014");
		sections.add("மே 16-31, 2014");
		sections.add("ஜூன் 1-15, 2014");
		sections.add("ஜூன் 16-30, 2014");
		sections.add("ஜூலை 1-15, 2014");
		sections.add("ஜூலை 16-31, 2014");
		sections.add("ஆகஸ்ட் 1-15, 2014");
		sections.add("ஆகஸ்ட் 16-31, 2014");
		sections.add("செப்டம்பர் 1-15, 2014");
		sections.add("செப்டம்பர் 16-30, 2014");
		sections.add("அக்டோபர் 1-15, 2014");
		sections.add("அக்டோபர் 16-31, 2014");
		sections.add("நவம்பர் 1-15, 2014");
		sections.add("நவம்பர் 16-30, 2014");
		sections.add("டிசம்பர் 1-15, 2014");
		sections.add("டிசம்பர் 16-31, 2014");

		displaySections();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored on header rows and while the news list is shown, so tapping a news row
		// never starts a new load.
		if (!hasNewsShown && !isInHeaderIndices(position)) {
			showDialogForLoadingFile();
			AssetFileLoader assetFileLoader = new AssetFileLoader();
			// Positions 1 to 24 follow the order of the sections list, for example position 3 loads
			// "february1.txt". A new section needs its own case here, or its tap shows the spinner
			// with nothing loading.
			switch (position) {
			case 1:
				assetFileLoader.execute(sections.get(position), "january1.txt");
				break;
			case 2:
				assetFileLoader.execute(sections.get(position), "january2.txt");
				break;
			case 3:
				assetFileLoader.execute(sections.get(position), "february1.txt");
				break;
			case 4:
				assetFileLoader.execute(sections.get(position), "february2.txt");
				break;
			case 5:
				assetFileLoader.execute(sections.get(position), "march1.txt");
				break;
			case 6:
				assetFileLoader.execute(sections.get(position), "march2.txt");
				break;
			case 7:
				assetFileLoader.execute(sections.get(position), "april1.txt");
				break;
			case 8:
				assetFileLoader.execute(sections.get(position), "april2.txt");
				break;
			case 9:
				assetFileLoader.execute(sections.get(position), "may1.txt");
				break;
			case 10:
				assetFileLoader.execute(sections.get(position), "may2.txt");
				break;
			case 11:
				assetFileLoader.execute(sections.get(position), "june1.txt");
				break;
			case 12:
				assetFileLoader.execute(sections.get(position), "june2.txt");
				break;
			case 13:
				assetFileLoader.execute(sections.get(position), "july1.txt");
				break;
			case 14:
				assetFileLoader.execute(sections.get(position), "july2.txt");
				break;
			case 15:
				assetFileLoader.execute(sections.get(position), "august1.txt");
				break;
			case 16:
				assetFileLoader.execute(sections.get(position), "august2.txt");
				break;
			case 17:
				assetFileLoader.execute(sections.get(position), "september1.txt");
				break;
			case 18:
				assetFileLoader.execute(sections.get(position), "september2.txt");
				break;
			case 19:
				assetFileLoader.execute(sections.get(position), "october1.txt");
				break;
			case 20:
				assetFileLoader.execute(sections.get(position), "october2.txt");
				break;
			case 21:
				assetFileLoader.execute(sections.get(position), "november1.txt");
				break;
			case 22:
				assetFileLoader.execute(sections.get(position), "november2.txt");
				break;
			case 23:
				assetFileLoader.execute(sections.get(position), "december1.txt");
				break;
			case 24:
				assetFileLoader.execute(sections.get(position), "december2.txt");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Back from the news list rebuilds the sections list instead of leaving the activity.
	 */
	public void onBackPressed() {
		if (hasNewsShown) {
			displaySections();
		} else
			super.onBackPressed();
	}

	/**
	 * List<String> news item should be passed with appropriate header (for new
	 * section). List<Integer> for the index of headers.
	 */
	private void displayDetails(List<String> news, List<Integer> headers) {
		ListView listView = (ListView) this.findViewById(R.id.sections_lv);
		listView.setOnItemClickListener(DaysViewActivity.this);// setting
																// OnClickListeners
		int[] headerAry = new int[headers.size()];
		for (int index = 0; index < headers.size(); index++)
			headerAry[index] = headers.get(index);
		CommonAdapter customAdapter = new CommonAdapter(this, news, headerAry);
		listView.setAdapter(customAdapter);
		hasNewsShown = true;
		// Assumes showDialogForLoadingFile ran first; this is the only place where the
		// non-cancelable spinner closes.
		mySpinnerDialog.dismiss();
	}

	private void displaySections() {
		ListView listView = (ListView) this.findViewById(R.id.sections_lv);
		listView.setOnItemClickListener(DaysViewActivity.this);
		CommonAdapter customAdapter = new CommonAdapter(this, sections, headerIndices);
		listView.setAdapter(customAdapter);
		hasNewsShown = false;
	}

	private void showDialogForLoadingFile() {
		// A new dialog is built only when none is showing, so a second tap during a load reuses
		// the open one instead of stacking another.
		if (mySpinnerDialog == null || !mySpinnerDialog.isShowing()) {
			mySpinnerDialog = new Dialog(DaysViewActivity.this);
			mySpinnerDialog.getWindow().getCurrentFocus();
			// requestWindowFeature has to come before show, because Android rejects window
			// features once the content is set.
			mySpinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mySpinnerDialog.setTitle("Loading!.. Please Wait!..");
			// The user cannot dismiss it with Back; it stays up until displayDetails runs.
			mySpinnerDialog.setCancelable(false);
			mySpinnerDialog.setOwnerActivity(DaysViewActivity.this);
			mySpinnerDialog.show();
		} else {
			mySpinnerDialog.setOwnerActivity(DaysViewActivity.this);
		}
	}

	private boolean isInHeaderIndices(int index) {
		boolean result = false;
		for (int i = 0; i < headerIndices.length; i++) {
			if (headerIndices[i] == index) {
				result = true;
				break;
			}
		}
		return result;
	}

	private class AssetFileLoader extends AsyncTask<String, Void, String> {

		List<String> newsItems;
		List<Integer> indices;

		/**
		 * Takes params[0] as the section title and params[1] as a file name under the assets data
		 * folder. Each line is split on "~~~~": field 0 is a date, fields 2 and 3 are joined by
		 * two line breaks into one row, and field 1 is not used.
		 */
		@Override
		protected String doInBackground(String... params) {
			newsItems = new ArrayList<String>();
			indices = new ArrayList<Integer>();
			// The section title becomes row 0, which indices always marks as a header.
			newsItems.add(params[0]);
			indices.add(0);
			InputStream inputStream = null;
			InputStreamReader inputStreamReader = null;
			BufferedReader bufferedReader = null;

			try {
				inputStream = getAssets().open("data/" + params[1]);
				inputStreamReader = new InputStreamReader(inputStream);
				bufferedReader = new BufferedReader(inputStreamReader);
				String line, date = null;
				while ((line = bufferedReader.readLine()) != null) {
					String[] newsAry = line.split("~~~~");
					// date starts null, so the first line always adds a header. For lines dated
					// d1, d1, d2 the rows become title, d1, item, item, d2, item, with indices 0,
					// 1 and 4.
					if (!newsAry[0].equals(date)) {
						date = newsAry[0];
						newsItems.add(newsAry[0]);
						indices.add(newsItems.size() - 1);
					}
					newsItems.add(newsAry[2] + System.getProperty("line.separator") + System.getProperty("line.separator")
							+ newsAry[3]);
				}
			} catch (Exception e) {
				// Any failure, such as a missing file or a line with fewer than four fields, stops
				// reading here, and the rows parsed so far are still shown by onPostExecute.
				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Exception e) {
						// ignored
					}
				}
				if (inputStreamReader != null) {
					try {
						inputStreamReader.close();
					} catch (Exception e) {
						// ignored
					}
				}
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (Exception e) {
						// ignored
					}
				}
			}

			// The result is unused; onPostExecute reads newsItems and indices from the task's
			// fields.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread, where displayDetails may touch the ListView and the dialog.
			displayDetails(newsItems, indices);
		}
	}
}
