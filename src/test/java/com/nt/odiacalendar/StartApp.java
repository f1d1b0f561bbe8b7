/*
 * Picks the entry from the launcher's MAIN/LAUNCHER intent restricted to the app's package, and
 * passes that same intent to the first screen. Each screen is built, its delayed work is run, and
 * the intent it started becomes the next one to build, until a screen stays open. Only visible,
 * non-empty texts of that last screen are printed.
 */
package com.nt.odiacalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command, not a test: starts a launcher entry of the app (MainActivity, or the
 * one that -Dactivity names) as the launcher would, follows the screens it opens until one stays,
 * then prints that screen and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launched = null;
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0)) {
            // Matching on "." plus the simple name stops partial names from matching; if several
            // entries match, the last one wins.
            if (entry.activityInfo.name.endsWith("." + name)) {
                launched = entry.activityInfo.name;
            }
        }
        if (launched == null) {
            throw new IllegalArgumentException(name + " is not a launcher entry of the app");
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), launched);
        Activity screen;
        // Each pass builds the intent's class; it stops when the screen is still open or started
        // nothing, e.g. MainActivity finishes and starts HomeActivityMnths, which then stays.
        do {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Ten seconds covers posted delays such as the 2000 ms splash.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            intent = shadowOf(screen).getNextStartedActivity();
        } while (screen.isFinishing() && intent != null);

        System.out.println("Showing: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
