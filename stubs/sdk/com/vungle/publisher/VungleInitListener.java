/*
 * Stand-in for the Vungle publisher SDK's VungleInitListener, not the vendor's code.
 */
package com.vungle.publisher;

public interface VungleInitListener {
	void onSuccess();

	void onFailure(Throwable throwable);
}
