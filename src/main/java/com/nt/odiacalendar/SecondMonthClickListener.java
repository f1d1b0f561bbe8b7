/*
 * Opens FullImage at position 1 when clicked, building the intent from the HomeActivityMnths
 * application context and starting it from that activity.
 */
package com.nt.odiacalendar;

import android.content.Intent;
import android.view.View;

class SecondMonthClickListener implements View.OnClickListener {
	final HomeActivityMnths homeActivityMnths;
	
	SecondMonthClickListener(HomeActivityMnths homeActivityMnths){
		this.homeActivityMnths = homeActivityMnths;
	}

    @Override
    public void onClick(View v) {
    	Intent intent = new Intent(homeActivityMnths.getApplicationContext(), FullImage.class);
		intent.putExtra("position", 1);
		homeActivityMnths.startActivity(intent);	
    }
}
