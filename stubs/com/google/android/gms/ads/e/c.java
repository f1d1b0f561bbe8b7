/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads.e;

/** Callback of the ad network's initialisation. */
public interface c {
    void a(b_2 status);
}
