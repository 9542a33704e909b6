/*
 * Checks that the setup in GameTest starts every part (the static reference, the bound download
 * service, the Play Games client, Vungle and Unity Ads), and that stopping and destroying the
 * activity unbinds its single service connection.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.vunglesdk.VungleSDK;
import com.pridelio.UnitySDK;
import com.pridelio.rinzzgplib.PridelioGPlaySDK;

import org.junit.Test;

public class AppActivityTest extends GameTest {
	@Test
	public void startSetsEveryPartGoingAndLifecycleReachesThem() {
		assertSame(activity, AppActivity.ref());
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
		assertNotNull(PridelioGPlaySDK.getmGoogleApiClient());
		assertTrue(VungleSDK.isVungleReady());
		assertTrue(UnitySDK.isCanShowUnity());
		controller.pause().stop().destroy();
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}
}
