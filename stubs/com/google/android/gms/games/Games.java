/*
 * Stand-in for Google Play services (a sign-in service and a game server, not rebuilt here): only
 * the members this project calls. The Games API's entry points.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final GamesMetadata GamesMetadata = new GamesMetadata();

	public static void signOut(GoogleApiClient client) {
		client.disconnect();
	}
}
