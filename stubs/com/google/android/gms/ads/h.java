/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

/** The interstitial: a request makes it loaded; showing it closes it at once and tells its listener. */
public class h {
    private b_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads the request. */
    public void a(d_2 request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad, which closes at once. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }
}
