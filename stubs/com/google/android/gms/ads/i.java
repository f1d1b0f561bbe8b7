/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

/** Entry point of the ad network. */
public class i {
    /** Initialises the ad network, then answers the callback. */
    public static void a(Context context, com.google.android.gms.ads.e.c listener) {
        listener.a(new com.google.android.gms.ads.e.b_2());
    }
}
