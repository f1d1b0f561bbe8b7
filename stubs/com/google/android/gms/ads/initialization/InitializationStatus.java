/* Stand-in for the ad network (no such library is served here): only the members the app calls. */
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the library's status reports each adapter's state.
 */
public class InitializationStatus {
}
