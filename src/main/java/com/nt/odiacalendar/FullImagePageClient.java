/*
 * WebView client for FullImage. Once a page finishes loading, it deletes the cached image file,
 * and it keeps the WebView from following links.
 */
package com.nt.odiacalendar;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FullImagePageClient extends WebViewClient {
	final FullImage fullImage;

	FullImagePageClient(FullImage fullImage) {
		this.fullImage = fullImage;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The file removed is the name that the static pageIndex points to when loading finishes.
		fullImage.deleteCachedImage(fullImage.fileNames[FullImage.pageIndex]);
	}

	// Link clicks are not followed
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}

}
