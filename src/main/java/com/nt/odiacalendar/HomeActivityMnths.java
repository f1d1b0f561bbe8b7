/*
 * Month picker screen. It shows two buttons for a November and a December, plus a grid of the
 * twelve month names, each wired to a listener that is handed this activity. Back behaves as on
 * the home screen: unless "ratedalready" is stored in this activity's own preferences, a close
 * dialog with exit, more apps and rate buttons appears. onClick serves those buttons, using
 * openMoreApps and openRateApp to launch a view intent and record a successful launch.
 */
package com.nt.odiacalendar;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivityMnths extends AppCompatActivity implements View.OnClickListener{

    private Dialog closeDialog;
    /**
     * Twelve names in calendar order, passed to the grid adapter, so grid position 0 is January
     * and 11 is December.
     */
    private String[] monthNames={"January","February","March","April","May","June","July","August","September","October","November","December"};


    private static String permissions[] = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static String appCode="VHRHJ9HEFG";
    private GridView monthGrid;


    /**
     * Returns false when no app can handle the intent. "moreApps" is written only after
     * startActivity succeeds.
     */
    private boolean openMoreApps(Intent intent)
    {
        try {
            startActivity(intent);

            SharedPreferences.Editor editor=getPreferences(MODE_PRIVATE).edit();
            editor.putString("moreApps", "yes");
            editor.commit();

            return true;
        }
        catch (android.content.ActivityNotFoundException anfe) {
            return false;
        }
    }
    /**
     * Stores "ratedalready" only after a successful launch. From then on, onBackPressed in this
     * activity finishes straight away.
     */
    private boolean openRateApp(Intent intent){
        try {

            startActivity(intent);
            SharedPreferences.Editor editor=getPreferences(MODE_PRIVATE).edit();
            editor.putString("ratedalready","yes");

            //saves to internal memory. But does not when app is uninstalled and reinstlled
            editor.commit();
            return true;
        }
        catch (ActivityNotFoundException anfe) {
            return false;
        }
    }

    @Override
    public void onBackPressed(){

        // This reads this activity's own preferences file, which is separate from the one
        // HomeActivity uses.
        SharedPreferences prefs=getPreferences(MODE_PRIVATE);

        String recentAction = prefs.getString("ratedalready", null);
        // Logs the stored flag, or "null" when the key has never been written.
        Log.d("sample","sample:"+recentAction);
        if(recentAction==null){
            // Setting the layout again on each press means the buttons are found again and wired
            // to this activity every time.
            closeDialog.setContentView(R.layout.close_window);
            closeDialog.show();

            int[] buttonIds = new int[] { R.id.exit, R.id.moreApps, R.id.rateApp};  //Finding Buttons via there id's
            for(int buttonId : buttonIds){
                ((Button) closeDialog.findViewById(buttonId)).setOnClickListener(this);
            }


            closeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            closeDialog.show();
        }
        else
            finish();
    }

    @Override
    public void onClick(View v) {

        int vId = v.getId();
        Intent intent=new Intent(Intent.ACTION_VIEW);


        try{
            if (vId == R.id.exit) {
                // The dialog is dismissed before the activity finishes.
                closeDialog.dismiss();
                finish();
            }
            else if(vId == R.id.moreApps){
                //put more apps link here
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=example+studio"));

                if(!openMoreApps(intent))
                    Toast.makeText(getBaseContext(), "Currently More apps not available.Visit again", Toast.LENGTH_SHORT).show();
            }
            else if(vId == R.id.rateApp){

                String appID="com.nt.odiacalendar";
                // The store app link is tried first, then the https page with the same intent. The
                // toast shows only if both launches fail.
                intent.setData(Uri.parse("market://details?id="+appID));

                if (!openRateApp(intent)) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+appID));
                    if(!openRateApp(intent))
                        Toast.makeText(
                                getBaseContext(),
                                "Could not open Android market, please install the"
                                        + " app from playstore.", Toast.LENGTH_SHORT).show();
                }

            }
        }catch(Exception e){
            // Any other exception closes the dialog and finishes the activity.
            closeDialog.dismiss();
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, both for this activity
        // and for the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        closeDialog = new Dialog(this);
        closeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_mnths);


        Button firstButton = (Button) findViewById(R.id.nov2021);
        firstButton.setOnClickListener(new FirstMonthClickListener(this));

        Button secondButton = (Button) findViewById(R.id.dec2021);
        secondButton.setOnClickListener(new SecondMonthClickListener(this));

        monthGrid = (GridView) findViewById(R.id.gridView);

        // The adapter receives this activity and the month names; the item listener handles taps
        // on the grid.
        monthGrid.setAdapter(new MonthGridAdapter(this, monthNames) );

        monthGrid.setOnItemClickListener(new MonthItemClickListener(this));


}



}
