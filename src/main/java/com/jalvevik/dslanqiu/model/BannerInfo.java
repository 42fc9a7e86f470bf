package com.jalvevik.dslanqiu.model;

/**
 * 顶部的轮播图片界面对应的数据类
 *
 */
public class BannerInfo
{
	public int id;						//广告id
	public String image;				//广告图片
	public String url;					//广告跳转地址
	public String type;					//广告类型
		/**
		 * These are longs, so values beyond the int range fit. Nothing here checks that start_time
		 * comes before end_time.
		 */
		public long start_time;			//网络开始时间
		public long end_time;			//网络结束时间
		public String title;			//标题
	public String bannerPath;			//图片本地地址
	public int is_followed;				//显示关注还是取消关注
	
	public String click_operation;		//点击广告（旧版本），（关注队/取消关注，跳到联赛）
	public String click_value;			//点击广告的值
	public int skip_vip;				//点击广告是否跳过（0）不跳过（1）跳过
	
	public int race_id;					//专题赛事ID
	public int dongtai_id;				//专题动态ID（圈子动态）
	
	public int user_id;					//专题用户ID
	public String league_name;			//专题联赛名
	
}
