/*
 * Shows one page of a fourteen-entry set of encrypted monthly images inside a WebView, with a
 * banner ad and with screen capture blocked. onCreate gets a key from the native library and
 * initialises the shared FileDecryptor with it. It then picks a page from the current month or the
 * "position" extra and calls loadImageIntoWebView, which decrypts that entry and embeds the
 * resulting file URL in a small HTML page. The page index lives in the static pageIndex, and the
 * navigation listeners and the page client are each handed this activity. deleteCachedImage
 * removes a named file from the app-private "imageDir" directory.
 */
package com.nt.odiacalendar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class FullImage extends Activity {
    static{
        // Runs once when the class is loaded, so the native stringFromJNI is bound before onCreate
        // first calls it.
        System.loadLibrary("native-lib");
    }

    /**
     * Implemented in the native library. onCreate needs a result of at least 16 characters,
     * because it splits the string at index 16.
     */
    public native String stringFromJNI();

    private ImageView imageView;
    private WebView webView;
    private int scale=1;
    private int screenHeight;
    private int screenWidth;
    /**
     * Static, so the current page outlives any one FullImage instance and is shared by all of
     * them. It indexes both file name arrays, so it must stay within 0..13.
     */
    static int pageIndex,clickCount;


    private FrameLayout adContainer;
    private AdView adView;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private Context context;
    private FileDecryptor decryptor=null;
    UILApplication app=null;

    /**
     * Parallel to fileNames: entry i here is decrypted to entry i there. Index 0 and 1 hold a
     * November and a December, and 2..13 hold January through December, so both arrays must keep
     * the same order and length.
     */
    String[] encryptedFileNames = {"november_2021.jpg.enc","december_2021.jpg.enc","january.jpg.enc","february.jpg.enc","march.jpg.enc","april.jpg.enc","may.jpg.enc","june.jpg.enc","july.jpg.enc","august.jpg.enc","september.jpg.enc","october.jpg.enc","november.jpg.enc","december.jpg.enc"};
    String[] fileNames={"november_2021.jpg","december_2021.jpg","january.jpg","february.jpg","march.jpg","april.jpg","may.jpg","june.jpg","july.jpg","august.jpg","september.jpg","october.jpg","november.jpg","december.jpg"};

    /**
     * getDir creates the private directory if it does not exist yet. The boolean result of delete
     * is ignored, so deleting a file that is not there does nothing and reports nothing.
     */
    final void deleteCachedImage(String fileName)
    {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        File imageFile = new File(directory,fileName);
        imageFile.delete();
    }

    final void loadImageIntoWebView() {

        String imgUrl=null;

        try {
            // The URL is the directory returned by decryptAsset, then "/", then the plain file
            // name. If any exception is caught below, it is only printed and imgUrl stays null, so
            // the page is still loaded with src="null".
            imgUrl = "file://" + decryptor.decryptAsset(encryptedFileNames[pageIndex], fileNames[pageIndex]) + "/"+ fileNames[pageIndex];
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The image is centred and capped at the page width with its height kept in proportion,
        // and the viewport allows zooming up to 5x.
        String loadURL="<html><head><style>img{display: inline;height: auto ; max-width: 100%;}</style>"+
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=-5, maximum-scale=5\">"+
                "</head><body>"+
                "<center><img src=\""+imgUrl+"\" /></center>"+
                "</body></html>";
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setPadding(0,0,0,0);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setAllowFileAccess(true);

        // The HTML is loaded as inline data with no base URL and an empty history URL, so the only
        // outside resource is the absolute file URL in the img tag.
        webView.loadDataWithBaseURL(null,loadURL, "text/html", "UTF-8", "");



    }

    /**
     * Converts the screen width from pixels to density-independent units and asks for an anchored
     * adaptive banner of that width. For example, 1080 px at density 2.75 gives 392.7, which the
     * int cast truncates to 392.
     */
    private AdSize getAdSize() {

        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * adView must already exist and have its unit id set. The size is applied before loadAd,
     * because the request uses it.
     */
    private void loadAd() {
        // Create an ad request.
        AdRequest ad=new AdRequest.Builder().build();

        // Dynamically set the ad size
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(ad);
    }


    /**
     * Writes a debug line under the tag "test".
     */
    public void logFullscreen(){
        Log.d("test","fullscreen");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE makes the window secure content, so screenshots are blocked and the window
        // is not shown on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_full_image);


        // The first 16 characters of the native key go in as the second init argument and the rest
        // as the first. Only NoSuchAlgorithmException is caught, and it is only printed. A key
        // shorter than 16 characters would throw from substring and end onCreate.
        try {
            String key=stringFromJNI();
            decryptor=FileDecryptor.getInstance();
            decryptor.init(key.substring(16),key.substring(0,16),this);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        context = this;

        // interstitialAd is a static field, so reading it through this new instance gives the ad
        // created by UILApplication.initAds. That field must already be set when this line runs.
        app = new UILApplication();

        if (app.interstitialAd.isLoaded()) {
            app.interstitialAd.show();
        }

        imageView = (ImageView) findViewById(R.id.imageView1);
        rightButton = (ImageButton) findViewById(R.id.rightButton);
        leftButton = (ImageButton) findViewById(R.id.leftButton);
        webView=(WebView)findViewById(R.id.myWebView);

        TextView dateView=(TextView) findViewById(R.id.date);
        // Formats today as the full month name, the day without a leading zero and a four-digit
        // year, followed by a trailing space.
        dateView.setText("Today : " + DateFormat.format("MMMM d, yyyy ", new Date().getTime()));


        // The SDK is initialised with a listener that receives this activity. The banner below is
        // created and loaded right after, without waiting for that callback.
        MobileAds.initialize(this,
                new FullImageAdListener(this));

        adContainer = findViewById(R.id.adView_container);

        // Create an ad.
        adView = new AdView(this);
        // The unit id has to be set before the view is loaded; here it is set before the view is
        // even added to its container.
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainer.addView(adView);

        // Initiate a generic request to load it with an ad.
        loadAd();

        // Calendar.MONTH is zero-based, so adding 2 maps January (0) to index 2 and December (11)
        // to index 13, in line with the arrays. For example, month 4 gives index 6, which is
        // "may.jpg.enc".
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int intentIndex=currentMonth + 2;


        // In the single year checked here, month 10 is sent to index 0 and month 11 to index 1,
        // instead of 12 and 13.
        if(currentYear==2020 && currentMonth==10)
            intentIndex=0;
        else if(currentYear==2020 && currentMonth==11)
            intentIndex =1;


        // Any index outside 0..13 is replaced by 13, the last entry.
        if (intentIndex > 13 || intentIndex < 0)
            pageIndex=13;
        else
            pageIndex=intentIndex;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        Intent intent = getIntent();
        // The "position" extra sets the page shown. Without the extra, the current month is shown.
        pageIndex = intent.getIntExtra("position", pageIndex);
        loadImageIntoWebView();

        // Both buttons receive this activity. The page they move to is held in the static
        // pageIndex.
        leftButton.setOnClickListener(new FullImagePrevListener(this));

        rightButton.setOnClickListener(new FullImageNextListener(this));

        // Deletes the decrypted image once the page has loaded; links are not followed.
        webView.setWebViewClient(new FullImagePageClient(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.full_image, menu);
        return true;
    }

    @Override
    protected void onDestroy(){
        // adView is null only if onCreate stopped before creating it. Destroying it before
        // super.onDestroy releases the banner while the activity is still alive.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back finishes the activity and returns false, so the event is reported as not consumed.
        // Every other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
