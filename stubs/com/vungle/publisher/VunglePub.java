/*
 * Stand-in for the Vungle publisher SDK (an ad service, not rebuilt here): no ad network and no
 * video, only the members VungleSDK calls. An ad is playable once init was given an app id; a play
 * calls the listeners back in the order the SDK does.
 */
package com.vungle.publisher;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VunglePub {
	private static final VunglePub INSTANCE = new VunglePub();
	private final List<EventListener> mListeners = new CopyOnWriteArrayList<EventListener>();
	private final AdConfig mGlobalAdConfig = new AdConfig();
	private String mAppId;

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appId) {
		mAppId = appId;
	}

	public void setEventListeners(EventListener... listeners) {
		mListeners.clear();
		mListeners.addAll(Arrays.asList(listeners));
	}

	public void removeEventListeners(EventListener... listeners) {
		mListeners.removeAll(Arrays.asList(listeners));
	}

	public AdConfig getGlobalAdConfig() {
		return mGlobalAdConfig;
	}

	public boolean isAdPlayable() {
		return mAppId != null && !mAppId.isEmpty();
	}

	public void playAd(AdConfig config) {
		if (!isAdPlayable()) {
			for (EventListener l : mListeners)
				l.onAdUnavailable("not initialised");
			return;
		}
		// Calls back at once with a successful view, unlike the SDK, which plays the video first.
		for (EventListener l : mListeners)
			l.onAdStart();
		for (EventListener l : mListeners)
			l.onAdEnd(true, false);
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
