/*
 * Stand-in for the Vungle publisher SDK's Orientation, not the vendor's code.
 */
package com.vungle.publisher;

public enum Orientation {
	autoRotate, matchVideo
}
