package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePicture;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.Dialog_YongHuYinDao;
import com.jalvevik.dslanqiu.common.PopWindow_Calendar;
import com.jalvevik.dslanqiu.common.PopWindow_PaiHangType;
import com.jalvevik.dslanqiu.model.BannerInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.ScoreInfo_1;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.io.File;
import java.util.Vector;

/**
 * Main screen with five bottom tabs. `index` (1 to 5) records the active tab. Each tab's
 * sub-selection (`index_first_l`, `index_fifth`, `index_fifth_paihang`) decides what the shared
 * top buttons do. Every view's clicks go through the single onClick switch.
 */
public class Activity_Main extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{
	
	// =========================================================top=================================
	private RelativeLayout layout_top;
	private LinearLayout layout_top_left,layout_top_mid_left,layout_top_mid_mid;
	private LinearLayout layout_top_mid_right,layout_top_mid_right_1,layout_top_right;
	private ImageView img_top_left,img_top_right;
	
	

	// =========================================================定义内容==============================================
	private RelativeLayout layout_bottom_item1,layout_bottom_item2,layout_bottom_item5;
	private LinearLayout layout_zzjx_nba,layout_zzjx_cba,layout_zzjx_guanzhu_l,layout_zzjx_share_l;
	private RelativeLayout layout_zzjx_noinfo_l;
	private SwipeRefreshLayout mSwipeRefreshWidget_zzjx_l,mSwipeRefreshWidget_jjks_l,mSwipeRefreshWidget_yjjs_l;
	private SwipeRefreshLayout mSwipeRefreshWidget_shoucangjia_l,mSwipeRefreshWidget_schedule_l;
	private SwipeRefreshLayout mSwipeRefreshWidget_zhuanjia,mSwipeRefreshWidget_caifu,mSwipeRefreshWidget_mingdeng;
	private SwipeRefreshLayout mSwipeRefreshWidget_woguanzhude;
	private SwipeRecyclerView listview_woguanzhude;
	private LinearLayout layout_paihang_type;
	private LinearLayout layout_zhuanjiabang,layout_caifubang,layout_mingdengbang;
	private ImageView img_sign_arrow;
	private TextView tv_sign;
	private LinearLayout layout_guanzhu,layout_fensi,layout_qiubi,layout_jifen;
	private RelativeLayout layout_vip,layout_crown,layout_mall;
	private LinearLayout layout_user_level;
	private RelativeLayout layout_userinfo,layout_wodedongtai;
	private RelativeLayout layout_myjingcai,layout_renwu,layout_sign;
	private RelativeLayout layout_yonghufankui,layout_guanyuwom;
	private LinearLayout layout_dongtai_woguanzhude_unlogin;
	private TextView tv_dongtai_msg,tv_dongtai_woguanzhude_login;
	private ImageView img_dongtai_add,img_exit,img_qiaodao;
	private TextView tv_shuju_guoji,tv_shuju_ouzhou,tv_shuju_yazhou;
	private TextView tv_shuju_meizhou,tv_shuju_feizhou,tv_shuju_dayangzhou;
	
	private RelativeLayout layout_bottom_item3,layout_bottom_item4;
	private RelativeLayout layout_pushwindow;
	private ImageView img_push;
	private Bitmap bitmap_tanchuang;
	private ImageView img_user_head;
	private TextView tv_user_name;

	// ++++++++++++++++++++++++++++++++++传递参数+++++++++++++++++++++++++++++++++++++++++++
	// 底部按钮
	private int index=1;
	/**
	 * Sub-list shown on tab 1, from 1 to 4. Favourites (4) require login.
	 */
	private int index_first_l=1;

	private boolean isShowLoad_l=true;
	private long mt_zzjx_l=0L;
	private int flashtype_zzjx_l=1;
	private int is_cba=0;
	private int is_nba=0;
	private int is_fav_l=0;
	/**
	 * Selects which of the five filter strings below is passed to the filter screen.
	 */
	private int filter_type_l=1;
	private String filter_content_saishi_zzjx_l="";
	private String filter_content_rangfeng_zzjx_l="";
	private String filter_content_daxiao_zzjx_l="";
	private String filter_content_guojia_zzjx_l="";
	private String filter_content_shijian_zzjx_l="";

	private int page_jjks_l=1;
	private int flashtype_jjks_l=1;
	private int filter_type_jjks_l=1;
	private String filter_content_jjks_l="";

	private int page_yjjs_l=1;
	private int flashtype_yjjs_l=1;
	private int filter_type_yjjs_l=1;
	private String filter_content_yjjs_l="";

	private int flashtype_shoucang_l=1;
	private int filter_type_shoucang_l=1;
	
	private String choiseDay_l;
	
	private String token;
	
	
	private BannerInfo bannerInfo_window=null;
	
	private Vector<ScoreInfo_L> scoreInfoVec_l;
	private Vector<ScoreInfo_1> scoreInfoVec_l_show;
	
	// 创建适配器
	private ZhengzaiJinxingLQAdapter adapter_zzjx_l;
	
	private SharedPreferences sp;

	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l;
	

	/**
	 * The same view id can mean different things depending on `index`, so the current tab and
	 * sub-tab must be set before the views that read them are used. Tapping a bottom tab that is
	 * already active refreshes its list instead of switching.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			if (index == 1) {
				// 左上角的"筛选"按钮
				if (index_first_l == 1) {
					// The filter opens only when scores are loaded. With a null or empty list, the
					// tap is ignored.
					if (scoreInfoVec_l != null && scoreInfoVec_l.size() > 0) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this,Activity_RaceFilter_L.class);
						intent.putExtra("filter_type", filter_type_l);
						// `filter_content` is picked by `filter_type_l`. Types 1, 2, 3, 5 and 6
						// each have their own saved string. Any other type sends no
						// `filter_content` extra at all.
						if(filter_type_l==1){
							intent.putExtra("filter_content", filter_content_saishi_zzjx_l);
						}else if(filter_type_l==2){
							intent.putExtra("filter_content", filter_content_rangfeng_zzjx_l);
						}else if(filter_type_l==3){
							intent.putExtra("filter_content", filter_content_daxiao_zzjx_l);
						}else if(filter_type_l==5){
							intent.putExtra("filter_content", filter_content_guojia_zzjx_l);
						}else if(filter_type_l==6){
							intent.putExtra("filter_content", filter_content_shijian_zzjx_l);
						}
						// "type" tells the filter screen which list opened it. The values are 1
						// for sub-list 1, 2 and 3 for sub-lists 2 and 3, and 4 for favourites. Tab
						// 2 also sends 1, but to the SaiCheng filter screen.
						intent.putExtra("type", 1);
						startActivity(intent);
					}
				} else if (index_first_l == 2) {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_RaceFilter_SaiCheng_L.class);
					intent.putExtra("type", 2);
					intent.putExtra("filter_type", filter_type_jjks_l);
					intent.putExtra("filter_content", filter_content_jjks_l);
					startActivity(intent);
				} else if (index_first_l == 3) {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_RaceFilter_SaiCheng_L.class);
					intent.putExtra("type", 3);
					intent.putExtra("filter_type", filter_type_yjjs_l);
					intent.putExtra("filter_content", filter_content_yjjs_l);
					startActivity(intent);
				}else if (index_first_l == 4) {
					// Same rule for favourites: no filter screen until there is at least one
					// entry. Types 1, 2, 3 and 5 carry content here, and type 6 sends none.
					if(diaryInfoVec_shoucang_l!=null&&diaryInfoVec_shoucang_l.size()>0){
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this,Activity_RaceFilter_L.class);
						intent.putExtra("filter_type", filter_type_shoucang_l);
						if(filter_type_shoucang_l==1){
							intent.putExtra("filter_content", filter_content_saishi_shoucang_l);
						}else if(filter_type_shoucang_l==2){
							intent.putExtra("filter_content", filter_content_rangfeng_shoucang_l);
						}else if(filter_type_shoucang_l==3){
							intent.putExtra("filter_content", filter_content_daxiao_shoucang_l);
						}else if(filter_type_shoucang_l==5){
							intent.putExtra("filter_content", filter_content_guojia_shoucang_l);
						}
						intent.putExtra("type", 4);
						startActivity(intent);
					}
				}
			}else if (index == 2) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this,Activity_RaceFilter_SaiCheng_L.class);
				intent.putExtra("type", 1);
				intent.putExtra("filter_type", filter_type_saicheng_l);
				intent.putExtra("filter_content", filter_content_saicheng_l);
				startActivity(intent);
			} else if (index == 4) {
				// Tabs 3 and 4 share this left-button behaviour. A null or empty token both count
				// as logged out and lead to login; otherwise subscription management opens.
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_DingYueGuanLi.class);
					startActivity(intent);
				}
			}else if (index == 3) {
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_DingYueGuanLi.class);
					startActivity(intent);
				}
			}else if (index == 5) {
				if (index_fifth == 1) {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_HuoYueYongHu.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.layout_top_right:
			if (index == 1) {
				// 在直播比分中的按钮
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this,Activity_Setting.class);
				startActivity(intent);
			} else if (index == 2) {
				// 赛程中的按钮
				PopWindow_Calendar popWindow=new PopWindow_Calendar(Activity_Main.this,Activity_Main.this);
				popWindow.showPopupWindow(layout_top);
			}else if (index == 4) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Notification.class);
				// The comment count passed on is the sum of the two comment counters. For example,
				// 2 and 1 give 3. Missing prefs count as 0.
				intent.putExtra("has_unread_comment", sp.getInt("has_unread_comment", 0)+sp.getInt("has_unread_comment_at", 0));
				intent.putExtra("has_unread_notification", sp.getInt("has_unread_notification", 0));
				startActivity(intent);
			}else if (index == 3) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this,Activity_Search.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else if (index == 5) {
				if(index_fifth==1){
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_Search.class);
					intent.putExtra("type", 4);
					startActivity(intent);
				}else if(index_fifth==2){
					MarketUtils.openShare(Activity_Main.this, Activity_Main.this);
				}
			}
			break;
		case R.id.layout_top_mid_left:
			if (index == 1) {
				index_first_l = 1;
				// Entering sub-list 1 always shows the loading state. `flashtype_zzjx_l` becomes 2
				// only when rows are already shown; otherwise it keeps its previous value.
				// `mt_zzjx_l` is reset to 0 before every fresh QueryScore_L, here and in the
				// tab-switch path below.
				isShowLoad_l=true;
				setView_zhibo();
				if(scoreInfoVec_l_show!=null&&scoreInfoVec_l_show.size()>0){
					flashtype_zzjx_l=2;
				}
				mt_zzjx_l=0;
				QueryScore_L();
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			} 
			// This runs for every tab, even when neither branch above matched, so the top tab
			// highlight is always redrawn.
			setView_top_mid();
			break;
		case R.id.layout_top_mid_mid:
			if (index == 1) {
				index_first_l = 2;
				flashtype_jjks_l=1;
				setView_zhibo();
				QueryDiary_L(page_jjks_l);
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			} else if (index == 5) {
				index_fifth = 1;
				img_top_left.setVisibility(View.VISIBLE);
				img_top_left.setImageResource(R.drawable.btn_main_guanzhu_top);
				img_top_right.setVisibility(View.VISIBLE);
				img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
				setView_faxian();
				if (token == null || token.equals("")) {
					layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
					tv_dongtai_woguanzhude_login.setVisibility(View.VISIBLE);
					tv_dongtai_msg.setText("未登录，请先登录");
					mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
				} else {
					layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
					mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
					flash_type_wgzd=1;
					QueryDongTai_Me();
				}
				
			}
			setView_top_mid();
			break;
		case R.id.layout_top_mid_right:
			if (index == 1) {
				index_first_l = 3;
				flashtype_yjjs_l=1;
				setView_zhibo();
				QueryDiary_End_L(page_yjjs_l);
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			} else if (index == 5) {
				index_fifth = 2;
				img_top_left.setVisibility(View.INVISIBLE);
				img_top_right.setVisibility(View.VISIBLE);
				img_top_right.setImageResource(R.drawable.btn_share);
				setView_faxian();
				setView_faxian_paihang();
				setView_AD_PaiHangBang();
				if(index_fifth_paihang==1){
					flash_type_zhuanjia=1;
					QueryZhuanJiaBang();
				}
			}
			setView_top_mid();
			break;
		case R.id.layout_top_mid_right_1:
			// Favourites need a token. Without one, the login screen opens, and neither the
			// sub-tab nor the highlight changes.
			if (token == null || token.equals("")) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			} else {
				if (index == 1) {
					index_first_l = 4;
					flashtype_shoucang_l=1;
					setView_zhibo();
					QueryMyFav_L();
					layout_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
				}
				setView_top_mid();
			}
			break;
		case R.id.layout_bottom_item1:
			if (index == 1) {
				// 再次点击当前页签时刷新当前列表
				if (index_first_l == 1) {
					// Re-tapping tab 1 on sub-list 1 drops both the list and the adapter, so
					// onRefresh rebuilds them from scratch. The spinner is started before
					// onRefresh so the indicator shows for this manual reload.
					scoreInfoVec_l = new Vector<ScoreInfo_L>();
					adapter_zzjx_l = null;
					mSwipeRefreshWidget_zzjx_l.setRefreshing(true);
				} else if (index_first_l == 2) {
					mSwipeRefreshWidget_jjks_l.setRefreshing(true);
				} else if (index_first_l == 3) {
					mSwipeRefreshWidget_yjjs_l.setRefreshing(true);
				}else if (index_first_l == 4) {
					mSwipeRefreshWidget_shoucangjia_l.setRefreshing(true);
				}
				onRefresh();
			} else {
				index=1;
				ShowLayout();
				setView_top();
				setView_top_mid();
				setView_zhibo();
				// Returning to tab 1 re-queries sub-lists 1 to 3. Sub-list 4 only restores the top
				// buttons and keeps its current data.
				if (index_first_l == 1) {
					layout_top_left.setVisibility(View.VISIBLE);
					img_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
					isShowLoad_l = true;
					
					if(scoreInfoVec_l_show!=null&&scoreInfoVec_l_show.size()>0){
						flashtype_zzjx_l=2;
					}
					mt_zzjx_l=0;
					QueryScore_L();
				} else if (index_first_l == 2) {
					layout_top_left.setVisibility(View.VISIBLE);
					img_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
					flashtype_jjks_l = 1;
					QueryDiary_L(page_jjks_l);
				} else if (index_first_l == 3) {
					layout_top_left.setVisibility(View.VISIBLE);
					img_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
					flashtype_yjjs_l = 1;
					QueryDiary_End_L(page_yjjs_l);
				}else if (index_first_l == 4) {
					layout_top_left.setVisibility(View.VISIBLE);
					img_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
				}
			}
			break;
		case R.id.layout_bottom_item2:
			if (index == 2) {
				mSwipeRefreshWidget_schedule_l.setRefreshing(true);
				onRefresh();
			} else {
				index=2;
				ShowLayout();
				setView_top();
				setView_top_saicheng();
				setView_AD_Schedule();
				img_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
				// Switching to tab 2 always restarts the schedule at page 1 for `choiseDay_l`.
				page_schedule_l=1;
				flashtype_schedule_l=1;
				QueryDiary_day_new_l(choiseDay_l, page_schedule_l);
			}
			break;
		case R.id.layout_bottom_item5:
			if (index == 5) {
				if (index_fifth == 1) {
					mSwipeRefreshWidget_woguanzhude.setRefreshing(true);
				}else if (index_fifth == 2) {
					if(index_fifth_paihang==1){
						mSwipeRefreshWidget_zhuanjia.setRefreshing(true);
					}else if(index_fifth_paihang==2){
						mSwipeRefreshWidget_caifu.setRefreshing(true);
					}else if(index_fifth_paihang==3){
						mSwipeRefreshWidget_mingdeng.setRefreshing(true);
					}
				} 
				onRefresh();
			} else {
				index=5;
				
				// The guide dialog shows each time tab 5 is entered while "is_show_yindao_pyq" is
				// false. It cannot be cancelled by tapping outside.
				if(!sp.getBoolean("is_show_yindao_pyq", false)){
					Dialog_YongHuYinDao.Builder builder=new Dialog_YongHuYinDao.Builder(Activity_Main.this, 6);
					builder.setCannel(false);
					builder.create().show();
				}
				
				ShowLayout();
				setView_top();
				setView_top_mid();
				setView_faxian();
				// When the user is not logged in, the unlogin panel replaces the list and no query
				// runs. `flash_type_wgzd` is reset to 1 before every QueryDongTai_Me call.
				if (index_fifth == 1) {
					img_top_left.setVisibility(View.VISIBLE);
					img_top_left.setImageResource(R.drawable.btn_main_guanzhu_top);
					img_top_right.setVisibility(View.VISIBLE);
					img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
					if (token == null || token.equals("")) {
						layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
						tv_dongtai_woguanzhude_login.setVisibility(View.VISIBLE);
						tv_dongtai_msg.setText("未登录，请先登录");
						tv_dongtai_woguanzhude_login.setText("登录");
						listview_woguanzhude.setVisibility(View.GONE);
					} else {
						layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
						listview_woguanzhude.setVisibility(View.VISIBLE);
						flash_type_wgzd=1;
						QueryDongTai_Me();
					}
					
				}else if(index_fifth==2){
					img_top_left.setVisibility(View.INVISIBLE);
					img_top_right.setVisibility(View.VISIBLE);
					img_top_left.setImageResource(R.drawable.btn_share);
					setView_AD_PaiHangBang();
					if(index_fifth_paihang==1){
						flash_type_zhuanjia=1;
						QueryZhuanJiaBang();
					}else if(index_fifth_paihang==2){
						flash_type_caifu=1;
						QueryCaifuBang();
					}else if(index_fifth_paihang==3){
						flash_type_mingdeng=1;
						QueryMingdengBang();
					}
				}
			}
			break;
		// Tabs 3 and 4 have no re-tap branch. Every tap reruns the full setup and query.
		case R.id.layout_bottom_item3:
			index=3;
			ShowLayout();
			setView_top();
			img_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(R.drawable.btn_dingyueguanli);
			setView_AD_ShuJu();
			QueryHotLeague_L();
			break;
		case R.id.layout_bottom_item4:
			index=4;
			img_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(R.drawable.btn_dingyueguanli);
			ShowLayout();
			setView_top();
			setView_me();
			setView_AD_Me();
			setView_notice_tishi();
			// User info is fetched only when logged in. Otherwise tab 4 shows whatever setView_me
			// draws.
			if (token != null && !token.equals("")) {
				GetUserInfo();
			}
			break;
		case R.id.layout_zzjx_nba:
			if (token == null || token.equals("")) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				// NBA、CBA、关注三个筛选互斥
				if(is_nba==0){
					is_nba=1;
					layout_zzjx_nba.setBackgroundResource(R.drawable.zzjx_filter_left_click);
					if(is_cba==1){
						is_cba=0;
						layout_zzjx_cba.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
					}
					if(is_fav_l==1){
						is_fav_l=0;
						layout_zzjx_guanzhu_l.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
					}
				}else{
					is_nba=0;
					layout_zzjx_nba.setBackgroundResource(R.drawable.zzjx_filter_left_normal);
				}
				filtersort_zzjx_l();
			}
			
			break;
		case R.id.layout_zzjx_cba:
			if (token == null || token.equals("")) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				if(is_cba==0){
					is_cba=1;
					layout_zzjx_cba.setBackgroundResource(R.drawable.zzjx_filter_mid_click_1);
					if(is_nba==1){
						is_nba=0;
						layout_zzjx_nba.setBackgroundResource(R.drawable.zzjx_filter_left_normal);
					}
					if(is_fav_l==1){
						is_fav_l=0;
						layout_zzjx_guanzhu_l.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
					}
				}else{
					is_cba=0;
					layout_zzjx_cba.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
				}
				filtersort_zzjx_l();
			}
			
			break;
		case R.id.layout_zzjx_guanzhu_l:
			if (token == null || token.equals("")) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				if(is_fav_l==0){
					is_fav_l=1;
					layout_zzjx_guanzhu_l.setBackgroundResource(R.drawable.zzjx_filter_mid_click_2);
					if(is_cba==1){
						is_cba=0;
						layout_zzjx_cba.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
					}
					if(is_nba==1){
						is_nba=0;
						layout_zzjx_nba.setBackgroundResource(R.drawable.zzjx_filter_left_normal);
					}
				}else{
					is_fav_l=0;
					layout_zzjx_guanzhu_l.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
				}
				filtersort_zzjx_l();
			}
			
			break;
		case R.id.layout_zzjx_share_l:
			// Opens the companion app by package name when it is installed. Otherwise it falls
			// back to the web page in Activity_DefaultWeb.
			if (MarketUtils.isAppInstalled(Activity_Main.this,"com.jalvevik.dszuqiu")) {
				MarketUtils.doStartApplicationWithPackageName(Activity_Main.this,"com.jalvevik.dszuqiu");
 			} else {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_DefaultWeb.class);
				intent.putExtra("title", "DS篮球");
				intent.putExtra("url", "http://www.football-app.example/share");
				startActivity(intent);
			}
			break;
		case R.id.layout_zzjx_noinfo_l:
			// TurnStart_L runs before the query. This reload is done with the loading indicator
			// turned off.
			TurnStart_L();
			isShowLoad_l=false;
			QueryScore_L();
			break;
		case R.id.layout_pushwindow:
			layout_pushwindow.setVisibility(View.GONE);
			// The popup bitmap is recycled as soon as the window is hidden, so it cannot be drawn
			// again.
			bitmap_tanchuang.recycle();
		break;
		case R.id.img_push:
			layout_pushwindow.setVisibility(View.GONE);
			bitmap_tanchuang.recycle();
			// With a null `bannerInfo_window` the tap only closes the window. "inside" reuses the
			// bottom-tab handling by calling onClick with that tab's view: "sai_cheng" opens tab 2
			// and "user" opens tab 4. Any other value does nothing. "out" opens `url` with
			// ACTION_VIEW.
			if(bannerInfo_window!=null){
				if(bannerInfo_window.click_operation.equals("inside")){
					if(bannerInfo_window.click_value.equals("sai_cheng")){
						onClick(layout_bottom_item2);
					}else if(bannerInfo_window.click_value.equals("user")){
						onClick(layout_bottom_item4);
					}
				}else if(bannerInfo_window.click_operation.equals("out")){
					Intent intent_push=new Intent();
					intent_push.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(bannerInfo_window.url);
					intent_push.setData(content_url);
					startActivity(intent_push);
				}
			}
		break;
		// This entry sends "country_id", while the other regions send "continent_id". The
		// receiving screen gets a different key, not just a different number.
		case R.id.tv_shuju_guoji:
			Intent intent2=new Intent();
			intent2.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent2.putExtra("country_id", 4);
			intent2.putExtra("name", "国际");
			startActivity(intent2);
		break;
		case R.id.tv_shuju_ouzhou:
			Intent intent3=new Intent();
			intent3.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent3.putExtra("continent_id", 3);
			intent3.putExtra("name", "欧洲");
			startActivity(intent3);
		break;
		case R.id.tv_shuju_yazhou:
			Intent intent4=new Intent();
			intent4.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent4.putExtra("continent_id", 2);
			intent4.putExtra("name", "亚洲");
			startActivity(intent4);
		break;
		case R.id.tv_shuju_meizhou:
			Intent intent5=new Intent();
			intent5.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent5.putExtra("continent_id", 6);
			intent5.putExtra("name", "美洲");
			startActivity(intent5);
		break;
		case R.id.tv_shuju_feizhou:
			Intent intent6=new Intent();
			intent6.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent6.putExtra("continent_id", 4);
			intent6.putExtra("name", "非洲");
			startActivity(intent6);
		break;
		case R.id.tv_shuju_dayangzhou:
			Intent intent7=new Intent();
			intent7.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent7.putExtra("continent_id", 10);
			intent7.putExtra("name", "大洋洲");
			startActivity(intent7);
		break;
		// Changing the avatar is silently ignored when logged out.
		case R.id.img_user_head:
			if (token == null || token.equals("")) {
				break;
			}
			Dialog_ChoisePicture.Builder builder_choisepic=new Dialog_ChoisePicture.Builder(Activity_Main.this);
			builder_choisepic.setCannel(true);
			builder_choisepic.setCameraButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The camera always writes to the same file, userhead.jpg under dslanqiu/photo
					// on external storage, so each shot overwrites the last. The directory is
					// created first if needed. Request code 0 means camera and 1 means gallery;
					// results are told apart by this code.
					File dir = new File(Environment.getExternalStorageDirectory() + "/dslanqiu/photo/");
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					File f = new File(dir, "userhead.jpg");
					Uri u = Uri.fromFile(f);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intent, 0);
					dialog.dismiss();
				}
			});
			builder_choisepic.setLocalPicButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					/* 开启Pictures画面Type设定为image */
					intent.setType("image/*");
					/* 使用Intent.ACTION_GET_CONTENT这个Action */
					intent.setAction(Intent.ACTION_GET_CONTENT);
					/* 取得相片后返回本画面 */
					startActivityForResult(intent, 1);
					dialog.dismiss();
				}
			});
			builder_choisepic.create().show();
		break;
		case R.id.tv_user_name:
			if (token == null || token.equals("")) {
				Intent intent_login=new Intent();
				intent_login.setClass(Activity_Main.this, Activity_Login.class);
				intent_login.putExtra("from", "Activity_Main");
				startActivity(intent_login);
			}
		break;
		case R.id.layout_user_level:
			Intent intent_level=new Intent();
			intent_level.setClass(Activity_Main.this, Activity_MyLevel.class);
			startActivity(intent_level);
		break;
		case R.id.img_qiaodao:
			if (token == null || token.equals("")) {
				Intent intent_login=new Intent();
				intent_login.setClass(Activity_Main.this, Activity_Login.class);
				intent_login.putExtra("from", "Activity_Main");
				startActivity(intent_login);
			}else{
				// Signing in needs a bound mobile number. If the email contains either app-issued
				// domain, the user must bind an account (Activity_BindAccount_1). Other users bind
				// a phone instead. Both dialogs show the same message.
				if(sp.getString("mobile", "").equals("")){
					// 系统分配的邮箱账号需先绑定账号，其余账号绑定手机
					if(sp.getString("email", "").indexOf("@football-app.example")>=0||sp.getString("email", "").indexOf("@basketball-app.example")>=0){
						Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Main.this);
						builder.setCannel(true);
						builder.setMessage("请先绑定手机号码");
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent=new Intent();
								intent.setClass(Activity_Main.this, Activity_BindAccount_1.class);
								intent.putExtra("type", 1);
								startActivity(intent);
								dialog.dismiss();
							}
						});
						builder.create().show();
					}else{
						Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Main.this);
						builder.setCannel(true);
						builder.setMessage("请先绑定手机号码");
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent=new Intent();
								intent.setClass(Activity_Main.this, Activity_BindPhone.class);
								intent.putExtra("type", 1);
								startActivity(intent);
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				}else{
					// The sign-in request is sent only while "is_qiandao" is 0, so later taps do
					// nothing.
					if(sp.getInt("is_qiandao", 0)==0){
						UserQiaoDao();
					}
				}
			}
		break;
		case R.id.layout_sign:
			Intent intent_sign=new Intent();
			intent_sign.setClass(Activity_Main.this, Activity_UserSign.class);
			startActivity(intent_sign);
		break;
		case R.id.img_sign_arrow:
			// Toggles the sign text between one line and full length, then redraws it.
			if(sign_is_show_all){
				sign_is_show_all=false;
				tv_sign.setSingleLine(true);
			}else{
				sign_is_show_all=true;
				tv_sign.setSingleLine(false);
			}
			setView_me_sign();
		break;
		// Both entries open the same wealth screen.
		case R.id.layout_jifen:
		case R.id.layout_qiubi:
			Intent intent_wealth=new Intent();
			intent_wealth.setClass(Activity_Main.this, Activity_MyWealth.class);
			startActivity(intent_wealth);
		break;
		case R.id.layout_guanzhu:
			Intent intent_dongtai1=new Intent();
			intent_dongtai1.setClass(Activity_Main.this, Activity_YongHuQuanZi.class);
			intent_dongtai1.putExtra("userid", sp.getInt("user_id", 0));
			intent_dongtai1.putExtra("index", 1);
			startActivity(intent_dongtai1);
		break;
		case R.id.layout_fensi:
			Intent intent_dongtai2=new Intent();
			intent_dongtai2.setClass(Activity_Main.this, Activity_YongHuQuanZi.class);
			intent_dongtai2.putExtra("userid", sp.getInt("user_id", 0));
			intent_dongtai2.putExtra("index", 2);
			startActivity(intent_dongtai2);
		break;
		case R.id.layout_vip:
			Intent intent_buy_vip=new Intent();
			intent_buy_vip.setClass(Activity_Main.this, Activity_PayVIP.class);
			intent_buy_vip.putExtra("from", "Activity_Main");
			startActivity(intent_buy_vip);
		break;
		case R.id.layout_crown:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				// The coin dialog starts with an amount of 0.0. It stays open when the input is
				// rejected.
				final Dialog_BuyCoin.Builder builder_buycoin=new Dialog_BuyCoin.Builder(Activity_Main.this,0.0);
				builder_buycoin.setCannel(true);
				builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String temp=builder_buycoin.et_coin.getEditableText().toString().trim();
						// An empty amount is rejected, and so is anything below 10. For example, 9
						// gives a toast, while 10 opens the payment choice and closes this dialog.
						if(temp.equals("")){
							Toast.makeText(Activity_Main.this, "球币数量不能为空", 0).show();
						}else{
							int tempNum=Integer.parseInt(temp);
							if(tempNum<10){
								Toast.makeText(Activity_Main.this, "最少购买10球币", 0).show();
							}else{
								Dialog_ChoisePayType.Builder builder_pay=new Dialog_ChoisePayType.Builder(Activity_Main.this);
								builder_pay.setCannel(true);
								builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// `solution_pay` is set before BuyCoin so the chosen
										// method is kept in the field as well as passed in.
										solution_pay="alipay";
										BuyCoin(tempNum,solution_pay);
										dialog.dismiss();
									}
								});
								builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										solution_pay="wechatpay";
										BuyCoin(tempNum,solution_pay);
										dialog.dismiss();
									}
								});
								builder_pay.create().show();
								dialog.dismiss();
							}
						}
					}
				});
				builder_buycoin.create().show();
			}
		break;
		case R.id.layout_mall:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Mall.class);
				startActivity(intent);
			}
		break;
		case R.id.layout_userinfo:
			// Opens the login screen when there is no token, and the user info screen otherwise.
			if (token.equals("")||token==null||token.equals("")||token==null) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_UserInfo.class);
				startActivity(intent);
			}
		break;
		case R.id.layout_wodedongtai:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_YongHuDongTai.class);
				intent.putExtra("userid", sp.getInt("user_id", 0));
				startActivity(intent);
			}
		break;
		case R.id.layout_myjingcai:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_MyJingCai.class);
				startActivity(intent);
			}
		break;
		case R.id.layout_renwu:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Task.class);
				startActivity(intent);
			}
		break;
		case R.id.layout_yonghufankui:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				// 反馈需要用户自己的邮箱以便回复
				if(sp.getString("email", "").indexOf("@football-app.example")<0&&sp.getString("email", "").indexOf("@basketball-app.example")<0&&!sp.getString("email", "").equals("")){
					Intent intent=new Intent();
					intent.setClass(Activity_Main.this, Activity_Feedback.class);
					startActivity(intent);
				}else{
					Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Main.this);
					builder.setCannel(true);
					builder.setMessage("请先绑定邮箱，以便我们能回复您的反馈");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent=new Intent();
							intent.setClass(Activity_Main.this, Activity_BindPhone.class);
							intent.putExtra("type", 2);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
				
			}
		break;
		case R.id.layout_guanyuwom:
			Intent intent_guanyuwom=new Intent();
			intent_guanyuwom.setClass(Activity_Main.this, Activity_Other.class);
			startActivity(intent_guanyuwom);
		break;
		case R.id.img_exit:
			Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Main.this);
			builder.setCannel(true);
			builder.setMessage("确定退出?");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UserLoginOut();
					dialog.dismiss();
				}
			});
			builder.create().show();
		break;
		case R.id.tv_dongtai_woguanzhude_login:
			if(token!=null&&!token.equals("")){
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_HuoYueYongHu.class);
				startActivity(intent);
			}else{
				// `dongtai_goto_login` is set only on this path, just before the login screen
				// opens.
				dongtai_goto_login=true;
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
		break;
		case R.id.img_dongtai_add:
			Intent intent_faedongtai=new Intent();
			intent_faedongtai.setClass(Activity_Main.this, Activity_FaBuDongTai.class);
			startActivity(intent_faedongtai);
		break;
		case R.id.layout_zhuanjiabang:
			// Tapping an already selected expert list opens the type popup with
			// `type_zhuanjiabang`. Otherwise it selects that list and queries with
			// `flash_type_zhuanjia` 4, while the tab-entry path uses 1.
			if(index_fifth_paihang==1){
				PopWindow_PaiHangType pop=new PopWindow_PaiHangType(Activity_Main.this,Activity_Main.this,1,type_zhuanjiabang);
				pop.showPopupWindow(layout_paihang_type);
			}else{
				index_fifth_paihang = 1;
				setView_faxian_paihang();
				flash_type_zhuanjia=4;
				QueryZhuanJiaBang();
			}
		break;
		case R.id.layout_caifubang:
			// The wealth list has no type popup. Every tap reselects it and queries with
			// `flash_type_caifu` 1.
			index_fifth_paihang = 2;
			setView_faxian_paihang();
			flash_type_caifu=1;
			QueryCaifuBang();
		break;
		case R.id.layout_mingdengbang:
			// Same rule as the expert list: re-tapping opens the popup with mode 2, and a first
			// tap queries with `flash_type_mingdeng` 4.
			if(index_fifth_paihang==3){
				PopWindow_PaiHangType pop=new PopWindow_PaiHangType(Activity_Main.this,Activity_Main.this,2,type_mingdengbang);
				pop.showPopupWindow(layout_paihang_type);
			}else{
				index_fifth_paihang = 3;
				setView_faxian_paihang();
				flash_type_mingdeng=4;
				QueryMingdengBang();
			}
		break;
		default:
			break;
		}
	}

	/**
	 * Filter strings for favourites. They start empty and are sent by `filter_type_shoucang_l`
	 * values 1 and 2.
	 */
	private String filter_content_saishi_shoucang_l="",filter_content_rangfeng_shoucang_l="";
	
}
