/*
 * Replacement for Google's APK-expansion zip library: the entries of one or more zip archives,
 * read with java.util.zip.
 */
package com.android.vending.expansion.zipfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public class ZipResourceFile {
	public static final class ZipEntryRO {
		/** Path of the archive that holds the entry. */
		public final String mZipFileName;

		ZipEntryRO(String zipFileName) {
			mZipFileName = zipFileName;
		}
	}

	private final List<ZipEntryRO> mEntries = new ArrayList<ZipEntryRO>();

	public ZipResourceFile(String... zipFileNames) throws IOException {
		for (String name : zipFileNames) {
			try (ZipFile zip = new ZipFile(name)) {
				// Keeps duplicates; the library keeps one per name.
				for (int i = 0; i < zip.size(); i++)
					mEntries.add(new ZipEntryRO(name));
			}
		}
	}

	public ZipEntryRO[] getAllEntries() {
		return mEntries.toArray(new ZipEntryRO[0]);
	}
}
