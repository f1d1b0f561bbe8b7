/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Entry point of the ad network. */
public class MobileAds {
    /** Initialises the ad network, then answers the callback. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once on the caller's thread with an empty status and ignores the context;
        // the library initialises asynchronously and reports per-adapter status.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
