/*
 * Sends every click to HomeActivity.openFullImage, whichever view was clicked.
 */
package com.nt.odiacalendar;

import android.view.View;

class HomeActivityClickListener implements View.OnClickListener {
  final HomeActivity homeActivity;

  HomeActivityClickListener(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }
  
  @Override
  public void onClick(View v) {
	  homeActivity.openFullImage();
  }
}
