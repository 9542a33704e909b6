/*
 * Deletes a file or a whole directory tree, children first because File.delete cannot remove a
 * directory that still has entries, and forwards the OBB unzip folder lookup to PackageUtil.
 */
package com.framework.common;

import java.io.File;

public class Common {
	// 删除文件或目录(连同其内容); 不存在的路径不算错误
	public static void deleteFile(String path) {
		File file = new File(path);
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children)
				deleteFile(child.getPath());
		}
		file.delete();
	}

	public static String getObbUzipFile() {
		return PackageUtil.getObbUzipFile();
	}
}
