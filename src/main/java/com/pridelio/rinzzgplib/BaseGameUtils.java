package com.pridelio.rinzzgplib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Sign-in helpers for PridelioGPlaySDK: starting the resolution of a failed connection and
 * telling the user of errors.
 */
public class BaseGameUtils {

	/**
	 * Starts the result's resolution for requestCode and returns true; without one, shows
	 * fallbackErrorMessage. Returns false when no resolution was started.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, int fallbackErrorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The resolution is gone, so try to connect again.
				client.connect();
				// False even though a reconnect is under way; its outcome arrives through the
				// client's own listeners.
				return false;
			}
		}
		showError(activity, fallbackErrorMessage);
		return false;
	}

	/**
	 * requestCode and actResp are ignored; only errorDescription is shown.
	 */
	public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
		showError(activity, errorDescription);
	}

	private static void showError(Activity activity, int message) {
		// message is a string resource id; the single OK button only closes the dialog.
		new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
	}
}
