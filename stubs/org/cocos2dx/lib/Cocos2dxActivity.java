/*
 * Stand-in for the Cocos2d-x engine's activity: the engine (its GL view, renderer and native
 * library) is not part of this project. runOnGLThread runs the runnables in order on one thread of
 * its own that stands for the GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
	private final ExecutorService mGLThread = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "GLThread");
		t.setDaemon(true);
		return t;
	});

	public void runOnGLThread(Runnable runnable) {
		mGLThread.execute(runnable);
	}
}
