/* Stand-in for the Vungle publisher SDK (not rebuilt here): only the members VungleSDK calls. */
package com.vungle.publisher;

public enum Orientation {
	autoRotate
}
