/*
 * Stand-in for the Vungle publisher SDK's VunglePub, not the vendor's code; the SDK is served by
 * no registry this build can reach. It plays an ad service with one ad for each placement asked
 * for at init: init succeeds (on the main thread), then each placement's ad is announced as
 * available to the listeners; playing it shows nothing and ends at once as a watched view
 * (onAdStart, then onAdEnd with wasSuccessfulView true). A placement not asked for is unable to
 * play.
 */
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();
	private final List<VungleAdEventListener> listeners = new ArrayList<VungleAdEventListener>();
	private final Set<String> placements = new HashSet<String>();

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId, final String[] placements, final VungleInitListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				synchronized (VunglePub.this) {
					VunglePub.this.placements.addAll(Arrays.asList(placements));
				}
				if (listener != null) {
					listener.onSuccess();
				}
				for (String p : placements) {
					for (VungleAdEventListener l : copy()) {
						l.onAdAvailabilityUpdate(p, true);
					}
				}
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

	public synchronized boolean isAdPlayable(String placementReferenceId) {
		return placements.contains(placementReferenceId);
	}

	public void playAd(String placementReferenceId, AdConfig config) {
		boolean playable = isAdPlayable(placementReferenceId);
		for (VungleAdEventListener l : copy()) {
			if (playable) {
				l.onAdStart(placementReferenceId);
				l.onAdEnd(placementReferenceId, true, false);
			} else {
				l.onUnableToPlayAd(placementReferenceId, "No ad available");
			}
		}
	}

	private synchronized List<VungleAdEventListener> copy() {
		return new ArrayList<VungleAdEventListener>(listeners);
	}
}
