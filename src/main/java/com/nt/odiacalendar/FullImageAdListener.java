package com.nt.odiacalendar;

/**
 * Ad callback registered for FullImage. Its body leaves the screen unchanged.
 */
class FullImageAdListener implements com.google.android.gms.ads.e.c {
	final FullImage fullImage;

	FullImageAdListener(FullImage fullImage) {
		this.fullImage = fullImage;
	}

	@Override
	public void a(com.google.android.gms.ads.e.b_2 result) {
		
	}
}
