package com.nt.odiacalendar;

import android.view.View;

class FullScreenNextListener implements View.OnClickListener {
  final FullScreen fullScreen;

  FullScreenNextListener(FullScreen fullScreen) {    
    this.fullScreen = fullScreen;
  }
  
  @Override
  public void onClick(View v) {
	  // Counts every click. On every third click it resets to 0, the view is logged, then the
	  // ad calls run.
	  FullScreen.pageIndex++;
	  FullScreen.clickCount++;
	  if(FullScreen.clickCount==3){
		  FullScreen.clickCount = 0;
		  fullScreen.logFullscreen();
		  if(fullScreen.app.interstitialAd.isLoaded()){
			  fullScreen.app.interstitialAd.show();
		  }
	  }
	  // Clamped after incrementing, so pageIndex never goes past 13.
	  if(FullScreen.pageIndex>13){
		  FullScreen.pageIndex = 13;
	  }
	  fullScreen.showImage();
  }
}
