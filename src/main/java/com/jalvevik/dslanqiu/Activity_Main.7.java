package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * This is the main screen. It keeps filter, schedule and ad state for its tabs and rebuilds the
 * personal and notice views from values in SharedPreferences.
 */
public class Activity_Main extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{
	private SharedPreferences sp;
	private String token;																//token
	/**
	 * Values 1 and 2 select which filter state setView_top_filter reads.
	 */
	private int index=1;
	private int ScreenWidth;															//屏幕宽度
	private RelativeLayout layout;
	private LinearLayout layout_exit,layout_top_saicheng;
	private RelativeLayout layout_sign,layout_second_lanqiu;
	private LinearLayout layout_me_jifen;
	private ImageView img_vip,img_user_head,img_notice_tishi,img_penyouquan_tishi,img_qiaodao,img_top_left,img_top_right,
	img_banner,img_shop_tishi,img_renwu_tishi,img_vip_give_jifen;
	private TextView tv_user_name,tv_user_level,tv_jifen_count,tv_qiubi_count,tv_guanzhu_count,tv_fensi_count,tv_vip_time;
	private View view_fenge;

	//--------------------------筛选----------------------------
	private int index_first_l=1;
	/**
	 * Filter types 1, 2, 3, 5 and 6 each have their own content string, and an empty string means
	 * no filter is set. The same holds for the collection filters without type 6.
	 */
	private int filter_type_l=1;
	private String filter_content_saishi_zzjx_l="";
	private String filter_content_rangfeng_zzjx_l="";
	private String filter_content_daxiao_zzjx_l="";
	private String filter_content_guojia_zzjx_l="";
	private String filter_content_shijian_zzjx_l="";
	private String filter_content_jjks_l="";
	private String filter_content_yjjs_l="";
	private int filter_type_shoucang_l=1;
	private String filter_content_saishi_shoucang_l="";
	private String filter_content_rangfeng_shoucang_l="";
	private String filter_content_daxiao_shoucang_l="";
	private String filter_content_guojia_shoucang_l="";

	//--------------------------排程，直播赛事----------------------------
	private String choiseDay_l;															//选择的日期
	private int second_index_l=1;
	private int page_schedule_l=1;														//页数
	private int flashtype_schedule_l=1;													//刷新类型
	private String choise_content_saicheng_l="";										//赛程选择的内容
	private String filter_content_saicheng_l="";										//筛选的内容

	//-------------------------广告位内容------------------------------
	private ImageView img_ad_paihangbang,img_ad_shuju,img_ad_schedule,img_ad_me,img_ad_me_close;	//广告位
	private boolean have_ad_me=false;													//个人设置有广告


	//----------------------广告位内容
	public HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<String, Vector<PictureInfo>>();//存放所有的广告版位

	//********************************设置顶部赛程*************************************************
	private void setView_top_saicheng() {
		layout_second_lanqiu.setVisibility(View.VISIBLE);
		Vector<Date> dateVec=new Vector<Date>();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
		try {
			// choiseDay_l must be in yyyyMMdd form. If it is null or fails to parse, the exception
			// is swallowed and dateVec stays empty. The strip below is then cleared and left with
			// no day items.
			Date currentDate=sdf.parse(choiseDay_l);
			Calendar cal_last2=Calendar.getInstance();										//日历
			cal_last2.setTime(currentDate);													//设置初始日期
			cal_last2.add(Calendar.DAY_OF_YEAR, -2);										//前天
			Date date_last2=cal_last2.getTime();
			Calendar cal_last1=Calendar.getInstance();										//日历
			cal_last1.setTime(currentDate);													//设置初始日期
			cal_last1.add(Calendar.DAY_OF_YEAR, -1);										//昨天
			Date date_last1=cal_last1.getTime();
			Calendar cal_next1=Calendar.getInstance();										//日历
			cal_next1.setTime(currentDate);													//设置初始日期
			cal_next1.add(Calendar.DAY_OF_YEAR, 1);											//明天
			Date date_next1=cal_next1.getTime();
			Calendar cal_next2=Calendar.getInstance();										//日历
			cal_next2.setTime(currentDate);													//设置初始日期
			cal_next2.add(Calendar.DAY_OF_YEAR, 2);											//后天
			Date date_next2=cal_next2.getTime();
			dateVec.add(date_last2);
			dateVec.add(date_last1);
			// The order matters: index 2 is always the chosen day, and the loop below highlights
			// only i==2. The strip therefore shows the chosen day centred between two earlier and
			// two later days; for example, choosing 20240510 gives the 8th, 9th, 10th, 11th and
			// 12th.
			dateVec.add(currentDate);
			dateVec.add(date_next1);
			dateVec.add(date_next2);
		} catch (Exception e) {
		}

		/**
		 * 顶部适配
		 */
		layout_top_saicheng.removeAllViewsInLayout();
		// Views are removed before the date check, so an empty dateVec leaves the strip blank
		// rather than stale.
		for(int i=0;i<dateVec.size();i++){
			// The item is inflated with a null parent, so layout parameters from its XML root are
			// not applied. That is why layout_item gets explicit LinearLayout params below.
			View view=LayoutInflater.from(Activity_Main.this).inflate(R.layout.item_top_saicheng, null);
			RelativeLayout layout_item=(RelativeLayout) view.findViewById(R.id.layout_item);
			ImageView img_top_saicheng=(ImageView) view.findViewById(R.id.img_top_saicheng);
			final TextView tv_top_saicheng=(TextView) view.findViewById(R.id.tv_top_saicheng);
			final Date date=dateVec.get(i);
			if(i==2){
				img_top_saicheng.setVisibility(View.VISIBLE);
				tv_top_saicheng.setTextColor(getResources().getColor(R.color.saicheng_top_text_color_l));
			}else{
				img_top_saicheng.setVisibility(View.GONE);
				tv_top_saicheng.setTextColor(getResources().getColor(R.color.white));
			}
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			int haoshu=cal.get(Calendar.DAY_OF_MONTH);
			// When MarketUtils.CompareDate_1 accepts this date in yyyyMMdd form, the label reads
			// "今日" instead of the day of the month, and a different background is used.
			if(MarketUtils.CompareDate_1(sdf.format(date))){
				tv_top_saicheng.setText("今日");
				img_top_saicheng.setImageResource(R.drawable.schedule_bg_l);
			}else{
				tv_top_saicheng.setText(haoshu+"");
				img_top_saicheng.setImageResource(R.drawable.schedule_bg_1_l);
			}
			//排列
			LinearLayout.LayoutParams ll_paihang=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
			layout_item.setLayoutParams(ll_paihang);
			layout_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clicking a day makes it the chosen day and rebuilds the strip around it, so
					// the five-day window moves with each click. The schedule choice and filter
					// are cleared, paging restarts at page 1 with flashtype 2, and the day is
					// queried again.
					choiseDay_l=sdf.format(date);
					second_index_l=0;
					// This rebuild removes and re-inflates every item, including the one just
					// clicked. Any state kept on the old item views is lost.
					setView_top_saicheng();
					choise_content_saicheng_l="";
					filter_content_saicheng_l="";
					page_schedule_l=1;
					flashtype_schedule_l=2;
					QueryDiary_day_new_l(choiseDay_l,page_schedule_l);//查询赛事信息
				}
			});
			layout_top_saicheng.addView(view);
		}
	}

	//************************************显示广告-排行榜*********************************************
	private void setView_AD_PaiHangBang() {
		if(advertHashMap != null) {
			String paihangbang_data = "";
			String temp_url = "";
			int temp_open = 0;
			String temp_title = "";
			Vector<PictureInfo> ad_vector = advertHashMap.get("rank");
			if(ad_vector != null && ad_vector.size() > 0) {
				PictureInfo model = ad_vector.get(0);
				paihangbang_data = model.pic;
				temp_url	= model.url;
				temp_open = model.open_in_app;
				temp_title = model.title;
			}
			// The values are copied into finals so the click listener keeps the ad that was
			// current when this ran.
			final String paihangbang_url = temp_url;
			final int open_in_app = temp_open;
			final String ad_title = temp_title;
			// Only the first PictureInfo under "rank" is used. The ad is hidden when there is no
			// entry, when its picture is empty, or when is_vip is above 0.
			if(!paihangbang_data.equals("")&&sp.getInt("is_vip", 0)<=0){//有广告
				img_ad_paihangbang.setVisibility(View.VISIBLE);
				Glide.with(Activity_Main.this)
				.load(paihangbang_data)
				.placeholder(R.drawable.ad_default)
				.into(img_ad_paihangbang);
				img_ad_paihangbang.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, paihangbang_url, ad_title);
					}
				});
			}else{
				img_ad_paihangbang.setVisibility(View.GONE);
			}
		}
	}
	//************************************显示广告-数据*********************************************
	private void setView_AD_ShuJu() {
		if(advertHashMap != null) {
			String shuju_data = "";
			String temp_url = "";
			int temp_open = 0;
			String temp_title = "";
			Vector<PictureInfo> ad_vector = advertHashMap.get("data");
			if(ad_vector != null && ad_vector.size() > 0) {
				PictureInfo model = ad_vector.get(0);
				shuju_data = model.pic;
				temp_url	= model.url;
				temp_open = model.open_in_app;
				temp_title = model.title;
			}
			final String shuju_url = temp_url;
			final int open_in_app = temp_open;
			final String ad_title = temp_title;
			if(!shuju_data.equals("")&&sp.getInt("is_vip", 0)<=0){//有广告
				img_ad_shuju.setVisibility(View.VISIBLE);
				Glide.with(Activity_Main.this)
				.load(shuju_data)
				.placeholder(R.drawable.ad_default)
				.into(img_ad_shuju);
				img_ad_shuju.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, shuju_url, ad_title);
					}
				});
			}else{
				img_ad_shuju.setVisibility(View.GONE);
			}
		}
	}

	//************************************显示广告-排程，直播赛事*********************************************
	private void setView_AD_Schedule() {
		if(advertHashMap != null) {
			String shuju_data = "";
			String temp_url = "";
			int temp_open = 0;
			String temp_title = "";
			Vector<PictureInfo> ad_vector = advertHashMap.get("schedule_top");
			if(ad_vector != null && ad_vector.size() > 0) {
				PictureInfo model = ad_vector.get(0);
				shuju_data = model.pic;
				temp_url	= model.url;
				temp_open = model.open_in_app;
				temp_title = model.title;
			}
			final String shuju_url = temp_url;
			final int open_in_app = temp_open;
			final String ad_title = temp_title;
			if(!shuju_data.equals("")&&sp.getInt("is_vip", 0)<=0){//有广告
				img_ad_schedule.setVisibility(View.VISIBLE);
				Glide.with(Activity_Main.this)
				.load(shuju_data)
				.placeholder(R.drawable.ad_default)
				.into(img_ad_schedule);
				img_ad_schedule.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, shuju_url, ad_title);
					}
				});
			}else{
				img_ad_schedule.setVisibility(View.GONE);
			}
		}
	}


	//************************************显示VIP-签到---广告*********************************************
	private void setView_AD_Me() {
		if(advertHashMap != null) {
			String shuju_data = "";
			String temp_url = "";
			int temp_open = 0;
			String temp_title = "";
			Vector<PictureInfo> ad_vector = advertHashMap.get("me");
			if(ad_vector != null && ad_vector.size() > 0) {
				PictureInfo model = ad_vector.get(0);
				shuju_data = model.pic;
				temp_url	= model.url;
				temp_open = model.open_in_app;
				temp_title = model.title;
			}
			final String shuju_url = temp_url;
			final int open_in_app = temp_open;
			final String ad_title = temp_title;
			// The "me" ad is shown only when its first picture URL is non-empty and is_vip is 0 or
			// less. have_ad_me records the result for setView_me, which reads it to decide the
			// separator. Run this method before setView_me, or the separator follows the previous
			// value.
			if(!shuju_data.equals("")&&sp.getInt("is_vip", 0)<=0){//有广告
				img_ad_me.setVisibility(View.VISIBLE);
				img_ad_me_close.setVisibility(View.VISIBLE);
				have_ad_me=true;
				Glide.with(Activity_Main.this)
				.load(shuju_data)
				.placeholder(R.drawable.ad_default)
				.into(img_ad_me);
				img_ad_me.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, shuju_url, ad_title);
					}
				});
				// The close button does not hide the ad. It only opens a dialog that offers the
				// VIP purchase page.
				img_ad_me_close.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Main.this);
						builder.setCannel(true);
						builder.setMessage("VIP会员可关闭");
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent=new Intent();
								intent.setClass(Activity_Main.this, Activity_PayVIP.class);
								startActivity(intent);
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				});
			}else{
				img_ad_me.setVisibility(View.GONE);
				img_ad_me_close.setVisibility(View.GONE);
				have_ad_me=false;
			}
		}
	}
	//*************************************************设置顶部筛选的图片*****************************************
	private void setView_top_filter() {
		// The filter icon switches to its active image when the filter text for the current tab
		// and sub-tab is non-empty. Any index, index_first_l or filter type not listed here leaves
		// the icon unchanged.
		if(index==1){
			if(index_first_l==1){
				if(filter_type_l==1){
					if(filter_content_saishi_zzjx_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_l==2){
					if(filter_content_rangfeng_zzjx_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_l==3){
					if(filter_content_daxiao_zzjx_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_l==5){
					if(filter_content_guojia_zzjx_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_l==6){
					if(filter_content_shijian_zzjx_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}
			}else if(index_first_l==2){
				if(filter_content_jjks_l.equals("")){
					img_top_left.setImageResource(R.drawable.btn_filter);
				}else{
					img_top_left.setImageResource(R.drawable.btn_filter_l);
				}
			}else if(index_first_l==3){
				if(filter_content_yjjs_l.equals("")){
					img_top_left.setImageResource(R.drawable.btn_filter);
				}else{
					img_top_left.setImageResource(R.drawable.btn_filter_l);
				}
			}else if(index_first_l==4){//收藏筛选
				if(filter_type_shoucang_l==1){
					if(filter_content_saishi_shoucang_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_shoucang_l==2){
					if(filter_content_rangfeng_shoucang_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_shoucang_l==3){
					if(filter_content_daxiao_shoucang_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_shoucang_l==5){
					if(filter_content_guojia_shoucang_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}
			}
		}else if(index==2){
			if(filter_content_saicheng_l.equals("")){//排程筛选
				img_top_left.setImageResource(R.drawable.btn_filter);
			}else{
				img_top_left.setImageResource(R.drawable.btn_filter_l);
			}
		}
	}
	//**************************************设置提示**************************************************************
	private void setView_notice_tishi(){
		if(token==null||token.equals("")){
			img_notice_tishi.setVisibility(View.GONE);
			img_penyouquan_tishi.setVisibility(View.GONE);
		}else{
			int count_1=sp.getInt("has_unread_comment", 0);		//-------评论
			int count_2=sp.getInt("has_unread_notification", 0);//------比赛提醒
			int count_3=sp.getInt("has_unread_site_notification", 0);//---通知
			int count_4=sp.getInt("has_unread_comment_at", 0);	//------@我的
			int count_5=sp.getInt("has_unread_pm_message", 0);	//------聊天内容
			int count_6=sp.getInt("has_undo_task", 0);	        //------系统任务
			int count_7=sp.getInt("has_new_app_mall", 0);	    //------系统商城

			// The notice dot is shown when any of the seven counts is positive. Without a token,
			// both dots are always hidden.
			if(count_1+count_2+count_3+count_4+count_5<=0&&count_6<=0&&count_7<=0){
				img_notice_tishi.setVisibility(View.GONE);
			}else{
				img_notice_tishi.setVisibility(View.VISIBLE);
			}
			//---朋友圈提醒
			int has_new_top_dongtai=sp.getInt("has_new_top_dongtai", 0);

			if(has_new_top_dongtai==0){
				img_penyouquan_tishi.setVisibility(View.GONE);
			}else{
				img_penyouquan_tishi.setVisibility(View.VISIBLE);
			}
		}
	}
	//****************************************设置个人********************************************************

	private void setView_me() {
		// The logged-out state resets every personal view, so a later login relies on the other
		// branch to show them again.
		if(token==null||token.equals("")){
			img_vip.setVisibility(View.GONE);
			tv_vip_time.setVisibility(View.GONE);
			tv_user_name.setText("未登录");
			tv_user_level.setVisibility(View.GONE);
			img_qiaodao.setImageResource(R.drawable.qiandao_login);
			layout_me_jifen.setVisibility(View.GONE);
			layout_sign.setVisibility(View.GONE);
			img_top_right.setImageResource(R.drawable.btn_notice_no);
			img_banner.setVisibility(View.GONE);
			view_fenge.setVisibility(View.GONE);
			layout_exit.setVisibility(View.GONE);
			img_user_head.setImageResource(R.drawable.me_default_head);
			img_shop_tishi.setVisibility(View.GONE);
			img_renwu_tishi.setVisibility(View.GONE);
			img_vip_give_jifen.setVisibility(View.GONE);
		}else{
			if(sp.getInt("is_vip", 0)>0){//是VIP
				img_vip.setVisibility(View.VISIBLE);
				tv_vip_time.setVisibility(View.VISIBLE);
				// Only the first 16 characters of vip_expire_time are shown. A stored value
				// shorter than 16 characters throws StringIndexOutOfBoundsException here.
				tv_vip_time.setText("VIP到期："+sp.getString("vip_expire_time", "").substring(0, 16));
			}else{
				tv_vip_time.setVisibility(View.GONE);
				img_vip.setVisibility(View.GONE);
			}
			tv_user_name.setText(sp.getString("username", ""));
			tv_user_level.setVisibility(View.VISIBLE);
			tv_user_level.setText("Lv."+sp.getInt("level", 1));
			// The font is loaded from assets on every call to this method.
			Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/ChaparralPro_Italic.TTF");
			tv_user_level.setTypeface(tf);
			String photo=sp.getString("photo", "");
			// An empty photo leaves the head image as it was, so the default head shows only if it
			// was set earlier.
			if(!photo.equals("")){
				Picasso.with(this)
				.load(photo)
				.placeholder(R.drawable.me_default_head)
				.transform(new CircleTransform())
				.into(img_user_head);
			}
			//是否是签到
			if(sp.getInt("is_qiandao", 0)==1){
				img_qiaodao.setImageResource(R.drawable.qiandao_yes);
			}else{
				img_qiaodao.setImageResource(R.drawable.qiandao_no);
			}
			layout_sign.setVisibility(View.VISIBLE);
			layout_exit.setVisibility(View.VISIBLE);
			setView_me_sign();//设置签到
			//********************************顶部消息
			int count_1=sp.getInt("has_unread_comment", 0);		//-------评论
			int count_2=sp.getInt("has_unread_notification", 0);//------比赛提醒
			int count_3=sp.getInt("has_unread_site_notification", 0);//---通知
			int count_4=sp.getInt("has_unread_comment_at", 0);	//------@我的
			int count_5=sp.getInt("has_unread_pm_message", 0);	//------聊天内容
			// Only the five message counts switch this icon. Unread tasks and mall news are
			// reported by separate markers below, unlike setView_notice_tishi, which folds all
			// seven into one dot.
			if(count_1+count_2+count_3+count_4+count_5>0){
				img_top_right.setImageResource(R.drawable.notice_yes_normal);
			}else{
				img_top_right.setImageResource(R.drawable.btn_notice_no);
			}

			//积分数据
			layout_me_jifen.setVisibility(View.VISIBLE);
			tv_jifen_count.setText(sp.getInt("jifen", 0)+"");
			//球币
			DecimalFormat df=new DecimalFormat("0.0");
			// The two stored balances are added and shown with one decimal place. For example,
			// 12.34 plus 0.5 gives 12.84, displayed as "12.8".
			double qiubi=sp.getFloat("chongzhi_qiubi", 0)+sp.getFloat("shouru_qiubi", 0);
			tv_qiubi_count.setText(df.format(qiubi)+"");
			//关注和粉丝
			tv_guanzhu_count.setText(sp.getInt("following_count", 0)+"");
			tv_fensi_count.setText(sp.getInt("followers_count", 0)+"");
			if(sp.getInt("is_cai", 0)>0){//有数据
				img_banner.setVisibility(View.VISIBLE);
				String caipiao_image=sp.getString("caipiao_image", "");
				if(!caipiao_image.equals("")){
					int w=ScreenWidth;
					double h=375.0;
					// The banner height is DoubleUtils.div(w, 375.0) multiplied by 44, then cut to
					// an int by the cast. The image is resized to the screen width and that
					// height.
					int tempH=(int) (DoubleUtils.div(w, h)*44.0);
					Picasso.with(Activity_Main.this)
					.load(caipiao_image)
					.resize(w, tempH)
					.into(img_banner);
				}
				// The separator is hidden whenever the banner or the "me" ad occupies that space.
				// It is shown only when neither does.
				view_fenge.setVisibility(View.GONE);
			}else{//无数据
				img_banner.setVisibility(View.GONE);
				if(have_ad_me){
					view_fenge.setVisibility(View.GONE);
				}else{
					view_fenge.setVisibility(View.VISIBLE);
				}
			}

			if(sp.getInt("has_new_app_mall", 0)==0){
				img_shop_tishi.setVisibility(View.GONE);
			}else{
				img_shop_tishi.setVisibility(View.VISIBLE);
			}
			if(sp.getInt("has_undo_task", 0)==0){
				img_renwu_tishi.setVisibility(View.GONE);
			}else{
				img_renwu_tishi.setVisibility(View.VISIBLE);
			}
			//是否显示会员赠送积分
			if(sp.getInt("vip_give_jifen", 0)==0){
				img_vip_give_jifen.setVisibility(View.GONE);
			}else{
				img_vip_give_jifen.setVisibility(View.VISIBLE);
			}
		}
	}

}
