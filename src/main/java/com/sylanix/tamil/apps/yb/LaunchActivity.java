/*
 * Acts as the menu screen: six image buttons each start a different section activity through
 * onClick, and an interstitial ad is requested in onCreate. Back shows the ad if it has finished
 * loading, and closing the ad finishes this activity. If the ad is not loaded, Back behaves
 * normally.
 */
package com.sylanix.tamil.apps.yb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LaunchActivity extends Activity implements View.OnClickListener {

	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_launch);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		// The listener is attached after loadAd, which works because it only reacts to closing,
		// and closing cannot happen before show.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				// Finishing here makes the ad the last step of leaving, so the user exits after it
				// instead of returning to the menu.
				finish();
			}
		});

		// One ImageView variable is reused for all six buttons, and each is routed to onClick.
		ImageView imageView = (ImageView) this.findViewById(R.id.menu_day);
		imageView.setOnClickListener(this);
		imageView = (ImageView) this.findViewById(R.id.menu_location);
		imageView.setOnClickListener(this);
		imageView = (ImageView) this.findViewById(R.id.menu_valluvan);
		imageView.setOnClickListener(this);
		imageView = (ImageView) this.findViewById(R.id.menu_politics);
		imageView.setOnClickListener(this);
		imageView = (ImageView) this.findViewById(R.id.menu_topics);
		imageView.setOnClickListener(this);
		imageView = (ImageView) this.findViewById(R.id.menu_people);
		imageView.setOnClickListener(this);

	}

	public void onBackPressed() {
		// isLoaded is false while the request is still pending or if it failed, and in that case
		// Back leaves without an ad.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// Ids not listed fall through to default and do nothing.
		switch (view.getId()) {
		case R.id.menu_location:
			intent = new Intent(this, LocationViewActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_day:
			intent = new Intent(this, DaysViewActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_topics:
			intent = new Intent(this, TopicsViewActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_valluvan:
			intent = new Intent(this, KuralViewActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_people:
			intent = new Intent(this, PeopleViewActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_politics:
			intent = new Intent(this, PoliticsViewActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
