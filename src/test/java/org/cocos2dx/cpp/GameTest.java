/*
 * Base for the Robolectric tests. Before each test it clears the recorded native calls, creates
 * the download service and registers its binder so that a bindService call from the activity
 * connects to it, then runs the activity through setup. Subclasses share the app, both controllers
 * and the activity; they use idle() to flush posted work and logs() to read messages by tag.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.example.expansion.downloader.SampleDownloaderService;
import com.example.expansion.downloader.ShadowObbNativeHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** Starts the game as Android would: the download service exists and answers bindService. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Application app;
	protected ServiceController<SampleDownloaderService> service;
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void startGame() {
		// The list is static, so without this step calls recorded by earlier tests would remain.
		ShadowObbNativeHelper.calls.clear();
		app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(SampleDownloaderService.class).create();
		// Registered before the activity is set up, so the bind made while it starts reaches this
		// service's binder.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, SampleDownloaderService.class), service.get().onBind(null));
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		// After this, getNextStartedService in a test returns only services started later.
		shadowOf(app).clearStartedServices(); // Robolectric lists the bound service as started too
	}

	/** Runs the main looper, then waits until the GL thread has run what was posted to it. */
	protected void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		CountDownLatch done = new CountDownLatch(1);
		// The assertion fails if the GL thread has not run this runnable within 5 seconds.
		activity.runOnGLThread(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	protected static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}
}
