/*
 * Replacement for Google's APK-expansion downloader library (not served by a registry we reach),
 * written from its callers in this project: the client side of the downloader service.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderClient {
	/**
	 * Values differ from the library's numbers.
	 */
	int STATE_DOWNLOADING = 1;
	int STATE_COMPLETED = 2;
	int STATE_PAUSED_BY_REQUEST = 3;
	int STATE_PAUSED_ROAMING = 4;
	int STATE_PAUSED_SDCARD_UNAVAILABLE = 5;
	int STATE_FAILED_UNLICENSED = 6;
	int STATE_FAILED_FETCHING_URL = 7;
	int STATE_FAILED_CANCELED = 8;
	int STATE_FAILED = 9;

	void onServiceConnected(Messenger m);

	void onDownloadStateChanged(int newState);

	void onDownloadProgress(DownloadProgressInfo progress);
}
