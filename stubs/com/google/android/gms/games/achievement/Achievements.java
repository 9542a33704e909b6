/*
 * Stand-in for Google Play services (a sign-in service and a game server, not rebuilt here): only
 * the members this project calls. Keeps, for this process, the achievements that were unlocked or
 * incremented, and loads them back.
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Achievements {
	public interface LoadAchievementsResult {
		AchievementBuffer getAchievements();
	}

	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	private final Set<String> mKept = new LinkedHashSet<String>();

	public synchronized void unlock(GoogleApiClient client, String id) {
		mKept.add(id);
	}

	/**
	 * numSteps is ignored here; in Play Games an increment only adds progress toward unlocking.
	 */
	public synchronized void increment(GoogleApiClient client, String id, int numSteps) {
		mKept.add(id);
	}

	public synchronized int count() {
		return mKept.size();
	}

	public synchronized PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		final List<Achievement> list = new ArrayList<Achievement>();
		for (String id : mKept)
			list.add(new Achievement(id));
		return new PendingResult<LoadAchievementsResult>(() -> new AchievementBuffer(list));
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}
}
