package com.nt.odiacalendar;

import android.view.View;

class FullImagePrevListener implements View.OnClickListener {
	final FullImage fullImage;
	
	FullImagePrevListener(FullImage fullImage){
		this.fullImage = fullImage;
	}
	
	@Override	
	public void onClick(View v){
		// Counts every click. On every third click it resets to 0, the view is logged, then the
		// ad calls run.
		FullImage.pageIndex--;
		FullImage.clickCount++;
		if(FullImage.clickCount==3){
			  FullImage.clickCount = 0;	
			  fullImage.logFullscreen();
			  if(fullImage.app.interstitialAd.isLoaded()){
				  fullImage.app.interstitialAd.show();
			  }				  
		  }
		// Clamped after decrementing, so pageIndex never goes below 0.
		if(FullImage.pageIndex<0){
			FullImage.pageIndex = 0;
		}
		fullImage.loadImageIntoWebView();
	}

}
