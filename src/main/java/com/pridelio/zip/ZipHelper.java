/*
 * Extracts every entry of a zip archive into a folder, copying each file through an 8 KB buffer.
 */
package com.pridelio.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipHelper {
	// 把压缩包的全部条目解压到 folder, 需要时创建目录
	public static void unzip(String zipPath, File folder) throws IOException {
		try (ZipFile zip = new ZipFile(zipPath)) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				File target = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// An archive may hold files without separate directory entries, so each file's
				// parent folders are created here before it is opened for writing.
				target.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;)
						out.write(buf, 0, n);
				}
			}
		}
	}
}
