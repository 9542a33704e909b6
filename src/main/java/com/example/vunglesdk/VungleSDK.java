/*
 * Static wrapper around the Vungle publisher SDK. initVungle initialises the SDK with an app id,
 * registers two listeners and adjusts the SDK's global ad config, and playVungleVideo plays an ad
 * with that config. The reward flag of the last play is kept statically, so the first listener's
 * onAdEnd can report it, together with view success, to the callback given at init. initVungle
 * must run before playVungleVideo.
 */
package com.example.vunglesdk;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class VungleSDK {
	static Activity _mActivity;
	static AdConfig _overrideConfig = null;
	static boolean _isReward = false;
	public static onCompletedCallBack _callback = null;

	public static void initVungle(Activity activity, String appid,
			onCompletedCallBack callback) {
		_mActivity = activity;
		// This object is replaced below by the SDK's global config, so the settings here and in
		// playVungleVideo change that shared config.
		_overrideConfig = new AdConfig();
		_callback = callback;
		System.out.println("---------初始化 vunglepub-------");
		VunglePub.getInstance().init(_mActivity, appid);
        VunglePub.getInstance().setEventListeners(vungleListener,vungleSecondListener);
		_overrideConfig = VunglePub.getInstance().getGlobalAdConfig();
		_overrideConfig.setSoundEnabled(true);
		_overrideConfig.setOrientation(Orientation.autoRotate);


	}

	public static void playVungleVideo(boolean isReward) {
		System.out.println("---------isReward:" + isReward);
		// Kept so that onAdEnd reports the flag of the most recent play call to the callback.
		_isReward = isReward;
		_overrideConfig.setIncentivized(isReward);
		VunglePub.getInstance().playAd(_overrideConfig);
	}

	public static boolean isVungleReady() {
		return VunglePub.getInstance().isAdPlayable();
	}

	/**
	 * Receives the reward flag and whether the ad was viewed successfully when an ad ends.
	 */
	public interface onCompletedCallBack {
		public void onCompleted(boolean isReward, boolean wasSuccessfulView);
	}

	// 视频四部曲回调
	private static final EventListener vungleListener = new EventListener() {

		@Override
		public void onVideoView(boolean isCompletedView, int watchedMillis,
				int videoDurationMillis) {

		}

		@Override
		public void onAdStart() {
			System.out.println("---------play-vunglepub  onAdStart-------");

		}

		// 视屏播放完成回调方法
		@Override
		public void onAdEnd(boolean wasSuccessfulView,
				boolean wasCallToActionClicked) {
			// This is the only place where the init callback is invoked.
			_callback.onCompleted(_isReward, wasSuccessfulView);
		}

		// 播放视频之前，SDK会调用确认广告是否能正常播放。他分为有缓存可用和没有缓存可用两种情况。
		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) {
			Log.d("DefaultListener", "This is a default eventlistener.");
		}

		@Override
		public void onAdUnavailable(String reason) {
			System.out.println("---------play-vunglepub  onAdUnavailable-------");
		}
	};



	// 第二个广告监听的方法
		/*
		 * A second listener registered with the Vungle Android SDK.
		 */
		public static final EventListener vungleSecondListener =
				new EventListener() {

			/*
			 * The onAdEnd Method is Called as Soon as a Video is Finished.
			 */
			@Override
			public void onAdEnd(final boolean wasSuccessfulView,
					boolean wasCallToActionClicked) {
			}

			@Override
			@Deprecated
			public void onVideoView(boolean isCompletedView,
					int watchedMillis, int videoDurationMillis) {

			}

			/*
			 * onAdStart is Called Right as the Video is About to Start Playing.
			 */
			@Override
			public void onAdStart() {

			}

			@Override
			public void onAdUnavailable(String reason) {
			}

			@Override
			public void onAdPlayableChanged(boolean isAdPlayable) {
				// Only logs the new playability; readiness is polled through isVungleReady
				// instead.
				Log.d("SecondListener", String.format("This is a second event listener! Ad playability has changed, and is now: %s", isAdPlayable));
			}
		};

	public static void onResume() {
		VunglePub.getInstance().onResume();
	}

	public static void onPause() {
		VunglePub.getInstance().onPause();
	}

	public static void onDestroy() {
        // Removes the same two listeners that initVungle registered.
        VunglePub.getInstance().removeEventListeners(vungleListener,vungleSecondListener);
	}

}
