/*
 * Stand-in for Google Play services (a sign-in service and a game server, not rebuilt here): only
 * the members this project calls. Keeps, for this process, the best score of each leaderboard.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Leaderboards {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
	public static final String EXTRA_SCORE = "score";
	private final Map<String, Long> mBest = new HashMap<String, Long>();

	public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		// Keeps the highest; Play Games may rank lower scores better.
		mBest.merge(leaderboardId, score, Math::max);
	}

	public synchronized Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		Intent intent = new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		Long best = mBest.get(leaderboardId);
		return best == null ? intent : intent.putExtra(EXTRA_SCORE, best.longValue());
	}
}
