/*
 * Replacement for Google's APK-expansion downloader library: sends a client's requests to the
 * download service as messages.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

public class DownloaderServiceMarshaller {
	static final int MSG_REQUEST_PAUSE = 1;
	static final int MSG_REQUEST_CONTINUE = 2;
	static final int MSG_CLIENT_UPDATED = 3;

	public static IDownloaderService CreateProxy(final Messenger service) {
		// Sends only pause, continue and client updates; the library's proxy also sends abort,
		// flag and status requests.
		return new IDownloaderService() {
			private void send(int what, Messenger replyTo) {
				Message msg = Message.obtain(null, what);
				msg.replyTo = replyTo;
				try {
					service.send(msg);
				} catch (RemoteException e) {
					Log.w("DownloaderService", "request not delivered", e);
				}
			}

			@Override
			public void requestPauseDownload() {
				send(MSG_REQUEST_PAUSE, null);
			}

			@Override
			public void requestContinueDownload() {
				send(MSG_REQUEST_CONTINUE, null);
			}

			@Override
			public void onClientUpdated(Messenger clientMessenger) {
				send(MSG_CLIENT_UPDATED, clientMessenger);
			}
		};
	}
}
