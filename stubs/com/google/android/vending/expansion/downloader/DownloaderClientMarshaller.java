/*
 * Replacement for Google's APK-expansion downloader library: starts the download service and
 * connects a client to it. Service messages reach the client on the main thread.
 */
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

public class DownloaderClientMarshaller {
	public static final int NO_DOWNLOAD_REQUIRED = 0;
	/** The files can only be fetched after the licence check, which has never been passed here. */
	public static final int LICENSE_CHECK_REQUIRED = 1;
	static final int MSG_STATE_CHANGED = 1;
	static final String EXTRA_PENDING_INTENT = "pendingIntent";

	public static IStub CreateStub(final IDownloaderClient client, final Class<?> serviceClass) {
		// Only state changes reach the client; the library also forwards download progress to
		// onDownloadProgress, which this handler never calls.
		final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
			if (msg.what == MSG_STATE_CHANGED)
				client.onDownloadStateChanged(msg.arg1);
			return true;
		}));
		final ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				client.onServiceConnected(new Messenger(service));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		return new IStub() {
			private boolean mBound;

			@Override
			public Messenger getMessenger() {
				return messenger;
			}

			@Override
			public void connect(Context c) {
				if (!mBound)
					mBound = c.bindService(new Intent(c, serviceClass), connection, Context.BIND_AUTO_CREATE);
			}

			@Override
			public void disconnect(Context c) {
				if (mBound)
					c.unbindService(connection);
				mBound = false;
			}
		};
	}

	public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
			Class<?> serviceClass) throws NameNotFoundException {
		context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		context.startService(new Intent(context, serviceClass).putExtra(EXTRA_PENDING_INTENT, notificationClient));
		// Always returns LICENSE_CHECK_REQUIRED after starting the service; the library returns
		// NO_DOWNLOAD_REQUIRED when nothing needs fetching.
		return LICENSE_CHECK_REQUIRED;
	}
}
