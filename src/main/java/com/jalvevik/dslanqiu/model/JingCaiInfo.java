package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

public class JingCaiInfo implements Serializable
{
	public int id;
	
	public String photo_url;

	/**
	 * peilv is numeric while peilv_all is text, and nothing here keeps the two in step.
	 */
	public double peilv;			//赔率
	public String pankou;			//盘口
	public String peilv_all;		//返回的数字
	
	public String hostName;
	public String guestName;
	public int leagueId;
	public String leagueName;
	
	public int country_id;
	
	public String raceTime;
	public String status;
	
	public String type;
	public String yazhu;
	public String add_time;
	
	public int yazhu_coin;
	public int shoufei_coin;
	
	public String jieguo;			//预测结果：shengchuzou, shengzou, shuchuzou, shouzou, pinchuzou, pingzou, shengyizuo, shuyizuo, shengerzuo, shuerzuo
	public String reason;
	
	public int jieguo_coin;
	
	public int user_id;
	public String username;
	/**
	 * 0 is a listed value, so an unset field reads as an ordinary user.
	 */
	public int is_vip;				//是否vip，0普通用户 1专家 2主编 3黄金vip
	
	public int is_reverse_dir;		//0 非反向指标 1反向指标
	
	public int bangdan_order;		//纯技能积分排名
	public String bangdan_type;			//（zhou/ji/yue)   当做走地盈利排行榜id
	public int bangdan_is_inplay;	//是否显示走地专家字样
	
	public int can_view_jingcai;	//2:不可见-盈  1:可见-盈  0:普通
	public int is_hide_type;		//0:公开 1:关注 2:VIP
	
	/**
	 * This is not transient, so the UI click state is written out with every serialized copy.
	 */
	public boolean isTag;			//界面上是否被点击
	
	public RealLiveInfo_L race_data;
	public RealLiveInfo_L race_half;
	public RealLiveInfo_L race_end;
	
	public String hostName_sb;		//主队简体中文名
	public String hostName_st;		//主队繁体中文名

	public String guestName_sb;		//客队简体中文名
	public String guestName_st;		//客队繁体中文名

	public String leagueName_sb;	//赛事简体中文名

	public String leagueName_standard;	//联赛标准名称
	public String leagueName_short;		//联赛简称
	
	public int race_id;
	public int race_ml;
}
