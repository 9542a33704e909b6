/*
 * Replacement for Google's APK-expansion zip library (not served by a registry we reach), written
 * from its callers in this project: finds the expansion files in the app's OBB folder.
 */
package com.android.vending.expansion.zipfile;

import android.content.Context;

import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class APKExpansionSupport {
	/** Paths of the main and patch files of these versions that exist; a version of 0 is skipped. */
	public static String[] getAPKExpansionFiles(Context ctx, int mainVersion, int patchVersion) {
		List<String> paths = new ArrayList<String>();
		int[] versions = { mainVersion, patchVersion };
		for (int i = 0; i < 2; i++) {
			File file = new File(Helpers.getSaveFilePath(ctx), Helpers.getExpansionAPKFileName(ctx, i == 0, versions[i]));
			if (versions[i] != 0 && file.exists())
				paths.add(file.getPath());
		}
		return paths.toArray(new String[0]);
	}

	public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion)
			throws IOException {
		return new ZipResourceFile(getAPKExpansionFiles(ctx, mainVersion, patchVersion));
	}
}
