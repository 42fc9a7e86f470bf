/*
 * Shows the betting statistics for one market of a race. The stats object and race text arrive in
 * the launching Intent, and setView draws the share bars and result labels from them.
 * QueryJingCaiList then fetches the bettors on a background thread and posts either what 100 with
 * the list or 999 with an error code to handler. The handler runs on the main thread, closes the
 * loading dialog and calls initData, which splits entries by yazhu into per-side ListViews backed
 * by JingCaiAdapter. setView and initData test jingcaiStatInfo.type for win_lose and half_win_lose
 * in the same way, so they always pick the same layout.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.JingCaiStatInfo;
import com.jalvevik.dslanqiu.net.Request_JingCaiList;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Vector;

/**
 * img_yejian and mWorkerThread are not declared here and come from the superclass chain; onCreate
 * and onDestroy use them.
 */
public class Activity_JingCaiTongJi extends Activity_Base {
	/**
	 * The private "setting" preferences: read for token, the night flag and the signed-in user_id,
	 * and written for isInMain.
	 */
	private SharedPreferences sp;
	private LinearLayout layout_jingcai_tongji;
	/**
	 * Falls back to 0 when the launching Intent has no race_id extra; it is sent as-is in the list
	 * request.
	 */
	private int race_id;
	/**
	 * Must be passed in the Intent and be non-null, with non-null type, gt_jieguo and lt_jieguo,
	 * because setView and initData call equals on them directly.
	 */
	private JingCaiStatInfo jingcaiStatInfo;
	private TextView tv_race_info;
	private String raceinfo;

	/** dismiss the dialog after end **/
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * Display width in pixels, captured once in onCreate; type-2 bars are sized as a fraction of
	 * it.
	 */
	private int ScreenWidth;

	/**
	 * Containers from the activity layout that hold the bettor lists; setView declares same-named
	 * locals for views inside its inflated summary item, which are different views.
	 */
	private LinearLayout layout_type_1;
	private LinearLayout layout_host;
	private LinearLayout layout_guest;
	private ListView listview_host;
	private ListView listview_guest;
	private LinearLayout layout_type_2;
	private LinearLayout layout_win;
	private LinearLayout layout_level;
	private LinearLayout layout_lose;
	private ListView listview_win;
	private ListView listview_level;
	private ListView listview_lose;

	/**
	 * Rebuilt from scratch on each initData call, so they hold only the latest fetch.
	 */
	private Vector<JingCaiInfo> jingcaiVec_host;
	private Vector<JingCaiInfo> jingcaiVec_guest;
	/**
	 * Empty string when no token is stored; sent with the list request.
	 */
	private String token;
	private Vector<JingCaiInfo> jingcaiVec_win;
	private Vector<JingCaiInfo> jingcaiVec_level;
	private Vector<JingCaiInfo> jingcaiVec_lose;
	private SharedPreferences.Editor editor;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, since a window feature can only be requested before
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jingcaitongji);
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(mainLayout);
		super.SetNavTitle("竞猜统计");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_share);

		super.onCreate(savedInstanceState);

		// Mode 0 is MODE_PRIVATE.
		sp = this.getSharedPreferences("setting", 0);
		token = sp.getString("token", "");
		super.set_currentActivity(Activity_JingCaiTongJi.this);

		editor = sp.edit();
		// commit writes synchronously, so the flag is stored before this screen continues.
		editor.putBoolean("isInMain", false);
		editor.commit();

		// Night mode shows the img_yejian overlay; it defaults to hidden when the flag was never
		// stored.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		/** 加载 **/
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		// Order matters: initParam fills the fields setView reads, initView finds the views
		// setView and initData use, and the fetch starts last so its result always finds them.
		initParam();
		initView();
		setView();
		QueryJingCaiList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the builder makes a late handler message skip DialogStop instead of touching a
		// destroyed dialog.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam() {
		// The defaults are 0 for race_id and null for the other two extras when they are missing.
		race_id = this.getIntent().getIntExtra("race_id", 0);
		raceinfo = this.getIntent().getStringExtra("raceinfo");
		jingcaiStatInfo = (JingCaiStatInfo) this.getIntent().getSerializableExtra(
				"jingcaiStatInfo");
	}

	private void initView() {
		tv_race_info = (TextView) findViewById(R.id.tv_race_info);
		layout_jingcai_tongji = (LinearLayout) findViewById(R.id.layout_jingcai_tongji);

		layout_type_1 = (LinearLayout) findViewById(R.id.layout_type_1);
		layout_host = (LinearLayout) findViewById(R.id.layout_host);
		layout_guest = (LinearLayout) findViewById(R.id.layout_guest);
		listview_host = (ListView) findViewById(R.id.listview_host);
		listview_guest = (ListView) findViewById(R.id.listview_guest);

		layout_type_2 = (LinearLayout) findViewById(R.id.layout_type_2);
		layout_win = (LinearLayout) findViewById(R.id.layout_win);
		layout_level = (LinearLayout) findViewById(R.id.layout_level);
		layout_lose = (LinearLayout) findViewById(R.id.layout_lose);
		listview_win = (ListView) findViewById(R.id.listview_win);
		listview_level = (ListView) findViewById(R.id.listview_level);
		listview_lose = (ListView) findViewById(R.id.listview_lose);
	}

	private void setView() {
		tv_race_info.setText(raceinfo);

		LayoutInflater _mInflater = LayoutInflater.from(this);

		// Both win/lose types use layout_type_2 with separate home and away bars; every other type
		// falls to the two-sided layout_type_1.
		if (jingcaiStatInfo.type.equals("win_lose")
				|| jingcaiStatInfo.type.equals("half_win_lose")) {
			layout_type_1.setVisibility(View.GONE);
			layout_type_2.setVisibility(View.VISIBLE);

			// Inflated with a null parent, so the root's XML layout params are not applied; it is
			// attached to layout_jingcai_tongji at the end of this branch.
			View view = _mInflater.inflate(R.layout.item_jingcai_mianfei_2, null);

			View view_win = view.findViewById(R.id.view_win);
			View view_level = view.findViewById(R.id.view_level);
			View view_lose = view.findViewById(R.id.view_lose);

			// These locals shadow the activity fields of the same name and refer to rows inside
			// the summary item.
			LinearLayout layout_win = (LinearLayout) view.findViewById(R.id.layout_win);
			LinearLayout layout_level = (LinearLayout) view.findViewById(R.id.layout_level);
			LinearLayout layout_lose = (LinearLayout) view.findViewById(R.id.layout_lose);

			TextView tv_win_rate = (TextView) view.findViewById(R.id.tv_win_rate);
			TextView tv_level_rate = (TextView) view.findViewById(R.id.tv_level_rate);
			TextView tv_lose_rate = (TextView) view.findViewById(R.id.tv_lose_rate);
			TextView tv_win_jieguo = (TextView) view.findViewById(R.id.tv_win_jieguo);
			TextView tv_level_jieguo = (TextView) view.findViewById(R.id.tv_level_jieguo);
			TextView tv_lose_jieguo = (TextView) view.findViewById(R.id.tv_lose_jieguo);

			TextView tv_mid_text = (TextView) view.findViewById(R.id.tv_mid_text);
			TextView tv_win_text = (TextView) view.findViewById(R.id.tv_win_text);
			TextView tv_level_text = (TextView) view.findViewById(R.id.tv_level_text);
			TextView tv_lose_text = (TextView) view.findViewById(R.id.tv_lose_text);

			// 显示布局的布局、文字、背景
			if (jingcaiStatInfo.eq_count > 0) {
				tv_mid_text.setVisibility(View.GONE);
			} else {
				tv_mid_text.setVisibility(View.VISIBLE);
				if (jingcaiStatInfo.type.equals("win_lose")) {
					tv_mid_text.setText("全场胜负");
				} else if (jingcaiStatInfo.type.equals("half_win_lose")) {
					tv_mid_text.setText("半场胜负");
				}
			}

			// A zero count hides the home bar and its row; otherwise gt_count > 0 makes the total
			// positive, so the division below cannot be by zero.
			if (jingcaiStatInfo.gt_count == 0) {
				view_win.setVisibility(View.GONE);
				layout_win.setVisibility(View.GONE);
			} else {
				view_win.setVisibility(View.VISIBLE);
				layout_win.setVisibility(View.VISIBLE);
				if (jingcaiStatInfo.type.equals("win_lose")) {
					tv_win_text.setText("全场主胜");
				} else if (jingcaiStatInfo.type.equals("half_win_lose")) {
					tv_win_text.setText("半场主胜");
				}
				// Bar width is the home share of all three counts times ScreenWidth: gt 3, lt 7,
				// eq 0 gives 0.3, so a 1080-pixel screen gets a 324-pixel bar.
				double width = DoubleUtils.round(DoubleUtils.div(jingcaiStatInfo.gt_count,
						(jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count + jingcaiStatInfo.eq_count)), 1)
						* ScreenWidth;
				view_win.setLayoutParams(new LinearLayout.LayoutParams((int) width,
						ViewGroup.LayoutParams.MATCH_PARENT));
				// Same share scaled to percent and followed by the head count; with gt 3 of 10 the
				// label reads about 30% then "(3人)".
				tv_win_rate.setText(DoubleUtils.round(DoubleUtils.div(
						jingcaiStatInfo.gt_count,
						(jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count + jingcaiStatInfo.eq_count)) * 100.0,
						1)
						+ "%(" + jingcaiStatInfo.gt_count + "人)");
				// Result codes map to labels: "-100" hides the label; "-50" and "0" use
				// jingcai_jieguo_2; "-10" and "-5" use jingcai_jieguo_3; "5" and "10" use
				// jingcai_jieguo_1. Any other code leaves the TextView as inflated.
				if (jingcaiStatInfo.gt_jieguo.equals("-100")) {
					tv_win_jieguo.setVisibility(View.GONE);
				} else if (jingcaiStatInfo.gt_jieguo.equals("-50")) {
					tv_win_jieguo.setText("取消");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.gt_jieguo.equals("-10")) {
					tv_win_jieguo.setText("输");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.gt_jieguo.equals("-5")) {
					tv_win_jieguo.setText("输半");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.gt_jieguo.equals("0")) {
					tv_win_jieguo.setText("走");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.gt_jieguo.equals("5")) {
					tv_win_jieguo.setText("赢半");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				} else if (jingcaiStatInfo.gt_jieguo.equals("10")) {
					tv_win_jieguo.setText("赢");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
			}

			// The draw bar and row are hidden in every case, whatever eq_count is.
			view_level.setVisibility(View.GONE);
			layout_level.setVisibility(View.GONE);

			// Mirrors the home branch for the away side, with lt_count as numerator and lt_jieguo
			// for the label.
			if (jingcaiStatInfo.lt_count == 0) {
				view_lose.setVisibility(View.GONE);
				layout_lose.setVisibility(View.GONE);
			} else {
				view_lose.setVisibility(View.VISIBLE);
				layout_lose.setVisibility(View.VISIBLE);
				if (jingcaiStatInfo.type.equals("win_lose")) {
					tv_lose_text.setText("全场客胜");
				} else if (jingcaiStatInfo.type.equals("half_win_lose")) {
					tv_lose_text.setText("半场客胜");
				}
				// With gt 3 and lt 7, lt gives 0.7 of the width, which is 756 pixels on a
				// 1080-pixel screen.
				double width = DoubleUtils.round(DoubleUtils.div(jingcaiStatInfo.lt_count,
						(jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count + jingcaiStatInfo.eq_count)), 1)
						* ScreenWidth;
				view_lose.setLayoutParams(new LinearLayout.LayoutParams((int) (width),
						ViewGroup.LayoutParams.MATCH_PARENT));
				tv_lose_rate.setText(DoubleUtils.round(DoubleUtils.div(
						jingcaiStatInfo.lt_count,
						(jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count + jingcaiStatInfo.eq_count)) * 100.0,
						1)
						+ "%(" + jingcaiStatInfo.lt_count + "人)");
				// Same code-to-label mapping as for gt_jieguo.
				if (jingcaiStatInfo.lt_jieguo.equals("-100")) {
					tv_lose_jieguo.setVisibility(View.GONE);
				} else if (jingcaiStatInfo.lt_jieguo.equals("-50")) {
					tv_lose_jieguo.setText("取消");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.lt_jieguo.equals("-10")) {
					tv_lose_jieguo.setText("输");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.lt_jieguo.equals("-5")) {
					tv_lose_jieguo.setText("输半");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.lt_jieguo.equals("0")) {
					tv_lose_jieguo.setText("走");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.lt_jieguo.equals("5")) {
					tv_lose_jieguo.setText("赢半");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				} else if (jingcaiStatInfo.lt_jieguo.equals("10")) {
					tv_lose_jieguo.setText("赢");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
			}

			// Exactly one summary item is added per setView call.
			layout_jingcai_tongji.addView(view);
		} else {
			layout_type_1.setVisibility(View.VISIBLE);
			layout_type_2.setVisibility(View.GONE);

			// Two-sided layout for rangfen, daxiao and their half-match forms; any other type also
			// lands here, leaving the titles as inflated.
			View view = _mInflater.inflate(R.layout.item_jingcai_mianfei_1, null);

			View view_host = view.findViewById(R.id.view_host);
			View view_guest = view.findViewById(R.id.view_guest);

			TextView tv_host_rate = (TextView) view.findViewById(R.id.tv_host_rate);
			TextView tv_host_text = (TextView) view.findViewById(R.id.tv_host_text);
			TextView tv_guest_rate = (TextView) view.findViewById(R.id.tv_guest_rate);
			TextView tv_guest_text = (TextView) view.findViewById(R.id.tv_guest_text);
			TextView tv_mid_text = (TextView) view.findViewById(R.id.tv_mid_text);

			LinearLayout layout_host = (LinearLayout) view.findViewById(R.id.layout_host);
			LinearLayout layout_guest = (LinearLayout) view.findViewById(R.id.layout_guest);
			TextView tv_host_jiegou = (TextView) view.findViewById(R.id.tv_host_jiegou);
			TextView tv_guest_jiegou = (TextView) view.findViewById(R.id.tv_guest_jiegou);

			// 显示让分、大小球的布局、文字、背景
			if (jingcaiStatInfo.type.equals("rangfen")) {
				tv_mid_text.setText("全场 - 让分");
				tv_host_text.setText("主队" + jingcaiStatInfo.pankou);
				tv_guest_text.setText("客队" + MarketUtils.CheckPankou(jingcaiStatInfo.pankou));
			} else if (jingcaiStatInfo.type.equals("daxiao")) {
				tv_mid_text.setText("全场 - 总分");
				tv_host_text.setText("大于" + jingcaiStatInfo.pankou);
				tv_guest_text.setText("小于" + jingcaiStatInfo.pankou);
			} else if (jingcaiStatInfo.type.equals("half_rangfen")) {
				tv_mid_text.setText("半场 - 让分");
				tv_host_text.setText("主队" + jingcaiStatInfo.pankou);
				tv_guest_text.setText("客队" + MarketUtils.CheckPankou(jingcaiStatInfo.pankou));
			} else if (jingcaiStatInfo.type.equals("half_daxiao")) {
				tv_mid_text.setText("半场 - 总分");
				tv_host_text.setText("大于" + jingcaiStatInfo.pankou);
				tv_guest_text.setText("小于" + jingcaiStatInfo.pankou);
			}
			// Three cases, by which side has bettors; when both counts are 0, no branch runs and
			// the bars and rows keep their inflated state.
			if (jingcaiStatInfo.gt_count > 0 && jingcaiStatInfo.lt_count > 0) {
				// Percent is taken over gt+lt only, since this layout has no draw side: gt 3 and
				// lt 1 gives about 75% for home.
				tv_host_rate.setText(DoubleUtils.round(DoubleUtils.div(jingcaiStatInfo.gt_count,
						(jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count)) * 100.0, 1)
						+ "%("
						+ jingcaiStatInfo.gt_count + "人)");
				tv_guest_rate.setText(DoubleUtils.round(DoubleUtils.div(
						jingcaiStatInfo.lt_count,
						(jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count)) * 100.0, 1)
						+ "%(" + jingcaiStatInfo.lt_count + "人)");
				// With MATCH_PARENT sizes, LinearLayout hands out the negative leftover space by
				// weight, so a larger weight shrinks a view. Giving view_host the weight lt_count
				// therefore leaves it gt/(gt+lt) of the length; with gt 3 and lt 1, home gets 3/4.
				view_host.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
						jingcaiStatInfo.lt_count));
				view_guest.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
						jingcaiStatInfo.gt_count));

				layout_host.setVisibility(View.VISIBLE);
				layout_guest.setVisibility(View.VISIBLE);

				// 对赚钱还是亏钱的处理
				if (jingcaiStatInfo.gt_jieguo.equals("-100")) {
					tv_host_jiegou.setVisibility(View.GONE);
				} else if (jingcaiStatInfo.gt_jieguo.equals("-50")) {
					tv_host_jiegou.setText("取消");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.gt_jieguo.equals("-10")) {
					tv_host_jiegou.setText("输");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.gt_jieguo.equals("-5")) {
					tv_host_jiegou.setText("输半");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.gt_jieguo.equals("0")) {
					tv_host_jiegou.setText("走");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.gt_jieguo.equals("5")) {
					tv_host_jiegou.setText("赢半");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				} else if (jingcaiStatInfo.gt_jieguo.equals("10")) {
					tv_host_jiegou.setText("赢");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}

				// Away label uses the same result-code mapping as the home label above.
				if (jingcaiStatInfo.lt_jieguo.equals("-100")) {
					tv_guest_jiegou.setVisibility(View.GONE);
				} else if (jingcaiStatInfo.lt_jieguo.equals("-50")) {
					tv_guest_jiegou.setText("取消");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.lt_jieguo.equals("-10")) {
					tv_guest_jiegou.setText("输");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.lt_jieguo.equals("-5")) {
					tv_guest_jiegou.setText("输半");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.lt_jieguo.equals("0")) {
					tv_guest_jiegou.setText("走");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.lt_jieguo.equals("5")) {
					tv_guest_jiegou.setText("赢半");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				} else if (jingcaiStatInfo.lt_jieguo.equals("10")) {
					tv_guest_jiegou.setText("赢");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
			} else if (jingcaiStatInfo.gt_count == 0 && jingcaiStatInfo.lt_count > 0) {
				// Only the away side has bettors, so it is shown as 100%, and weight 1 lets its
				// bar take the whole length.
				tv_guest_rate.setText("100%(" + jingcaiStatInfo.lt_count + "人)");
				view_guest.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

				layout_host.setVisibility(View.GONE);
				layout_guest.setVisibility(View.VISIBLE);
				if (jingcaiStatInfo.lt_jieguo.equals("-100")) {
					tv_guest_jiegou.setVisibility(View.GONE);
				} else if (jingcaiStatInfo.lt_jieguo.equals("-50")) {
					tv_guest_jiegou.setText("取消");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.lt_jieguo.equals("-10")) {
					tv_guest_jiegou.setText("输");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.lt_jieguo.equals("-5")) {
					tv_guest_jiegou.setText("输半");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.lt_jieguo.equals("0")) {
					tv_guest_jiegou.setText("走");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.lt_jieguo.equals("5")) {
					tv_guest_jiegou.setText("赢半");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				} else if (jingcaiStatInfo.lt_jieguo.equals("10")) {
					tv_guest_jiegou.setText("赢");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
			} else if (jingcaiStatInfo.gt_count > 0 && jingcaiStatInfo.lt_count == 0) {
				// Only the home side has bettors, so it is shown as 100% and its bar fills the
				// length.
				tv_host_rate.setText("100%(" + jingcaiStatInfo.gt_count + "人)");
				view_host.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

				layout_host.setVisibility(View.VISIBLE);
				layout_guest.setVisibility(View.GONE);
				if (jingcaiStatInfo.gt_jieguo.equals("-100")) {
					tv_host_jiegou.setVisibility(View.GONE);
				} else if (jingcaiStatInfo.gt_jieguo.equals("-50")) {
					tv_host_jiegou.setText("取消");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.gt_jieguo.equals("-10")) {
					tv_host_jiegou.setText("输");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.gt_jieguo.equals("-5")) {
					tv_host_jiegou.setText("输半");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (jingcaiStatInfo.gt_jieguo.equals("0")) {
					tv_host_jiegou.setText("走");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if (jingcaiStatInfo.gt_jieguo.equals("5")) {
					tv_host_jiegou.setText("赢半");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				} else if (jingcaiStatInfo.gt_jieguo.equals("10")) {
					tv_host_jiegou.setText("赢");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
			}
			// Adds the two-sided summary item to the statistics container.
			layout_jingcai_tongji.addView(view);
		}
	}

	/**
	 * Called only from the handler with a non-null, non-empty vector; it sorts entries into
	 * per-side lists and attaches an adapter to each non-empty one.
	 */
	private void initData(Vector<JingCaiInfo> vector) {
		if (jingcaiStatInfo.type.equals("win_lose")
				|| jingcaiStatInfo.type.equals("half_win_lose")) {
			jingcaiVec_win = new Vector<JingCaiInfo>();
			jingcaiVec_level = new Vector<JingCaiInfo>();
			jingcaiVec_lose = new Vector<JingCaiInfo>();
			for (int i = 0; i < vector.size(); i++) {
				JingCaiInfo model = vector.get(i);
				// Only yazhu values "gt" and "lt" are kept; entries with any other value are
				// dropped. yazhu must be non-null.
				if (model.yazhu.equals("gt")) {
					jingcaiVec_win.add(model);
				} else if (model.yazhu.equals("lt")) {
					jingcaiVec_lose.add(model);
				}
			}
			// An empty side hides its whole section rather than showing an empty list.
			if (jingcaiVec_win.size() <= 0) {
				layout_win.setVisibility(View.GONE);
			} else {
				layout_win.setVisibility(View.VISIBLE);
				JingCaiAdapter myAdapter = new JingCaiAdapter(jingcaiVec_win);
				listview_win.setAdapter(myAdapter);
			}
			// No entry is added to jingcaiVec_level above, so this check always hides
			// layout_level.
			if (jingcaiVec_level.size() <= 0) {
				layout_level.setVisibility(View.GONE);
			} else {
				layout_level.setVisibility(View.VISIBLE);
				JingCaiAdapter myAdapter = new JingCaiAdapter(jingcaiVec_level);
				listview_level.setAdapter(myAdapter);
			}
			if (jingcaiVec_lose.size() <= 0) {
				layout_lose.setVisibility(View.GONE);
			} else {
				layout_lose.setVisibility(View.VISIBLE);
				JingCaiAdapter myAdapter = new JingCaiAdapter(jingcaiVec_lose);
				listview_lose.setAdapter(myAdapter);
			}
		} else {
			// Same split for the two-sided layout: "gt" goes to host and "lt" goes to guest.
			jingcaiVec_host = new Vector<JingCaiInfo>();
			jingcaiVec_guest = new Vector<JingCaiInfo>();
			for (int i = 0; i < vector.size(); i++) {
				JingCaiInfo model = vector.get(i);
				if (model.yazhu.equals("gt")) {
					jingcaiVec_host.add(model);
				} else if (model.yazhu.equals("lt")) {
					jingcaiVec_guest.add(model);
				}
			}
			// Each side shows its section only when it has at least one bettor.
			if (jingcaiVec_host.size() <= 0) {
				layout_host.setVisibility(View.GONE);
			} else {
				layout_host.setVisibility(View.VISIBLE);
				JingCaiAdapter myAdapter = new JingCaiAdapter(jingcaiVec_host);
				listview_host.setAdapter(myAdapter);
			}
			if (jingcaiVec_guest.size() <= 0) {
				layout_guest.setVisibility(View.GONE);
			} else {
				layout_guest.setVisibility(View.VISIBLE);
				JingCaiAdapter myAdapter = new JingCaiAdapter(jingcaiVec_guest);
				listview_guest.setAdapter(myAdapter);
			}
		}
	}

	/**
	 * Lists one bettor per row from the vector it was built with; the vector is read and never
	 * changed.
	 */
	public class JingCaiAdapter extends BaseAdapter {
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_JingCaiTongJi.this);
		private Context context = Activity_JingCaiTongJi.this;
		private Vector<JingCaiInfo> vector;

		public JingCaiAdapter(Vector<JingCaiInfo> vec) {
			vector = vec;
		}

		@Override
		public int getCount() {
			// Row count follows the vector size at the moment the ListView asks.
			return vector.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the JingCaiInfo; callers needing the model
			// must index the vector.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final JingCaiInfo model = vector.get(position);

			// A new row is inflated on every call and convertView is not used, so no state carries
			// over from a previous row.
			View view = _mInflater.inflate(R.layout.item_jingcaitongji, null);
			LinearLayout layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
			ImageView img_head = (ImageView) view.findViewById(R.id.img_head);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			ImageView img_uservip = (ImageView) view.findViewById(R.id.img_uservip);

			// photo_url must be non-null; when it is empty no load starts and img_head keeps the
			// image from the layout.
			if (!model.photo_url.equals("")) {
				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(img_head);
			}
			img_uservip.setVisibility(View.GONE);

			tv_name.setText(model.username);

			// 隔行设置背景色
			if (position % 2 == 1) {
				// Alternate shading: positions 1, 3, 5… use item_paihang_bg and even positions use
				// white.
				layout_item.setBackgroundColor(getResources()
						.getColor(R.color.item_paihang_bg));
			} else {
				layout_item.setBackgroundColor(getResources().getColor(R.color.white));
			}

			layout_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens the user page for anyone except the signed-in user; a stored user_id
					// of 0 is used when none is saved.
					if (model.user_id != sp.getInt("user_id", 0)) {
						Intent intent = new Intent();
						intent.setClass(Activity_JingCaiTongJi.this, Activity_YongHuZhuYe.class);
						intent.putExtra("userid", model.user_id);
						startActivity(intent);
					}
				}
			});

			return view;
		}
	}

	// 拉取竞彩数据
	private void QueryJingCaiList() {
		// Shown before the thread starts; the handler dismisses it on either result.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			public void run() {
				ResultPacket packet = new ResultPacket();
				// The request uses the fixed arguments 1, 1000 and 0, with the market type and
				// pankou from jingcaiStatInfo; DealProcess runs the blocking call on this worker
				// thread.
				Request_JingCaiList request = new Request_JingCaiList(
						Activity_JingCaiTongJi.this, token, race_id, 1, 1000,
						jingcaiStatInfo.type, jingcaiStatInfo.pankou, 0);
				packet = request.DealProcess();
				if (!packet.getIsError()) {
					Thread.currentThread().interrupt();
					Message m = new Message();
					m.what = 100;
					// On success the list is taken from request.jingcaiVec and handed to the main
					// thread via what 100.
					m.obj = request.jingcaiVec;
					handler.sendMessage(m);
				} else {
					Thread.currentThread().interrupt();
					Message m = new Message();
					m.what = 999;
					// On failure the packet description is passed on as the error code for the
					// handler to translate.
					m.obj = packet.getDescription();
					handler.sendMessage(m);
				}
			}
		}).start();
	}

	/** 处理竞猜列表请求结果 **/
	private Handler handler = new Handler() {
		// Created on the main thread, so handleMessage runs there and may touch views; codes other
		// than 100 and 999 are ignored.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Error path: the dialog closes, and a toast appears only when the description is
			// non-null and non-empty, text taken from GetErrorMessageByErrorCode.
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
					Toast.makeText(Activity_JingCaiTongJi.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
							Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			// Success path: the dialog closes first; an empty or null list skips initData, so the
			// list sections keep their inflated state.
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Vector<JingCaiInfo> vec = (Vector<JingCaiInfo>) msg.obj;
				if (vec != null && vec.size() > 0) {
					initData(vec);
				}
				super.handleMessage(msg);
				break;
			}
		}
	};

	@Override
	public void TopLeftButtonClick() {
		// The nav back button closes the screen without setting a result.
		finish();
	}

	@Override
	public void TopRightButtonClick() {
		// The share button passes this activity twice to MarketUtils.openShare.
		MarketUtils.openShare(this, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to UMShareAPI so its share flow receives what returns to this activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and closes the screen; all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so MobclickAgent can track time spent on this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Must match the onResume call so MobclickAgent closes the page session.
		MobclickAgent.onPause(this);
	}
}
