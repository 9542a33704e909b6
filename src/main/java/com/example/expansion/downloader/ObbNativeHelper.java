/*
 * Native hooks into the cocos2d-x side; ObbDownloadHelper calls them on the GL thread to drive the
 * unzip UI, download progress, completion and failure.
 */
package com.example.expansion.downloader;

public class ObbNativeHelper {

	// 初始升级界面
	public static native void initUnzipUI();

	// 刷新下载进度值
	public static native void refreshDownloadPercent( float speed,long total,long progress);

	// 解压完成
	public static native void unzipCompleted();

	// 刷新解压进度值
	public static native void refreshUnzipPercent(float percent);

	// 下载失败
		public static native void downFailed() ;
}
