/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): no ad network and no video,
 * only the members UnitySDK calls. It can show once initialised with a game id; a show calls the
 * listener back in the order the SDK does, in the zone last set.
 */
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
	private static final String TAG = "UnityAds";
	private static Activity sActivity;
	private static String sGameId;
	private static IUnityAdsListener sListener;
	private static String sZone;
	private static boolean sDebugMode;
	private static boolean sTestMode;
	/** Set by a test: the viewer skips the videos shown. */
	public static boolean sSkipVideo;

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		sActivity = activity;
		sGameId = gameId;
		sListener = listener;
	}

	public static void setDebugMode(boolean debugMode) {
		sDebugMode = debugMode;
	}

	public static void setTestMode(boolean testMode) {
		sTestMode = testMode;
	}

	public static void changeActivity(Activity activity) {
		sActivity = activity;
	}

	public static boolean canShow() {
		return sActivity != null && sGameId != null && !sGameId.isEmpty();
	}

	public static boolean setZone(String zoneId) {
		if (zoneId == null || zoneId.isEmpty())
			return false;
		sZone = zoneId;
		return true;
	}

	public static void show() {
		if (!canShow())
			return;
		if (sDebugMode)
			Log.d(TAG, "show in zone " + sZone + (sTestMode ? ", test mode" : ""));
		// Calls back at once on this thread, unlike the SDK, which plays the video first.
		sListener.onShow();
		sListener.onVideoStarted();
		sListener.onVideoCompleted(sZone, !sSkipVideo);
		sListener.onHide();
	}
}
