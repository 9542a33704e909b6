/*
 * Replacement for Google's APK-expansion downloader library: the download service. The files may
 * only be fetched once Google Play's licence server has granted them, and that server cannot be had
 * here, so the licence check always refuses and the service ends in STATE_FAILED_UNLICENSED.
 */
package com.google.android.vending.expansion.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

public abstract class DownloaderService extends Service {
	private static final String TAG = "DownloaderService";
	private int mState;
	private Messenger mClient;
	private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
		switch (msg.what) {
		case DownloaderServiceMarshaller.MSG_CLIENT_UPDATED:
			mClient = msg.replyTo;
			sendState();
			break;
		case DownloaderServiceMarshaller.MSG_REQUEST_PAUSE:
			setState(IDownloaderClient.STATE_PAUSED_BY_REQUEST);
			break;
		case DownloaderServiceMarshaller.MSG_REQUEST_CONTINUE:
			// Unlike the library, continuing never downloads: it re-runs the refused check and
			// reports failed-unlicensed again.
			checkLicense();
			break;
		}
		return true;
	}));

	/** The app's Base64 public key, which the licence check is given. */
	public abstract String getPublicKey();

	@Override
	public IBinder onBind(Intent intent) {
		return mMessenger.getBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		checkLicense();
		return START_NOT_STICKY;
	}

	private void checkLicense() {
		Log.w(TAG, "licence refused: no licence server for key " + getPublicKey());
		setState(IDownloaderClient.STATE_FAILED_UNLICENSED);
	}

	private void setState(int state) {
		mState = state;
		sendState();
	}

	private void sendState() {
		if (mClient == null)
			return;
		try {
			mClient.send(Message.obtain(null, DownloaderClientMarshaller.MSG_STATE_CHANGED, mState, 0));
		} catch (RemoteException e) {
			Log.w(TAG, "client gone", e);
		}
	}
}
