/*
 * Opens FullImage at position 0 when clicked, building the intent from the HomeActivityMnths
 * application context and starting it from that activity.
 */
package com.nt.odiacalendar;

import android.content.Intent;
import android.view.View;

class FirstMonthClickListener implements View.OnClickListener {
	final HomeActivityMnths homeActivityMnths;
	
	FirstMonthClickListener(HomeActivityMnths homeActivityMnths){
		this.homeActivityMnths = homeActivityMnths;
	}

    @Override
    public void onClick(View v) {
    	Intent intent = new Intent(homeActivityMnths.getApplicationContext(), FullImage.class);
		intent.putExtra("position", 0);
		homeActivityMnths.startActivity(intent);		
    }
}
