/*
 * Stand-in for Google Play services (a sign-in service and a game server, not rebuilt here): only
 * the members this project calls.
 */
package com.google.android.gms.games;

public final class Game {
	private final int mAchievementTotalCount;

	Game(int achievementTotalCount) {
		mAchievementTotalCount = achievementTotalCount;
	}

	public int getAchievementTotalCount() {
		return mAchievementTotalCount;
	}
}
