package com.nt.odiacalendar;

import android.view.View;

class FullImageNextListener implements View.OnClickListener {
  final FullImage fullImage;

  FullImageNextListener(FullImage fullImage) {    
    this.fullImage = fullImage;
  }
  
  @Override
  public void onClick(View v) {
	  // Counts every click. On every third click it resets to 0, the view is logged, then the
	  // ad calls run.
	  FullImage.pageIndex++;
	  FullImage.clickCount++;
	  if(FullImage.clickCount==3){
		  FullImage.clickCount = 0;
		  fullImage.logFullscreen();
		  if(fullImage.app.interstitialAd.isLoaded()){
			  fullImage.app.interstitialAd.show();
		  }
	  }
	  // Clamped after incrementing, so pageIndex never goes past 13.
	  if(FullImage.pageIndex>13){
		  FullImage.pageIndex = 13;
	  }
	  fullImage.loadImageIntoWebView();
  }
}
