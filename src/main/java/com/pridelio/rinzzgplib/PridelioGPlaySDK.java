/*
 * Static wrapper around one shared GoogleApiClient that handles Play Games sign-in, achievements
 * and leaderboards. Call init first to store the activity weakly, then getConnentBack to build the
 * client, and only then signInClicked or onStart to connect. A connection failure may start a
 * resolution flow through BaseGameUtils under RC_SIGN_IN. onActivityResult then clears the flags
 * and reconnects if sign-in succeeded. onStop and onStart disconnect and reconnect across the
 * activity lifecycle. The achievement and leaderboard calls act only while the client is
 * connected.
 */
package com.pridelio.rinzzgplib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.google_leaderboard.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.pridelio.rinzzgplib.callback.ActivityResultBack;
import com.pridelio.rinzzgplib.callback.ConnectBack;
import com.pridelio.rinzzgplib.callback.UnlockAchBack;

import java.lang.ref.WeakReference;

public class PridelioGPlaySDK {

	private static PridelioGPlaySDK instance; // 实例对象
	/**
	 * Held weakly so the activity is not kept alive; getContext returns null before init or after
	 * the activity is collected.
	 */
	private static WeakReference<Activity> contextWeakReference;
	private static GoogleApiClient mGoogleApiClient;
	/**
	 * True while a resolution screen is open, so further failures return early instead of starting
	 * another one.
	 */
	private static boolean mResolvingConnectionFailure = false;
	/**
	 * Lets the first failure start sign-in automatically; after that, only an explicit
	 * signInClicked does.
	 */
	private static boolean mAutoStartSignInFlow = true;
	private static boolean mSignInClicked = false;
	/**
	 * Set in onStop to the connection state at that moment, so onStart reconnects only a client
	 * that was signed in.
	 */
	private static boolean mConnectOnStart = false;

	/**
	 * Request codes used with startActivityForResult and matched in onActivityResult; they are
	 * separate from the Code result values.
	 */
	private static int RC_SIGN_IN = 9001;
	private static int REQUEST_ACHIEVEMENTS_SHOW = 100;
	private static int REQUEST_LEADERBOARD_SHOW = 101;

	private static Activity getContext() {
		Activity context = null;
		if (contextWeakReference != null) {
			context = contextWeakReference.get();
		}
		return context;
	}

	public void setContext(Activity context) {
		contextWeakReference = new WeakReference<Activity>(context);

	}

	public static GoogleApiClient getmGoogleApiClient() {
		return mGoogleApiClient;
	}

	/**
	 * 初始化上下文
	 * 
	 * @param context
	 */
	public static void init(Activity context) {
		// Replaces any earlier instance; the instance only carries setContext, since all other
		// state is static.
		instance = new PridelioGPlaySDK(); // 实例对象

		PridelioGPlaySDK.getInstance().setContext(context);
	}

	public static PridelioGPlaySDK getInstance() {
		if (instance == null)
			synchronized (PridelioGPlaySDK.class) {
				if (instance == null)
					instance = new PridelioGPlaySDK();
			}
		return instance;
	}

	/**
	 * 登录对接
	 * 
	 * @param connectBack
	 */
	public static void getConnentBack(final ConnectBack connectBack) {
		// Builds the client without connecting it, and needs init to have stored an activity
		// first.
		mGoogleApiClient = new GoogleApiClient.Builder(getContext()).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

			@Override
			public void onConnected(Bundle connectionHint) {
				Log.i("123", "onConnected");
				connectBack.onSuccess(connectionHint);

			}

			@Override
			public void onConnectionSuspended(int cause) {
				Log.i("123", "onConnectionSuspended");
				// Reconnects the same client after a suspension.
				mGoogleApiClient.connect();
			}
		}).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(ConnectionResult connectionResult) {
				Log.i("demo", "链接失败了");
				if (mResolvingConnectionFailure) {
					// already resolving
					Log.i("demo", "链接失败了  -  mResolvingConnectionFailure");
					return;
				}

				// if the sign-in button was clicked or if auto sign-in is
				// enabled,
				// launch the sign-in flow
				if (mSignInClicked || mAutoStartSignInFlow) {
					mAutoStartSignInFlow = false;
					mSignInClicked = false;
					mResolvingConnectionFailure = true;
					Log.i("demo", "链接失败了 - mAutoStartSignInFlow");

					// Attempt to resolve the connection failure using
					// BaseGameUtils.
					if (!BaseGameUtils.resolveConnectionFailure(getContext(), mGoogleApiClient, connectionResult,
							RC_SIGN_IN, R.string.signin_other_error)) {
						// No resolution was started, so the flag is reset to let a later failure
						// try again.
						mResolvingConnectionFailure = false;
						Log.i("demo", "链接失败了 - Failure");
					}
				}
				// Reached on every failure except those that return early while a resolution is in
				// progress, including failures that just launched the sign-in flow.
				connectBack.onFailed(connectionResult);
			}
		}).addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
	}

	public static boolean getIsGpLoginSuccess() {
		if (mGoogleApiClient == null) {
			return false;
		} else {
			return mGoogleApiClient.isConnected();
		}
	}

	public static void onStart() {
		// Connects again the client that onStop disconnected.
		if (mConnectOnStart) {
			mGoogleApiClient.connect();
		}
	}

	public static void onStop() {
		// Recorded before disconnecting, because afterwards the client would report not connected.
		mConnectOnStart = getIsGpLoginSuccess();
		if (getIsGpLoginSuccess()) {
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * For example, requestCode 9001 reports Code.result_connect and then reconnects if resultCode
	 * is RESULT_OK, or shows the sign-in failure message otherwise.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data,ActivityResultBack resultBack) {
		if (requestCode == REQUEST_ACHIEVEMENTS_SHOW) {
			resultBack.onActivityResultStatus(Code.result_achievement);
		} else if (requestCode == REQUEST_LEADERBOARD_SHOW) {
			resultBack.onActivityResultStatus(Code.result_Leaderboard);
		} else if (requestCode == RC_SIGN_IN) {
			resultBack.onActivityResultStatus(Code.result_connect);
			mSignInClicked = false;
			mResolvingConnectionFailure = false;
			if (resultCode == Activity.RESULT_OK) {
				mGoogleApiClient.connect();
			} else {
				// Report to the user that sign-in failed.
				BaseGameUtils.showActivityResultError(getContext(), requestCode, resultCode, R.string.signin_failure);
			}
		}
	}

	public static void signInClicked() {
		mSignInClicked = true;

		// The client must already exist from getConnentBack.
		mGoogleApiClient.connect();
	}

	public static void signOutClicked() {
		if (getIsGpLoginSuccess()) {
			mSignInClicked = false;

			Games.signOut(mGoogleApiClient);
		}
	}

	/**
	 * 解锁成就
	 * 
	 * @param achievementId
	 */
	public static void unlockAchievement(String achievementId,final UnlockAchBack unlockAchBack) {
		// ReqState_ok is reported as soon as the unlock is issued; the call does not wait for the
		// service's result.
		if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
			unlockAchBack.onConnectStatus(Code.ReqState_no_network);
		} else {
			Games.Achievements.unlock(mGoogleApiClient, achievementId);
			unlockAchBack.onConnectStatus(Code.ReqState_ok);
		}
	}

	/**
	 * 增量成就
	 * 
	 * @param achievementId
	 *
	 */
	public static void incrementAchievements(String achievementId) {
		if (getIsGpLoginSuccess()) {
			if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
				// Advances the achievement by one step per call.
				Games.Achievements.increment(mGoogleApiClient, achievementId, 1);
			}
		}
	}

	/**
	 * 显示成就
	 */
	public static void showAchievement() {
		if (getIsGpLoginSuccess()) {
			if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
				mGoogleApiClient.connect();
				 
			} else {
				// Opens the achievements screen; closing it comes back through onActivityResult as
				// REQUEST_ACHIEVEMENTS_SHOW.
				getContext().startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient),
						REQUEST_ACHIEVEMENTS_SHOW);
			}
		}
	}

	/**
	 * 刷新排行数据
	 * 
	 * @param leaderboardId
	 * @param score
	 */
	public static void refreshLeaderboardScore(String leaderboardId, Long score) {
		// When not signed in, the score is dropped, not queued.
		if (getIsGpLoginSuccess()) {
			if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
				mGoogleApiClient.connect();

			} else {
				Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardId, score);
			}
		}
	}

	/**
	 * 显示排行榜
	 */
	public static void showLeaderboard(String leaderboardId) {
		if (getIsGpLoginSuccess()) {
			if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
				mGoogleApiClient.connect();
				
			} else {
				// Closing the leaderboard screen comes back through onActivityResult as
				// REQUEST_LEADERBOARD_SHOW.
				getContext().startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, leaderboardId),
						REQUEST_LEADERBOARD_SHOW);
			}
		}
	}
}
