/*
 * Manages the game's expansion (OBB) files for a cocos2d-x activity. It checks that the expected
 * files exist with the expected sizes, and starts the download service if they do not. Once the
 * files are present, it unzips one archive entry on a worker thread and then deletes the OBB. The
 * constructor stores the instance in a static field, which lets the static entry points called
 * from the game reach it; init must run first to set the activity and public key. Service
 * callbacks arrive through IDownloaderClient, and completion, failure and progress are forwarded
 * to ObbNativeHelper on the GL thread.
 */
package com.example.expansion.downloader;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Messenger;
import android.util.Log;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.framework.common.Common;
import com.framework.common.PackageUtil;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.pridelio.zip.ZipHelper;

import java.io.File;

import org.cocos2dx.cpp.AppActivity;

public class ObbDownloadHelper implements IDownloaderClient {
	/**
	 * Set by the constructor; while it is null, the static entry points only log (and
	 * Pausedonwload returns false).
	 */
	private static ObbDownloadHelper mHelper = null;
	private static final float SMOOTHING_FACTOR = 0.005f;
	/**
	 * Describes one expected expansion file: the version picks its file name, and the size must
	 * match exactly for the file to count as delivered.
	 */
	private static class XAPKFile {
		public final boolean mIsMain;
		public final int mFileVersion;
		public final long mFileSize;

		XAPKFile(boolean isMain, int fileVersion, long fileSize) {
			mIsMain = isMain;
			mFileVersion = fileVersion;
			mFileSize = fileSize;
		}
	}

	/**
	 * Holds the main file and the patch file; both must be present for the unzip path to be taken
	 * without downloading.
	 */
	private static final XAPKFile[] xAPKS = {
			new XAPKFile(true, 3, 687801613L),
			new XAPKFile(false, 4, 512860L)};

	/**
	 * Holds the last state the download service reported, written only through setState.
	 */
	private int mState;
	private AppActivity activity;

	private IDownloaderService mRemoteService;
	private IStub mDownloaderClientStub;
	private boolean mCancelValidation;
	/**
	 * Toggled by pausedonwload; while it is true, progress updates are not forwarded to the native
	 * side.
	 */
	private boolean mStatePaused = false;
	/**
	 * Cleared on each downloadObb2Unzip, so that STATE_COMPLETED starts the unzip at most once per
	 * attempt even if the service reports completion again.
	 */
	private boolean mIsDownCompleted = false;

	private void setState(int newState) {
		if (mState != newState) {
			mState = newState;
		}
	}

	private void setButtonPausedState(boolean pause) {
		mStatePaused = pause;
	}

	// 判断obb 资源文件是否存在
	boolean expansionFilesDelivered() {
		// Stops at the first file that is missing or has the wrong size and returns false.
		for (XAPKFile xf : xAPKS) {
			String fileName = Helpers.getExpansionAPKFileName(activity,
					xf.mIsMain, xf.mFileVersion);
			if (!Helpers.doesFileExist(activity, fileName, xf.mFileSize, false))
				return false;
		}
		return true;
	}

	private void initializeDownloadUI() {
		// The stub is only created here; binding to the service happens later, when onStart or
		// onResume calls connect.
		mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this,
				SampleDownloaderService.class);
	}

	/**
	 *
	 * @param key
	 *            传入 公钥
	 */
	public void init(AppActivity _activity, String key) {
		activity = _activity;
		initializeDownloadUI();
		// Stores the key statically on the service class, before downloadObb2Unzip can start that
		// service.
		SampleDownloaderService.setPublicKey(key);
	}

	// 下载或直接运行解压缩
	public void downloadObb2Unzip() {
		mIsDownCompleted = false;
		initializeDownloadUI();
		if (!expansionFilesDelivered()) {
			try {
				Intent launchIntent = activity.getIntent();
				// Copies the launch intent's action and categories so that tapping the download
				// notification reopens AppActivity; CLEAR_TOP brings the existing instance forward
				// instead of stacking a new one.
				Intent intentToLaunchThisActivityFromNotification = new Intent(
						activity, AppActivity.class);
				intentToLaunchThisActivityFromNotification
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentToLaunchThisActivityFromNotification
						.setAction(launchIntent.getAction());

				if (launchIntent.getCategories() != null) {
					for (String category : launchIntent.getCategories()) {
						intentToLaunchThisActivityFromNotification
								.addCategory(category);
					}
				}
				// Build PendingIntent used to open this activity from
				// Notification
				PendingIntent pendingIntent = PendingIntent.getActivity(
						activity, 0, intentToLaunchThisActivityFromNotification,
						PendingIntent.FLAG_UPDATE_CURRENT);
				// Request to start the download
				int startResult = DownloaderClientMarshaller
						.startDownloadServiceIfRequired(activity, pendingIntent,
								SampleDownloaderService.class);

				// When the service reports that no download is needed, the files are treated as
				// present and the unzip starts at once.
				if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
					// The DownloaderService has started downloading the files,
					// show progress
					initializeDownloadUI();
				} else {
					validateXAPKZipFiles();
				}

			} catch (PackageManager.NameNotFoundException e) {
				// Only logged, so the native side receives neither a failure nor a completion call
				// in this case.
				Log.e("appdl", "Cannot find own package! MAYDAY!");
				e.printStackTrace();
			}
		} else {
			// 直接解压
			validateXAPKZipFiles();
		}
	}

	private boolean upzipApkExFile() {
		ZipResourceFile expansionFile;
		try {
			// Opens the main expansion file for the current versionCode; the patch version passed
			// is 0.
			expansionFile = APKExpansionSupport.getAPKExpansionZipFile(activity,
					PackageUtil.versionCode(), 0);
			final ZipResourceFile.ZipEntryRO[] zip = expansionFile.getAllEntries();
			// Only the entry at index 1 is unzipped; an archive with fewer than two entries throws
			// here, and the catch below reports it as a failure.
			Log.i("upzipApkExFile", "mZipFileName : " + zip[1].mZipFileName);
			File file = new File(Common.getObbUzipFile());
			ZipHelper.unzip(zip[1].mZipFileName, file);
			if (file.exists())
				Log.e("", "unzipped : " + file.getAbsolutePath());
			// Success means ZipHelper.unzip returned without throwing; the existence check above
			// only logs.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// A partial unzip must not count as done for checkUnzipResState.
			Common.deleteFile(PackageUtil.getObbUzipFile());
			return false;
		}
	}

	// 开始解压
	void validateXAPKZipFiles() {
		// initUnzipUI is queued on the GL thread before the worker starts, so it runs ahead of the
		// completion or failure call that the worker queues on the same thread.
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				ObbNativeHelper.initUnzipUI();
			}
		});

		new Thread(new Runnable() {
			@Override
			public void run() {
				// The previous result is removed first, so checkUnzipResState cannot report a
				// stale unzip while this one runs.
				Common.deleteFile(PackageUtil.getObbUzipFile());
				final boolean unzipped = upzipApkExFile();
				// The expansion file paths are joined and passed to deleteFile after the unzip
				// attempt, whether or not it succeeded.
				String fname[] = APKExpansionSupport.getAPKExpansionFiles(
						activity, PackageUtil.versionCode(), 0);
				String obbpath = "";
				for (int i = 0; i < fname.length; i++) {
					obbpath += fname[i];
				}
				Common.deleteFile(obbpath);

				// A failed unzip is reported as a failure.
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						if (unzipped)
							ObbNativeHelper.unzipCompleted();
						else
							ObbNativeHelper.downFailed();
					}
				});
			}
		}).start();
	}

	/**
	 * connect is called on both start and resume, so the service link is restored after either
	 * lifecycle step.
	 */
	public void onStart() {
		if (null != mDownloaderClientStub) {
			mDownloaderClientStub.connect(activity);
		}
	}

	public void onResume() {
		if (null != mDownloaderClientStub) {
			mDownloaderClientStub.connect(activity);
		}
	}

	/**
	 * Pairs with the connect in onStart and onResume, so the service stops sending updates while
	 * the activity is stopped.
	 */
	public void onStop() {
		if (null != mDownloaderClientStub) {
			mDownloaderClientStub.disconnect(activity);
		}
	}

	@Override
	public void onServiceConnected(Messenger m) {
		// Builds a proxy from the service's messenger, then hands the service this client's
		// messenger so it can push state and progress back here.
		mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
		mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
	}

	@Override
	public void onDownloadStateChanged(int newState) {
		setState(newState);
		switch (newState) {
		case IDownloaderClient.STATE_DOWNLOADING:
			break;
		case IDownloaderClient.STATE_COMPLETED:
			// Example: two STATE_COMPLETED reports in one attempt lead to a single
			// validateXAPKZipFiles call.
			if (!mIsDownCompleted) {
				mIsDownCompleted = true;
				validateXAPKZipFiles();
			}
			break;
		case IDownloaderClient.STATE_FAILED_CANCELED:
		case IDownloaderClient.STATE_FAILED:
		case IDownloaderClient.STATE_FAILED_FETCHING_URL:
		case IDownloaderClient.STATE_FAILED_UNLICENSED:
			// All four failure states map to the same downFailed call, posted to the GL thread.
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					ObbNativeHelper.downFailed();
				}
			});
			break;
		case IDownloaderClient.STATE_PAUSED_BY_REQUEST:

			break;
		case IDownloaderClient.STATE_PAUSED_ROAMING:
		case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
			// 这两种情况暂不考虑
			break;
		default:
			break;
		}
	}

	// 下载进度更新
	@Override
	public void onDownloadProgress(final DownloadProgressInfo progress) {
		// Passes speed, total and progress straight through to the native side; updates are
		// dropped while the pause flag is set.
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				if (!mStatePaused) {
					ObbNativeHelper.refreshDownloadPercent(progress.mCurrentSpeed,
							progress.mOverallTotal, progress.mOverallProgress);
				}
			}
		});
	}

	public void onDestroy() {
		mCancelValidation = true;
	}

	// 暂停与继续下载
	private boolean pausedonwload() {
		// 暂停或继续下载
		if (mStatePaused) {
			mRemoteService.requestContinueDownload();
		} else {
			mRemoteService.requestPauseDownload();
		}
		setButtonPausedState(!mStatePaused);
		return mStatePaused;
	}

	// 供Cocos2d-x调用的方法
	// 开始下载或开始解压
	public static void doDownload() {
		// Runs on the UI thread because it builds intents and starts the service from the
		// activity.
		AppActivity.ref().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mHelper != null) {
					mHelper.downloadObb2Unzip();
				}else{
					Log.i("appdl",ObbDownloadHelper.class.getSimpleName()+"没有初始化");
				}
			}
		});
	}

	// 用户暂停操作
	public static boolean Pausedonwload() {
		if (mHelper != null) {
			// Returns true when the download is now paused and false when it has resumed.
			return mHelper.pausedonwload();
		}else{
			Log.i("appdl",ObbDownloadHelper.class.getSimpleName()+"没有初始化");
			return false;
		}
	}

	// 判断数据是否解压完成
	public static boolean checkUnzipResState() {
		// The target is deleted before every unzip and again on failure, so it exists only after
		// an unzip has succeeded.
		return new File(PackageUtil.getObbUzipFile()).exists();
	}

	public ObbDownloadHelper() {
		// The most recently constructed instance replaces any earlier one for the static entry
		// points.
		mHelper = this;
	}

}
