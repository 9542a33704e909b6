/*
 * Receives Code.ReqState_ok after an unlock is issued, or Code.ReqState_no_network when
 * disconnected.
 */
package com.pridelio.rinzzgplib.callback;

public interface UnlockAchBack {
	void onConnectStatus(int status);
}
