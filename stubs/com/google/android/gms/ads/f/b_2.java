/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads.f;

/** A result handed to d. */
public class b_2 {
}
