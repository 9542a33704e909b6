/*
 * Loads the player's achievements and hands them to a subclass. loadAchievements asks for a reload
 * that goes to the server. When the result arrives, it looks up the current game's metadata. Only
 * if that lookup returns a game does extractAchievements run: it copies the buffer entries into a
 * list and passes the list to notifyAchievements. If the lookup throws or returns null, no
 * notification is sent.
 */
package com.pridelio.rinzzgplib;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import java.util.ArrayList;
import java.util.List;

public abstract class GetAchievements {

	/**
	 * Receives the extracted list, which may be empty.
	 */
	public abstract void notifyAchievements(List<Achievement> achievements);

	/**
	 * 加载所有成就
	 * 
	 * @param googleApiClient
	 */
	public void loadAchievements(final GoogleApiClient googleApiClient) {

		// The true argument asks the service to reload from the server rather than use cached
		// data.
		PendingResult<Achievements.LoadAchievementsResult> p = Games.Achievements.load(googleApiClient, true);
		p.setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {

			@Override
			public void onResult(Achievements.LoadAchievementsResult result) {
				if (googleApiClient != null) {
					Game game = null;
					// A failed metadata lookup is swallowed here and leaves game null.
					try {
						game = Games.GamesMetadata.getCurrentGame(googleApiClient);
					} catch (Exception e) {
						e.getStackTrace();
					}
					if (game != null)
						extractAchievements(result, game);
				}
			}
		});

	}

	/**
	 * 获取所有成就对象
	 * 
	 * @param data
	 * @param game
	 */
	public void extractAchievements(Achievements.LoadAchievementsResult data, Game game) {
		AchievementBuffer buf = data.getAchievements();
		List<Achievement> achievements = new ArrayList<Achievement>();
		// Iterates up to the game's declared achievement total, within the buffer's size.
		for (int i = 0; i < game.getAchievementTotalCount(); i++) {
			if (buf != null && i < buf.getCount() && buf.get(i) instanceof Achievement)
				try {
					achievements.add(buf.get(i));
				} catch (Exception e) {
					e.getStackTrace();
				}
		}
		// Called even when nothing was copied, so subclasses must handle an empty list.
		notifyAchievements(achievements);
	}

}
