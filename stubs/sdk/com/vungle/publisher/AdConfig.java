/*
 * Stand-in for the Vungle publisher SDK's AdConfig, not the vendor's code: playback options,
 * kept but unused since the stand-in shows no video.
 */
package com.vungle.publisher;

public class AdConfig {
	private boolean soundEnabled;
	private Orientation orientation;

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}
}
