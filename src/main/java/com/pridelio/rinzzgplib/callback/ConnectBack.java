/*
 * Reports the shared client's connection outcome: the connection hint on success, the
 * ConnectionResult on failure.
 */
package com.pridelio.rinzzgplib.callback;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectBack {
	void onSuccess(Bundle connectionHint);

	void onFailed(ConnectionResult connectionResult);
}
