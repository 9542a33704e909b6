/*
 * Replacement for Google's APK-expansion downloader library: the requests a client sends to the
 * download service.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderService {
	void requestPauseDownload();

	void requestContinueDownload();

	/** Gives the service the messenger that it reports its state to. */
	void onClientUpdated(Messenger clientMessenger);
}
