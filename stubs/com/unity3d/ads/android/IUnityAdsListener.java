/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): no ad network and no video,
 * only the members UnitySDK calls.
 */
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onFetchCompleted();

	void onFetchFailed();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String placementId, boolean completedView);

	void onHide();
}
