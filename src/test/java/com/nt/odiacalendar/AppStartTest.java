/*
 * Checks start-up through Robolectric: the test application must be UILApplication with an
 * interstitial already loaded, and the splash must start the months screen and finish only after
 * its delay.
 */
package com.nt.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 1 to 3: the application's ads at start-up and the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startUpLoadsAnInterstitialAndItsCloseLoadsAnother() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UILApplication);
        assertTrue(UILApplication.interstitialAd.isLoaded());

        // The stub's show clears the loaded flag and calls onAdClosed at once, so being loaded
        // again afterwards means the app's close listener requested another ad.
        UILApplication.interstitialAd.show();

        assertTrue(UILApplication.interstitialAd.isLoaded());
    }

    @Test
    public void splashShowsThenOpensTheMonthsScreenAndFinishes() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // One child under the content frame shows the splash layout was set.
        assertEquals(1, content.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Advancing the main looper by exactly the splash delay runs the posted runnable; before
        // it nothing had been started.
        ShadowLooper.idleMainLooper(MainActivity.SPLASH_TIME_MS, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivityMnths.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
