/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view that shows nothing. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
    }

    /**
     * Does nothing here, so no ad is requested or drawn; the library's loadAd requests and shows a
     * banner.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
