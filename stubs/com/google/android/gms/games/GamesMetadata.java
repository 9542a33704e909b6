/*
 * Stand-in for Google Play services (a sign-in service and a game server, not rebuilt here): only
 * the members this project calls. The current game, which knows the achievements kept so far.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GamesMetadata {
	public Game getCurrentGame(GoogleApiClient client) {
		return new Game(Games.Achievements.count());
	}
}
