/*
 * Ad SDK initialization callback that holds a FullImage reference. Its completion handler is
 * empty, so finishing initialization triggers nothing here.
 */
package com.nt.odiacalendar;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class FullImageAdListener implements OnInitializationCompleteListener {
	final FullImage fullImage;

	FullImageAdListener(FullImage fullImage) {
		this.fullImage = fullImage;
	}

	@Override
	public void onInitializationComplete(InitializationStatus result) {
		
	}
}
