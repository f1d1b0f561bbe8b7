/*
 * Opens FullImage for the grid item that was tapped.
 */
package com.nt.odiacalendar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MonthItemClickListener implements AdapterView.OnItemClickListener {
	final HomeActivityMnths homeActivityMnths;
	
	MonthItemClickListener(HomeActivityMnths homeActivityMnths){
		this.homeActivityMnths = homeActivityMnths;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	   
    	
		Intent intent = new Intent(homeActivityMnths.getApplicationContext(), FullImage.class);
		// Positions 0 and 1 belong to the first and second month buttons, so grid items are
		// shifted by 2. Item 0 opens position 2, and item 11 opens 13.
		intent.putExtra("position", position + 2);
		homeActivityMnths.startActivity(intent);	
        
    }
}
