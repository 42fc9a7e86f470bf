/*
 * Stand-in for the Umeng share SDK's UMImage, not the vendor's code: holds the picture of a share
 * (a URL, a resource id or a bitmap); the stand-in share sends nothing anywhere.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
	private String url;
	private int resId;
	private Bitmap bitmap;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
