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
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.pridelio.rinzzgplib.Code;
import com.pridelio.rinzzgplib.PridelioGPlaySDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class PlayGamesTest extends GameTest {
	private void addGoogleAccount() {
		shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.com", "com.google"));
	}

	private String lastDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void signInWithAccountConnectsAndSignsOut() {
		addGoogleAccount();
		PridelioGPlaySDK.signInClicked();
		assertTrue(PridelioGPlaySDK.getIsGpLoginSuccess());
		assertTrue(logs("AppActivity").contains("Play Games connected"));
		PridelioGPlaySDK.signOutClicked();
		assertFalse(PridelioGPlaySDK.getIsGpLoginSuccess());
	}

	@Test
	public void signInWithoutAccountStartsResolution() {
		PridelioGPlaySDK.signInClicked();
		assertTrue(logs("AppActivity").contains("Play Games failed: " + ConnectionResult.SIGN_IN_REQUIRED));
		IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(9001, resolution.requestCode);
		shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_CANCELED, null);
		assertEquals(app.getString(R.string.signin_failure), lastDialogMessage());
		assertFalse(PridelioGPlaySDK.getIsGpLoginSuccess());

		// a second try: the user adds an account in the resolution
		PridelioGPlaySDK.signInClicked();
		resolution = shadowOf(activity).getNextStartedActivityForResult();
		addGoogleAccount();
		shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_OK, null);
		assertTrue(PridelioGPlaySDK.getIsGpLoginSuccess());
	}

	@Test
	public void signInOfflineShowsError() {
		addGoogleAccount();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PridelioGPlaySDK.signInClicked();
		assertFalse(PridelioGPlaySDK.getIsGpLoginSuccess());
		assertEquals(app.getString(R.string.signin_other_error), lastDialogMessage());
	}

	@Test
	public void achievementsUnlockIncrementAndShow() {
		int[] status = { -99 };
		PridelioGPlaySDK.unlockAchievement("ach_offline", s -> status[0] = s);
		assertEquals(-99, status[0]); // not connected: no answer

		addGoogleAccount();
		PridelioGPlaySDK.signInClicked();
		PridelioGPlaySDK.unlockAchievement("ach_first", s -> status[0] = s);
		assertEquals(Code.ReqState_ok, status[0]);
		PridelioGPlaySDK.incrementAchievements("ach_steps");
		PridelioGPlaySDK.showAchievement();
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(100, screen.requestCode);
		assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, screen.intent.getAction());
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
		PridelioGPlaySDK.unlockAchievement("ach_load_1", s -> { });
		PridelioGPlaySDK.unlockAchievement("ach_load_2", s -> { });
		PridelioGPlaySDK.signOutClicked();
		ShadowLog.clear();
		PridelioGPlaySDK.signInClicked();
		assertTrue(logs("AppActivity").containsAll(Arrays.asList("achievement ach_load_1", "achievement ach_load_2")));
	}
}
