/*
 * Shows a short notice that a task earned points. The task key passed as type picks a label, and
 * the point count is rendered in bold red through Html.fromHtml. The constructor records the
 * screen width and builds the window. showPopupWindow places the window horizontally centred just
 * above the anchor, then slides the content up over one second. It holds the content for four
 * seconds, slides it back down over one second, and dismisses the window when that last animation
 * ends.
 */
package com.jalvevik.dslanqiu.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

/**
 * 积分提示
 *
 */
public class PopWindow_JiFenTiShi {

	private Context _Context;
	private PopupWindow popupWindow;
	private String type;
	private int jifen_added;
	/**
	 * Screen width in pixels, read once in the constructor; it is not re-read later, for example
	 * after a rotation.
	 */
	private int ScreenWidth;
	public PopWindow_JiFenTiShi(Context _context, String type, int jifen_added) {
		this._Context = _context;
		this.type = type;
		this.jifen_added = jifen_added;
		// 屏幕宽度，用于水平居中
		WindowManager wm = (WindowManager) _Context.getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		
		
		initPopupWindows();
	}

	/**
	 * Kept as a field because showPopupWindow measures and animates it after construction.
	 */
	private LinearLayout layout;
	/** 初始化 */
	@SuppressLint("InflateParams")
	private void initPopupWindows() {
		View popupWindow_view = LayoutInflater.from(_Context).inflate(
				R.layout.pop_jifen_added, null);
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);

		layout = (LinearLayout) popupWindow_view.findViewById(R.id.layout);
		TextView tv_content = (TextView) popupWindow_view.findViewById(R.id.tv_content);
		// This fixed width of 250 must match the 250 subtracted in showPopupWindow, or the notice
		// will not be centred.
		popupWindow = new PopupWindow(popupWindow_view, MarketUtils.dip2px(_Context, 250), MarketUtils.dip2px(_Context, 80), true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow_view.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					return true;
				} else
					return false;
			}
		});
		
		// type must be non-null because equals is called on it. An unrecognised key leaves result
		// empty, so the text starts directly with 获取. Example: type "qiandao" with jifen_added 5
		// gives "[签到] 完成任务获取5积分", with the 5 in bold red.
		String result = "";
		
		if(type.equals("qiandao")){
			result = "[签到] 完成任务";
		}else if(type.equals("share_sns")){
			result = "[分享至社交媒体] 完成任务";
		}else if(type.equals("profile_photo")){
			result = "[上传头像] 完成任务";
		}else if(type.equals("following_reach")){
			result = "[关注] 完成任务";
		}else if(type.equals("bind_email")){
			result = "[绑定邮箱] 完成任务";
		}else if(type.equals("fabujingcai")){
			result = "[发布竞猜] 完成任务";
		}else if(type.equals("comment_race")){
			result = "[评论比赛] 完成任务";
		}else if(type.equals("comment_dongtai")){
			result = "[评论动态] 完成任务";
		}
		
		tv_content.setText(Html.fromHtml(result+"获取"+
		"<font color='#ff0000'><strong>"+this.jifen_added+"</strong></font>"+"积分"));
	}


	/** 是否显示 */
	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	/** 显示 */
	public void showPopupWindow(View view) {
		if (!popupWindow.isShowing()) {
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			// Measuring with UNSPECIFIED specs gives the layout's natural height before the window
			// is attached. That height is needed both for the y position and for the slide
			// distance.
			layout.measure(w, h );
			final int height = layout.getMeasuredHeight();
			layout.getMeasuredWidth();
			int[] location = new int[2]; 
			view.getLocationOnScreen(location); 
			// x centres the window: with ScreenWidth 1080 and a window width of 750 px, x = (1080
			// − 750) / 2 = 165. y is the anchor's top minus the content height, so the window's
			// top sits one content height above the anchor.
			popupWindow.showAtLocation(view,
					Gravity.NO_GRAVITY, (ScreenWidth-MarketUtils.dip2px(_Context, 250))/2, location[1]-height);
			
			/** 动画效果 **/
    		
    		
    		//自下而上
    		TranslateAnimation animation = new TranslateAnimation(0,0,height,0);
    		// The entry animation starts the content shifted down by its full height and moves it
    		// to 0, so it appears to rise into place. setFillAfter keeps the end position, so the
    		// content does not snap back before the next animation.
    		animation.setDuration(1000);
    		animation.setRepeatCount(0);//动画的重复次数
    		animation.setFillAfter(true);//设置为true，动画转化结束后被应用
    		layout.startAnimation(animation);
    		animation.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The exit animation is chained in the end callback, so it runs only after the
					// entry finishes. Its 4000 ms start offset is how long the notice stays fully
					// visible, making the total time about 1 + 4 + 1 = 6 seconds.
					TranslateAnimation animation1 = new TranslateAnimation(0,0,0,height);
					//自上而下
					animation1.setDuration(1000);
		    		animation1.setRepeatCount(0);//动画的重复次数
		    		animation1.setFillAfter(true);//设置为true，动画转化结束后被应用
		    		animation1.setStartOffset(4000);
		    		layout.startAnimation(animation1);
		    		animation1.setAnimationListener(new AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						// Dismissal is tied to the end of the downward slide, so the window closes
						// only after the content has moved out of view.
						@Override
						public void onAnimationEnd(Animation animation) {
							// 隐藏起来
							popupWindow.dismiss();
						}
					});
				}
			});
		} else {
			// Calling this while the notice is visible closes it at once, without the exit slide.
			popupWindow.dismiss();
		}
	}
}
