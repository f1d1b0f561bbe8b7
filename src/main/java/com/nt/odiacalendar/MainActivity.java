/*
 * Shows the splash layout and posts SplashRunnable to the main thread after a fixed delay, which
 * the tests reach by idling the main looper.
 */
package com.nt.odiacalendar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Splash screen. Its layout shows for SPLASH_TIME_MS, then SplashRunnable opens the months screen
 * and finishes this activity.
 */
public class MainActivity extends Activity {

    /**
     * Package-private so AppStartTest can advance the looper by exactly this delay.
     */
    static final long SPLASH_TIME_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this), SPLASH_TIME_MS);
    }
}
