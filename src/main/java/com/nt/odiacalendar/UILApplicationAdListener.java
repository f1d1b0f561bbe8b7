/*
 * Loads a new interstitial whenever one is closed, so a later show has an ad ready.
 */
package com.nt.odiacalendar;

import com.google.android.gms.ads.AdListener;

class UILApplicationAdListener extends AdListener {
	final UILApplication application;

	UILApplicationAdListener(UILApplication application) {
		this.application = application;
	}

	@Override
	public void onAdClosed() {
		application.loadInterstitialAd();
	}
}
