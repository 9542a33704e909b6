/*
 * Hosts the game. onCreate records the instance for static lookups, starts the expansion-file
 * helper with the licence key, then sets up Play Games, Vungle and Unity Ads with callbacks that
 * only write to the log. Each later lifecycle method forwards to the parts that need that step.
 * The helper is created in onCreate, so every other lifecycle method depends on onCreate having
 * run first. onActivityResult hands results to the Play Games SDK, which reports back a status
 * code.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.expansion.downloader.ObbDownloadHelper;
import com.example.vunglesdk.VungleSDK;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.achievement.Achievement;
import com.pridelio.UnitySDK;
import com.pridelio.rinzzgplib.GetAchievements;
import com.pridelio.rinzzgplib.PridelioGPlaySDK;
import com.pridelio.rinzzgplib.callback.ActivityResultBack;
import com.pridelio.rinzzgplib.callback.ConnectBack;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.List;

/**
 * The game's activity: starts the OBB downloader, Play Games, Vungle and Unity Ads, and hands the
 * lifecycle on to them. The callbacks are logged; the game's C++ side, which takes them, is not
 * part of this project.
 */
public class AppActivity extends Cocos2dxActivity {
	/**
	 * Every callback logs under this tag, and the tests read the log by it.
	 */
	private static final String TAG = "AppActivity";
	// Placeholders: the real licence key and ad ids are not part of this project.
	private static final String LICENSE_KEY = "YOUR_BASE64_PUBLIC_KEY";
	private static final String VUNGLE_APP_ID = "YOUR_VUNGLE_APP_ID";
	private static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";

	/**
	 * Set in onCreate and never cleared in this class, so ref() returns null before the first
	 * onCreate and the latest created activity after it.
	 */
	private static AppActivity sRef;
	/**
	 * Package-private; tests in this package call its download callbacks directly.
	 */
	ObbDownloadHelper mObbHelper;

	public static AppActivity ref() {
		return sRef;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else is started, so code that reaches the activity through ref()
		// during the setup below finds this instance.
		sRef = this;
		mObbHelper = new ObbDownloadHelper();
		mObbHelper.init(this, LICENSE_KEY);

		PridelioGPlaySDK.init(this);
		PridelioGPlaySDK.getConnentBack(new ConnectBack() {
			@Override
			public void onSuccess(Bundle connectionHint) {
				Log.i(TAG, "Play Games connected");
				// Runs on every successful connection, so each sign-in loads and logs the
				// achievements again.
				new GetAchievements() {
					@Override
					public void notifyAchievements(List<Achievement> achievements) {
						for (Achievement a : achievements)
							Log.i(TAG, "achievement " + a.getAchievementId());
					}
				}.loadAchievements(PridelioGPlaySDK.getmGoogleApiClient());
			}

			@Override
			public void onFailed(ConnectionResult connectionResult) {
				Log.i(TAG, "Play Games failed: " + connectionResult.getErrorCode());
			}
		});

		VungleSDK.initVungle(this, VUNGLE_APP_ID, new VungleSDK.onCompletedCallBack() {
			@Override
			public void onCompleted(boolean isReward, boolean wasSuccessfulView) {
				Log.i(TAG, "Vungle completed: " + isReward + " " + wasSuccessfulView);
			}
		});
		UnitySDK.initUnityAds(this, UNITY_GAME_ID, new UnitySDK.onCompletedUnityCallback() {
			@Override
			public void onHide(boolean isReward, boolean isCompleted) {
				Log.i(TAG, "Unity Ads hidden: " + isReward + " " + isCompleted);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		mObbHelper.onStart();
		PridelioGPlaySDK.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mObbHelper.onResume();
		VungleSDK.onResume();
		UnitySDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		VungleSDK.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mObbHelper.onStop();
		PridelioGPlaySDK.onStop();
	}

	@Override
	protected void onDestroy() {
		// The helper and Vungle are torn down before super.onDestroy; AdsTest expects no Vungle
		// callback in the log once the activity is destroyed.
		mObbHelper.onDestroy();
		VungleSDK.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The status passed to this callback is logged; the tests look for the achievement and
		// leaderboard result codes here.
		PridelioGPlaySDK.onActivityResult(requestCode, resultCode, data, new ActivityResultBack() {
			@Override
			public void onActivityResultStatus(int status) {
				Log.i(TAG, "activity result: " + status);
			}
		});
	}
}
