/*
 * Reads the app's version code and builds the path of the folder named obb under the app's
 * internal files directory, both through the activity returned by AppActivity.ref(), which
 * onCreate sets.
 */
package com.framework.common;

import android.content.pm.PackageManager;

import java.io.File;

import org.cocos2dx.cpp.AppActivity;

public class PackageUtil {
	// 应用版本号, 也是主 OBB 的版本
	public static int versionCode() {
		AppActivity activity = AppActivity.ref();
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package name yields 0 instead of an exception.
			return 0;
		}
	}

	// 主 OBB 解压到的目录
	public static String getObbUzipFile() {
		return new File(AppActivity.ref().getFilesDir(), "obb").getPath();
	}
}
