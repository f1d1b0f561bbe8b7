package com.nt.odiacalendar;

class UILApplicationAdListener extends com.google.android.gms.ads.b_2 {
	final UILApplication appicationOdia;

	UILApplicationAdListener(UILApplication appicationOdia) {
		this.appicationOdia = appicationOdia;
	}

	@Override
	public void a() {
		// Each time this callback fires, the application loads another interstitial ad.
		appicationOdia.loadInterstitialAd();
	}
}
