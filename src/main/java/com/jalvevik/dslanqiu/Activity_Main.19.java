package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.PopWindow_JiFenTiShi;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.model.PushMsgInfo;
import com.jalvevik.dslanqiu.model.UserInfo_PaiHang;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Vector;

public class Activity_Main extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener {
	//0.全局
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	private String choiseDay_l;
	private String token;
	/**
	 * Bottom-tab selector: 1 gates push filtering and 4 triggers the "me" refresh.
	 */
	private int index=1;
	private int jifen;

	//2.动态加载
	private Vector<PushMsgInfo> pushdataVec = new Vector<PushMsgInfo>();
	private MyTimerTask_L myTask_l;

	//5.界面布局变量
	private ImageView img_yejian;
	private LinearLayout layout_bottom;
	private RelativeLayout layout_bottom_item4;

	//6.筛选方式
	private int index_first_l=1;
	private boolean isShowLoad_l=true;
	private int sorttype=0;

	private int  filter_type_l=1;
	private String filter_content_saishi_zzjx_l="";
	private String filter_content_rangfeng_zzjx_l="";
	private String filter_content_daxiao_zzjx_l="";
	private String filter_content_guojia_zzjx_l="";
	private String filter_content_shijian_zzjx_l="";

	private Vector<DiaryInfo_L> diaryInfoVec_l;
	/**
	 * Page counters start at 1 and are reset to 1 whenever a filter or sort restarts a list.
	 */
	private int page_jjks_l=1;
	private int flashtype_jjks_l=1;
	private int filter_type_jjks_l=1;
	private String filter_content_jjks_l="";
	private String choise_content_jjks_l="";

	private Vector<DiaryInfo_L> diaryInfoVec_end_l;
	private int page_yjjs_l=1;
	private int flashtype_yjjs_l=1;
	private int filter_type_yjjs_l=1;
	private String filter_content_yjjs_l="";
	private String choise_content_yjjs_l="";

	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l;
	private int filter_type_shoucang_l=1;
	private String filter_content_saishi_shoucang_l="";
	private String filter_content_rangfeng_shoucang_l="";
	private String filter_content_daxiao_shoucang_l="";
	private String filter_content_guojia_shoucang_l="";

	private int page_schedule_l=1;
	private int flashtype_schedule_l=1;
	private int filter_type_saicheng_l=1;
	private String choise_content_saicheng_l="";
	private String filter_content_saicheng_l="";

	private Vector<LeaguesInfo> leaguesInfoVec_Hot_l;

	/**
	 * Set back to true on every usersign broadcast before the sign view is redrawn.
	 */
	private boolean sign_is_show_all=true;

	private int index_fifth=1;
	private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;
	private DongTaiMeAdapter dongtaiAdapter_wgzd;
	private int page_wgzd=1;
	private int flash_type_wgzd=1;
	/**
	 * Cached item views keyed by position; replaced with an empty map on refresh.
	 */
	private HashMap<Integer, View> dongtaiHashMap_me = new HashMap<Integer, View>();
	private boolean mIsRefreshing_wgzd=false;

	//排行榜
	private Vector<UserInfo_PaiHang> userinfoVec_zhuanjia;
	private ZhuanJiaBangAdapter paihangAdapter_zhuanjia;
	private int type_zhuanjiabang=1;
	private int flash_type_zhuanjia=1;
	private Vector<UserInfo_PaiHang> userinfoVec_mingdeng;
	private MingdengBangAdapter paihangAdapter_mingdeng;
	private int type_mingdengbang=1;
	private int flash_type_mingdeng=1;
	private Vector<UserInfo_PaiHang> userinfoVec_caifu;
	private CaifuBangAdapter paihangAdapter_caifu;

	/**
	 * One receiver for every app broadcast this screen listens to; each branch matches one action
	 * string and updates the fields of the enclosing activity.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();

			if(action.equals("com.jalvevik.dslanqiu.choisedate"))
			{
				// A new date clears the schedule filter and starts again from page 1, with flash
				// type 2.
				choiseDay_l =intent.getStringExtra("date");
				//更新title
				choise_content_saicheng_l="";
				filter_content_saicheng_l="";
				setView_top_saicheng();
				page_schedule_l=1;
				flashtype_schedule_l=2;
				QueryDiary_day_new_l(choiseDay_l, page_schedule_l);
			}
			else if(action.equals("com.jalvevik.dslanqiu.sorttype"))
			{
				sorttype=intent.getIntExtra("sorttype", 0);
				// Sort change: sub-tab 1 always queries again, sub-tabs 2 and 3 query again only
				// if they already hold rows, and sub-tab 4 re-sorts its list locally without a
				// request.
				if(index_first_l==1)
				{
					isShowLoad_l=true;
					QueryScore_L();
				}
				else if(index_first_l==2)
				{
					if(diaryInfoVec_l!=null && diaryInfoVec_l.size()>0)
					{
						flashtype_jjks_l=1;
						QueryDiary_L(1);
					}
				}
				else if(index_first_l==3)
				{
					if(diaryInfoVec_end_l!=null && diaryInfoVec_end_l.size()>0)
					{
						flashtype_yjjs_l=1;
						QueryDiary_End_L(1);
					}
				}
				else if(index_first_l==4)
				{
					if(diaryInfoVec_shoucang_l!=null && diaryInfoVec_shoucang_l.size()>0)
					{
						filtersort_shoucang_l();
					}
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.pushmsg"))
			{
				// A null model or an exception while parsing skips the push and leaves pushdataVec
				// as it was.
				try{
					String data = intent.getStringExtra("data");
					PushMsgInfo model = MarketUtils.GetpushmsgInfo(data);
					if(model!=null)
					{
						// A missing isInMain key counts as true, so pushes show until something
						// stores false, as the screen-off branch does.
						if(sp.getBoolean("isInMain", true))
						{
							if(index==1 && index_first_l==1)
							{
								// On the first main tab with its first sub-tab, goal and corner
								// pushes are dropped; every other screen forwards all push types
								// to the worker.
								if(!model.push_type.equals("goal") && !model.push_type.equals("corner")){
									// The vector is replaced, not appended to, so only the newest
									// push is pending when executeTask runs.
									pushdataVec = new Vector<PushMsgInfo>();
									pushdataVec.add(model);
									mWorkerThread.executeTask("");
								}
								
							}
							else
							{
								pushdataVec = new Vector<PushMsgInfo>();
								pushdataVec.add(model);
								mWorkerThread.executeTask("");
							}
						}
					}
				}
				catch(Exception e)
				{

				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.xitongxiaoxi"))
			{
				// A missing counter reads as 0, so the first notification stores 1; each broadcast
				// adds one.
				int has_unread_site_notification_incr=sp.getInt("has_unread_site_notification", 0)+1;
				editor=sp.edit();
				editor.putInt("has_unread_site_notification", has_unread_site_notification_incr);
				editor.commit();
				if(index==4)
				{
					setView_me();
				}
				setView_notice_tishi();
			}
			else if(Intent.ACTION_SCREEN_OFF.equals(action))
			{
				// After the screen turns off, both flags are false, so pushmsg and jifen_added
				// broadcasts are ignored until the flags are set again.
				editor=sp.edit();
				editor.putBoolean("isInApp", false);//程序退出了
				editor.putBoolean("isInMain",false); //主页面退出了
				editor.commit();
				if(myTask_l!=null){
					myTask_l.cancel();
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.filter_saicheng"))
			{
				// The int extra defaults to 1, but a missing string extra leaves these fields null
				// instead of empty.
				filter_type_saicheng_l=intent.getIntExtra("filter_type", 1);
				choise_content_saicheng_l=intent.getStringExtra("choise_content");
				filter_content_saicheng_l=intent.getStringExtra("filter_content");
				setView_top_filter();
				page_schedule_l=1;
				flashtype_schedule_l=2;
				QueryDiary_day_new_l(choiseDay_l, page_schedule_l);
			}
			else if(action.equals("com.jalvevik.dslanqiu.filter_jjks"))
			{
				filter_type_jjks_l=intent.getIntExtra("filter_type", 1);
				choise_content_jjks_l=intent.getStringExtra("choise_content");
				filter_content_jjks_l=intent.getStringExtra("filter_content");
				setView_top_filter();
				page_jjks_l=1;
				flashtype_jjks_l=2;
				// Clearing the list before asking for page 1 keeps new rows from being appended to
				// results from the old filter.
				diaryInfoVec_l = new Vector<DiaryInfo_L>();
				QueryDiary_L(page_jjks_l);
			}
			else if(action.equals("com.jalvevik.dslanqiu.filter_yjjs"))
			{
				filter_type_yjjs_l=intent.getIntExtra("filter_type", 1);
				choise_content_yjjs_l=intent.getStringExtra("choise_content");
				filter_content_yjjs_l=intent.getStringExtra("filter_content");
				setView_top_filter();
				page_yjjs_l=1;
				flashtype_yjjs_l=2;
				diaryInfoVec_end_l = new Vector<DiaryInfo_L>();
				QueryDiary_End_L(page_yjjs_l);
			}
			else if(action.equals("com.jalvevik.dslanqiu.filter"))
			{
				// Only sub-tabs 1 and 4 react; any other sub-tab ignores this broadcast. Type 4
				// has no content extra, and type 6 (time) exists only for sub-tab 1.
				if(index_first_l==1)
				{
					filter_type_l=intent.getIntExtra("filter_type", 1);
					if(filter_type_l==1)
					{
						filter_content_saishi_zzjx_l=intent.getStringExtra("filter_content_saishi");
					}
					else if(filter_type_l==2)
					{
						filter_content_rangfeng_zzjx_l=intent.getStringExtra("filter_content_pankou_rangfeng");
					}
					else if(filter_type_l==3)
					{
						filter_content_daxiao_zzjx_l=intent.getStringExtra("filter_content_pankou_daxiao");
					}
					else if(filter_type_l==5)
					{
						filter_content_guojia_zzjx_l=intent.getStringExtra("filter_content_guojia");
					}
					else if(filter_type_l==6)
					{
						filter_content_shijian_zzjx_l=intent.getStringExtra("filter_content_shijian");
					}
					// Sub-tab 1 only redraws the filter header here and sends no new request.
					setView_top_filter();
				}
				else if(index_first_l==4)
				{
					filter_type_shoucang_l=intent.getIntExtra("filter_type", 1);
					if(filter_type_shoucang_l==1)
					{
						filter_content_saishi_shoucang_l=intent.getStringExtra("filter_content_saishi");
					}
					else if(filter_type_shoucang_l==2)
					{
						filter_content_rangfeng_shoucang_l=intent.getStringExtra("filter_content_pankou_rangfeng");
					}
					else if(filter_type_shoucang_l==3)
					{
						filter_content_daxiao_shoucang_l=intent.getStringExtra("filter_content_pankou_daxiao");
					}
					else if(filter_type_shoucang_l==5)
					{
						filter_content_guojia_shoucang_l=intent.getStringExtra("filter_content_guojia");
					}
					setView_top_filter();
					// The saved list is filtered locally after the header shows the new filter.
					filtersort_shoucang_l();
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.xianshi_yejian"))
			{
				// A missing key means the overlay stays hidden.
				boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
				if(is_yejian)
				{
					img_yejian.setVisibility(View.VISIBLE);
				}
				else
				{
					img_yejian.setVisibility(View.GONE);
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.flashuserinfo"))
			{
				GetUserInfo();
			}
			else if(action.equals("com.jalvevik.dslanqiu.dingyue_league"))
			{
				// Subscriptions changed: the hot-league cache is emptied and loaded again at once.
				leaguesInfoVec_Hot_l = new Vector<LeaguesInfo>();
				QueryHotLeague_L();
			}
			else if(action.equals("com.jalvevik.dslanqiu.userlogin"))
			{
				// A login only empties the hot-league cache and sends no query.
				leaguesInfoVec_Hot_l = new Vector<LeaguesInfo>();
			}
			else if(action.equals("com.jalvevik.dslanqiu.get_reward"))
			{
				GetUserInfo();
			}
			else if(action.equals("com.jalvevik.dslanqiu.share_sns"))
			{
				ShareSNS();
			}
			else if(action.equals("com.jalvevik.dslanqiu.jinbichongzhi"))
			{
				// Recharge and income coins are added as floats and shown with one decimal, e.g.
				// 10 and 2.5 show as "12.5", and 3 and 0 show as "3.0".
				DecimalFormat df = new DecimalFormat("0.0");
				double qiubi=sp.getFloat("chongzhi_qiubi",0)+sp.getFloat("shouru_qiubi", 0);
				tv_qiubi_count.setText(df.format(qiubi)+"");
			}
			else if(action.equals("com.jalvevik.dslanqiu.usersign"))
			{
				//是不是展开
				sign_is_show_all=true;
				setView_me_sign();
			}
			else if(action.equals("com.jalvevik.dslanqiu.jifen_added"))
			{
				if(sp.getBoolean("isInMain", true))
				{
					String type=intent.getStringExtra("type");
					// This local hides the jifen field; the field is not changed by this
					// broadcast.
					int jifen=intent.getIntExtra("jifen", 0);
					//弹出显示框
					PopWindow_JiFenTiShi pop = new PopWindow_JiFenTiShi(Activity_Main.this,type,jifen);
					pop.showPopupWindow(layout_bottom);
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.gerenzhuye"))
			{
				// Acts as if the user tapped the fourth bottom item.
				onClick(layout_bottom_item4);
			}
			else if(action.equals("com.jalvevik.dslanqiu.followuser"))
			{
				int tempuserid=intent.getIntExtra("user_id", 0);
				// A user appears at most once per ranking list, so the loop stops at the first
				// match. The adapter is refreshed only when the list is non-empty.
				if(userinfoVec_zhuanjia!=null && userinfoVec_zhuanjia.size()>0)
				{
					for(int i=0;i<userinfoVec_zhuanjia.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_zhuanjia.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=1;
							break;
						}
					}
					paihangAdapter_zhuanjia.notifyDataSetChanged();
				}
				if(userinfoVec_mingdeng!=null && userinfoVec_mingdeng.size()>0)
				{
					for(int i=0;i<userinfoVec_mingdeng.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_mingdeng.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=1;
							break;
						}
					}
					paihangAdapter_mingdeng.notifyDataSetChanged();
				}
				if(userinfoVec_caifu!=null && userinfoVec_caifu.size()>0)
				{
					for(int i=0;i<userinfoVec_caifu.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_caifu.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=1;
							break;
						}
					}
					paihangAdapter_caifu.notifyDataSetChanged();
				}
				// One user can own several posts, so every matching post is updated with no early
				// break. This runs only while the fifth tab shows sub-tab 1.
				if(index_fifth==1 && dongtaiInfoVec_wgzd!=null && dongtaiInfoVec_wgzd.size()>0)
				{
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++)
					{
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if(model.user_id==tempuserid)
						{
							model.is_followed=1;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.unfollowuser"))
			{
				int tempuserid=intent.getIntExtra("user_id", 0);
				if(userinfoVec_zhuanjia!=null && userinfoVec_zhuanjia.size()>0)
				{
					for(int i=0;i<userinfoVec_zhuanjia.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_zhuanjia.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=0;
							break;
						}
					}
					paihangAdapter_zhuanjia.notifyDataSetChanged();
				}
				if(userinfoVec_mingdeng!=null && userinfoVec_mingdeng.size()>0)
				{
					for(int i=0;i<userinfoVec_mingdeng.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_mingdeng.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=0;
							break;
						}
					}
					paihangAdapter_mingdeng.notifyDataSetChanged();
				}
				if(userinfoVec_caifu!=null && userinfoVec_caifu.size()>0)
				{
					for(int i=0;i<userinfoVec_caifu.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_caifu.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=0;
							break;
						}
					}
					paihangAdapter_caifu.notifyDataSetChanged();
				}
				
				if(index_fifth==1 && dongtaiInfoVec_wgzd!=null && dongtaiInfoVec_wgzd.size()>0)
				{
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++)
					{
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if(model.user_id==tempuserid)
						{
							model.is_followed=0;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.zhuanjiatype"))
			{
				int temp=intent.getIntExtra("type_zhuanjiabang", 1);
				// The list is reset and queried again even when the type is unchanged.
				if(temp!=type_zhuanjiabang)
				{
					type_zhuanjiabang=temp;
				}
				setView_faxian_paihang();
				flash_type_zhuanjia=1;
				userinfoVec_zhuanjia = new Vector<UserInfo_PaiHang>();
				QueryZhuanJiaBang();
			}
			else if(action.equals("com.jalvevik.dslanqiu.mingdengtype"))
			{
				int temp=intent.getIntExtra("type_mingdengbang", 1);
				if(temp!=type_mingdengbang)
				{
					type_mingdengbang=temp;
				}
				setView_faxian_paihang();
				flash_type_mingdeng=1;
				userinfoVec_mingdeng = new Vector<UserInfo_PaiHang>();
				QueryMingdengBang();
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_guanzhu"))
			{
				final int userid=intent.getIntExtra("user_id", 0);
				FollowUser(userid);
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu"))
			{
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
				builder.setCannel(true);
				builder.setMessage("确定不再关注此人？");
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The id is read only on confirm; cancelling sends no request.
						int userid=intent.getIntExtra("user_id", 0);
						UnFollowUser(userid);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_shanchu"))
			{
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
				builder.setCannel(true);
				builder.setMessage("确定删除此动态？");
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int dongtai_id=intent.getIntExtra("dongtai_id", 0);
						DeleteDongTai(dongtai_id);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_close_pinglun"))
			{
				int dongtai_id=intent.getIntExtra("dongtai_id", 0);
				DongTai_Close_PingLun(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_unclose_pinglun"))
			{
				int dongtai_id=intent.getIntExtra("dongtai_id", 0);
				DongTai_UnClose_PingLun(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_jubao"))
			{
				int dongtai_id=intent.getIntExtra("dongtai_id", 0);
				DongTai_Report(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_pingbi"))
			{
				final int dongtai_id=intent.getIntExtra("dongtai_id", 0);
				// Blocking needs a login token; without one, the login screen opens with from set
				// to Activity_Main.
				if(token!=null &&!token.equals(""))
				{
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
					builder.setCannel(true);
					builder.setMessage("确定屏蔽此条动态？");
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DongTai_Block(dongtai_id);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
				else
				{
					Intent intent1 = new Intent();
					intent1.setClass(Activity_Main.this, Activity_Login.class);
					intent1.putExtra("from", "Activity_Main");
					startActivity(intent1);
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_refresh"))
			{
				// A refresh is done only if posts are already loaded. It restarts at page 1 with
				// flash type 4 and drops the cached item views so they are rebuilt.
				if(dongtaiInfoVec_wgzd!=null &&dongtaiInfoVec_wgzd.size()>0)
				{
					mIsRefreshing_wgzd=true;
					dongtaiHashMap_me = new HashMap<Integer, View>();
					flash_type_wgzd = 4;
					page_wgzd = 1;
					QueryDongTai_Me();
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_sixin"))
			{
				final int dongtai_id=intent.getIntExtra("dongtai_id", 0);
				// Opens a private message to the author of the matching post. Nothing happens if
				// the id is not found or sub-tab 1 is not shown.
				if(index_fifth==1 && dongtaiInfoVec_wgzd!=null && dongtaiInfoVec_wgzd.size()>0)
				{
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++)
					{
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if(model.id==dongtai_id)
						{
							Intent intent1 = new Intent();
							intent1.setClass(Activity_Main.this, Activity_Message.class);
							intent1.putExtra("user_id", model.user_id);
							intent1.putExtra("user_name", model.username);
							startActivity(intent1);
							break;
						}
					}
				}
			}
		}
	}

	//5.我
	private TextView tv_qiubi_count;
	
	//9.多线程处理
	public WorkerThread mWorkerThread;
}
