/*
 * Shows a fixed list of political section titles and, on a tap, reads the matching text asset on a
 * background task, then replaces the list with that file's news items grouped under date headers.
 * onItemClick shows a loading dialog and starts AssetFileLoader, whose onPostExecute calls
 * displayDetails to swap the adapter and dismiss the dialog. The hasNewsShown flag, set by both
 * display methods, decides whether taps load anything and whether Back returns to the titles or
 * leaves the activity.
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

public class PoliticsViewActivity extends Activity implements AdapterView.OnItemClickListener {
	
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
		
		// Holds only 0, so the first title acts as a header that cannot be tapped.
		headerIndices = new int[1];
		sections = new ArrayList<String>();			
		sections.add("அரசியல் சம்பந்தமாக");
		sections.add("காங்கிரஸ்");
		sections.add("பாரதீய ஜனதா கட்சி");
		sections.add("அதிமுக");
		sections.add("திமுக");
		sections.add("ஆம் ஆத்மி");
		sections.add("தேமுதிக");		
		
		displaySections();		
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(!hasNewsShown && !isInHeaderIndices(position)){
			showDialogForLoadingFile();
			// Position p loads "data/politics<p>.txt", so position 2 loads politics2.txt; the
			// tapped title becomes the news list's first header.
			new AssetFileLoader().execute(sections.get(position), "politics" + position + ".txt");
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
				
		// This parameter hides the field of the same name, so the field keeps its single 0 for the
		// section list.
		int [] headerIndicesArray = new int [headerIndices.size()];
		for (int i = 0; i < headerIndices.size(); i++) {
			headerIndicesArray[i] = headerIndices.get(i);
		}
		
		CommonAdapter adapter = new CommonAdapter(this, newsItems, headerIndicesArray);
		tl.setAdapter(adapter);
		
		hasNewsShown = true;
		
		// Relies on onItemClick having shown the dialog before it started the loader.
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

    	// A dialog still showing is reused; otherwise a new untitled one that the user cannot
    	// cancel is shown until displayDetails dismisses it.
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

		List<String> newsItems;
		List<Integer> indices;
		
		@Override
		protected String doInBackground(String... params) {
			
			newsItems = new ArrayList<String>();
			indices = new ArrayList<Integer>();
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
					// Field 0 is a date, and fields 2 and 3 are joined with a blank line. A line
					// with fewer than four fields throws, the catch ends the read, and the items
					// read so far are still shown.
					String[] vals = line.split("~~~~");
					// Dates A, A, B give items [title, A, n1, n2, B, n3] and header indices [0, 1,
					// 4].
					if(!vals[0].equals(prevDate)){
						newsItems.add(vals[0]);
						indices.add(newsItems.size()-1);
					}
					newsItems.add(vals[2] + System.getProperty("line.separator") + System.getProperty("line.separator") + vals[3]);
					prevDate = vals[0];
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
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
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {			
			// Runs on the UI thread after doInBackground, so both lists are complete here.
			displayDetails(newsItems, indices);			
		}
	}
}
