/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads;

/** Listener of an interstitial. */
public abstract class b_2 {
    /** The ad was closed. */
    public abstract void a();
}
