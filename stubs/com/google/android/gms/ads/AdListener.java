// Stand-in for the ad service's listener: InterstitialAd calls it when its ad closes.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
