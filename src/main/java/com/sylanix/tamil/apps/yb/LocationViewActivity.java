/*
 * Shows a fixed list of place sections and, when one is tapped, loads a matching text asset on a
 * background task and replaces the list with its grouped rows. hasNewsShown switches between two
 * modes: in the section list a tap starts a load; in the detail list taps are ignored and Back
 * returns to the sections. showDialogForLoadingFile must run before the task starts, because
 * displayDetails dismisses that dialog once parsing ends.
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

public class LocationViewActivity extends Activity implements AdapterView.OnItemClickListener{

	/**
	 * Created in showDialogForLoadingFile and dismissed in displayDetails; it is not cancelable,
	 * so it stays up until the load ends.
	 */
	private Dialog mySpinnerDialog;

	/**
	 * A fresh int[1] holds 0, so only the first section entry counts as a header.
	 */
	private int[] headerIndices;
	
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
		sections.add("முக்கிய இடங்கள் வரிசைப்படி");  //List of important Locations
		sections.add("தமிழகம்");
		sections.add("கர்நாடகம்");
		sections.add("டில்லி");
		sections.add("மும்பை");		
		sections.add("சென்னை");
		sections.add("இலங்கை");
		sections.add("கூடங்குளம்");
		sections.add("குஜராத்");
		sections.add("கேரளா");
		
		displaySections();
		
	}

	public void onItemClick(AdapterView<?> a, View v,int position, long id) {
		// Header taps load nothing; e.g. position 3 opens data/location3.txt with sections.get(3)
		// as its title.
		if(hasNewsShown == false && isInHeaderIndices(position)==false){
			showDialogForLoadingFile();
			AssetFileLoader assetFileLoader = new AssetFileLoader();
			assetFileLoader.execute(sections.get(position),"location"+position+".txt");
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
		// Unboxes the Integer list into the int[] that CommonAdapter takes.
		int[] hdrIndices = new int[indices.size()];
		for(int i=0;i<indices.size();i++)
			hdrIndices[i] = indices.get(i);
		
		lv1.setAdapter(new CommonAdapter(this, newsItems, hdrIndices));
		hasNewsShown=true;
		mySpinnerDialog.dismiss();
	}
	
	private void displaySections(){
		ListView lv1 = (ListView) findViewById(R.id.sections_lv);
		lv1.setOnItemClickListener(this);
		lv1.setAdapter(new CommonAdapter(this, sections,headerIndices));
		hasNewsShown=false;
	}

	private class AssetFileLoader extends AsyncTask<String, Void, String> {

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
					// Field 0 is the group title, and fields 2 and 3 form the row text; a line
					// with fewer than four fields throws, and the catch ends reading.
					String[] parts = read.split("~~~~");

					// if is Title
					if (parts[0].equals(currentTitle) == false) {
						// if isTitle
						newsItems.add(parts[0]);
						indices.add(newsItems.size() - 1);

					}

					newsItems.add(parts[2]
							+ System.getProperty("line.separator")
							+ System.getProperty("line.separator") + parts[3]);

					currentTitle = parts[0];

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Each close has its own try, so one failing close does not skip the rest.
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
