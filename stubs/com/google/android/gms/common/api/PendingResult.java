/*
 * Stand-in for Google Play services (a sign-in service and a game server, not rebuilt here): only
 * the members this project calls. A result that is already known, handed to the callback when it is set.
 */
package com.google.android.gms.common.api;

public class PendingResult<R> {
	private final R mResult;

	public PendingResult(R result) {
		mResult = result;
	}

	public void setResultCallback(ResultCallback<R> callback) {
		callback.onResult(mResult);
	}
}
