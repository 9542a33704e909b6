/* Stand-in for the Vungle publisher SDK (not rebuilt here): only the members VungleSDK calls. */
package com.vungle.publisher;

/**
 * Settings are ignored here.
 */
public class AdConfig {
	public void setSoundEnabled(boolean soundEnabled) {
	}

	public void setOrientation(Orientation orientation) {
	}

	public void setIncentivized(boolean incentivized) {
	}
}
