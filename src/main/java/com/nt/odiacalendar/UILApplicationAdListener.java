package com.nt.odiacalendar;

import com.google.android.gms.ads.AdListener;

class UILApplicationAdListener extends AdListener {
	final UILApplication appicationOdia;

	UILApplicationAdListener(UILApplication appicationOdia) {
		this.appicationOdia = appicationOdia;
	}

	@Override
	public void onAdClosed() {
		// Each time this callback fires, the application loads another interstitial ad.
		appicationOdia.loadInterstitialAd();
	}
}
