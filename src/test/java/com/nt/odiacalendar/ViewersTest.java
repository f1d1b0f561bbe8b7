/*
 * Opens FullImage and FullScreen at chosen "position" extras and checks which decrypted month file
 * each shows, read back from the WebView's loaded HTML or from the scale view's private uri field.
 * Decrypted images land in the app's "imageDir" directory, where assertImage samples their centre
 * colour. Paging is driven by clicking the arrow buttons. The viewers' static click counters and
 * page index carry across instances, so tests reset them or set them directly.
 */
package com.nt.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Jobs 8 to 12: the two month viewers, their paging, the cached image and Back. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    private File imageDir;

    @Before
    public void setUp() {
        imageDir = RuntimeEnvironment.getApplication().getDir("imageDir", Context.MODE_PRIVATE);
        // These counters are static, so each test resets them to start the every-third-click count
        // from zero.
        FullImage.clickCount = 0;
        FullScreen.clickCount = 0;
    }

    private static Intent at(Class<?> viewer, int position) {
        return new Intent(RuntimeEnvironment.getApplication(), viewer).putExtra("position", position);
    }

    private static String page(FullImage viewer) {
        WebView webView = viewer.findViewById(R.id.myWebView);
        // Reads the HTML last handed to loadDataWithBaseURL, which names the month image by its
        // file URL.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** The month's placeholder colour, read at the centre of the decrypted file. */
    private void assertImage(String name, int colour) {
        Bitmap image = BitmapFactory.decodeFile(new File(imageDir, name).getPath());
        int centre = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        // A difference under 8 per channel allows for lossy JPEG encoding shifting the placeholder
        // colour.
        assertTrue(name, Math.abs(Color.red(centre) - Color.red(colour)) < 8
                && Math.abs(Color.green(centre) - Color.green(colour)) < 8
                && Math.abs(Color.blue(centre) - Color.blue(colour)) < 8);
    }

    @Test
    public void fullImageShowsTheDecryptedMonthWithDateAndBanner() {
        FullImage viewer = Robolectric.buildActivity(FullImage.class, at(FullImage.class, 3)).setup().get();

        // Position 3 is February: positions 0 and 1 are November and December 2021, and January is
        // 2.
        assertTrue(page(viewer).contains("<img src=\"file://" + imageDir.getAbsolutePath() + "/february.jpg\""));
        assertImage("february.jpg", 0xFFD81B60);
        assertTrue(((TextView) viewer.findViewById(R.id.date)).getText().toString().startsWith("Today : "));
        ViewGroup ads = viewer.findViewById(R.id.adView_container);
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void fullImagePagesWithinTheMonthsAndShowsTheInterstitialEveryThirdClick() {
        // Position 12 is November, one before the last page, December at 13.
        FullImage viewer = Robolectric.buildActivity(FullImage.class, at(FullImage.class, 12)).setup().get();
        ShadowLog.clear();

        viewer.findViewById(R.id.rightButton).performClick();
        assertTrue(page(viewer).contains("/december.jpg\""));
        viewer.findViewById(R.id.rightButton).performClick();
        // A second right click at the last page stays on December.
        assertTrue(page(viewer).contains("/december.jpg\""));
        assertTrue(ShadowLog.getLogsForTag("test").isEmpty());

        viewer.findViewById(R.id.leftButton).performClick();
        assertTrue(page(viewer).contains("/november.jpg\""));
        // The third click writes one "test" log; the stub's show closes at once, so the close
        // listener's reload leaves the ad loaded.
        assertEquals(1, ShadowLog.getLogsForTag("test").size());
        assertTrue(UILApplication.interstitialAd.isLoaded());

        // pageIndex is static, so setting it jumps to the first page; a left click from there
        // stays on it.
        FullImage.pageIndex = 0;
        viewer.findViewById(R.id.leftButton).performClick();
        assertTrue(page(viewer).contains("/november_2021.jpg\""));
        assertImage("november_2021.jpg", 0xFFB71C1C);
    }

    @Test
    public void fullImagePageClientDeletesTheCachedImageAndFollowsNoLinks() {
        FullImage viewer = Robolectric.buildActivity(FullImage.class, at(FullImage.class, 1)).setup().get();
        WebView webView = viewer.findViewById(R.id.myWebView);
        File cached = new File(imageDir, "december_2021.jpg");
        // Opening position 1 must already have decrypted December 2021 into the cache.
        assertTrue(cached.exists());

        // Finishing a page load must delete the decrypted file it showed.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");

        assertFalse(cached.exists());
        // Returning true means the WebView does not load the link itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/"));
    }

    @Test
    public void fullScreenHandsTheDecryptedMonthToTheScaleViewAndPages() throws Exception {
        FullScreen viewer = Robolectric.buildActivity(FullScreen.class, at(FullScreen.class, 0)).setup().get();
        SubsamplingScaleImageView scaleView = viewer.findViewById(R.id.imageView);
        // The scale view keeps its source in a private field, read by reflection to learn which
        // file was set.
        Field uri = SubsamplingScaleImageView.class.getDeclaredField("uri");
        uri.setAccessible(true);

        // FullScreen's pages run novemver_2018, december_2018, then january.jpg, so position 0 is
        // the first.
        assertEquals(Uri.parse("file://" + imageDir.getAbsolutePath() + "/novemver_2018"), uri.get(scaleView));
        assertImage("novemver_2018", 0xFFF4511E);

        viewer.findViewById(R.id.rightButton).performClick();
        viewer.findViewById(R.id.rightButton).performClick();
        assertEquals(Uri.parse("file://" + imageDir.getAbsolutePath() + "/january.jpg"), uri.get(scaleView));
        viewer.findViewById(R.id.leftButton).performClick();
        assertEquals(Uri.parse("file://" + imageDir.getAbsolutePath() + "/december_2018"), uri.get(scaleView));
        assertImage("december_2018", 0xFF00ACC1);

        // The file-name array is reachable from the test, so a missing asset can be put at page 0
        // before paging back to it.
        viewer.encryptedFileNames[0] = "missing.jpg.enc";
        viewer.findViewById(R.id.leftButton).performClick();
        // A month that fails to open must leave the view without an image.
        assertFalse(scaleView.hasImage());
    }

    @Test
    public void backFinishesEachViewer() {
        FullImage image = Robolectric.buildActivity(FullImage.class, at(FullImage.class, 0)).setup().get();
        FullScreen screen = Robolectric.buildActivity(FullScreen.class, at(FullScreen.class, 0)).setup().get();
        // Only onKeyDown is called, so each viewer must finish on the key press itself.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        image.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);

        assertTrue(image.isFinishing());
        assertTrue(screen.isFinishing());
    }
}
