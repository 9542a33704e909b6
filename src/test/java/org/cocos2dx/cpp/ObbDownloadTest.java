/*
 * Drives the expansion-file download and unzip through ObbDownloadHelper, checking the native
 * calls made, the service started and the files left behind. A missing OBB starts the downloader,
 * whose licence check fails. A completed download unzips the main OBB once into the unzip folder
 * and deletes it. OBB files that are not zips fail without starting the service. Progress reaches
 * the game only while the download is not paused.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.example.expansion.downloader.ObbDownloadHelper;
import com.example.expansion.downloader.SampleDownloaderService;
import com.example.expansion.downloader.ShadowObbNativeHelper;
import com.framework.common.PackageUtil;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ObbDownloadTest extends GameTest {
	/**
	 * The same list object as the shadow's, cleared by GameTest before each test.
	 */
	private final List<String> calls = ShadowObbNativeHelper.calls;

	/**
	 * Path of an expansion file in the shared-storage OBB folder; for example, main version 3 of
	 * package p gives Android/obb/p/main.3.p.obb.
	 */
	private File obb(String kind, int version) {
		return new File(Environment.getExternalStorageDirectory(), "Android/obb/" + activity.getPackageName() + "/" + kind + "." + version + "." + activity.getPackageName() + ".obb");
	}

	/** Waits for the unzip thread to report, then for the GL thread. */
	private void awaitUnzip() throws InterruptedException {
		// Polls up to 500 times at 10 ms, about 5 seconds, until two calls are recorded, because
		// both tests that use this expect two; idle then flushes the main looper and the GL
		// thread.
		for (int i = 0; i < 500 && calls.size() < 2; i++)
			Thread.sleep(10);
		idle();
	}

	@Test
	public void missingObbStartsServiceWhoseRefusedLicenceFails() throws Exception {
		ObbDownloadHelper.doDownload();
		idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SampleDownloaderService.class.getName(), started.getComponent().getClassName());
		// Delivers the start intent to the service; the licence check is refused, and the game
		// sees this as downFailed.
		service.withIntent(started).startCommand(0, 1);
		idle();
		assertEquals(Arrays.asList("downFailed"), calls);
	}

	@Test
	public void completedDownloadUnzipsMainObbOnce() throws Exception {
		File main = obb("main", 3);
		main.getParentFile().mkdirs();
		// Each entry's content is its own name, so the read below checks path and content in one
		// assertion.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(main))) {
			for (String name : new String[] { "a.txt", "res/b.txt" }) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(name.getBytes(StandardCharsets.UTF_8));
			}
		}
		assertFalse(ObbDownloadHelper.checkUnzipResState());
		activity.mObbHelper.onDownloadStateChanged(IDownloaderClient.STATE_COMPLETED);
		awaitUnzip();
		// A second COMPLETED state must add nothing, so the calls stay initUnzipUI and
		// unzipCompleted.
		activity.mObbHelper.onDownloadStateChanged(IDownloaderClient.STATE_COMPLETED);
		idle();
		assertEquals(Arrays.asList("initUnzipUI", "unzipCompleted"), calls);
		File folder = new File(PackageUtil.getObbUzipFile());
		assertEquals("res/b.txt", new String(Files.readAllBytes(new File(folder, "res/b.txt").toPath()), StandardCharsets.UTF_8));
		assertTrue(new File(folder, "a.txt").exists());
		// After unzipping, the main OBB is deleted and checkUnzipResState turns true.
		assertFalse(main.exists());
		assertTrue(ObbDownloadHelper.checkUnzipResState());
	}

	@Test
	public void deliveredObbFilesThatAreNoZipFailWithoutService() throws Exception {
		obb("main", 3).getParentFile().mkdirs();
		try (RandomAccessFile main = new RandomAccessFile(obb("main", 3), "rw");
				RandomAccessFile patch = new RandomAccessFile(obb("patch", 4), "rw")) {
			// setLength gives the files these sizes without writing any data, so they exist but
			// hold no zip structure.
			main.setLength(687801613L);
			patch.setLength(512860L);
		}
		ObbDownloadHelper.doDownload();
		awaitUnzip();
		// No service is started: the files are taken as already delivered, so unzipping begins and
		// then fails.
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(Arrays.asList("initUnzipUI", "downFailed"), calls);
		assertFalse(ObbDownloadHelper.checkUnzipResState());
		assertFalse(obb("main", 3).exists());
	}

	@Test
	public void progressReachesGameUnlessPaused() throws Exception {
		// Total 1000, progress 250 and speed 1.5, which appear below in the order speed, total,
		// progress.
		DownloadProgressInfo progress = new DownloadProgressInfo(1000L, 250L, 1.5f);
		activity.mObbHelper.onDownloadProgress(progress);
		idle();
		assertEquals(Arrays.asList("refreshDownloadPercent 1.5 1000 250"), calls);

		// Each call toggles the pause. True means paused, so the progress that follows is dropped;
		// the next call returns false and resumes.
		assertTrue(ObbDownloadHelper.Pausedonwload());
		idle();
		activity.mObbHelper.onDownloadProgress(progress);
		idle();
		assertEquals(1, calls.size());

		// continuing runs the licence check again, and it is refused again
		assertFalse(ObbDownloadHelper.Pausedonwload());
		idle();
		activity.mObbHelper.onDownloadProgress(progress);
		idle();
		assertEquals(Arrays.asList("refreshDownloadPercent 1.5 1000 250", "downFailed",
				"refreshDownloadPercent 1.5 1000 250"), calls);
	}
}
