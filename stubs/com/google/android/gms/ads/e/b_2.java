/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads.e;

/** Initialisation status. */
public class b_2 {
}
