/*
 * Application class that creates one interstitial ad when the process starts, and keeps it in a
 * static field that activities read through UILApplication. onCreate calls initAds, which builds
 * the ad, sets its unit id and listener, and requests the first load.
 */
package com.nt.odiacalendar;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class UILApplication extends Application {

    /**
     * Static, so a UILApplication built with new sees the same ad that the running application
     * created.
     */
    public static InterstitialAd interstitialAd;


    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }


    public void initAds(Context context) {

        // The ad is built with the application as its context.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        interstitialAd.setAdListener(new UILApplicationAdListener(this));

        // The load request is made only after the unit id and listener are set.
        loadInterstitialAd();
    }

    @Override
    public void onCreate() {

        super.onCreate();
        initAds(getApplicationContext());
    }
}
