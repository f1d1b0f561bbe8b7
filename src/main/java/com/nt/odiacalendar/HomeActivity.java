/*
 * Home screen showing today's date and three buttons: the first opens HomeActivityMnths, and the
 * other two get listeners that are each handed this activity. Pressing back shows a close dialog
 * with exit, more apps and rate buttons, unless an earlier successful rate launch stored
 * "ratedalready" in this activity's preferences. In that case back finishes at once. onClick
 * serves the three dialog buttons, and openMoreApps and openRateApp launch a view intent and
 * record the result in preferences. openFullImage starts FullImage.
 */
package com.nt.odiacalendar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeActivity extends Activity implements View.OnClickListener{

    private Button firstButton, secondButton,thirdButton;
    private Dialog closeDialog;
    private static String permissions[] = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static String appCode="VHRHJ9HEFG";
    private TextView dateView;


    /**
     * startActivity throws ActivityNotFoundException when no app can handle the intent. Only after
     * a successful launch is "moreApps" set to "yes", and the result tells the caller whether to
     * show its toast.
     */
    final boolean openMoreApps(Intent intent)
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
     * On a successful launch this stores "ratedalready", the key onBackPressed checks. After that,
     * back exits directly instead of showing the close dialog.
     */
    final boolean openRateApp(Intent intent){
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

    /**
     * No "position" extra is added, so FullImage opens on the page it computes from the current
     * month.
     */
    public void openFullImage(){
        Intent fullImageIntent=new Intent(getApplicationContext(),FullImage.class);
        startActivity(fullImageIntent);
    }

    @Override
    public void onBackPressed(){

        // getPreferences uses a file private to this activity class, so a rating recorded in
        // HomeActivityMnths does not show up here.
        SharedPreferences prefs=getPreferences(MODE_PRIVATE);

        String recentAction = prefs.getString("ratedalready", null);

        if(recentAction==null){
            // The content is set again on every back press, so the three buttons are looked up and
            // given this activity as their click listener each time.
            closeDialog.setContentView(R.layout.close_window);
            closeDialog.show();

            int[] buttonIds = new int[] { R.id.exit, R.id.moreApps, R.id.rateApp};
            for(int buttonId : buttonIds){
                ((Button) closeDialog.findViewById(buttonId)).setOnClickListener(this);
            }

            // The dialog is stretched to full width, and its height follows its content.
            closeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            closeDialog.show();
        }
        else
            finish();
    }

    @Override
    public void onClick(View v) {

        int vId = v.getId();
        // One ACTION_VIEW intent serves every branch; only its data URI changes.
        Intent intent=new Intent(Intent.ACTION_VIEW);

        try{
            if (vId == R.id.exit) {
                // The dialog is dismissed before finish, so it is not left attached to a finishing
                // activity.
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
            // Any other exception from these branches closes the dialog and ends the activity.
            closeDialog.dismiss();
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set. The dialog's no-title feature
        // is likewise requested before close_window is set on it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        closeDialog = new Dialog(this);
        closeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        firstButton = (Button) findViewById(R.id.button1);
        secondButton=(Button) findViewById(R.id.button2);
        thirdButton=(Button) findViewById(R.id.button3);
        dateView=(TextView) findViewById(R.id.date);

        // Formats today as day/month/four-digit year in the default locale.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

        dateView.setText("Today : "+date);

        // The first button opens the month list screen.
        firstButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent().setClass(HomeActivity.this, HomeActivityMnths.class);
                startActivity(intent);
            }
        });

        secondButton.setOnClickListener(new HomeActivityClickListener(this));

        thirdButton.setOnClickListener(new ThirdButtonListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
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
