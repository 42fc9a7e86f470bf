package com.jalvevik.dslanqiu.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 加载更多footer里转动的图片（refresh_footer 的 footer_riv）。startRotate 让它绕中心匀速转圈，
 * stopRotate 停下。
 */
public class RotateImageView extends ImageView {

	public RotateImageView(Context context) {
		super(context);
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Starts an endless spin, one turn a second. A call while it is already spinning restarts it.
	 */
	public void startRotate() {
		RotateAnimation anim = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(1000);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setInterpolator(new LinearInterpolator());
		startAnimation(anim);
	}

	public void stopRotate() {
		clearAnimation();
	}
}
