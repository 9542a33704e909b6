/* Stand-in for the Vungle publisher SDK (not rebuilt here): only the members VungleSDK calls. */
package com.vungle.publisher;

public interface EventListener {
	void onAdStart();

	void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

	void onAdUnavailable(String reason);

	void onAdPlayableChanged(boolean isAdPlayable);

	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
