/*
 * Moves from MainActivity to HomeActivityMnths, then finishes MainActivity so that Back does not
 * return to it.
 */
package com.nt.odiacalendar;

import android.content.Intent;

class SplashRunnable implements Runnable {
  final MainActivity mainActivity;
  
  SplashRunnable(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
  }
  
  @Override
  public void run() {
		Intent intent = new Intent(mainActivity.getApplicationContext(), HomeActivityMnths.class);
		mainActivity.startActivity(intent);
		mainActivity.finish();
  }
}
