/*
 * Stand-in for the Vungle publisher SDK's VunglePub, not the vendor's code; the SDK is served by
 * no registry this build can reach. It plays an ad service that has no video to play: init
 * succeeds (on the main thread), no ad ever becomes available, isAdPlayable is false, and playAd
 * tells the registered listeners it is unable to play.
 */
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();
	private final List<VungleAdEventListener> listeners = new ArrayList<VungleAdEventListener>();

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId, String[] placements, final VungleInitListener listener) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess();
			}
		});
	}

	public synchronized void addEventListeners(VungleAdEventListener... l) {
		listeners.addAll(Arrays.asList(l));
	}

	public synchronized void removeEventListeners(VungleAdEventListener... l) {
		listeners.removeAll(Arrays.asList(l));
	}

	public void onResume() {
	}

	public boolean isAdPlayable(String placementReferenceId) {
		return false;
	}

	public synchronized void playAd(String placementReferenceId, AdConfig config) {
		for (VungleAdEventListener l : new ArrayList<VungleAdEventListener>(listeners)) {
			l.onUnableToPlayAd(placementReferenceId, "No ad available");
		}
	}
}
