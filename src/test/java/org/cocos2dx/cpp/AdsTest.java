/*
 * Checks that Vungle and Unity Ads completions reach the activity's logging callbacks, and that
 * Unity picks its zone from the reward flag.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.vunglesdk.VungleSDK;
import com.pridelio.UnitySDK;
import com.unity3d.ads.android.UnityAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends GameTest {
	@Test
	public void vunglePlaysReachTheGameUntilDestroyed() {
		assertTrue(VungleSDK.isVungleReady());
		VungleSDK.playVungleVideo(true);
		VungleSDK.playVungleVideo(false);
		assertEquals(Arrays.asList("Vungle completed: true true", "Vungle completed: false true"), logs("AppActivity"));

		// Once the activity is destroyed, a later play must add nothing to the log; the log is
		// cleared first so only new lines count.
		controller.pause().stop().destroy();
		ShadowLog.clear();
		VungleSDK.playVungleVideo(true);
		assertEquals(Collections.emptyList(), logs("AppActivity"));
	}

	@Test
	public void unityShowsInTheZoneOfTheAdKind() {
		UnitySDK.setDebugMode(true);
		UnitySDK.setTestMode(true);
		assertTrue(UnitySDK.isCanShowUnity());
		UnitySDK.showAds(true);
		UnitySDK.showAds(false);
		assertEquals(Arrays.asList("show in zone rewardedVideo, test mode", "show in zone video, test mode"),
				logs("UnityAds"));
		assertEquals(Arrays.asList("Unity Ads hidden: true true", "Unity Ads hidden: false true"), logs("AppActivity"));

		// A skipped video makes the hide callback report not completed. The flag is static, so it
		// is reset straight away to keep later shows unaffected.
		UnityAds.sSkipVideo = true;
		UnitySDK.showAds(true);
		UnityAds.sSkipVideo = false;
		assertEquals("Unity Ads hidden: true false", logs("AppActivity").get(2));
	}
}
