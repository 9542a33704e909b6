/*
 * Robolectric shadow that replaces ObbNativeHelper's static methods. Each call appends its name
 * and arguments to one shared list, so tests can assert which calls the download flow made and in
 * what order.
 */
package com.example.expansion.downloader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the game's C++ side of ObbNativeHelper: records each call with its arguments. */
@Implements(ObbNativeHelper.class)
public class ShadowObbNativeHelper {
	/**
	 * A copy-on-write list because another thread may append while the test thread reads; GameTest
	 * clears it before each test.
	 */
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	@Implementation
	protected static void initUnzipUI() {
		calls.add("initUnzipUI");
	}

	@Implementation
	protected static void refreshDownloadPercent(float speed, long total, long progress) {
		calls.add("refreshDownloadPercent " + speed + " " + total + " " + progress);
	}

	@Implementation
	protected static void unzipCompleted() {
		calls.add("unzipCompleted");
	}

	@Implementation
	protected static void downFailed() {
		calls.add("downFailed");
	}
}
