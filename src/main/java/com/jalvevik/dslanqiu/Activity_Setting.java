/*
 * Shows a settings screen whose switches and radio rows mirror values kept in the private
 * "setting" preferences, and changes those values either locally or through the server. initView
 * binds the views and click listeners once. setView reloads every mirrored int field and control
 * image from preferences; it runs at creation, on restart and after each server round trip. When a
 * token is stored, a click only sets the matching int field and calls UserSetting, which sends all
 * fields on a background thread and reports to the handler with an operation code; without a token
 * the click writes the preference, updates the control and toasts or broadcasts at once.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.net.Request_Setting;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMSocialService;

public class Activity_Setting extends Activity_Base implements View.OnClickListener {

	/**
	 * Switch and check images; setView and onClick swap their drawables between on/off or
	 * click/normal states, while the two sort images are shown or hidden instead.
	 */
	private ImageView img_sort_time, img_sort_leagueName, img_tishi_shengyin,
			img_tishi_zhendong, img_tishi_tanchuang, img_tishi_woguanzhu,
			img_tuisong, img_xianshi_yejian, img_xianshi_jiaoqiu,
			img_tuisong_qiangdui_lose,img_tuisong_jiaoqiu;

	/**
	 * Tappable rows for the two sort choices, share and help; the two sort rows are mutually
	 * exclusive choices backed by the single sorttype preference.
	 */
	private RelativeLayout layout_sort_time, layout_sort_leagueName,
			layout_share, layout_bangzhu;

	private TextView tv_sort_time, tv_sort_leagueName;

	/**
	 * Rows whose whole area toggles the three notice checks, rather than the check images
	 * themselves.
	 */
	private LinearLayout layout_tishi_shengyin, layout_tishi_zhendong,
			layout_tishi_tanchuang;

	/**
	 * Preferences file "setting", the local store that setView reads back into the int fields
	 * below.
	 */
	private SharedPreferences sp;
	/**
	 * Reassigned from sp.edit() before each batch of writes; every write in this class is followed
	 * by commit, which writes synchronously before returning.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Int flags sent to the server by UserSetting, 1 for on and 0 for off, filled from boolean
	 * preferences by setView and flipped by onClick just before a request.
	 */
	private int goal_notice_shengyin;
	private int goal_notice_zhendong;
	private int goal_notice_tanchuang;
	private int goal_notice_only_faved;
	private int push_on_fav;
	/**
	 * 0 sorts by time and 1 by league name, matching the sorttype preference.
	 */
	private int race_sort_by;
	private int display_half_handicap;
	private int display_corner_on_timeline;
    /**
     * 1, 2 or 3, selecting which of the three name rows is checked; mirrors the choise_name
     * preference.
     */
    private int display_name;
	private int push_on_qiangdui_lose;
	private int push_on_corner;

	/**
	 * Login token; null or empty means logged out, which makes clicks apply locally and forces the
	 * login-gated switches to show off.
	 */
	private String token;

	/**
	 * Loading dialog created by UserSetting and stopped by whichever handler case receives the
	 * result, or by onDestroy.
	 */
	private Dialog_Loading_2.Builder dialog_load;

	private TextView tv_guanwang;

	/**
	 * Built on the main thread with no looper argument, so it handles messages there and the
	 * worker thread in UserSetting reaches the views only through it. what 100 is success with the
	 * operation code in obj; what 999 is failure with the server's description in obj.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 100:

				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
                // obj holds the boxed int from UserSetting, read back through its string form.
                // Codes with no branch below (5, 6, 10 and 11) get no broadcast or toast, only the
                // save and refresh that follow the chain.
                int operat_type = Integer.parseInt(String.valueOf(msg.obj));
                // Sort change: for example tapping the league row sets race_sort_by to 1 before
                // the request, so this broadcast carries sorttype 1.
                if (operat_type == 1) {
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.sorttype");
                    intent.putExtra("sorttype", race_sort_by);
                    sendBroadcast(intent);
                } else if (operat_type == 2) {
                    // The toast text is chosen from the field value that was sent, since setView
                    // reloads from preferences only at the end of this case.
                    if (goal_notice_shengyin == 0) {
                        Toast.makeText(Activity_Setting.this, "声音提示已关闭",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Activity_Setting.this, "声音提示已打开",
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (operat_type == 3) {
                    if (goal_notice_zhendong == 0) {
                        Toast.makeText(Activity_Setting.this, "震动提示已关闭",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Activity_Setting.this, "震动提示已打开",
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (operat_type == 4) {
                    if (goal_notice_tanchuang == 0) {
                        Toast.makeText(Activity_Setting.this, "弹窗提示已关闭",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Activity_Setting.this, "弹窗提示已打开",
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (operat_type == 12) {
                    // Handicap display change; this broadcast carries no extra value.
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.xianshi_siheyi");
                    sendBroadcast(intent);
                } else if (operat_type == 8) {
                    // Corner timeline change, also sent without an extra value.
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.xianshi_jiaoqiu");
                    sendBroadcast(intent);
                } else if (operat_type == 9) {
                    // Name choice change carries the display_name that was sent, 1 to 3.
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.choise_name");
                    intent.putExtra("choise_name", display_name);
                    sendBroadcast(intent);
                }
                // 角球推送不在 UserSettings 中，按已发送的值保存
                editor = sp.edit();
                editor.putBoolean("tuisong_corner", push_on_corner == 1);
                editor.commit();
                // Reloads every mirrored field and control from preferences so the screen matches
                // the stored state after the request.
                setView();
				super.handleMessage(msg);
				break;

			case 999:

				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				// An empty description skips the toast; otherwise the description is passed to
				// MarketUtils as an error code and the mapped message is shown.
				if (!msg.obj.toString().equals("")) {
					Toast.makeText(Activity_Setting.this,
                            MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
                            Toast.LENGTH_SHORT).show();
				}
				// Resets the fields and controls from preferences, since the server kept its values.
				setView();
				super.handleMessage(msg);
				break;
			}
		}

	};
	private LinearLayout layout_name_biaozhun;
	private LinearLayout layout_name_365;
	private LinearLayout layout_name_SB;
	private ImageView img_name_biaozhun;
	private ImageView img_name_365;
	private ImageView img_name_SB;
	private UMSocialService mController;

	private LinearLayout layout_setting_zuqiu;
	private ImageView img_sanheyi_danjie;
	private ImageView img_sanheyi_banchang;
	private ImageView img_sanheyi_quanchang;
	private int bk_display_handicap;
	private LinearLayout layout_sanheyi_danjie;
	private LinearLayout layout_sanheyi_banchang;
	private LinearLayout layout_sanheyi_quanchang;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Has to run before setContentView, since the platform rejects window features requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		// The container and navigation bar options are handed to the base class before
		// super.onCreate runs.
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("设置");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);
		// The token read here gates every server-backed setting on this screen.
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		// Stores isInMain as false while this screen is being created.
		editor.putBoolean("isInMain", false);
		editor.commit();

		// img_yejian visibility is set from xianshi_yejian only here; the xianshi_yejian switch in
		// onClick changes the preference and broadcasts but does not touch img_yejian.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		// initView has to come first, because setView dereferences the views it looks up.
		initView();
		setView();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rereads the token, which can change while this screen is stopped, for example after the
		// login screen it opens for gated switches, then refreshes every control.
		token = sp.getString("token", "");
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a dialog that is still showing if the activity is destroyed before the request
		// returns.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
        // Exits the worker thread held by this activity and clears the reference.
        mWorkerThread.exit();
		mWorkerThread = null;
	}

	/**
	 * Looks up every view once and routes all of them to onClick; the on/off switches listen on
	 * their images, while sort, notice, handicap and name choices listen on their rows.
	 */
	private void initView() {
		layout_sort_time = (RelativeLayout) findViewById(R.id.layout_sort_time);
		tv_sort_time = (TextView) findViewById(R.id.tv_sort_time);
		img_sort_time = (ImageView) findViewById(R.id.img_sort_time);
		layout_sort_leagueName = (RelativeLayout) findViewById(R.id.layout_sort_leagueName);
		tv_sort_leagueName = (TextView) findViewById(R.id.tv_sort_leagueName);
		img_sort_leagueName = (ImageView) findViewById(R.id.img_sort_leagueName);

		layout_tishi_shengyin = (LinearLayout) findViewById(R.id.layout_tishi_shengyin);
		layout_tishi_zhendong = (LinearLayout) findViewById(R.id.layout_tishi_zhendong);
		layout_tishi_tanchuang = (LinearLayout) findViewById(R.id.layout_tishi_tanchuang);
		img_tishi_shengyin = (ImageView) findViewById(R.id.img_tishi_shengyin);
		img_tishi_zhendong = (ImageView) findViewById(R.id.img_tishi_zhendong);
		img_tishi_tanchuang = (ImageView) findViewById(R.id.img_tishi_tanchuang);
		img_tishi_woguanzhu = (ImageView) findViewById(R.id.img_tishi_woguanzhu);
		img_tuisong = (ImageView) findViewById(R.id.img_tuisong);

		img_xianshi_yejian = (ImageView) findViewById(R.id.img_xianshi_yejian);
		img_xianshi_jiaoqiu = (ImageView) findViewById(R.id.img_xianshi_jiaoqiu);
		img_tuisong_qiangdui_lose = (ImageView) findViewById(R.id.img_tuisong_qiangdui_lose);
		img_tuisong_jiaoqiu = (ImageView) findViewById(R.id.img_tuisong_jiaoqiu);

		layout_share = (RelativeLayout) findViewById(R.id.layout_share);
		layout_bangzhu = (RelativeLayout) findViewById(R.id.layout_bangzhu);

		layout_sanheyi_danjie = (LinearLayout) findViewById(R.id.layout_sanheyi_danjie);
		layout_sanheyi_banchang = (LinearLayout) findViewById(R.id.layout_sanheyi_banchang);
		layout_sanheyi_quanchang = (LinearLayout) findViewById(R.id.layout_sanheyi_quanchang);
		img_sanheyi_danjie = (ImageView) findViewById(R.id.img_sanheyi_danjie);
		img_sanheyi_banchang = (ImageView) findViewById(R.id.img_sanheyi_banchang);
		img_sanheyi_quanchang = (ImageView) findViewById(R.id.img_sanheyi_quanchang);

		layout_sort_time.setOnClickListener(this);
		layout_sort_leagueName.setOnClickListener(this);
		layout_tishi_shengyin.setOnClickListener(this);
		layout_tishi_zhendong.setOnClickListener(this);
		layout_tishi_tanchuang.setOnClickListener(this);
		img_tishi_woguanzhu.setOnClickListener(this);
		img_tuisong.setOnClickListener(this);
		img_xianshi_yejian.setOnClickListener(this);
		layout_share.setOnClickListener(this);
		img_xianshi_jiaoqiu.setOnClickListener(this);
		img_tuisong_qiangdui_lose.setOnClickListener(this);
		img_tuisong_jiaoqiu.setOnClickListener(this);
		layout_bangzhu.setOnClickListener(this);
		layout_sanheyi_danjie.setOnClickListener(this);
		layout_sanheyi_banchang.setOnClickListener(this);
		layout_sanheyi_quanchang.setOnClickListener(this);

		layout_name_biaozhun = (LinearLayout) findViewById(R.id.layout_name_biaozhun);
		layout_name_365 = (LinearLayout) findViewById(R.id.layout_name_365);
		layout_name_SB = (LinearLayout) findViewById(R.id.layout_name_sb);
		img_name_biaozhun = (ImageView) findViewById(R.id.img_name_biaozhun);
		img_name_365 = (ImageView) findViewById(R.id.img_name_365);
		img_name_SB = (ImageView) findViewById(R.id.img_name_sb);

		layout_name_biaozhun.setOnClickListener(this);
		layout_name_365.setOnClickListener(this);
		layout_name_SB.setOnClickListener(this);

		// Only hidden in setView; no listener is attached.
		layout_setting_zuqiu = (LinearLayout) findViewById(R.id.layout_setting_zuqiu);

		// Only recolored in setView.
		tv_guanwang = (TextView) findViewById(R.id.tv_guanwang);

	}

	/**
	 * The first lines set defaults that the branches below overwrite; each later block loads one
	 * preference into its int field and matching drawable, with missing keys falling back to the
	 * defaults passed to sp.
	 */
	private void setView() {
		layout_setting_zuqiu.setVisibility(View.GONE);
		img_sort_time.setImageResource(R.drawable.checkmark_l);
		img_sort_leagueName.setImageResource(R.drawable.checkmark_l);
		img_tuisong.setImageResource(R.drawable.btn_switch_on_l);
		img_xianshi_yejian.setImageResource(R.drawable.btn_switch_on_l);

		tv_guanwang.setTextColor(getResources().getColor(R.color.bottom_color_on_l));

		// Any stored sorttype other than 0 counts as league order, so a stored 2 would select the
		// league row and set race_sort_by to 1.
		if (sp.getInt("sorttype", 0) == 0) {
			race_sort_by = 0;
			tv_sort_time.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			img_sort_time.setVisibility(View.VISIBLE);
			tv_sort_leagueName.setTextColor(getResources().getColor(
					R.color.bottom_color_off_l));
			img_sort_leagueName.setVisibility(View.GONE);
		} else {
			race_sort_by = 1;
			tv_sort_time.setTextColor(getResources().getColor(
					R.color.bottom_color_off_l));
			img_sort_time.setVisibility(View.GONE);
			tv_sort_leagueName.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			img_sort_leagueName.setVisibility(View.VISIBLE);
		}

		// Logged out: the switch shows off but push_on_fav keeps its previous value, as do the
		// other gated fields further down.
		if (token == null || token.equals("")) {
			img_tuisong.setImageResource(R.drawable.btn_switch_off);
		} else {
			if (sp.getBoolean("tuisong", true)) {
				push_on_fav = 1;
				img_tuisong.setImageResource(R.drawable.btn_switch_on_l);
			} else {
				push_on_fav = 0;
				img_tuisong.setImageResource(R.drawable.btn_switch_off);
			}
		}

		// A stored value outside 0 to 2 leaves bk_display_handicap as it was, 0 on the first run,
		// so the radios keep showing the previous choice.
		if (sp.getInt("bk_xianshi_sanheyi", 0) == 0) {
            bk_display_handicap = 0;
		} else if (sp.getInt("bk_xianshi_sanheyi", 0) == 1) {
            bk_display_handicap = 1;
		} else if (sp.getInt("bk_xianshi_sanheyi", 0) == 2) {
            bk_display_handicap = 2;
		}
        setView_display_sanheyi();

		if (sp.getBoolean("xianshi_yejian", false)) {
			img_xianshi_yejian.setImageResource(R.drawable.btn_switch_on_l);
		} else {
			img_xianshi_yejian.setImageResource(R.drawable.btn_switch_off);
		}

		// The three notice checks default to on when their preference is missing.
		if (sp.getBoolean("tishi_shengyin", true)) {
			goal_notice_shengyin = 1;
			img_tishi_shengyin.setImageResource(R.drawable.quanxuan_click);
		} else {
			goal_notice_shengyin = 0;
			img_tishi_shengyin.setImageResource(R.drawable.quanxuan_normal);
		}

		if (sp.getBoolean("tishi_zhendong", true)) {
			goal_notice_zhendong = 1;
			img_tishi_zhendong.setImageResource(R.drawable.quanxuan_click);
		} else {
			goal_notice_zhendong = 0;
			img_tishi_zhendong.setImageResource(R.drawable.quanxuan_normal);
		}

		if (sp.getBoolean("tishi_hengfu", true)) {
			goal_notice_tanchuang = 1;
			img_tishi_tanchuang.setImageResource(R.drawable.quanxuan_click);
		} else {
			goal_notice_tanchuang = 0;
			img_tishi_tanchuang.setImageResource(R.drawable.quanxuan_normal);
		}

		// tishi_woguanzhu, tuisong_qiangdui_lose and tuisong_corner are shown off whenever logged
		// out, whatever their stored preference says.
		if (token == null || token.equals("")) {
			img_tishi_woguanzhu.setImageResource(R.drawable.btn_switch_off);
		} else {
			if (sp.getBoolean("tishi_woguanzhu", false)) {
				goal_notice_only_faved = 1;
				img_tishi_woguanzhu.setImageResource(R.drawable.btn_switch_on_l);
			} else {
				goal_notice_only_faved = 0;
				img_tishi_woguanzhu.setImageResource(R.drawable.btn_switch_off);
			}
		}

		if (token == null || token.equals("")) {
			img_tuisong_qiangdui_lose.setImageResource(R.drawable.btn_switch_off);
		} else {
			if (sp.getBoolean("tuisong_qiangdui_lose", false)) {
                push_on_qiangdui_lose = 1;
				img_tuisong_qiangdui_lose.setImageResource(R.drawable.btn_switch_on_l);
			} else {
                push_on_qiangdui_lose = 0;
				img_tuisong_qiangdui_lose.setImageResource(R.drawable.btn_switch_off);
			}
		}

		if (token == null || token.equals("")) {
			img_tuisong_jiaoqiu.setImageResource(R.drawable.btn_switch_off);
		} else {
			// tuisong_corner is the only preference the success handler writes, from
			// push_on_corner.
			if (sp.getBoolean("tuisong_corner", false)) {
                push_on_corner = 1;
				img_tuisong_jiaoqiu.setImageResource(R.drawable.btn_switch_on_l);
			} else {
                push_on_corner = 0;
				img_tuisong_jiaoqiu.setImageResource(R.drawable.btn_switch_off);
			}
		}

		if (sp.getBoolean("xianshi_jiaoqiu", false)) {
			display_corner_on_timeline = 1;
			img_xianshi_jiaoqiu.setImageResource(R.drawable.btn_switch_on_l);
		} else {
            display_corner_on_timeline = 0;
			img_xianshi_jiaoqiu.setImageResource(R.drawable.btn_switch_off);
		}
        // choise_name defaults to 1; a stored value outside 1 to 3 leaves display_name and all
        // three name checks unchanged.
        if (sp.getInt("choise_name", 1) == 1) {
            display_name = 1;
            img_name_biaozhun.setImageResource(R.drawable.quanxuan_click);
            img_name_365.setImageResource(R.drawable.quanxuan_normal);
            img_name_SB.setImageResource(R.drawable.quanxuan_normal);
        } else if (sp.getInt("choise_name", 1) == 2) {
            display_name = 2;
            img_name_biaozhun.setImageResource(R.drawable.quanxuan_normal);
            img_name_365.setImageResource(R.drawable.quanxuan_click);
            img_name_SB.setImageResource(R.drawable.quanxuan_normal);
        } else if (sp.getInt("choise_name", 1) == 3) {
            display_name = 3;
            img_name_biaozhun.setImageResource(R.drawable.quanxuan_normal);
            img_name_365.setImageResource(R.drawable.quanxuan_normal);
            img_name_SB.setImageResource(R.drawable.quanxuan_click);
        }
	}
    /**
     * Checks exactly one of the three name rows for index 1, 2 or 3; any other index changes
     * nothing. It is used only on the logged-out path, where no setView call follows.
     */
    private void setView_choiseName(int index) {
        if (index == 1) {
            img_name_biaozhun.setImageResource(R.drawable.quanxuan_click);
            img_name_365.setImageResource(R.drawable.quanxuan_normal);
            img_name_SB.setImageResource(R.drawable.quanxuan_normal);
        } else if (index == 2) {
            img_name_biaozhun.setImageResource(R.drawable.quanxuan_normal);
            img_name_365.setImageResource(R.drawable.quanxuan_click);
            img_name_SB.setImageResource(R.drawable.quanxuan_normal);
        } else if (index == 3) {
            img_name_biaozhun.setImageResource(R.drawable.quanxuan_normal);
            img_name_365.setImageResource(R.drawable.quanxuan_normal);
            img_name_SB.setImageResource(R.drawable.quanxuan_click);
        }
    }
    /**
     * Maps bk_display_handicap to one checked row with the quanxuan_click_l drawable: 2 checks
     * danjie, 1 banchang, 0 quanchang; any other value changes nothing.
     */
    private void setView_display_sanheyi() {
        if (bk_display_handicap == 2) {
            img_sanheyi_danjie.setImageResource(R.drawable.quanxuan_click_l);
            img_sanheyi_banchang.setImageResource(R.drawable.quanxuan_normal);
            img_sanheyi_quanchang.setImageResource(R.drawable.quanxuan_normal);
        } else if (bk_display_handicap == 1) {
            img_sanheyi_danjie.setImageResource(R.drawable.quanxuan_normal);
            img_sanheyi_banchang.setImageResource(R.drawable.quanxuan_click_l);
            img_sanheyi_quanchang.setImageResource(R.drawable.quanxuan_normal);
        } else if (bk_display_handicap == 0) {
            img_sanheyi_danjie.setImageResource(R.drawable.quanxuan_normal);
            img_sanheyi_banchang.setImageResource(R.drawable.quanxuan_normal);
            img_sanheyi_quanchang.setImageResource(R.drawable.quanxuan_click_l);
        }
    }
	/**
	 * Sends every current field, not only the changed one, so a caller sets the field for its own
	 * change and relies on setView having loaded the rest. operat_type only travels back to the
	 * handler to choose the follow-up action. The dialog is built with setCannel(false) and is
	 * stopped only by the handler or onDestroy.
	 */
	private void UserSetting(final int operat_type) {
		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);
		dialog_load.create().show();

		// DealProcess runs off the main thread; nothing here touches a view, it only posts a
		// Message to the handler.
		new Thread(new Runnable() {
			@Override
			public void run() {

				ResultPacket resultPacket = new ResultPacket();
				Request_Setting request = new Request_Setting(
						Activity_Setting.this, token, race_sort_by,
						goal_notice_shengyin, goal_notice_zhendong,
						goal_notice_tanchuang, goal_notice_only_faved,
						push_on_fav, display_half_handicap,
						display_corner_on_timeline,display_name,push_on_qiangdui_lose,push_on_corner,bk_display_handicap);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {// 请求是否出错
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					message.obj = operat_type;
					handler.sendMessage(message);
				} else {// 请求出错
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Share takes its title, text and link from string resources and passes an empty last
		// argument.
		case R.id.layout_share:

                String title = getResources().getString(R.string.share_title);
                String content = getResources().getString(R.string.share_content);
                String share_url = getResources().getString(R.string.share_url);
                MarketUtils.openShare(Activity_Setting.this, Activity_Setting.this, title, content, share_url, "");
			break;
		case R.id.layout_bangzhu:
			Intent intent_help = new Intent();
			intent_help.setClass(this, Activity_Help.class);
			startActivity(intent_help);
			break;
		case R.id.layout_sort_time:
			// Acts only when league order is stored, so tapping the current order sends nothing.
			if (sp.getInt("sorttype", 0) != 0) {
				// Logged in: the screen changes only through the handler's setView once the server
				// reports success.
				if (token != null && !token.equals("")) {
					race_sort_by = 0;
					UserSetting(1);
				} else {
					tv_sort_time.setTextColor(getResources().getColor(
							R.color.bottom_color_on_l));
					img_sort_time.setVisibility(View.VISIBLE);
					tv_sort_leagueName.setTextColor(getResources().getColor(
							R.color.bottom_color_off_l));
					img_sort_leagueName.setVisibility(View.GONE);
					editor = sp.edit();
					editor.putInt("sorttype", 0);
					editor.commit();

					// Logged out, the broadcast carries the literal 0 and race_sort_by stays
					// unchanged.
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.sorttype");
					intent.putExtra("sorttype", 0);
					sendBroadcast(intent);

				}
			}
			break;
		case R.id.layout_sort_leagueName:
			if (sp.getInt("sorttype", 0) != 1) {
				if (token != null && !token.equals("")) {
					race_sort_by = 1;
					UserSetting(1);
				} else {
					tv_sort_time.setTextColor(getResources().getColor(
							R.color.bottom_color_off_l));
					img_sort_time.setVisibility(View.GONE);
					tv_sort_leagueName.setTextColor(getResources().getColor(
							R.color.bottom_color_on_l));
					img_sort_leagueName.setVisibility(View.VISIBLE);
					editor = sp.edit();
					editor.putInt("sorttype", 1);
					editor.commit();

					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.sorttype");
					intent.putExtra("sorttype", 1);
					sendBroadcast(intent);
				}
			}

			break;
		// Login-only switch: without a token it opens the login screen, tagging the intent with
		// this screen's name. With one it flips push_on_fav against the stored tuisong, default
		// true, and sends code 6, which the handler follows with no toast or broadcast.
		case R.id.img_tuisong:
			if (token != null && !token.equals("")) {
				if (sp.getBoolean("tuisong", true)) {
					push_on_fav = 0;
					UserSetting(6);
				} else {
					push_on_fav = 1;
					UserSetting(6);
				}
			} else {
				Intent intent_login = new Intent();
				intent_login.setClass(this, Activity_Login.class);
				intent_login.putExtra("from", "Activity_Setting");
				startActivity(intent_login);
			}
			break;
		// The three handicap rows store 2, 1 and 0 respectively and share code 12; the logged-out
		// broadcast carries no extra value, like the handler's.
		case R.id.layout_sanheyi_danjie:
			if (sp.getInt("bk_xianshi_sanheyi", 0) != 2) {
                if (token != null && !token.equals("")) {
                    bk_display_handicap = 2;
                    UserSetting(12);
                } else {
                    editor = sp.edit();
                    editor.putInt("bk_xianshi_sanheyi", 2);
                    editor.commit();

                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.xianshi_siheyi");
                    sendBroadcast(intent);
                }
			}
			break;
		case R.id.layout_sanheyi_banchang:
			if (sp.getInt("bk_xianshi_sanheyi", 0) != 1) {
                if (token != null && !token.equals("")) {
                    bk_display_handicap = 1;
                    UserSetting(12);
                } else {
                    editor = sp.edit();
                    editor.putInt("bk_xianshi_sanheyi", 1);
                    editor.commit();

                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.xianshi_siheyi");
                    sendBroadcast(intent);
                }
			}
			break;
		case R.id.layout_sanheyi_quanchang:
			if (sp.getInt("bk_xianshi_sanheyi", 0) != 0) {
                if (token != null && !token.equals("")) {
                    bk_display_handicap = 0;
                    UserSetting(12);
                } else {
                    editor = sp.edit();
                    editor.putInt("bk_xianshi_sanheyi", 0);
                    editor.commit();

                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.xianshi_siheyi");
                    sendBroadcast(intent);
                }

			}
			break;

		// The three notice rows toggle against their stored booleans, default true;
		// layout_tishi_tanchuang stores its value under the tishi_hengfu key.
		case R.id.layout_tishi_shengyin:
			if (sp.getBoolean("tishi_shengyin", true)) {
				if (token != null && !token.equals("")) {
					goal_notice_shengyin = 0;
					UserSetting(2);
				} else {
					// Logged out, the check, the preference and the toast change together and no
					// server call is made.
					img_tishi_shengyin
							.setImageResource(R.drawable.quanxuan_normal);
					editor = sp.edit();
					editor.putBoolean("tishi_shengyin", false);
					editor.commit();
					Toast.makeText(this, "声音提示已关闭", Toast.LENGTH_SHORT)
							.show();
				}

			} else {
				if (token != null && !token.equals("")) {
					goal_notice_shengyin = 1;
					UserSetting(2);
				} else {
					img_tishi_shengyin
							.setImageResource(R.drawable.quanxuan_click);
					editor = sp.edit();
					editor.putBoolean("tishi_shengyin", true);
					editor.commit();
					Toast.makeText(this, "声音提示已打开", Toast.LENGTH_SHORT)
							.show();
				}

			}
			break;
		case R.id.layout_tishi_zhendong:
			if (sp.getBoolean("tishi_zhendong", true)) {
				if (token != null && !token.equals("")) {
					goal_notice_zhendong = 0;
					UserSetting(3);
				} else {
					img_tishi_zhendong
							.setImageResource(R.drawable.quanxuan_normal);
					editor = sp.edit();
					editor.putBoolean("tishi_zhendong", false);
					editor.commit();
					Toast.makeText(this, "震动提示已关闭", Toast.LENGTH_SHORT).show();
				}

			} else {
				if (token != null && !token.equals("")) {
					goal_notice_zhendong = 1;
					UserSetting(3);
				} else {
					img_tishi_zhendong
							.setImageResource(R.drawable.quanxuan_click);
					editor = sp.edit();
					editor.putBoolean("tishi_zhendong", true);
					editor.commit();
					Toast.makeText(this, "震动提示已打开", Toast.LENGTH_SHORT).show();
				}

			}
			break;
		case R.id.layout_tishi_tanchuang:
			if (sp.getBoolean("tishi_hengfu", true)) {
				if (token != null && !token.equals("")) {
					goal_notice_tanchuang = 0;
					UserSetting(4);
				} else {
					img_tishi_tanchuang
							.setImageResource(R.drawable.quanxuan_normal);
					editor = sp.edit();
					editor.putBoolean("tishi_hengfu", false);
					editor.commit();
					Toast.makeText(this, "弹窗提示已关闭", Toast.LENGTH_SHORT).show();
				}

			} else {
				if (token != null && !token.equals("")) {
					goal_notice_tanchuang = 1;
					UserSetting(4);
				} else {
					img_tishi_tanchuang
							.setImageResource(R.drawable.quanxuan_click);
					editor = sp.edit();
					editor.putBoolean("tishi_hengfu", true);
					editor.commit();
					Toast.makeText(this, "弹窗提示已打开", Toast.LENGTH_SHORT).show();
				}

			}
			break;
        // Name rows store 1, 2 or 3 under choise_name; logged out, setView_choiseName updates the
        // checks directly because setView is not called on this path.
        case R.id.layout_name_biaozhun:
            if (sp.getInt("choise_name", 1) != 1) {
                if (token != null && !token.equals("")) {
                    display_name = 1;
                    UserSetting(9);
                } else {
                    setView_choiseName(1);
                    editor = sp.edit();
                    editor.putInt("choise_name", 1);
                    editor.commit();

                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.choise_name");
                    intent.putExtra("choise_name", 1);
                    sendBroadcast(intent);
                }
            }
            break;
        case R.id.layout_name_365:
            if (sp.getInt("choise_name", 1) != 2) {
                if (token != null && !token.equals("")) {
                    display_name = 2;
                    UserSetting(9);
                } else {
                    setView_choiseName(2);
                    editor = sp.edit();
                    editor.putInt("choise_name", 2);
                    editor.commit();

                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.choise_name");
                    intent.putExtra("choise_name", 2);
                    sendBroadcast(intent);
                }
            }
            break;
        case R.id.layout_name_sb:
            if (sp.getInt("choise_name", 1) != 3) {
                if (token != null && !token.equals("")) {
                    display_name = 3;
                    UserSetting(9);
                } else {
                    setView_choiseName(3);
                    editor = sp.edit();
                    editor.putInt("choise_name", 3);
                    editor.commit();

                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.choise_name");
                    intent.putExtra("choise_name", 3);
                    sendBroadcast(intent);
                }
            }
            break;
        // Needs a token and a stored level of at least 10, default 1; below that a dialog states
        // the requirement and both of its buttons only dismiss it. Logged in and allowed, the
        // switch flips against tuisong_qiangdui_lose and sends code 10, which has no handler
        // branch.
        case R.id.img_tuisong_qiangdui_lose:
            if (token != null && !token.equals("")) {
                if (sp.getInt("level", 1) >= 10) {
                    if (sp.getBoolean("tuisong_qiangdui_lose", false)) {
                        push_on_qiangdui_lose = 0;
                        UserSetting(10);
                    } else {
                        push_on_qiangdui_lose = 1;
                        UserSetting(10);
                    }
                } else {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
                    builder.setCannel(true);
                    builder.setMessage("仅对Lv.10用户开放，赶快去升级吧");
                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            } else {
                Intent intent_login = new Intent();
                intent_login.setClass(this, Activity_Login.class);
                intent_login.putExtra("from", "Activity_Setting");
                startActivity(intent_login);
            }
            break;
        // Login-only switch flipped against tishi_woguanzhu, default false, and sent as code 5.
        case R.id.img_tishi_woguanzhu:
            if (token != null && !token.equals("")) {
                if (sp.getBoolean("tishi_woguanzhu", false)) {
                    goal_notice_only_faved = 0;
                    UserSetting(5);
                } else {
                    goal_notice_only_faved = 1;
                    UserSetting(5);
                }
            } else {
                Intent intent_login = new Intent();
                intent_login.setClass(this, Activity_Login.class);
                intent_login.putExtra("from", "Activity_Setting");
                startActivity(intent_login);
            }
            break;
        // Corner timeline display works while logged out too, unlike the push switches; logged in
        // it sends code 8 and the handler broadcasts the change.
        case R.id.img_xianshi_jiaoqiu:
            if (sp.getBoolean("xianshi_jiaoqiu", false)) {
                if (token != null && !token.equals("")) {
                    display_corner_on_timeline = 0;
                    UserSetting(8);
                } else {
                    img_xianshi_jiaoqiu
                            .setImageResource(R.drawable.btn_switch_off);
                    editor = sp.edit();
                    editor.putBoolean("xianshi_jiaoqiu", false);
                    editor.commit();

                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.xianshi_jiaoqiu");
                    sendBroadcast(intent);
                }
            } else {
                if (token != null && !token.equals("")) {
                    display_corner_on_timeline = 1;
                    UserSetting(8);
                } else {
                    img_xianshi_jiaoqiu
                            .setImageResource(R.drawable.btn_switch_on_l);
                    editor = sp.edit();
                    editor.putBoolean("xianshi_jiaoqiu", true);
                    editor.commit();

                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.xianshi_jiaoqiu");
                    sendBroadcast(intent);
                }

            }
            break;
        // Same gating as img_tuisong_qiangdui_lose but with level 20, so level 15 passes that
        // switch yet gets the dialog here. Code 11 leads the handler to save push_on_corner under
        // tuisong_corner.
        case R.id.img_tuisong_jiaoqiu:
            if (token != null && !token.equals("")) {
                if (sp.getInt("level", 1) >= 20) {
                    if (sp.getBoolean("tuisong_corner", false)) {
                        push_on_corner = 0;
                        UserSetting(11);
                    } else {
                        push_on_corner = 1;
                        UserSetting(11);
                    }
                } else {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
                    builder.setCannel(true);
                    builder.setMessage("仅对Lv.20用户开放，赶快去升级吧");
                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            } else {
                Intent intent_login = new Intent();
                intent_login.setClass(this, Activity_Login.class);
                intent_login.putExtra("from", "Activity_Setting");
                startActivity(intent_login);
            }
            break;
        // Purely local even when logged in: flips xianshi_yejian, updates the switch image and
        // broadcasts, with no server call.
        case R.id.img_xianshi_yejian:
            if (sp.getBoolean("xianshi_yejian", false)) {
                img_xianshi_yejian
                        .setImageResource(R.drawable.btn_switch_off);
                editor = sp.edit();
                editor.putBoolean("xianshi_yejian", false);
                editor.commit();

                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dslanqiu.xianshi_yejian");
                sendBroadcast(intent);
            } else {
                img_xianshi_yejian
                        .setImageResource(R.drawable.btn_switch_on_l);
                editor = sp.edit();
                editor.putBoolean("xianshi_yejian", true);
                editor.commit();

                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dslanqiu.xianshi_yejian");
                sendBroadcast(intent);
            }
            break;
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			returnValue = true;
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;

	}

	@Override
	public void onResume() {
		// Paired with the onPause call below, so the analytics agent can record when this screen
		// is in the foreground.
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
