/*
 * Drives HomeActivityMnths and HomeActivity through Robolectric: each click is performed, then the
 * intent it started is read back and checked by class and "position" extra. Both screens share one
 * Back dialog check and one store fallback check, each starting fresh activities because Exit or
 * Back finishes the one used. The fallback check turns on activity resolution, so an intent that
 * no app resolves is refused instead of recorded.
 */
package com.nt.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 to 7: the months screen, the start screen and their exit dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Expected grid labels, in adapter order from position 0.
     */
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    /**
     * Data the Rate app button must start with when an app takes it.
     */
    private static final String MARKET = "market://details?id=com.nt.odiacalendar";
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.nt.odiacalendar";

    /**
     * Returns null when the click started nothing; getNextStartedActivity also removes the intent
     * it returns, so each call sees only newer starts.
     */
    private static Intent started(Activity activity, View clicked) {
        clicked.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Integer position, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null position means the intent must carry no "position" extra; the -1 default is never
        // compared because hasExtra is checked first.
        assertEquals(position, intent.hasExtra("position") ? (Integer) intent.getIntExtra("position", -1) : null);
    }

    private static Dialog back(Activity activity) {
        activity.onBackPressed();
        // Takes the most recently shown dialog, which must still be showing, as the one Back
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static Activity start(Class<? extends Activity> screen) {
        // setup runs create, start, resume and visible, so the layout and listeners are in place
        // before any click.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** From now on, only an app that takes the given page opens it. */
    private static void appTaking(String page) {
        // The package and class names are arbitrary; they only give the registered match a target
        // to start.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Page";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), store);
    }

    /** Back shows the dialog; Exit finishes; More apps and Rate app open their pages; once rated, Back finishes. */
    private static void assertExitDialog(Class<? extends Activity> screen) {
        // Exit is checked on its own activity, since it finishes that one; the rest uses a fresh
        // activity.
        Activity exited = start(screen);
        Button exit = back(exited).findViewById(R.id.exit);
        assertEquals("Exit", exit.getText().toString());
        exit.performClick();
        assertTrue(exited.isFinishing());

        Activity activity = start(screen);
        Dialog dialog = back(activity);

        Intent moreApps = started(activity, dialog.findViewById(R.id.moreApps));
        assertEquals("https://play.google.com/store/apps/developer?id=example+studio", moreApps.getDataString());
        Intent rate = started(activity, dialog.findViewById(R.id.rateApp));
        assertEquals(MARKET, rate.getDataString());
        // getPreferences is private to this activity class, so each screen keeps its own
        // "ratedalready" flag.
        assertEquals("yes", activity.getPreferences(Context.MODE_PRIVATE).getString("ratedalready", null));
        assertFalse(activity.isFinishing());

        // With the flag set, Back finishes directly and shows no new dialog, which the unchanged
        // latest dialog confirms.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** Where no app takes the pages, Rate app and More apps toast; Rate app falls back to the https page. */
    private static void assertStoreFallbacks(Class<? extends Activity> screen) {
        // With resolution checked, starting an intent no app takes throws
        // ActivityNotFoundException, which the screen must catch and turn into a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity refused = start(screen);
        Dialog dialog = back(refused);
        assertNull(started(refused, dialog.findViewById(R.id.rateApp)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not open Android market"));
        assertNull(started(refused, dialog.findViewById(R.id.moreApps)));
        assertEquals("Currently More apps not available.Visit again", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());

        // Only the https page resolves now, so Rate app's market intent still fails and the https
        // fallback is the one recorded.
        appTaking(STORE_PAGE);
        assertEquals(STORE_PAGE, started(refused, dialog.findViewById(R.id.rateApp)).getDataString());
    }

    @Test
    public void monthsScreenOpensEachMonthFromItsButtonsAndGrid() {
        Activity months = start(HomeActivityMnths.class);
        assertOpens(FullImage.class, 0, started(months, months.findViewById(R.id.nov2021)));
        assertOpens(FullImage.class, 1, started(months, months.findViewById(R.id.dec2021)));

        GridView grid = months.findViewById(R.id.gridView);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(12, adapter.getCount());
        // The first row view is reused as convertView for positions 1 to 11, so each label must be
        // rebound on a recycled view.
        View first = adapter.getView(0, null, grid);
        for (int p = 0; p < 12; p++) {
            TextView name = adapter.getView(p, p == 0 ? null : first, grid).findViewById(R.id.month);
            assertEquals(MONTHS[p], name.getText().toString());
        }

        // Grid position 4 (May) must open position 6: the two 2021 pages take positions 0 and 1,
        // so grid months are offset by 2.
        grid.performItemClick(first, 4, 0);
        assertOpens(FullImage.class, 6, shadowOf(months).getNextStartedActivity());
    }

    @Test
    public void monthsScreenExitDialog() {
        assertExitDialog(HomeActivityMnths.class);
    }

    @Test
    public void monthsScreenStoreFallbacks() {
        assertStoreFallbacks(HomeActivityMnths.class);
    }

    @Test
    public void startScreenShowsTodayAndOpensEachScreen() {
        Activity home = start(HomeActivity.class);
        // Built with the pattern and default locale the label must match.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        assertEquals("Today : " + today, ((TextView) home.findViewById(R.id.date)).getText().toString());

        // The start screen passes no position, leaving the target screen to choose its page.
        assertOpens(HomeActivityMnths.class, null, started(home, home.findViewById(R.id.button1)));
        assertOpens(FullImage.class, null, started(home, home.findViewById(R.id.button2)));
        assertOpens(FullScreen.class, null, started(home, home.findViewById(R.id.button3)));

        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void startScreenExitDialog() {
        assertExitDialog(HomeActivity.class);
    }

    @Test
    public void startScreenStoreFallbacks() {
        assertStoreFallbacks(HomeActivity.class);
    }
}
