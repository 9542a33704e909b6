/* Stand-in for Google Play services (not rebuilt here): only the members this project calls. */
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
