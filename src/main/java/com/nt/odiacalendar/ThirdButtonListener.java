/*
 * Click listener that starts FullScreen from the HomeActivity handed to its constructor, building
 * the intent on the application context.
 */
package com.nt.odiacalendar;

import android.content.Intent;
import android.view.View;

class ThirdButtonListener implements View.OnClickListener {
  /**
   * Kept for the startActivity call made on each click.
   */
  final HomeActivity homeActivity;

  ThirdButtonListener(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  @Override
  public void onClick(View v) {
	  // Opens the zoomable month view. No "position" extra is passed, so FullScreen opens on the
	  // current month.
	  homeActivity.startActivity(new Intent(homeActivity.getApplicationContext(), FullScreen.class));
  }
}
