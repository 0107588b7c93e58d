// Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here: it asks no server and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
	}

	/**
	 * Always false here; in the SDK it turns true once an ad loads.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
