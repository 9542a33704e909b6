/*
 * Replacement for Google's APK-expansion downloader library: the progress of a download.
 */
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {
	public long mOverallTotal;
	public long mOverallProgress;
	public float mCurrentSpeed;

	public DownloadProgressInfo(long overallTotal, long overallProgress, float currentSpeed) {
		mOverallTotal = overallTotal;
		mOverallProgress = overallProgress;
		mCurrentSpeed = currentSpeed;
	}
}
