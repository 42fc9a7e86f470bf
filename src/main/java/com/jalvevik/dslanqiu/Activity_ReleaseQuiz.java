/*
 * Lets the user publish a pick on one match. The match and an optional preset come from the
 * launching Intent. The user chooses half or full time (choiseBanQuan), a market (choiseIndex) and
 * one of its two odds rows (choisePeilv), and then either a stake with optional paid settings or,
 * in expert-group mode, a group period. Every static view click goes through onClick, which
 * updates those fields and re-runs the setView_* painters in a fixed order, so later painters
 * override earlier ones. Each network job (fee check, publish, expert publish, coin order) runs on
 * a new Thread, writes its results into fields, then posts a what code to handler, which applies
 * them on the main thread. The top-right button validates the selection and picks the publish
 * request; handler then toasts and closes the screen on success.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_CheckShouFei;
import com.jalvevik.dslanqiu.net.Request_FaBuJingCai;
import com.jalvevik.dslanqiu.net.Request_FaBuJingCai_ZhuanJiaTuan;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Vector;

/**
 * Implements View.OnClickListener so one onClick switch serves every view registered in initView;
 * the period rows inflated in setView_zhuanjiatuan_qi use their own anonymous listeners instead.
 */
public class Activity_ReleaseQuiz extends Activity_Base implements View.OnClickListener{

	// 支付相关
	private String solution_pay = "";
	/**
	 * Filled by the BuyCoin worker when its solution is "alipay", then passed to MyPay.Pay when
	 * message 300 arrives.
	 */
	private String orderString = "";
	/**
	 * Filled by the BuyCoin worker for any other solution, then passed to WeChatPay.Pay when
	 * message 300 arrives.
	 */
	private PayInfo payInfo;
	// 发布竞猜内容
	private int choiseBanQuan = 2;// 1代表半场，2代表全场
	/**
	 * Selected market: 1 is the spf row (host_win/guest_win), 2 rangfen, 3 daxiao, 0 when the
	 * chosen half has none; initParam can also set 4, which setView_content handles in the same
	 * branch as 0.
	 */
	private int choiseIndex = 1;
	/**
	 * Availability flags for the three markets, recomputed by CheckHaveBanQuanChang whenever the
	 * half/full choice changes and read by every painter and by setView_yuqifanhuan.
	 */
	private boolean haveSPF = false;
	private boolean haveRangfen = false;
	private boolean haveDaxiao = false;
	/**
	 * Selected odds row: 1 is the first row (sent as "gt"), 2 the second (sent as "lt"), 0 means
	 * nothing picked, -1 means the market has no odds; TopRightButtonClick_2 refuses any value of
	 * 0 or below.
	 */
	private int choisePeilv = 0;
	/**
	 * type, pankou, peilv and yazhu are filled by TopRightButtonClick_2 right before a publish
	 * thread reads them, so they only hold meaning during a publish.
	 */
	private String type;
	private String pankou;
	private double peilv;
	private String yazhu;
	/**
	 * Stake parsed from et_benjin at publish time; values below 100 are refused before this is
	 * sent.
	 */
	private int yazhu_coin;
	/**
	 * Fee eligibility returned by Request_CheckShouFei; any value above 0 unlocks the paid option
	 * and is also copied as text into et_jine.
	 */
	private int can_shoufei = 0;
	/**
	 * 0 or 1, flipped by img_tongbu and sent unchanged with a normal publish; the expert publish
	 * does not send it.
	 */
	private int sync_to_dongtai = 0;
	/**
	 * 0 or 1, flipped by img_hide_type; switching the paid option off through img_shoufei resets
	 * it to 0.
	 */
	private int is_hide_type = 0;
	/**
	 * Derived at publish time: 1 when shoufei_coin is above 0, otherwise 0.
	 */
	private int shoufei;
	private int shoufei_coin;
	/**
	 * 1 while the paid row is active; set by the 1.6 odds gate, by message 100 and by img_shoufei,
	 * and read when mapping the fee at publish.
	 */
	private int choiseShouFei = 0;
	private String reason;
	private RaceViewInfo_L raceViewInfo;
	/**
	 * Preset code from the launching Intent, mapped to choiseIndex/choisePeilv in initParam; 0
	 * when absent.
	 */
	private int choise_type;
	/**
	 * New balance returned by a successful normal publish, written to the "jifen" preference in
	 * handler case 200.
	 */
	private int jifen;
	/**
	 * True while expert-group mode is on; it hides the stake rows and switches the publish button
	 * to FaBuJingCai_ZhuanJiaTuan.
	 */
	private boolean is_to_zhuanjiatuan = false;
	/**
	 * Set by initData_zhuanjiatuan when any group has a current or next period; onClick refuses to
	 * turn expert mode on while it is false.
	 */
	private boolean is_can_zhuanjiatuan = false;
	private Vector<ZhuanJiaTuanInfo> zhuanjiatuanVec;
	/**
	 * Period id mapped to whether it is selected; the row listeners replace the map on each tap,
	 * so at most one id maps to true.
	 */
	private HashMap<Integer, Boolean> hashMap_zhuanjiatuan = new HashMap<Integer, Boolean>();
	/**
	 * Id of the period chosen at publish; 0 means none was found in hashMap_zhuanjiatuan.
	 */
	private int tuan_qi_id = 0;
	/**
	 * Upper bound on the stake field, enforced both by the text watcher and by the preset stake
	 * buttons.
	 */
	private int MAX_YAZHU = 500000;
	/**
	 * Stake preset: 0 none, n from 1 to 4 fills the stake with the stored balance divided by n.
	 */
	private int index_benjin = 0;
	
	/**
	 * Fee chip 0 to 4, mapped at publish to 0, 10, 30, 50 or 100 coins; the default 4 means 100.
	 */
	private int index_shoufei = 4;
	
	private TextView tv_race_info;
	private LinearLayout layout_jingcai_rule;
	private TextView tv_jingcai_banchang;
	private TextView tv_jingcai_quanchang;
	private LinearLayout layout_jingcai_banchang;
	private LinearLayout layout_jingcai_quanchang;
	private RelativeLayout layout_rangfen;
	private RelativeLayout layout_daxiao;
	private RelativeLayout layout_spf;
	private TextView tv_rangfen;
	private TextView tv_daxiao;
	private TextView tv_spf;
	private ImageView img_rangfen;
	private ImageView img_daxiao;
	private RelativeLayout layout_peilv_1;
	private RelativeLayout layout_peilv_2;
	private ImageView img_peilv_1;
	private ImageView img_peilv_2;
	private TextView tv_peilv_1;
	private TextView tv_peilv_2;
	private TextView tv_fanhuan;
	private TextView tv_yue;

	private EditText et_benjin;
	private EditText et_des;
	private RelativeLayout layout_benjin;
	private RelativeLayout layout_shoufei;
	private RelativeLayout layout_tongbu;
	private ImageView img_spf;
	private ImageView img_shoufei;
	private TextView tv_shoufei;
	private ImageView img_tongbu;
	private LinearLayout layout_shoufeijine;
	private EditText et_jine;
	private LinearLayout layout_hide_type;
	private ImageView img_hide_type;

	private LinearLayout layout_zhuanjiatuan;
	private ImageView img_zhuanjiatuan;
	private LinearLayout layout_zhuanjiatuan_qi_info;
	
	private RelativeLayout layout_benjin_4;
	private RelativeLayout layout_benjin_3;
	private RelativeLayout layout_benjin_2;
	private RelativeLayout layout_benjin_1;
	private ImageView img_benjin_4;
	private ImageView img_benjin_3;
	private ImageView img_benjin_2;
	private ImageView img_benjin_1;
	
	private LinearLayout layout_shoufei_0;
	private LinearLayout layout_shoufei_1;
	private LinearLayout layout_shoufei_2;
	private LinearLayout layout_shoufei_3;
	private LinearLayout layout_shoufei_4;
	private ImageView img_shoufei_0;
	private ImageView img_shoufei_1;
	private ImageView img_shoufei_2;
	private ImageView img_shoufei_3;
	private ImageView img_shoufei_4;
	
	/**
	 * Odds of the most recently picked row, kept across repaints and read by the 1.6 gate in
	 * setView_yuqifanhuan and setView_shoufei.
	 */
	private double temp_peilv = 0;
	
	/**
	 * One loading dialog shared by every request; onDestroy nulls it so handler cases arriving
	 * after the screen is gone skip the dialog calls.
	 */
	private Dialog_Loading_2.Builder dialog_load;
	private String token;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	/**
	 * The order matters here. requestWindowFeature must run before setContentView. initParam must
	 * run before the header code, because raceViewInfo is read right after it. initView must run
	 * before any painter touches a view.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_releasequiz);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		
		super.SetNavTitle("初盘竞猜");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton_2(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		
		super.onCreate(savedInstanceState);

		// The "setting" preferences supply the token and the stored balance "jifen"; the same sp
		// is read again by the stake presets, the balance line and the publish check.
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		
		super.set_currentActivity(this);
		// commit writes isInMain synchronously before the rest of setup continues.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// The stored xianshi_yejian flag only switches the visibility of img_yejian.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian ){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}

		// 加载dialog
		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);

		// 设置右边初始按钮
		super.ShowRightButtonSetText_2(true, "发布", R.drawable.btn_fabu_bg, R.color.bottom_color_on_l);
		
		// initParam fills raceViewInfo and the preset selection; initView binds the views the code
		// below writes into.
		initParam();
		initView();
		String leagueName = raceViewInfo.leaguesInfo.short_name;
		String team;
		// A nonzero is_reverse_dir only swaps the (主)/(客) tags; the host name is still printed
		// first.
		if(raceViewInfo.is_reverse_dir == 0){
			team = raceViewInfo.hostTeamInfo.name + "(主) vs (客)" + raceViewInfo.guestTeamInfo.name;
		}else{
			team = raceViewInfo.hostTeamInfo.name + "(客) vs (主)" + raceViewInfo.guestTeamInfo.name;
		}
		
		// substring(5) drops the first five characters of race_time; a shorter string throws
		// StringIndexOutOfBoundsException.
		String time = raceViewInfo.race_time.substring(5);
		tv_race_info.setText(leagueName + " - " + team + " - " + time);

		// 检查是否支持发布收费竞猜，同时初始化专家团数据
		CheckCanShouFei();		

		// 生成默认值
		if (this.choiseIndex == 4 && this.choisePeilv > 0){
			// CheckCanShouFei only starts a thread, so this preset painting runs before message
			// 100 applies the fee and expert results. The preset choice is kept as given on
			// full-time data, and setView_can_click runs last so unavailable markets end up
			// greyed.
			CheckHaveBanQuanChang();
			this.setView_content();
			this.setView_Peilv();
			this.setView_can_click();
		}else if (this.choiseIndex == 1 && this.choisePeilv > 0){
			CheckHaveBanQuanChang();
			this.setView_content();
			this.setView_Peilv();
			this.setView_can_click();
		}else{
			// Without a preset (choise_type 0 or any unmapped value), this behaves exactly like
			// tapping the full-time tab: it picks the first available market and clears the odds
			// choice.
			this.onClick(layout_jingcai_quanchang);
		}
	}

	/**
	 * Stops and nulls the loading dialog so later handler messages skip it, then calls exit on
	 * mWorkerThread and drops the reference.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
	    mWorkerThread = null;
	}
	
	/**
	 * Reads the serialized match stored under "model". choise_type 1 to 3 set market 4 with row 1
	 * to 3, 4 sets the spf market with row 1, and 5 sets it with row 3. Any other value leaves the
	 * defaults 1 and 0, which makes onCreate take the full-time tab path.
	 */
	private void initParam(){
		raceViewInfo = (RaceViewInfo_L) getIntent().getSerializableExtra("model");
		choise_type = getIntent().getIntExtra("choise_type", 0);

		if(choise_type == 1){
			choiseIndex = 4;
			choisePeilv = 1;
		}else if(choise_type == 2){
			choiseIndex = 4;
			choisePeilv = 2;
		}else if(choise_type == 3){
			choiseIndex = 4;
			choisePeilv = 3;
		}else if(choise_type == 4){
			choiseIndex = 1;
			choisePeilv = 1;
		}else if(choise_type == 5){
			choiseIndex = 1;
			choisePeilv = 3;
		}
		
	}
	
	/**
	 * Binds every view, registers this activity as the click listener and attaches the stake
	 * watcher; no painter may run before this.
	 */
	private void initView(){
		layout_jingcai_rule =  (LinearLayout) this.findViewById(R.id.layout_jingcai_rule);
		tv_race_info   =  (TextView) this.findViewById(R.id.tv_race_info);
		layout_rangfen =  (RelativeLayout) this.findViewById(R.id.layout_rangfen);
		tv_rangfen =  (TextView) this.findViewById(R.id.tv_rangfen);
		img_rangfen =  (ImageView) this.findViewById(R.id.img_rangfen);
		layout_daxiao =  (RelativeLayout) this.findViewById(R.id.layout_daxiao);
		tv_daxiao =  (TextView) this.findViewById(R.id.tv_daxiao);
		img_daxiao =  (ImageView) this.findViewById(R.id.img_daxiao);
		layout_spf =  (RelativeLayout) this.findViewById(R.id.layout_spf);
		tv_spf =  (TextView) this.findViewById(R.id.tv_spf);
		img_spf =  (ImageView) this.findViewById(R.id.img_spf);
		
		layout_peilv_1 =  (RelativeLayout) this.findViewById(R.id.layout_peilv_1);
		tv_peilv_1 =  (TextView) this.findViewById(R.id.tv_peilv_1);
		img_peilv_1 =  (ImageView) this.findViewById(R.id.img_peilv_1);
		layout_peilv_2 =  (RelativeLayout) this.findViewById(R.id.layout_peilv_2);
		tv_peilv_2 =  (TextView) this.findViewById(R.id.tv_peilv_2);
		img_peilv_2 =  (ImageView) this.findViewById(R.id.img_peilv_2);
		
		et_benjin =  (EditText) this.findViewById(R.id.et_benjin);
		et_des =  (EditText) this.findViewById(R.id.et_des);
		img_tongbu = (ImageView) this.findViewById(R.id.img_tongbu);
		// Giving the title focus keeps focus away from et_benjin and et_des when the screen opens.
		tv_title.setFocusable(true);
        tv_title.setFocusableInTouchMode(true);
        tv_title.requestFocus();
        
        tv_shoufei =  (TextView) this.findViewById(R.id.tv_shoufei);
        img_shoufei = (ImageView) this.findViewById(R.id.img_shoufei);
        img_shoufei.setOnClickListener(this);
        layout_shoufeijine =  (LinearLayout) this.findViewById(R.id.layout_shoufeijine);
        et_jine =  (EditText) this.findViewById(R.id.et_jine);
        // The amount field only displays can_shoufei; the user cannot edit it.
        et_jine.setEnabled(false);
        
        layout_jingcai_banchang =  (LinearLayout) this.findViewById(R.id.layout_jingcai_banchang);
        tv_jingcai_banchang =  (TextView) this.findViewById(R.id.tv_jingcai_banchang);
        layout_jingcai_quanchang =  (LinearLayout) this.findViewById(R.id.layout_jingcai_quanchang);
        tv_jingcai_quanchang =  (TextView) this.findViewById(R.id.tv_jingcai_quanchang);
        
        tv_fanhuan =  (TextView) this.findViewById(R.id.tv_fanhuan);
        tv_yue =  (TextView) this.findViewById(R.id.tv_yue);
        
        layout_benjin = (RelativeLayout) this.findViewById(R.id.layout_benjin);
        layout_shoufei = (RelativeLayout) this.findViewById(R.id.layout_shoufei);
        layout_tongbu = (RelativeLayout) this.findViewById(R.id.layout_tongbu);
        
        layout_hide_type = (LinearLayout) this.findViewById(R.id.layout_hide_type);
        img_hide_type = (ImageView) this.findViewById(R.id.img_hide_type);
        
        // 专家团
        layout_zhuanjiatuan = (LinearLayout) this.findViewById(R.id.layout_zhuanjiatuan);
        img_zhuanjiatuan = (ImageView) this.findViewById(R.id.img_zhuanjiatuan);
        layout_zhuanjiatuan_qi_info = (LinearLayout) this.findViewById(R.id.layout_zhuanjiatuan_qi_info);
        
        // 本金选择
        layout_benjin_4 = (RelativeLayout) this.findViewById(R.id.layout_benjin_4);
        layout_benjin_3 = (RelativeLayout) this.findViewById(R.id.layout_benjin_3);
        layout_benjin_2 = (RelativeLayout) this.findViewById(R.id.layout_benjin_2);
        layout_benjin_1 = (RelativeLayout) this.findViewById(R.id.layout_benjin_1);
        img_benjin_4 = (ImageView) this.findViewById(R.id.img_benjin_4);
        img_benjin_3 = (ImageView) this.findViewById(R.id.img_benjin_3);
        img_benjin_2 = (ImageView) this.findViewById(R.id.img_benjin_2);
        img_benjin_1 = (ImageView) this.findViewById(R.id.img_benjin_1);
        
        // 收费选择
        layout_shoufei_0 = (LinearLayout) this.findViewById(R.id.layout_shoufei_0);
        layout_shoufei_1 = (LinearLayout) this.findViewById(R.id.layout_shoufei_1);
        layout_shoufei_2 = (LinearLayout) this.findViewById(R.id.layout_shoufei_2);
        layout_shoufei_3 = (LinearLayout) this.findViewById(R.id.layout_shoufei_3);
        layout_shoufei_4 = (LinearLayout) this.findViewById(R.id.layout_shoufei_4);
        img_shoufei_0 = (ImageView) this.findViewById(R.id.img_shoufei_0);
        img_shoufei_1 = (ImageView) this.findViewById(R.id.img_shoufei_1);
        img_shoufei_2 = (ImageView) this.findViewById(R.id.img_shoufei_2);
        img_shoufei_3 = (ImageView) this.findViewById(R.id.img_shoufei_3);
        img_shoufei_4 = (ImageView) this.findViewById(R.id.img_shoufei_4);
        
        // 事件监听
        layout_jingcai_rule.setOnClickListener(this);
        layout_rangfen.setOnClickListener(this);
        layout_daxiao.setOnClickListener(this);
        layout_spf.setOnClickListener(this);
        layout_peilv_1.setOnClickListener(this);
        layout_peilv_2.setOnClickListener(this);
        layout_jingcai_banchang.setOnClickListener(this);
        layout_jingcai_quanchang.setOnClickListener(this);
        img_tongbu.setOnClickListener(this);
        img_zhuanjiatuan.setOnClickListener(this);
        
        layout_benjin_4.setOnClickListener(this);
        layout_benjin_3.setOnClickListener(this);
        layout_benjin_2.setOnClickListener(this);
        layout_benjin_1.setOnClickListener(this);
        img_hide_type.setOnClickListener(this);
        
        layout_shoufei_0.setOnClickListener(this);
        layout_shoufei_1.setOnClickListener(this);
        layout_shoufei_2.setOnClickListener(this);
        layout_shoufei_3.setOnClickListener(this);
        layout_shoufei_4.setOnClickListener(this);
        
		// Recomputes the expected return on every edit as backcoin = ceil(stake × odds of the
		// selected row). For example, 1000 at 1.85 gives 1850, and 333 at 1.95 gives 649.35,
		// rounded up to 650. When no row is selected, backcoin stays 0.
		et_benjin.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A value too long for an int throws in parseInt and is capped as well. Setting
				// the capped text re-enters this listener with MAX_YAZHU.
				if (!s.toString().equals("")) {
					try {
						int temp = Integer.parseInt(s.toString());
						if(temp > MAX_YAZHU){
							et_benjin.setText(MAX_YAZHU + "");
							et_benjin.setSelection(String.valueOf(MAX_YAZHU).length());
							return;
						}
						
						int backcoin = 0;
						// Same half/full × market × row table as setView_yuqifanhuan, but without
						// the have* checks, so it reads the odds even for a market marked
						// unavailable.
						if (choiseBanQuan == 1) {
							if (choiseIndex == 1) {
								if (choisePeilv == 1) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.host_win);
								} else if (choisePeilv == 2) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.guest_win);
								}
							} else if (choiseIndex == 2) {
								if (choisePeilv == 1) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hrfsp);
								} else if (choisePeilv == 2) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.grfsp);
								}
							} else if (choiseIndex == 3) {
								if (choisePeilv == 1) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hdxsp);
								} else if (choisePeilv == 2) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.gdxsp);
								}
							}
						} else if (choiseBanQuan == 2) {
							if (choiseIndex == 1) {
								if (choisePeilv == 1) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.host_win);
								} else if (choisePeilv == 2) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.guest_win);
								}
							} else if (choiseIndex == 2) {
								if (choisePeilv == 1) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hrfsp);
								} else if (choisePeilv == 2) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.grfsp);
								}
							} else if (choiseIndex == 3) {
								if (choisePeilv == 1) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hdxsp);
								} else if (choisePeilv == 2) {
									backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.gdxsp);
								}
							}
						}
						
						tv_fanhuan.setText("预期返还" + backcoin + "积分");
					} catch (NumberFormatException e) {
						et_benjin.setText(MAX_YAZHU + "");
						et_benjin.setSelection(String.valueOf(MAX_YAZHU).length());
					} catch (Exception e) {
					}
				} else {
					// An emptied field shows a return of 0 instead of computing anything.
					tv_fanhuan.setText("预期返还0积分");
				}
			}
		});
	}
	
	
	// 确认有哪些盘口存在
	private void CheckHaveBanQuanChang(){
		// All three flags are cleared first, so a choiseBanQuan other than 1 or 2 leaves every
		// market unavailable.
		haveRangfen = false;
		haveDaxiao = false;
		haveSPF = false;
		if(choiseBanQuan == 1){
			if(raceViewInfo.panKouInfo_half != null){
				// A line of "-" means no handicap market and no daxiao market. Win/lose needs both
				// host_win and guest_win nonzero. A null panKouInfo makes all three flags false.
				if (raceViewInfo.panKouInfo_half.hrf.equals("-")) {
					haveRangfen = false;
				} else {
					haveRangfen = true;
				}
				if (raceViewInfo.panKouInfo_half.hdx.equals("-")) {
					haveDaxiao = false;
				} else {
					haveDaxiao = true;
				}
				if (raceViewInfo.panKouInfo_half.host_win != 0 && raceViewInfo.panKouInfo_half.guest_win != 0) {
					haveSPF = true;
				} else {
					haveSPF = false;
				}
			}else{
				haveRangfen = false;
				haveDaxiao = false;
				haveSPF = false;
			}
		}else if(choiseBanQuan == 2){
			if(raceViewInfo.panKouInfo_full != null){
				if (raceViewInfo.panKouInfo_full.hrf.equals("-")) {
					haveRangfen = false;
				} else {
					haveRangfen = true;
				}
				if (raceViewInfo.panKouInfo_full.hdx.equals("-")) {
					haveDaxiao = false;
				} else {
					haveDaxiao = true;
				}
				if (raceViewInfo.panKouInfo_full.host_win != 0 && raceViewInfo.panKouInfo_full.guest_win != 0) {
					haveSPF = true;
				} else {
					haveSPF = false;
				}
			}else{
				haveRangfen = false;
				haveDaxiao = false;
				haveSPF = false;
			}
		}
	}
	
	// 设置主要界面
	private void setInitView(){
		
		// Half time makes the spf row unclickable here, but every caller runs setView_can_click
		// afterwards, and that re-enables the row whenever haveSPF is true.
		if(this.choiseBanQuan == 1){
			layout_spf.setClickable(false);
		}else{
			layout_spf.setClickable(true);
		}
		
		// 设置默认盘口
		if(haveSPF){
			// Default market preference is spf, then rangfen, then daxiao. It is 0 when the chosen
			// half has none, and setView_content then turns that into choisePeilv -1.
			choiseIndex = 1;
		}else if(haveRangfen){
			choiseIndex = 2;
		}else if(haveDaxiao){
			choiseIndex = 3;
		}else{
			choiseIndex = 0;
		}

		// 设置账户余额
		tv_yue.setText("账户剩余"+sp.getInt("jifen", 0)+"积分，");
	}

	// 设置盘口选择部分
	private void setView_BanQuanChang() {
		// 设置全场半场选择
		if (choiseBanQuan == 1) {
			// Only recolours the two tabs; values other than 1 and 2 leave them as they were.
			layout_jingcai_banchang.setBackgroundResource(R.drawable.race_left_activity);
			layout_jingcai_quanchang.setBackgroundResource(R.drawable.race_right_normal);
			tv_jingcai_banchang.setTextColor(getResources().getColor(R.color.white));
			tv_jingcai_quanchang.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
		} else if (choiseBanQuan == 2) {
			layout_jingcai_banchang.setBackgroundResource(R.drawable.race_left_normal);
			layout_jingcai_quanchang.setBackgroundResource(R.drawable.race_right_activity);
			tv_jingcai_banchang.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_jingcai_quanchang.setTextColor(getResources().getColor(R.color.white));
		}
	}

	// 设置盘口具体选择显示
	private void setView_content() {
		// "#.000" always prints three decimals and drops a zero integer part, so 1.85 shows as
		// 1.850 and 0.9 as .900.
		DecimalFormat df = new DecimalFormat("#.000");
		if (choiseIndex == 1) {
			layout_spf.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_rangfen.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_daxiao.setBackgroundResource(R.drawable.btn_jingcai_normal);
			tv_rangfen.setTextColor(getResources().getColor(R.color.gray_1));
			tv_daxiao.setTextColor(getResources().getColor(R.color.gray_1));
			tv_spf.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
			img_rangfen.setVisibility(View.GONE);
			img_daxiao.setVisibility(View.GONE);
			img_spf.setVisibility(View.VISIBLE);
			if (this.choiseBanQuan == 1) {
				if (haveSPF) {
					// Row 1 always shows host_win and row 2 guest_win; is_reverse_dir only swaps
					// the 主/客 labels, matching the swapped tags in the header.
					if(raceViewInfo.is_reverse_dir == 0){
						tv_peilv_1.setText("主胜(" + df.format(raceViewInfo.panKouInfo_half.host_win) + ")");
						tv_peilv_2.setText("客胜(" + df.format(raceViewInfo.panKouInfo_half.guest_win) + ")");
					}else{
						tv_peilv_1.setText("客胜(" + df.format(raceViewInfo.panKouInfo_half.host_win) + ")");
						tv_peilv_2.setText("主胜(" + df.format(raceViewInfo.panKouInfo_half.guest_win) + ")");
					}
					layout_peilv_1.setClickable(true);
					layout_peilv_2.setClickable(true);
				} else {
					tv_peilv_1.setText("-");
					tv_peilv_2.setText("-");
					layout_peilv_1.setClickable(false);
					layout_peilv_2.setClickable(false);
					// Without odds, the row choice is reset to 0 and both rows stop accepting
					// clicks, so publishing is refused until another market is chosen.
					this.choisePeilv = 0;
				}
			}else if(this.choiseBanQuan == 2){
				if (haveSPF) {
					if(raceViewInfo.is_reverse_dir == 0){
						tv_peilv_1.setText("主胜(" + df.format(raceViewInfo.panKouInfo_full.host_win) + ")");
						tv_peilv_2.setText("客胜(" + df.format(raceViewInfo.panKouInfo_full.guest_win) + ")");
					}else{
						tv_peilv_1.setText("客胜(" + df.format(raceViewInfo.panKouInfo_full.host_win) + ")");
						tv_peilv_2.setText("主胜(" + df.format(raceViewInfo.panKouInfo_full.guest_win) + ")");
					}
					layout_peilv_1.setClickable(true);
					layout_peilv_2.setClickable(true);
				} else {
					tv_peilv_1.setText("-");
					tv_peilv_2.setText("-");
					layout_peilv_1.setClickable(false);
					layout_peilv_2.setClickable(false);
					this.choisePeilv = 0;
				}
			}
		} else if (choiseIndex == 2) {
			layout_rangfen.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_daxiao.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_spf.setBackgroundResource(R.drawable.btn_jingcai_normal);
			tv_rangfen.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
			tv_daxiao.setTextColor(getResources().getColor(R.color.gray_1));
			tv_spf.setTextColor(getResources().getColor(R.color.gray_1));
			img_rangfen.setVisibility(View.VISIBLE);
			img_daxiao.setVisibility(View.GONE);
			img_spf.setVisibility(View.GONE);
			if (this.choiseBanQuan == 1) {
				if (haveRangfen) {
					layout_peilv_1.setClickable(true);
					layout_peilv_2.setClickable(true);
					if(raceViewInfo.is_reverse_dir == 0){
						tv_peilv_1.setText("主队 " + raceViewInfo.panKouInfo_half.hrf + "(" + df.format(raceViewInfo.panKouInfo_half.hrfsp) + ")");
						// The second row shows hrf passed through MarketUtils.CheckPankou with
						// grfsp odds, while the first shows hrf as stored with hrfsp.
						tv_peilv_2.setText("客队 " + MarketUtils.CheckPankou(raceViewInfo.panKouInfo_half.hrf) + "(" + df.format(raceViewInfo.panKouInfo_half.grfsp) + ")");
					}else{
						tv_peilv_1.setText("客队 " + raceViewInfo.panKouInfo_half.hrf + "(" + df.format(raceViewInfo.panKouInfo_half.hrfsp) + ")");
						tv_peilv_2.setText("主队 " + MarketUtils.CheckPankou(raceViewInfo.panKouInfo_half.hrf) + "(" + df.format(raceViewInfo.panKouInfo_half.grfsp) + ")");
					}
				} else {
					this.choisePeilv = 0;
					tv_peilv_1.setText("-");
					tv_peilv_2.setText("-");
					layout_peilv_1.setClickable(false);
					layout_peilv_2.setClickable(false);
				}
			}else if(this.choiseBanQuan == 2){
				if (haveRangfen) {
					layout_peilv_1.setClickable(true);
					layout_peilv_2.setClickable(true);
					if(raceViewInfo.is_reverse_dir == 0){
						tv_peilv_1.setText("主队 " + raceViewInfo.panKouInfo_full.hrf + "(" + df.format(raceViewInfo.panKouInfo_full.hrfsp) + ")");
						tv_peilv_2.setText("客队 " + MarketUtils.CheckPankou(raceViewInfo.panKouInfo_full.hrf) + "(" + df.format(raceViewInfo.panKouInfo_full.grfsp) + ")");
					}else{
						tv_peilv_1.setText("客队 " + raceViewInfo.panKouInfo_full.hrf + "(" + df.format(raceViewInfo.panKouInfo_full.hrfsp) + ")");
						tv_peilv_2.setText("主队 " + MarketUtils.CheckPankou(raceViewInfo.panKouInfo_full.hrf) + "(" + df.format(raceViewInfo.panKouInfo_full.grfsp) + ")");
					}
				} else {
					this.choisePeilv = 0;
					tv_peilv_1.setText("-");
					tv_peilv_2.setText("-");
					layout_peilv_1.setClickable(false);
					layout_peilv_2.setClickable(false);
				}
			}
		} else if (choiseIndex == 3) {
			layout_rangfen.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_daxiao.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_spf.setBackgroundResource(R.drawable.btn_jingcai_normal);
			tv_rangfen.setTextColor(getResources().getColor(R.color.gray_1));
			tv_daxiao.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
			tv_spf.setTextColor(getResources().getColor(R.color.gray_1));
			img_rangfen.setVisibility(View.GONE);
			img_daxiao.setVisibility(View.VISIBLE);
			img_spf.setVisibility(View.GONE);
			if (this.choiseBanQuan == 1) {
				if (haveDaxiao) {
					layout_peilv_1.setClickable(true);
					layout_peilv_2.setClickable(true);
					// Both daxiao rows show the same hdx line; only the odds and the 大于/小于 prefix
					// differ.
					tv_peilv_1.setText("大于 " + raceViewInfo.panKouInfo_half.hdx + "(" + df.format(raceViewInfo.panKouInfo_half.hdxsp) + ")");
					tv_peilv_2.setText("小于 " + raceViewInfo.panKouInfo_half.hdx + "(" + df.format(raceViewInfo.panKouInfo_half.gdxsp) + ")");
				} else {
					this.choisePeilv = 0;
					layout_peilv_1.setClickable(false);
					layout_peilv_2.setClickable(false);
					tv_peilv_1.setText("-");
					tv_peilv_2.setText("-");
				}
			}else if(this.choiseBanQuan == 2){
				if (haveDaxiao) {
					layout_peilv_1.setClickable(true);
					layout_peilv_2.setClickable(true);
					tv_peilv_1.setText("大于 " + raceViewInfo.panKouInfo_full.hdx + "(" + df.format(raceViewInfo.panKouInfo_full.hdxsp) + ")");
					tv_peilv_2.setText("小于 " + raceViewInfo.panKouInfo_full.hdx + "(" + df.format(raceViewInfo.panKouInfo_full.gdxsp) + ")");
				} else {
					this.choisePeilv = 0;
					layout_peilv_1.setClickable(false);
					layout_peilv_2.setClickable(false);
					tv_peilv_1.setText("-");
					tv_peilv_2.setText("-");
				}
			}
		} else {
			// choisePeilv -1 makes setView_Peilv paint both rows in the unclickable style and
			// makes TopRightButtonClick_2 refuse the pick.
			choisePeilv = -1;
			tv_peilv_1.setText("-");
			tv_peilv_2.setText("-");
			layout_peilv_1.setClickable(false);
			layout_peilv_2.setClickable(false);
		}
	}
	
	// 指定有哪几个盘口可以点击
	private void setView_can_click(){
		// Runs after setView_content, so the greyed background of an unavailable market overrides
		// whatever that painter set; available markets keep their current look.
		if (haveSPF) {
			layout_spf.setClickable(true);
		}else{
			layout_spf.setClickable(false);
			layout_spf.setBackgroundResource(R.drawable.btn_jingcai_unclick);
			tv_spf.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));
			img_spf.setVisibility(View.GONE);
		}
		if (haveRangfen) {
			layout_rangfen.setClickable(true);
		}else{
			layout_rangfen.setClickable(false);
			layout_rangfen.setBackgroundResource(R.drawable.btn_jingcai_unclick);
			tv_rangfen.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));
			img_rangfen.setVisibility(View.GONE);
		}
		if (haveDaxiao) {
			layout_daxiao.setClickable(true);
		}else{
			layout_daxiao.setClickable(false);
			layout_daxiao.setBackgroundResource(R.drawable.btn_jingcai_unclick);
			tv_daxiao.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));
			img_daxiao.setVisibility(View.GONE);
		}
	}
	// 设置赔率选项部分
	private void setView_Peilv() {
		// 1 and 2 highlight one row and 0 shows both as normal. Any other value, such as -1 from
		// setView_content or a preset row 3, shows both rows as unclickable.
		if (choisePeilv == 1) {
			layout_peilv_1.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_peilv_2.setBackgroundResource(R.drawable.btn_jingcai_normal);
			tv_peilv_1.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
			tv_peilv_2.setTextColor(getResources().getColor(R.color.gray_1));
			img_peilv_1.setVisibility(View.VISIBLE);
			img_peilv_2.setVisibility(View.GONE);
		} else if (choisePeilv == 2) {
			layout_peilv_1.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_peilv_2.setBackgroundResource(R.drawable.btn_jingcai_activity);
			tv_peilv_1.setTextColor(getResources().getColor(R.color.gray_1));
			tv_peilv_2.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
			img_peilv_1.setVisibility(View.GONE);
			img_peilv_2.setVisibility(View.VISIBLE);
		} else if (choisePeilv == 0) {
			layout_peilv_1.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_peilv_2.setBackgroundResource(R.drawable.btn_jingcai_normal);
			tv_peilv_1.setTextColor(getResources().getColor(R.color.gray_1));
			tv_peilv_2.setTextColor(getResources().getColor(R.color.gray_1));
			img_peilv_1.setVisibility(View.GONE);
			img_peilv_2.setVisibility(View.GONE);
		} else {
			layout_peilv_1.setBackgroundResource(R.drawable.btn_jingcai_unclick);
			layout_peilv_2.setBackgroundResource(R.drawable.btn_jingcai_unclick);
			tv_peilv_1.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));
			tv_peilv_2.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));
			img_peilv_1.setVisibility(View.GONE);
			img_peilv_2.setVisibility(View.GONE);
		}
	}

	// 设置预期返还积分
	private void setView_yuqifanhuan() {
		// Called after an odds row is picked. It refreshes the expected return for the current
		// stake and stores the picked odds in temp_peilv for the fee gate. An empty or unparsable
		// stake leaves tv_fanhuan untouched.
		int backcoin = 0;
		String tempbj = et_benjin.getEditableText().toString().trim();
		if (!tempbj.equals("")) {
			try {
				int temp = Integer.parseInt(tempbj);
				if (this.choiseBanQuan == 1) {
					if (this.choiseIndex == 2 && haveRangfen) {
						if (choisePeilv == 1) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hrfsp);
						} else if (choisePeilv == 2) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.grfsp);
						}
					} else if (choiseIndex == 3 && haveDaxiao) {
						if (choisePeilv == 1) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hdxsp);
						} else if (choisePeilv == 2) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.gdxsp);
						}
					} else if (choiseIndex == 1 && haveSPF) {
						if (choisePeilv == 1) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.host_win);
						} else if (choisePeilv == 2) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.guest_win);
						}
					}
				} else if (this.choiseBanQuan == 2) {
					if (this.choiseIndex == 2 && haveRangfen) {
						if (choisePeilv == 1) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hrfsp);
						} else if (choisePeilv == 2) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.grfsp);
						}
					} else if (choiseIndex == 3 && haveDaxiao) {
						if (choisePeilv == 1) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hdxsp);
						} else if (choisePeilv == 2) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.gdxsp);
						}
					} else if (choiseIndex == 1 && haveSPF) {
						if (choisePeilv == 1) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.host_win);
						} else if (choisePeilv == 2) {
							backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.guest_win);
						}
					}
				}
				tv_fanhuan.setText("预期返还" + backcoin + "积分");
			} catch (Exception e) {
			}
		}
		
		// temp_peilv is assigned only when the selected market exists and row 1 or 2 is picked.
		if (this.choiseBanQuan == 1) {
			if (this.choiseIndex == 2 && haveRangfen) {
				if (choisePeilv == 1) {
					temp_peilv = raceViewInfo.panKouInfo_half.hrfsp;
				} else if (choisePeilv == 2) {
					temp_peilv = raceViewInfo.panKouInfo_half.grfsp;
				}
			} else if (choiseIndex == 3 && haveDaxiao) {
				if (choisePeilv == 1) {
					temp_peilv = raceViewInfo.panKouInfo_half.hdxsp;
				} else if (choisePeilv == 2) {
					temp_peilv = raceViewInfo.panKouInfo_half.gdxsp;
				}
			} else if (choiseIndex == 1 && haveSPF) {
				if (choisePeilv == 1) {
					temp_peilv = raceViewInfo.panKouInfo_half.host_win;
				} else if (choisePeilv == 2) {
					temp_peilv = raceViewInfo.panKouInfo_half.guest_win;
				}
			}
		} else if (this.choiseBanQuan == 2) {
			if (this.choiseIndex == 2 && haveRangfen) {
				if (choisePeilv == 1) {
					temp_peilv = raceViewInfo.panKouInfo_full.hrfsp;
				} else if (choisePeilv == 2) {
					temp_peilv = raceViewInfo.panKouInfo_full.grfsp;
				}
			} else if (choiseIndex == 3 && haveDaxiao) {
				if (choisePeilv == 1) {
					temp_peilv = raceViewInfo.panKouInfo_full.hdxsp;
				} else if (choisePeilv == 2) {
					temp_peilv = raceViewInfo.panKouInfo_full.gdxsp;
				}
			} else if (choiseIndex == 1 && haveSPF) {
				if (choisePeilv == 1) {
					temp_peilv = raceViewInfo.panKouInfo_full.host_win;
				} else if (choisePeilv == 2) {
					temp_peilv = raceViewInfo.panKouInfo_full.guest_win;
				}
			}
		}
		
		// The paid row needs server eligibility, odds strictly above 1.6 and normal mode. For
		// example, can_shoufei 5 with odds 1.85 shows the row with et_jine "5", while odds of
		// exactly 1.60 hide it and set choiseShouFei to 0.
		if(this.can_shoufei > 0 && temp_peilv > 1.6 && !this.is_to_zhuanjiatuan){
			this.choiseShouFei = 1;
			layout_shoufeijine.setVisibility(View.VISIBLE);
			layout_hide_type.setVisibility(View.VISIBLE);
			et_jine.setText(this.can_shoufei + "");
		}else{
			this.choiseShouFei = 0;
			layout_shoufeijine.setVisibility(View.GONE);
			layout_hide_type.setVisibility(View.GONE);
		}
		
	}
	
	// 设置专家团显示
	private void setView_zhuanjiatuan(){
		// Without any groups, the whole expert block is hidden and the stake rows are left as they
		// are.
		if(zhuanjiatuanVec != null && zhuanjiatuanVec.size() > 0){
			layout_zhuanjiatuan.setVisibility(View.VISIBLE);
			// Expert mode hides the stake, sync, return, balance and paid rows; the expert request
			// takes a period id and none of those values.
			if(is_to_zhuanjiatuan){
				img_zhuanjiatuan.setImageResource(R.drawable.btn_switch_on_l);
				layout_benjin.setVisibility(View.GONE);
				layout_tongbu.setVisibility(View.GONE);
				tv_fanhuan.setVisibility(View.GONE);
				tv_yue.setVisibility(View.GONE);
				layout_zhuanjiatuan_qi_info.setVisibility(View.VISIBLE);
				layout_shoufeijine.setVisibility(View.GONE);
				layout_hide_type.setVisibility(View.GONE);
				// 设置专家团下面期的内容
				setView_zhuanjiatuan_qi();
			}else{
				img_zhuanjiatuan.setImageResource(R.drawable.btn_switch_off);
				layout_benjin.setVisibility(View.VISIBLE);
				layout_tongbu.setVisibility(View.VISIBLE);
				tv_fanhuan.setVisibility(View.VISIBLE);
				tv_yue.setVisibility(View.VISIBLE);
				layout_zhuanjiatuan_qi_info.setVisibility(View.GONE);
				// Leaving expert mode shows the paid rows unconditionally; onClick then calls
				// setView_shoufei, which hides them again when the 1.6 gate fails.
				layout_shoufeijine.setVisibility(View.VISIBLE);
				layout_hide_type.setVisibility(View.VISIBLE);
			}
		}else{
			layout_zhuanjiatuan.setVisibility(View.GONE);
		}
	}
	
	// 设置专家团期的内容
	private void setView_zhuanjiatuan_qi(){
		// The list is rebuilt from scratch on every call, including after each period tap. Only
		// groups with a current or next period get a block, and each block gets one sub-row per
		// existing period.
		layout_zhuanjiatuan_qi_info.removeAllViewsInLayout();
		LayoutInflater _mInflater = LayoutInflater.from(this);
		for(int i=0;i<zhuanjiatuanVec.size(); i++){
			ZhuanJiaTuanInfo model = zhuanjiatuanVec.get(i);
			if(model.have_dangqian || model.have_next){
				View view = _mInflater.inflate(R.layout.item_zhuanjiatuan_qi, null);
				TextView tv_tuan_name = (TextView) view.findViewById(R.id.tv_tuan_name);
				
				LinearLayout layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
				tv_tuan_name.setText(model.name);
				if(model.have_dangqian){
					View view_dangqian = _mInflater.inflate(R.layout.item_zhuanjiatuan_qi_sub, null);
					TextView tv_qi_name = (TextView) view_dangqian.findViewById(R.id.tv_qi_name);
					ImageView img_choise = (ImageView) view_dangqian.findViewById(R.id.img_choise);
					LinearLayout layout_item = (LinearLayout) view_dangqian.findViewById(R.id.layout_item);
					tv_qi_name.setText("第" + model.zhuanjiatuan_dangqian.qishu + "期");
					final int id = model.zhuanjiatuan_dangqian.id;
					// The check mark comes from hashMap_zhuanjiatuan; an id missing from the map
					// counts as unselected.
					if(hashMap_zhuanjiatuan.get(id) != null && hashMap_zhuanjiatuan.get(id) == true){
						img_choise.setImageResource(R.drawable.quanxuan_click);
					}else{
						img_choise.setImageResource(R.drawable.quanxuan_normal);
					}
					layout_item.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// Replacing the map drops every earlier selection, so the lookup below
							// finds nothing and the tap always stores true, leaving exactly this
							// period selected.
							hashMap_zhuanjiatuan = new HashMap<Integer, Boolean>();
							if(hashMap_zhuanjiatuan.get(id) != null && hashMap_zhuanjiatuan.get(id) == true){
								hashMap_zhuanjiatuan.put(id, false);
							}else{
								hashMap_zhuanjiatuan.put(id, true);
							}
							setView_zhuanjiatuan_qi();
						}
					});
					layout_content.addView(view_dangqian);
				}
				if(model.have_next){
					View view_next = _mInflater.inflate(R.layout.item_zhuanjiatuan_qi_sub, null);
					TextView tv_qi_name = (TextView) view_next.findViewById(R.id.tv_qi_name);
					ImageView img_choise = (ImageView) view_next.findViewById(R.id.img_choise);
					tv_qi_name.setText("第" + model.zhuanjiatuan_next.qishu + "期");
					LinearLayout layout_item = (LinearLayout) view_next.findViewById(R.id.layout_item);
					final int id = model.zhuanjiatuan_next.id;
					if(hashMap_zhuanjiatuan.get(id) != null && hashMap_zhuanjiatuan.get(id) == true){
						img_choise.setImageResource(R.drawable.quanxuan_click);
					}else{
						img_choise.setImageResource(R.drawable.quanxuan_normal);
					}
					layout_item.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// The next-period row uses the same single-selection handling as the
							// current-period row above.
							hashMap_zhuanjiatuan = new HashMap<Integer, Boolean>();
							if(hashMap_zhuanjiatuan.get(id) != null && hashMap_zhuanjiatuan.get(id) == true){
								hashMap_zhuanjiatuan.put(id, false);
							}else{
								hashMap_zhuanjiatuan.put(id, true);
							}
							setView_zhuanjiatuan_qi();
						}
					});
					layout_content.addView(view_next);
				}
				layout_zhuanjiatuan_qi_info.addView(view);
			}
		}
	}

	// 检查是否可以进入专家团
	private void initData_zhuanjiatuan(){
		// is_can_zhuanjiatuan becomes true as soon as one group has a current or next period; the
		// loop stops at the first such group.
		if(zhuanjiatuanVec != null && zhuanjiatuanVec.size() > 0){
			for(int i=0; i<zhuanjiatuanVec.size(); i++){
				ZhuanJiaTuanInfo model = zhuanjiatuanVec.get(i);
				if(model.have_dangqian || model.have_next){
					is_can_zhuanjiatuan = true;
					break;
				}
			}
		}else{
			is_can_zhuanjiatuan = false;
		}
	}
	
	// 设置本金选择部分显示
	private void setView_benjin_choise(){
		// Preset n fills the stake with the stored balance divided by n, capped at MAX_YAZHU. For
		// example, balance 1000 with preset 3 gives 333, and balance 1200000 with preset 2 gives
		// 600000, capped to 500000. setText fires the watcher, so the expected return follows.
		int jifen = sp.getInt("jifen", 0);
		if(index_benjin == 0){
			img_benjin_1.setImageResource(R.drawable.img_benjin_1_off);
			img_benjin_2.setImageResource(R.drawable.img_benjin_2_off);
			img_benjin_3.setImageResource(R.drawable.img_benjin_3_off);
			img_benjin_4.setImageResource(R.drawable.img_benjin_4_off);
			// Index 0 clears the field, which the watcher turns into a displayed return of 0.
			et_benjin.setText("");
		}else if(index_benjin == 1){
			img_benjin_1.setImageResource(R.drawable.img_benjin_1_on);
			img_benjin_2.setImageResource(R.drawable.img_benjin_2_off);
			img_benjin_3.setImageResource(R.drawable.img_benjin_3_off);
			img_benjin_4.setImageResource(R.drawable.img_benjin_4_off);
			if(jifen >= MAX_YAZHU){
				et_benjin.setText(MAX_YAZHU + "");
			}else{
				et_benjin.setText(jifen + "");
			}
		}else if(index_benjin == 2){
			img_benjin_1.setImageResource(R.drawable.img_benjin_1_off);
			img_benjin_2.setImageResource(R.drawable.img_benjin_2_on);
			img_benjin_3.setImageResource(R.drawable.img_benjin_3_off);
			img_benjin_4.setImageResource(R.drawable.img_benjin_4_off);
			int temp = jifen/2;
			if(temp >= MAX_YAZHU){
				et_benjin.setText(MAX_YAZHU + "");
			}else{
				et_benjin.setText(temp + "");
			}
		}else if(index_benjin == 3){
			img_benjin_1.setImageResource(R.drawable.img_benjin_1_off);
			img_benjin_2.setImageResource(R.drawable.img_benjin_2_off);
			img_benjin_3.setImageResource(R.drawable.img_benjin_3_on);
			img_benjin_4.setImageResource(R.drawable.img_benjin_4_off);
			int temp = jifen/3;
			if(temp >= MAX_YAZHU){
				et_benjin.setText(MAX_YAZHU + "");
			}else{
				et_benjin.setText(temp + "");
			}
		}else if(index_benjin == 4){
			img_benjin_1.setImageResource(R.drawable.img_benjin_1_off);
			img_benjin_2.setImageResource(R.drawable.img_benjin_2_off);
			img_benjin_3.setImageResource(R.drawable.img_benjin_3_off);
			img_benjin_4.setImageResource(R.drawable.img_benjin_4_on);
			int temp = jifen/4;
			if(temp >= MAX_YAZHU){
				et_benjin.setText(MAX_YAZHU + "");
			}else{
				et_benjin.setText(temp + "");
			}
		}
	}
	
	// 收费选择显示
	private void setView_shoufei(){
		// Same gate as setView_yuqifanhuan, and it also repaints the fee chips; it runs after each
		// odds pick and after each expert-mode switch.
		if(this.can_shoufei > 0 && temp_peilv > 1.6 && !this.is_to_zhuanjiatuan){
			this.choiseShouFei = 1;
			layout_shoufeijine.setVisibility(View.VISIBLE);
			layout_hide_type.setVisibility(View.VISIBLE);
			// 生成收费项
			setView_shoufei_item();
		}else{
			this.choiseShouFei = 0;
			layout_shoufeijine.setVisibility(View.GONE);
			layout_hide_type.setVisibility(View.GONE);
		}
	}
	
	// 设置收费项图片
	private void setView_shoufei_item(){
		// Exactly one of the five marks is active; values outside 0 to 4 leave the images
		// unchanged.
		if(index_shoufei == 0){
			img_shoufei_0.setImageResource(R.drawable.filter_item_check_activity_l);
			img_shoufei_1.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_2.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_3.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_4.setImageResource(R.drawable.filter_item_check_normal_l);
		}else if(index_shoufei == 1){
			img_shoufei_0.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_1.setImageResource(R.drawable.filter_item_check_activity_l);
			img_shoufei_2.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_3.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_4.setImageResource(R.drawable.filter_item_check_normal_l);
		}else if(index_shoufei == 2){
			img_shoufei_0.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_1.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_2.setImageResource(R.drawable.filter_item_check_activity_l);
			img_shoufei_3.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_4.setImageResource(R.drawable.filter_item_check_normal_l);
		}else if(index_shoufei == 3){
			img_shoufei_0.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_1.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_2.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_3.setImageResource(R.drawable.filter_item_check_activity_l);
			img_shoufei_4.setImageResource(R.drawable.filter_item_check_normal_l);
		}else if(index_shoufei == 4){
			img_shoufei_0.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_1.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_2.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_3.setImageResource(R.drawable.filter_item_check_normal_l);
			img_shoufei_4.setImageResource(R.drawable.filter_item_check_activity_l);
		}
	}
	
	// 检查是否可以发布收费竞猜
	private void CheckCanShouFei() {
		// The dialog is shown on the calling thread and the request runs on a new thread.
		// can_shoufei and zhuanjiatuanVec are written before message 100 is posted, and that
		// message applies them on the main thread.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = null;
				Request_CheckShouFei request = new Request_CheckShouFei(Activity_ReleaseQuiz.this, token);
				resultPacket = request.DealProcess();
				// On success the next step is case 100; on failure the packet description travels
				// as obj in message 999.
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					can_shoufei = request.can_shoufei;
					zhuanjiatuanVec = request.zhuanjiatuanVec;
					handler.sendMessage(message);
				}else{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	// 发布竞猜
	private void FaBuJingCai() {
		// Sends the fields filled by TopRightButtonClick_2. Success posts 200 with the new balance
		// in jifen. Result code "100" replaces both panKouInfo objects with the server's odds and
		// posts 201. Anything else posts 999.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = null;
				Request_FaBuJingCai request = new Request_FaBuJingCai(Activity_ReleaseQuiz.this, token, raceViewInfo.id, type,
						pankou, peilv, yazhu, yazhu_coin, shoufei, shoufei_coin, reason, sync_to_dongtai, is_hide_type, 0);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					jifen = request.jifen;
					handler.sendMessage(message);
				}else if(resultPacket.getResultCode().equals("100")){
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 201;
					raceViewInfo.panKouInfo_half = request.panKouInfo_half;
					raceViewInfo.panKouInfo_full = request.panKouInfo_full;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	// 专家团发布竞猜
	private void FaBuJingCai_ZhuanJiaTuan() {
		// 加载dialog
		if (dialog_load != null) {
			// Same flow as FaBuJingCai, but it sends tuan_qi_id in place of the stake, fee and
			// sync fields and posts 400 on success.
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = null;
				Request_FaBuJingCai_ZhuanJiaTuan request = new Request_FaBuJingCai_ZhuanJiaTuan(Activity_ReleaseQuiz.this, token, raceViewInfo.id, type,
						pankou, peilv, yazhu, tuan_qi_id, reason);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 400;
					handler.sendMessage(message);
				}else if(resultPacket.getResultCode().equals("100")){
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 201;
					raceViewInfo.panKouInfo_half = request.panKouInfo_half;
					raceViewInfo.panKouInfo_full = request.panKouInfo_full;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	// 支付宝或者微信支付
	private void BuyCoin(final int coinCount,final String solution) {
		// 加载dialog
		if (dialog_load != null) {
			// Orders coins on a new thread. "alipay" keeps request.orderString, and any other
			// solution keeps request.payInfo; message 300 then passes the stored value to the
			// payment client chosen by solution_pay.
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = null;
				Request_BuyCoin request = new Request_BuyCoin(Activity_ReleaseQuiz.this, token, coinCount, solution);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 300;
					if(solution.equals("alipay")){
						orderString = request.orderString;
					}else{
						payInfo = request.payInfo;
					}
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it runs on the
	 * main looper and every case may touch views. Each case first stops the loading dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Fee check done. Expert data is applied first, then the paid row is shown whenever
			// can_shoufei is above 0, before any odds exist to test against 1.6.
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// 设置专家团相关数据
				initData_zhuanjiatuan();
				
				// 更新专家团显示
				setView_zhuanjiatuan();
				if (can_shoufei > 0) {
					choiseShouFei = 1;
					layout_shoufeijine.setVisibility(View.VISIBLE);
					layout_hide_type.setVisibility(View.VISIBLE);
					// 生成收费选择内容
					setView_shoufei_item();
				} else {
					choiseShouFei = 0;
					layout_shoufeijine.setVisibility(View.GONE);
					layout_hide_type.setVisibility(View.GONE);
				}
				super.handleMessage(msg);
				break;
			// Normal publish succeeded: the returned balance replaces the stored "jifen", the
			// com.jalvevik.dslanqiu.fabujingcai action is broadcast and the screen closes.
			case 200:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// 更新积分
				editor = sp.edit();
				editor.putInt("jifen", jifen);
				editor.commit();

				// 提醒用户发布成功
				Toast.makeText(Activity_ReleaseQuiz.this, "发布成功", Toast.LENGTH_SHORT).show();
				// 发送更新广播
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.fabujingcai");
				sendBroadcast(intent);
				finish();
				super.handleMessage(msg);
				break;
			// The server reported changed odds and raceViewInfo already holds them. Replaying the
			// full-time tab repaints from the new odds and clears the pick, even if half time was
			// selected.
			case 201:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_ReleaseQuiz.this, "盘口赔率发生变化，请重新发布", Toast.LENGTH_SHORT).show();
				onClick(layout_jingcai_quanchang);
				super.handleMessage(msg);
				break;
			// The coin order is ready; solution_pay decides between MyPay with orderString and
			// WeChatPay with payInfo, and any other value starts neither.
			case 300:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (solution_pay.equals("alipay")) {
					MyPay mypay = new MyPay(Activity_ReleaseQuiz.this, Activity_ReleaseQuiz.this);
					mypay.Pay(orderString);
				} else if(solution_pay.equals("wechatpay")){
					WeChatPay wechatPay = new WeChatPay(Activity_ReleaseQuiz.this);
					wechatPay.Pay(payInfo);
				}
				super.handleMessage(msg);
				break;
			// Expert publish succeeded; unlike case 200, it neither updates the stored balance nor
			// broadcasts.
			case 400:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				// 提醒用户发布成功
				Toast.makeText(Activity_ReleaseQuiz.this, "发布成功", Toast.LENGTH_SHORT).show();
				finish();
				super.handleMessage(msg);
				break;
			// obj carries the packet description, which is mapped to a message through
			// MarketUtils.GetErrorMessageByErrorCode; a null obj shows no toast.
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (msg.obj != null) {
					Toast.makeText(Activity_ReleaseQuiz.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each case updates the selection fields and then repaints in the order content, odds row,
	 * clickability, so the greying of unavailable markets wins. The two tab cases also recompute
	 * availability and the default market.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_tongbu:
			if (sync_to_dongtai == 0) {
				sync_to_dongtai = 1;
				img_tongbu.setImageResource(R.drawable.btn_switch_on_l);
			} else if (sync_to_dongtai == 1) {
				sync_to_dongtai = 0;
				img_tongbu.setImageResource(R.drawable.btn_switch_off);
			}
			break;
		// Switching market always clears the odds choice, so the user has to pick a row again and
		// the return and fee gate are not refreshed until then.
		case R.id.layout_daxiao:
			this.choiseIndex = 3;
			this.choisePeilv = 0;
			setView_content();
			setView_Peilv();
			this.setView_can_click();
			break;
		case R.id.layout_jingcai_rule:
			Intent intent = new Intent();
			intent.setClass(this, Activity_JingCaiRule.class);
			intent.putExtra("type", "jingcai_rule");
			this.startActivity(intent);
			break;
		case R.id.layout_jingcai_banchang:
			this.choiseBanQuan = 1;
			// CheckHaveBanQuanChang must run before setInitView, because setInitView picks the
			// default market from the have* flags it sets.
			CheckHaveBanQuanChang();
			this.choisePeilv = 0;
			setView_BanQuanChang();
			setInitView();
			setView_content();
			setView_Peilv();
			this.setView_can_click();
			break;
		case R.id.layout_jingcai_quanchang:
			this.choiseBanQuan = 2;
			CheckHaveBanQuanChang();
			this.choisePeilv = 0;
			setView_BanQuanChang();
			setInitView();
			setView_content();
			setView_Peilv();
			this.setView_can_click();
			break;
		case R.id.layout_spf:
			this.choiseIndex = 1;
			this.choisePeilv = 0;
			setView_content();
			setView_Peilv();
			this.setView_can_click();
			break;
		case R.id.layout_rangfen:
			this.choiseIndex = 2;
			this.choisePeilv = 0;
			setView_content();
			setView_Peilv();
			this.setView_can_click();
			break;
		// Picking a row is the only path that refreshes temp_peilv, the expected return and the
		// paid row together.
		case R.id.layout_peilv_1:
			this.choisePeilv = 1;
			setView_Peilv();
			setView_yuqifanhuan();
			setView_shoufei();
			break;
		case R.id.layout_peilv_2:
			this.choisePeilv = 2;
			setView_Peilv();
			setView_yuqifanhuan();
			setView_shoufei();
			break;
		// Tapping the active preset again turns it off (index 0), which clears the stake field.
		case R.id.layout_benjin_4:
			if(this.index_benjin == 4){
				this.index_benjin = 0;
			}else{
				this.index_benjin = 4;
			}
			setView_benjin_choise();
			break;
		case R.id.layout_benjin_3:
			if(this.index_benjin == 3){
				this.index_benjin = 0;
			}else{
				this.index_benjin = 3;
			}
			setView_benjin_choise();
			break;
		case R.id.layout_benjin_2:
			if(this.index_benjin == 2){
				this.index_benjin = 0;
			}else{
				this.index_benjin = 2;
			}
			setView_benjin_choise();
			break;
		case R.id.layout_benjin_1:
			if(this.index_benjin == 1){
				this.index_benjin = 0;
			}else{
				this.index_benjin = 1;
			}
			setView_benjin_choise();
			break;
		// Refused with a toast when no group has a usable period. Each switch re-runs
		// setView_shoufei so the paid row follows the new mode.
		case R.id.img_zhuanjiatuan:
			if(is_can_zhuanjiatuan){
				if(is_to_zhuanjiatuan){
					is_to_zhuanjiatuan = false;
					setView_zhuanjiatuan();
				}else{
					is_to_zhuanjiatuan = true;
					setView_zhuanjiatuan();
				}
				setView_shoufei();
			}else{
				Toast.makeText(this, "您的团中没有可以发布的期，请先创建期", Toast.LENGTH_SHORT).show();
			}
			break;
		// This manual toggle only checks can_shoufei, not the odds; the 1.6 floor is checked again
		// at publish. Turning it off also resets the hide switch and clears the amount.
		case R.id.img_shoufei:
			if (can_shoufei > 0) {
				if (this.choiseShouFei == 0) {
					this.choiseShouFei = 1;
					tv_shoufei.setText("球币收费");
					img_shoufei.setImageResource(R.drawable.btn_switch_on_l);
					layout_shoufeijine.setVisibility(View.VISIBLE);
					layout_hide_type.setVisibility(View.VISIBLE);
					et_jine.setText(can_shoufei + "");
				} else if (this.choiseShouFei == 1) {
					this.choiseShouFei = 0;
					tv_shoufei.setText("球币收费");
					img_shoufei.setImageResource(R.drawable.btn_switch_off);
					layout_shoufeijine.setVisibility(View.GONE);
					layout_hide_type.setVisibility(View.GONE);
					is_hide_type = 0;
					img_hide_type.setImageResource(R.drawable.btn_switch_off);
					et_jine.setText("");
				}
			} else {
				Toast.makeText(this, "您不具备收费资格", Toast.LENGTH_SHORT).show();
			}
			break;
		// Fee chips are single choice and cannot be turned off; tapping the active chip does
		// nothing.
		case R.id.layout_shoufei_0:
			if(this.index_shoufei != 0){
				this.index_shoufei = 0;
				setView_shoufei_item();
			}
			break;
		case R.id.layout_shoufei_1:
			if(this.index_shoufei != 1){
				this.index_shoufei = 1;
				setView_shoufei_item();
			}
			break;
		case R.id.layout_shoufei_2:
			if(this.index_shoufei != 2){
				this.index_shoufei = 2;
				setView_shoufei_item();
			}
			break;
		case R.id.layout_shoufei_3:
			if(this.index_shoufei != 3){
				this.index_shoufei = 3;
				setView_shoufei_item();
			}
			break;
		case R.id.layout_shoufei_4:
			if(this.index_shoufei != 4){
				this.index_shoufei = 4;
				setView_shoufei_item();
			}
			break;
		case R.id.img_hide_type:
			if (is_hide_type == 0) {
				is_hide_type = 1;
				img_hide_type.setImageResource(R.drawable.btn_switch_on_l);
			} else {
				is_hide_type = 0;
				img_hide_type.setImageResource(R.drawable.btn_switch_off);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
	/**
	 * Publish button. Both modes first map the selection to request fields. type is rangfen,
	 * daxiao or win_lose, with a half_ prefix for half time. pankou is the line and is empty for
	 * win/lose. Row 1 sends "gt" and row 2 sends "lt", each with that row's odds.
	 */
	@Override
	public void TopRightButtonClick_2() {
		
		if(is_to_zhuanjiatuan){
			if(choisePeilv <= 0){
				Toast.makeText(this, "请选择竞猜内容", Toast.LENGTH_SHORT).show();
			}else{
				if (this.choiseBanQuan == 1) {
					if (choiseIndex == 2) {
						type = "half_rangfen";
						pankou = raceViewInfo.panKouInfo_half.hrf;
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_half.hrfsp;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_half.grfsp;
							yazhu = "lt";
						}
					} else if (choiseIndex == 3) {
						type = "half_daxiao";
						pankou = raceViewInfo.panKouInfo_half.hdx;
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_half.hdxsp;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_half.gdxsp;
							yazhu = "lt";
						}
					} else if (choiseIndex == 1) {
						type = "half_win_lose";
						pankou = "";
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_half.host_win;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_half.guest_win;
							yazhu = "lt";
						}
					}
				} else if (this.choiseBanQuan == 2) {
					if (choiseIndex == 2) {
						type = "rangfen";
						pankou = raceViewInfo.panKouInfo_full.hrf;
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_full.hrfsp;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_full.grfsp;
							yazhu = "lt";
						}
					} else if (choiseIndex == 3) {
						type = "daxiao";
						pankou = raceViewInfo.panKouInfo_full.hdx;
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_full.hdxsp;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_full.gdxsp;
							yazhu = "lt";
						}
					} else if (choiseIndex == 1) {
						type = "win_lose";
						pankou = "";
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_full.host_win;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_full.guest_win;
							yazhu = "lt";
						}
					}
				}
				
				// 查看哪期要发布
				for(int i=0; i<this.zhuanjiatuanVec.size(); i++){
					ZhuanJiaTuanInfo model = this.zhuanjiatuanVec.get(i);
					if(model.zhuanjiatuan_dangqian != null && hashMap_zhuanjiatuan.get(model.zhuanjiatuan_dangqian.id) != null && hashMap_zhuanjiatuan.get(model.zhuanjiatuan_dangqian.id) == true){
						tuan_qi_id = model.zhuanjiatuan_dangqian.id;
					}
					if(model.zhuanjiatuan_next != null && hashMap_zhuanjiatuan.get(model.zhuanjiatuan_next.id) != null && hashMap_zhuanjiatuan.get(model.zhuanjiatuan_next.id) == true){
						tuan_qi_id = model.zhuanjiatuan_next.id;
					}
				}
				
				// The period check comes before the 1.5 odds floor and the 1000-character reason
				// limit, so only the first failing rule is reported.
				if(tuan_qi_id == 0){
					Toast.makeText(this, "请选择要发布的期", Toast.LENGTH_SHORT).show();
				}else{
					// For example, odds of 1.45 are refused and 1.50 passes.
					if(peilv < 1.5){
						Toast.makeText(this, "专家团不能发布赔率低于1.5的推荐", Toast.LENGTH_SHORT).show();
					}else{
						reason = et_des.getEditableText().toString().trim();
						if (reason.length() > 1000) {
							Toast.makeText(this, "竞猜理由最多1000字", Toast.LENGTH_SHORT).show();
						} else {
							FaBuJingCai_ZhuanJiaTuan();
						}
					}
				}
			}
		}else{
			if(choisePeilv <= 0){
				Toast.makeText(this, "请选择竞猜内容", Toast.LENGTH_SHORT).show();
			}else{
				if (this.choiseBanQuan == 1) {
					if (choiseIndex == 2) {
						type = "half_rangfen";
						pankou = raceViewInfo.panKouInfo_half.hrf;
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_half.hrfsp;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_half.grfsp;
							yazhu = "lt";
						}
					} else if (choiseIndex == 3) {
						type = "half_daxiao";
						pankou = raceViewInfo.panKouInfo_half.hdx;
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_half.hdxsp;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_half.gdxsp;
							yazhu = "lt";
						}
					} else if (choiseIndex == 1) {
						type = "half_win_lose";
						pankou = "";
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_half.host_win;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_half.guest_win;
							yazhu = "lt";
						}
					}
				} else if (this.choiseBanQuan == 2) {
					if (choiseIndex == 2) {
						type = "rangfen";
						pankou = raceViewInfo.panKouInfo_full.hrf;
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_full.hrfsp;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_full.grfsp;
							yazhu = "lt";
						}
					} else if (choiseIndex == 3) {
						type = "daxiao";
						pankou = raceViewInfo.panKouInfo_full.hdx;
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_full.hdxsp;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_full.gdxsp;
							yazhu = "lt";
						}
					} else if (choiseIndex == 1) {
						type = "win_lose";
						pankou = "";
						if (choisePeilv == 1) {
							peilv = raceViewInfo.panKouInfo_full.host_win;
							yazhu = "gt";
						} else if (choisePeilv == 2) {
							peilv = raceViewInfo.panKouInfo_full.guest_win;
							yazhu = "lt";
						}
					}
				}

				// An empty stake gets the same 100-minimum message as a stake below 100.
				String yazhu_coin_str = et_benjin.getEditableText().toString().trim();
				if (yazhu_coin_str.equals("")) {
					Toast.makeText(Activity_ReleaseQuiz.this, "本金最少不低于100积分", Toast.LENGTH_SHORT).show();
				} else {
					yazhu_coin = Integer.parseInt(yazhu_coin_str);
					if (yazhu_coin < 100) {
						Toast.makeText(Activity_ReleaseQuiz.this, "本金最少不低于100积分", Toast.LENGTH_SHORT).show();
					} else {
						
						// 检查积分是否足够
						if (sp.getInt("jifen", 0) < yazhu_coin) {
							// The balance check uses the stored "jifen" preference, not a server
							// value. A stake above it opens a dialog whose confirm button starts
							// Activity_Task and publishes nothing.
							Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
							builder.setCannel(true);
							builder.setMessage("积分不足，免费领取");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_ReleaseQuiz.this, Activity_Task.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						} else {
							
							if(this.choiseShouFei == 1){
								
								// Fee chip to coins: 0 gives 0, 1 gives 10, 2 gives 30, 3 gives
								// 50, 4 gives 100.
								if(this.choiseShouFei == 1){
									if(index_shoufei == 0){
										shoufei_coin = 0;
									}else if(index_shoufei == 1){
										shoufei_coin = 10;
									}else if(index_shoufei == 2){
										shoufei_coin = 30;
									}else if(index_shoufei == 3){
										shoufei_coin = 50;
									}else if(index_shoufei == 4){
										shoufei_coin = 100;
									}
								}
								
								// 收费竞猜的赔率不能低于1.6
								if(peilv < 1.6){
									// The return skips the reason check and the request; odds of
									// exactly 1.6 pass here, although the painters only show the
									// paid row above 1.6.
									Toast.makeText(this, "赔率低于1.6不能发收费竞猜", Toast.LENGTH_SHORT).show();
									return;
								}
							}
							
							// A free pick always sends fee 0, so shoufei ends at 0; chip 0 on a
							// paid pick also gives shoufei 0.
							if(this.choiseShouFei != 1){
								shoufei_coin = 0;
							}
							// 最后检查提交
							if(shoufei_coin > 0){
								shoufei = 1;
							}else{
								shoufei = 0;
							}
							reason = et_des.getEditableText().toString().trim();
							if (reason.length() > 1000) {
								Toast.makeText(this, "竞猜理由最多1000字", Toast.LENGTH_SHORT).show();
							} else {
								FaBuJingCai();
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Back closes the screen directly and reports the key as handled; other keys go to the base
	 * class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Umeng session tracking, paired with the onPause call below.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
