/* Stand-in for Google Play services (not rebuilt here): only the members this project calls. */
package com.google.android.gms.games.achievement;

public final class Achievement {
	private final String mId;

	Achievement(String id) {
		mId = id;
	}

	public String getAchievementId() {
		return mId;
	}
}
