/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

/** A request makes it loaded; showing it closes it at once and tells its listener. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Marks the ad loaded at once and ignores the request; the library loads over the network
        // and reports later through the listener.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which closes at once. */
    public void show() {
        if (!loaded) {
            return;
        }
        // Showing consumes the ad and calls onAdClosed immediately on the same thread; in the
        // library the ad stays on screen until the user dismisses it.
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
