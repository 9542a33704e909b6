package com.example.expansion.downloader;

import com.google.android.vending.expansion.downloader.DownloaderService;

/**
 * The app's expansion-file download service; its licence check is given the key that
 * ObbDownloadHelper.init sets.
 */
public class SampleDownloaderService extends DownloaderService {
	/**
	 * Static, so the service Android creates apart from the activity sees the key; null until
	 * setPublicKey runs.
	 */
	private static String BASE64_PUBLIC_KEY;

	public static void setPublicKey(String key) {
		BASE64_PUBLIC_KEY = key;
	}

	@Override
	public String getPublicKey() {
		return BASE64_PUBLIC_KEY;
	}
}
