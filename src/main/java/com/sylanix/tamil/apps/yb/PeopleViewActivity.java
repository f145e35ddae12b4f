/*
 * Lists a fixed set of people and, on a tap, parses that person's text asset in the background and
 * shows its entries grouped under header rows in the same ListView. The boolean hasNewsShown
 * records which list is showing: taps load only from the people list, and Back from the detail
 * list rebuilds the people list instead of closing. The loading dialog opened before the task is
 * closed by displayDetails when onPostExecute hands over the parsed rows and header positions.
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

public class PeopleViewActivity extends Activity implements AdapterView.OnItemClickListener{

	private Dialog mySpinnerDialog;

	/**
	 * Header positions for the people list; new int[1] defaults to {0}, marking only the first
	 * row.
	 */
	private int[] headerIndices;
	
	/**
	 * Set true by displayDetails and false by displaySections.
	 */
	private boolean hasNewsShown;

	private List<String> sections;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.section_layout);
		
		AdView mAdView = (AdView) findViewById(R.id.adbanner_section);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		headerIndices = new int[1];

		sections = new ArrayList<String>();
		sections.add("முக்கிய நபர்கள் வரிசைப்படி"); //List of important people
		sections.add("ராகுல் காந்தி");
		sections.add("சோனியா காந்தி");
		sections.add("ஜெயலலிதா");
		sections.add("அர்விந்த் கேஜ்ரிவால்");
		sections.add("மன்மோகன் சிங்");
		sections.add("கருணாநிதி");
		sections.add("நரேந்திர மோடி");
		sections.add("விஜயகாந்த்");
		sections.add("அழகிரி");
		sections.add("ஸ்டாலின்");
		sections.add("கனிமொழி");
		sections.add("சச்சின் டெண்டுல்கர்");
		sections.add("ரஜினிகாந்த்");

		displaySections();
		
	}

	public void onItemClick(AdapterView<?> a, View v,int position, long id) {
		if(hasNewsShown==false && isInHeaderIndices(position)==false){
			showDialogForLoadingFile();
			AssetFileLoader assetFileLoader = new AssetFileLoader();
			// Position 0 is excluded above, so e.g. position 5 reads data/people5.txt and passes
			// sections.get(5) as the page title.
			assetFileLoader.execute(sections.get(position),"people"+position+".txt");
		}
	}
	
	@Override
	public void onBackPressed() {
		if(hasNewsShown)
			displaySections();
		else
			super.onBackPressed();
	}

	private void displayDetails(List<String> newsItems, List<Integer> indices){
		ListView lv1 = (ListView) findViewById(R.id.sections_lv);
		lv1.setOnItemClickListener(this);
		int[] hdrIndices = new int[indices.size()];
		for(int i=0;i<indices.size();i++)
			hdrIndices[i] = indices.get(i);
		
		lv1.setAdapter(new CommonAdapter(this, newsItems, hdrIndices));
		hasNewsShown=true;
		// The dialog field is non-null here because onItemClick calls showDialogForLoadingFile
		// before starting the task.
		mySpinnerDialog.dismiss();
	}
	
	private void displaySections(){
		ListView lv1 = (ListView) findViewById(R.id.sections_lv);
		lv1.setOnItemClickListener(this);
		lv1.setAdapter(new CommonAdapter(this, sections,headerIndices));
		hasNewsShown=false;
	}
	
	private class AssetFileLoader extends AsyncTask<String, Void, String> {

		/**
		 * Filled on the worker thread in doInBackground and read on the main thread in
		 * onPostExecute, after the background step has returned.
		 */
		List<String> newsItems;
		List<Integer> indices;
		protected String doInBackground(String... fileNames) {
		    newsItems = new ArrayList<String>();
		    indices = new ArrayList<Integer>();
		    
		    String title = fileNames[0];
		    String assetFileName = fileNames[1];
			

			
			newsItems.add(title);
			indices.add(0); //0th index is for title of that section

			InputStream is = null;
			InputStreamReader isr = null;
			BufferedReader br = null;
			String currentTitle = null;
			try {
				is = getAssets().open("data/" + assetFileName);

				isr = new InputStreamReader(is);
				br = new BufferedReader(isr);
				String read;

				while ((read = br.readLine()) != null) {
					// Lines are split on "~~~~"; only fields 0, 2 and 3 are read.
					String[] parts = read.split("~~~~");

					// if is Title
					if (parts[0].equals(currentTitle) == false) {
						// if isTitle
						newsItems.add(parts[0]);
						indices.add(newsItems.size() - 1);

					}

					// Row text is field 2, a blank line, then field 3, joined with the platform
					// line separator.
					newsItems.add(parts[2]
							+ System.getProperty("line.separator")
							+ System.getProperty("line.separator") + parts[3]);

					currentTitle = parts[0];

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try{if (is != null)is.close();}catch(Exception err){}
				try{if (isr != null)isr.close();}catch(Exception err){}
				try{if (br != null)br.close();}catch(Exception err){}
			}
			return null;
		}
		protected void onPostExecute(String result) {
			displayDetails(newsItems, indices);	
		}
	}
	
	private void showDialogForLoadingFile() {
		// If a dialog is already showing, it is reused rather than stacked; otherwise a new
		// untitled, non-cancelable one is built and shown.
		if(mySpinnerDialog!=null && mySpinnerDialog.isShowing()==true)
			mySpinnerDialog.setOwnerActivity(this);
		else{
			mySpinnerDialog = new Dialog(this);
			mySpinnerDialog.getWindow().getCurrentFocus();
			mySpinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mySpinnerDialog.setTitle("Loading!.. Please Wait!..");
			mySpinnerDialog.setCancelable(false);
			mySpinnerDialog.setOwnerActivity(this);
			mySpinnerDialog.show();
		}
	}

	private boolean isInHeaderIndices(int position){
		for(int i=0;i<headerIndices.length;i++){
			if(headerIndices[i]==position)
				return true;
		}
		return false;
	}
}
