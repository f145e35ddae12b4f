/*
 * Shows one randomly chosen kural: onCreate picks a number, asks KuralGenUtil for its KuralData
 * and writes that record's fields into five TextViews, alongside a banner ad. A new number is
 * drawn each time the activity is created.
 */
package com.sylanix.tamil.apps.yb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sylanix.tamil.apps.yb.data.KuralData;
import com.sylanix.tamil.apps.yb.util.KuralGenUtil;

import java.util.Random;

public class KuralViewActivity extends Activity {

	private TextView tvKuralTitle;
	private TextView tvKuralExplanation, tvLineOne, tvLineTwo, tvKuralEn;
	private int kuralId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kural_view_layout);
		setTitle("இன்று ஒரு குறள்");
		
		AdView adView = (AdView) this.findViewById(R.id.adbanner_kuralview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		Random random = new Random();
		// nextInt(1079) yields 0 to 1078, so kuralId runs from 1 to 1079.
		kuralId = random.nextInt(1079) + 1;

		tvKuralTitle = (TextView) this.findViewById(R.id.kural_title);
		tvKuralExplanation = (TextView) this.findViewById(R.id.kural_explanation);
		tvLineOne = (TextView) this.findViewById(R.id.kural_line_one);
		tvLineTwo = (TextView) this.findViewById(R.id.kural_line_two);
		tvKuralEn = (TextView) this.findViewById(R.id.kural_en);

		KuralGenUtil kUtil = new KuralGenUtil();
		KuralData kd = kUtil.getKural(kuralId);

		// The title joins the number, paulName and subpageName with slashes. The two kural lines
		// and the Tamil explanation each get their own view, while the English line and
		// description share one.
		tvKuralTitle.setText("குறள் எண்: " + kd.kuralId + " / " + kd.paulName + " / " + kd.subpageName);
		tvLineOne.setText(kd.lineOne);
		tvLineTwo.setText(kd.lineTwo);
		tvKuralExplanation.setText(kd.descTamil);
		tvKuralEn.setText(kd.lineEn + " " + kd.descEn);
	}
}
