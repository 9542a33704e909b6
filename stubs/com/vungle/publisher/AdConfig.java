/* Stand-in for the Vungle publisher SDK (not rebuilt here): only the members VungleSDK calls. */
package com.vungle.publisher;

public class AdConfig {
	private boolean mSoundEnabled;
	private Orientation mOrientation;
	private boolean mIncentivized;

	public void setSoundEnabled(boolean soundEnabled) {
		mSoundEnabled = soundEnabled;
	}

	public void setOrientation(Orientation orientation) {
		mOrientation = orientation;
	}

	public void setIncentivized(boolean incentivized) {
		mIncentivized = incentivized;
	}
}
