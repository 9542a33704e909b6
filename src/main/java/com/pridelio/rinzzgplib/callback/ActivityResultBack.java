/*
 * Receives a Code.result_* value saying which Play Games screen returned.
 */
package com.pridelio.rinzzgplib.callback;

public interface ActivityResultBack {
	void onActivityResultStatus(int status);
}
