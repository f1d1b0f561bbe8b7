package com.nt.odiacalendar;

import android.view.View;

class FullScreenPrevListener implements View.OnClickListener {
	final FullScreen fullScreen;
	
	FullScreenPrevListener(FullScreen fullScreen){
		this.fullScreen = fullScreen;
	}
	
	@Override	
	public void onClick(View v){
		// Counts every click. On every third click it resets to 0, the view is logged, then the
		// ad calls run.
		FullScreen.pageIndex--;
		FullScreen.clickCount++;
		if(FullScreen.clickCount==3){
			  FullScreen.clickCount = 0;  
			  fullScreen.logFullscreen();   
			  if(fullScreen.app.interstitialAd.isLoaded()){
				  fullScreen.app.interstitialAd.show();
			  }
		}
		// Clamped after decrementing, so pageIndex never goes below 0.
		if(FullScreen.pageIndex<0){
			FullScreen.pageIndex = 0;
		}
		fullScreen.showImage();
	}

}
