/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads;

/** An ad request. */
public class d_2 {
    /** Builder of a request. */
    public static class a_2 {
        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
