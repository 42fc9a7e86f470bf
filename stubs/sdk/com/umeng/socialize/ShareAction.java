/*
 * Stand-in for the Umeng share SDK's ShareAction, not the vendor's code; the SDK is served by no
 * registry this build can reach. Nothing leaves the phone: open() stands for the share board: the
 * user is taken to pick the first platform of the display list, and that share reports success to
 * the listener given (onStart, then onResult, on the main thread).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
	private Activity activity;
	private SHARE_MEDIA[] displayList;
	private String text;
	private UMImage image;
	private UMWeb web;
	private UMShareListener listener;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		this.displayList = list;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		this.image = image;
		return this;
	}

	public ShareAction withMedia(UMWeb web) {
		this.web = web;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void open() {
		if (displayList != null && displayList.length > 0) {
			report(displayList[0]);
		}
	}

	private void report(final SHARE_MEDIA target) {
		if (target == null || listener == null) {
			return;
		}
		final UMShareListener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onStart(target);
				l.onResult(target);
			}
		});
	}
}
