/* Stand-in for Google Play services (not rebuilt here): only the members this project calls. */
package com.google.android.gms.games.achievement;

import java.util.List;

public final class AchievementBuffer {
	private final List<Achievement> mAchievements;

	AchievementBuffer(List<Achievement> achievements) {
		mAchievements = achievements;
	}

	public int getCount() {
		return mAchievements.size();
	}

	public Achievement get(int position) {
		return mAchievements.get(position);
	}
}
