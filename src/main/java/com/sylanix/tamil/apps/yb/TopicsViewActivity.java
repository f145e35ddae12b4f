/*
 * Lists a fixed set of news topic titles and, when one is tapped, loads the matching
 * "data/category<position>.txt" asset on a background AsyncTask, then shows its items grouped
 * under date headers in the same ListView. onItemClick shows a loading dialog and starts
 * AssetFileLoader, whose onPostExecute hands the parsed lists to displayDetails. That method swaps
 * the adapter, sets hasNewsShown and dismisses the dialog. onBackPressed uses the flag to return
 * to the topic list through displaySections, and leaves the activity only when the topic list is
 * already showing.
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

public class TopicsViewActivity extends Activity implements AdapterView.OnItemClickListener {
	
	private List<String> sections;
	
	private boolean hasNewsShown;
	
	private int[] headerIndices;
	
	private Dialog mySpinnerDialog;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.section_layout);
		
		AdView adView = (AdView) findViewById(R.id.adbanner_section);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Holds the single value 0, so the first title is a non-tappable header above the 34
		// topics at positions 1 to 34.
		headerIndices = new int[1];
		sections = new ArrayList<String>();			
		sections.add("முக்கிய தலைப்புகள் வரிசைப்படி");
		sections.add("அரசியல்");
		sections.add("அரசு அறிவிப்பு");
		sections.add("அரசு நடவடிக்கை");
		sections.add("அறிவியல்");
		sections.add("இயற்கை சீரழிவுகள்");
		sections.add("உலகம்");
		sections.add("உள்நாட்டு கொண்டாட்டங்கள்");
		sections.add("உள்நாட்டு பாதுகாப்பு");
		sections.add("உள்நாட்டு விவகாரங்கள்");
		sections.add("உறவுகள்");
		sections.add("ஊழல்");
		sections.add("கல்வி");
		sections.add("குற்றம்");
		sections.add("சமூகம்");
		sections.add("தமிழகம்");
		sections.add("தற்கொலைகள்");
		sections.add("தீவிரவாதம்");
		sections.add("தேர்தல்");
		sections.add("நீதி மன்றம்");
		sections.add("பருவ நிலை");
		sections.add("புகார்");
		sections.add("பொருளாதாரம்");
		sections.add("போராட்டங்கள்");
		sections.add("மற்றவைகள்");
		sections.add("மாசுக்கட்டுப்பாடு");
		sections.add("முக்கிய பிரமுகர்களின் மரணங்கள்");
		sections.add("வர்த்தகம்");
		sections.add("விபத்துக்கள்");
		sections.add("விருதுகள்");
		sections.add("விவகாரங்கள்");
		sections.add("விளையாட்டு");
		sections.add("வெளிநாட்டு உறவுகள்");
		sections.add("வெளிநாட்டு நடவடிக்கை");
		sections.add("வெளிநாட்டு விவகாரங்கள்");		

		displaySections();		
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps on the news list, and on the header at position 0, start nothing.
		if(!hasNewsShown && !isInHeaderIndices(position)){
			showDialogForLoadingFile();
			// Tapping position 5, for example, passes that topic's title and "category5.txt".
			new AssetFileLoader().execute(sections.get(position), "category" + position + ".txt");
		}
	}

	@Override
	public void onBackPressed() {
		if(hasNewsShown){
			displaySections();
		}else{
			super.onBackPressed();
		}
	}
	
	private void displayDetails(List<String> newsItems, List<Integer> headerIndices){
		
		ListView tl = (ListView) findViewById(R.id.sections_lv);
		tl.setOnItemClickListener(this);
				
		// Copies the loader's header positions into an int array for CommonAdapter; this parameter
		// hides the field, which stays {0}.
		int [] headerIndicesArray = new int [headerIndices.size()];
		for (int i = 0; i < headerIndices.size(); i++) {
			headerIndicesArray[i] = headerIndices.get(i);
		}
		
		CommonAdapter adapter = new CommonAdapter(this, newsItems, headerIndicesArray);
		tl.setAdapter(adapter);
		hasNewsShown = true;
		
		// Assumes showDialogForLoadingFile ran first, as onItemClick does before each load.
		mySpinnerDialog.dismiss();
	}
	
	private void displaySections() {
		ListView tl = (ListView) findViewById(R.id.sections_lv);
		tl.setOnItemClickListener(this);
		CommonAdapter adapter = new CommonAdapter(this, sections, headerIndices);
		tl.setAdapter(adapter);
		hasNewsShown = false;
	}

    private void showDialogForLoadingFile() {

    	// A loading dialog that is still up is only re-attached rather than replaced; otherwise a
    	// new one is built without a title bar, cannot be cancelled, and stays until
    	// displayDetails dismisses it.
    	if(null != mySpinnerDialog && mySpinnerDialog.isShowing()){
			mySpinnerDialog.setOwnerActivity(this);
		}else {
			mySpinnerDialog = new Dialog(this);
			mySpinnerDialog.getWindow().getCurrentFocus();
			mySpinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mySpinnerDialog.setTitle("Loading!.. Please Wait!..");
			mySpinnerDialog.setCancelable(false);
		
			mySpinnerDialog.setOwnerActivity(this);
			mySpinnerDialog.show();
		}
    }
	
	
	private boolean isInHeaderIndices(int itemIndex){

		boolean indexOfHeader = false;
		for (int i = 0; i < headerIndices.length; i++) {
			if(headerIndices[i] == itemIndex){
				indexOfHeader = true;
				break;
			}
		}
		return indexOfHeader;
	}
	
	
	/**
	 * Reads a news file from the assets, inserting a header item whenever the date changes.
	 */
	private class AssetFileLoader extends AsyncTask<String, Void, String> {

		/**
		 * Filled in doInBackground and read in onPostExecute once loading ends.
		 */
		List<String> newsItems;
		
		List<Integer> indices;
		
		@Override
		protected String doInBackground(String... params) {
			
			newsItems = new ArrayList<String>();
			indices = new ArrayList<Integer>();

			// The tapped topic's title always comes first as header 0, so the list holds it even
			// when the asset is missing or empty.
			newsItems.add(params[0]);
			indices.add(0);
			
			InputStream is = null;
			InputStreamReader ir = null;
			BufferedReader br = null;
			try {
				is = getAssets().open("data/" + params[1]);			
				ir = new InputStreamReader(is);
				br = new BufferedReader(ir);
				String line = null;
				String prevDate = null;
				while ((line = br.readLine()) != null) {
					// Field 0 is a date that groups items, and fields 2 and 3 are shown with a
					// blank line between them; field 1 is skipped. A line with fewer than four
					// fields throws and ends the loop.
					String[] vals = line.split("~~~~");
					if(!vals[0].equals(prevDate)){
						newsItems.add(vals[0]);
						indices.add(newsItems.size()-1);
					}
					newsItems.add(vals[2] + System.getProperty("line.separator") + System.getProperty("line.separator") + vals[3]);
					prevDate = vals[0];
				}
				
			} catch (Exception e) {
				// Any failure, such as a missing file, is only logged, and the partial list is
				// still displayed.
				e.printStackTrace();
			} finally{
				// Each object is closed in its own try, so one failed close does not stop the
				// others.
				if(null != is){
					try{
						is.close();
					}catch(Exception e){/*Do nothing*/}
				}
				if(null != ir){
					try{
						ir.close();
					}catch(Exception e){/*Do nothing*/}
				}
				if(null != br){
					try{
						br.close();
					}catch(Exception e){/*Do nothing*/}
				}
			}
			
			// The result is unused; the parsed lists reach onPostExecute through the task's
			// fields.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {			
			displayDetails(newsItems, indices);			
		}
	}
}
