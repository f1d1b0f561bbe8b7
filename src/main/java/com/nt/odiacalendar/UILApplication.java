package com.nt.odiacalendar;

import android.app.Application;
import android.content.Context;

/**
 * Application runs onCreate once per process before any activity starts, so the static
 * interstitialAd is set before activities read it.
 */
public class UILApplication extends Application {

    public static com.google.android.gms.ads.h interstitialAd;


    final void loadInterstitialAd() {
        com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.d_2.a_2()
                .a();
        interstitialAd.a(adRequest);
    }


    /**
     * Each call replaces the static interstitialAd with a new instance.
     */
    public void initAds(Context context) {

        interstitialAd = new com.google.android.gms.ads.h(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");

        interstitialAd.a(new UILApplicationAdListener(this));

        loadInterstitialAd();
    }

    @Override
    public void onCreate() {

        super.onCreate();
        initAds(getApplicationContext());
    }
}
