/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads;

/** Listener of an interstitial. */
public abstract class AdListener {
    /**
     * Abstract here; the library gives it an empty default body.
     */
    public abstract void onAdClosed();
}
