/*
 * Exercises PridelioGPlaySDK against Play services classes whose connect() decides by the device's
 * network and Google accounts. Tests add an account or remove the network through Robolectric
 * shadows, then check the sign-in flag, the resolution and error dialogs, the request codes of the
 * achievement and leaderboard screens, and the statuses that AppActivity's callbacks log. When a
 * network is present, connect() succeeds as soon as any account of type com.google exists.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.example.google_leaderboard.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.pridelio.rinzzgplib.Code;
import com.pridelio.rinzzgplib.GetAchievements;
import com.pridelio.rinzzgplib.PridelioGPlaySDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayGamesTest extends GameTest {
	private void addGoogleAccount() {
		shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.com", "com.google"));
	}

	/**
	 * Message of the newest AlertDialog, which is how BaseGameUtils.showError reports errors.
	 */
	private String lastDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void signInWithAccountConnectsAndSignsOut() {
		addGoogleAccount();
		// connect() completes synchronously here, so the login flag is already set when the call
		// returns.
		PridelioGPlaySDK.signInClicked();
		assertTrue(PridelioGPlaySDK.getIsGpLoginSuccess());
		assertTrue(logs("AppActivity").contains("Play Games connected"));
		// Stopping disconnects and starting connects again, as the flag shows each time.
		controller.pause().stop();
		assertFalse(PridelioGPlaySDK.getIsGpLoginSuccess());
		controller.start().resume();
		assertTrue(PridelioGPlaySDK.getIsGpLoginSuccess());
		PridelioGPlaySDK.signOutClicked();
		assertFalse(PridelioGPlaySDK.getIsGpLoginSuccess());
	}

	@Test
	public void signInWithoutAccountStartsResolution() {
		PridelioGPlaySDK.signInClicked();
		assertTrue(logs("AppActivity").contains("Play Games failed: " + ConnectionResult.SIGN_IN_REQUIRED));
		// With no account, the failure carries an account-chooser intent, so a resolution is
		// started for result; the test expects request code 9001.
		IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(9001, resolution.requestCode);
		// A cancelled resolution ends in the sign-in failure dialog, with the user still signed
		// out.
		shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_CANCELED, null);
		assertEquals(app.getString(R.string.signin_failure), lastDialogMessage());
		assertFalse(PridelioGPlaySDK.getIsGpLoginSuccess());

		// a second try: the user adds an account in the resolution
		PridelioGPlaySDK.signInClicked();
		resolution = shadowOf(activity).getNextStartedActivityForResult();
		// The account is added before the result arrives, so the reconnect after RESULT_OK
		// succeeds.
		addGoogleAccount();
		shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_OK, null);
		assertTrue(PridelioGPlaySDK.getIsGpLoginSuccess());
	}

	@Test
	public void signInOfflineShowsError() {
		addGoogleAccount();
		// With no active network, connect() fails with NETWORK_ERROR, which carries no resolution,
		// so the fallback other-error message is shown instead.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PridelioGPlaySDK.signInClicked();
		assertFalse(PridelioGPlaySDK.getIsGpLoginSuccess());
		assertEquals(app.getString(R.string.signin_other_error), lastDialogMessage());
	}

	@Test
	public void achievementsUnlockIncrementAndShow() {
		int[] status = { -99 };
		// Before any sign-in, the unlock reports Code.ReqState_no_network through the callback.
		PridelioGPlaySDK.unlockAchievement("ach_offline", s -> status[0] = s);
		assertEquals(Code.ReqState_no_network, status[0]);

		addGoogleAccount();
		PridelioGPlaySDK.signInClicked();
		PridelioGPlaySDK.unlockAchievement("ach_first", s -> status[0] = s);
		assertEquals(Code.ReqState_ok, status[0]);
		PridelioGPlaySDK.incrementAchievements("ach_steps");
		PridelioGPlaySDK.showAchievement();
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(100, screen.requestCode);
		assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, screen.intent.getAction());
		// The result passes through AppActivity.onActivityResult, whose callback logs the status.
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
		assertTrue(logs("AppActivity").contains("activity result: " + Code.result_achievement));
	}

	@Test
	public void leaderboardScoreAndShow() {
		addGoogleAccount();
		PridelioGPlaySDK.signInClicked();
		PridelioGPlaySDK.refreshLeaderboardScore("board", 1234L);
		PridelioGPlaySDK.showLeaderboard("board");
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(101, screen.requestCode);
		assertEquals("board", screen.intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
		assertEquals(1234L, screen.intent.getLongExtra(Leaderboards.EXTRA_SCORE, 0));
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
		assertTrue(logs("AppActivity").contains("activity result: " + Code.result_Leaderboard));
	}

	@Test
	public void connectingLoadsTheAchievements() {
		addGoogleAccount();
		PridelioGPlaySDK.signInClicked();
		// Two achievements are unlocked, then the user signs out, so the next sign-in's automatic
		// load is the one checked.
		PridelioGPlaySDK.unlockAchievement("ach_load_1", s -> { });
		PridelioGPlaySDK.unlockAchievement("ach_load_2", s -> { });
		PridelioGPlaySDK.signOutClicked();
		// Cleared so only the logs from the following sign-in count.
		ShadowLog.clear();
		PridelioGPlaySDK.signInClicked();
		assertTrue(logs("AppActivity").containsAll(Arrays.asList("achievement ach_load_1", "achievement ach_load_2")));

		// the game counts an achievement unlocked after the load: the loaded ones still arrive
		GoogleApiClient client = PridelioGPlaySDK.getmGoogleApiClient();
		List<Achievements.LoadAchievementsResult> loaded = new ArrayList<>();
		// PendingResult hands over its result as soon as the callback is set, so loaded already
		// holds it on the next line.
		Games.Achievements.load(client, true).setResultCallback(loaded::add);
		// Unlocked after the load result was taken, so the current game created below counts one
		// more achievement than the loaded buffer holds.
		PridelioGPlaySDK.unlockAchievement("ach_after_load", s -> { });
		List<Achievement> delivered = new ArrayList<>();
		new GetAchievements() {
			@Override
			public void notifyAchievements(List<Achievement> achievements) {
				delivered.addAll(achievements);
			}
		}.extractAchievements(loaded.get(0), Games.GamesMetadata.getCurrentGame(client));
		// extractAchievements must still deliver every loaded achievement when the game's total is
		// larger, giving a list one shorter than count().
		assertEquals(Games.Achievements.count() - 1, delivered.size());
	}
}
