/*
 * Shows one page of a fourteen-entry set of encrypted monthly images in a zoomable
 * SubsamplingScaleImageView, with screen capture blocked. onCreate gets a key from the native
 * library and initialises the shared FileDecryptor with it. It then chooses a page from the
 * current month, or from the "position" extra, and calls showImage, which decrypts that entry and
 * hands its file URI to the view. The page number is the static pageIndex, and the previous and
 * next buttons get listeners that are each handed this activity.
 */
package com.nt.odiacalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class FullScreen extends Activity {

    static{
        // Loading the native library when the class loads binds stringFromJNI before onCreate
        // calls it.
        System.loadLibrary("native-lib");
    }

    private ImageView imageView;
    private SubsamplingScaleImageView scaleImageView;
    private int scale=1;
    private int screenHeight;
    private int screenWidth;
    /**
     * Static, so every FullScreen instance shares the current page. It must stay within 0..13 to
     * index both name arrays.
     */
    static int pageIndex,clickCount ;

    /**
     * Returns 0.
     */
    public static int getDefaultPosition(){
        return 0;
    }

    private AdView adView;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private Context context;
    private FileDecryptor decryptor=null;
    UILApplication app=null;

    /**
     * onCreate splits the returned key at character 16, so the string must have at least 16
     * characters.
     */
    public native String stringFromJNI();

    /**
     * Entry i is decrypted into entry i of fileNames, so both arrays must keep the same order and
     * length. Index 0 and 1 hold a November and a December, and 2..13 hold January through
     * December.
     */
    String[] encryptedFileNames = {"november_2018.jpg.enc","december_2018.jpg.enc","january.jpg.enc","february.jpg.enc","march.jpg.enc","april.jpg.enc","may.jpg.enc","june.jpg.enc","july.jpg.enc","august.jpg.enc","september.jpg.enc","october.jpg.enc","november.jpg.enc","december.jpg.enc"};
    String[] fileNames={"novemver_2018","december_2018","january.jpg","february.jpg","march.jpg","april.jpg","may.jpg","june.jpg","july.jpg","august.jpg","september.jpg","october.jpg","november.jpg","december.jpg"};




    /**
     * SubsamplingScaleImageView loads the image through the URI, so a large file can be viewed
     * with zoom without decoding it all at once.
     */
    final void showImage() {

        String uri=null;

        try {
            // The URI is the directory returned by decryptAsset, then "/", then the matching entry
            // of fileNames. Any caught exception is only printed and leaves uri null, which clears
            // the view.
            uri = "file://" + decryptor.decryptAsset(encryptedFileNames[pageIndex], fileNames[pageIndex]) + "/"+ fileNames[pageIndex];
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
        if (uri != null)
            scaleImageView.setImage(ImageSource.uri(uri));
        else
            scaleImageView.recycle();

    }

    public void logFullscreen(){
        Log.d("test","fullscreen");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the window as secure, which blocks screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_full_screen);


        // Only NoSuchAlgorithmException is caught, and only printed. A key shorter than 16
        // characters throws from substring instead.
        try {
            String key=stringFromJNI();
            decryptor=FileDecryptor.getInstance();
            decryptor.init(key.substring(16),key.substring(0,16),this);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        context = this;

        // interstitialAd is static, so it is read from the field filled by UILApplication.initAds.
        // It must be set before this check runs.
        app = new UILApplication();

        if (app.interstitialAd.isLoaded()) {
            app.interstitialAd.show();
        }

        imageView = (ImageView) findViewById(R.id.imageView1);
        rightButton = (ImageButton) findViewById(R.id.rightButton);
        leftButton = (ImageButton) findViewById(R.id.leftButton);

        scaleImageView=(SubsamplingScaleImageView)findViewById(R.id.imageView);

        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 2 gives January index 2 and December index 13.
        // For example, month 7 gives 9, which is "july.jpg.enc".
        int intentIndex=currentMonth + 2;

        // && binds tighter than ||, so this reads as "(year and month 9) or (year and month 10)".
        // Both months go to index 0, and month 11 of that year goes to index 1.
        if(currentYear==2018 && currentMonth==9 || currentYear==2018 && currentMonth==10)
            intentIndex=0;
        else if(currentYear==2018 && currentMonth==11)
            intentIndex =1;


        // An index outside 0..13 falls back to 13, the last entry.
        if (intentIndex > 13 || intentIndex < 0)
            pageIndex=13;
        else
            pageIndex=intentIndex;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        Intent intent = getIntent();
        // The "position" extra chooses the page. When it is absent, the current month's index
        // worked out above is used.
        pageIndex = intent.getIntExtra("position", pageIndex);
        // A "position" extra outside 0..13 is not clamped, so the array lookup inside showImage
        // would throw an exception that is not caught there.
        showImage();

        leftButton.setOnClickListener(new FullScreenPrevListener(this));

        rightButton.setOnClickListener(new FullScreenNextListener(this));

        // Logs the value of getDefaultPosition under the tag "DEBUG:".
        Log.d("DEBUG:", "" + getDefaultPosition());
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.full_image, menu);
        return true;
    }

    @Override
    protected void onDestroy(){
        // Only destroys the banner if one has been assigned, then lets the superclass finish
        // teardown.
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
        // Back finishes the activity and returns false, so the event counts as not consumed. Other
        // keys get the default handling.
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
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
