package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

public class DiaryInfo_L implements Serializable
{
	public int id;
	public String race_time;
	public TeamInfo hostTeam;
	public TeamInfo guestTeam;
	public int is_faved;			//当前用户是否已收藏该赛事
	public LeaguesInfo leaguesInfo;
	public int live;				//直播地址数
	public int rcn;					//情报数
	
	/**
	 * Handicaps are kept as text, so parse them before any arithmetic.
	 */
	public String half_rangfen_handicap;		//上半场让分盘中主队半场让分盘口
	public String rangfen_handicap;				//全让分盘中主队全场让分盘口
	public String half_daxiao_handicap;			//上半场大小盘中大球半场大小盘口
	public String daxiao_handicap;				//全场大小盘中大球全场大小盘口
	
	public String status;			//当前赛程信息
	public int host_id;
	public int guest_id;
	public int league_id;
	
	public int status_num;		//第几节或未开始或第几节或已完场
	/**
	 * Unset status ints read as 0, which is the same as the documented no-data value.
	 */
	public int status_tm;		//判断半场/全场，（0）没有数据（1）半场（2）全场
	public int status_ts;		//上半节或下半节等，（0）没数据 1：第一节 2：第二节 3：第三节 4：第四节 5：OT 6：Overtime
	public int status_tt;		//开赛或者下半节等，（0）没数据 -0：休息 1：End 2：Half 3：Playing 4：未开赛 5：延期 6：完结 7：走地准备阶段 8：取消 9：中断 10：腰斩 11：待定 12：OT
	public int status_ml;		//现盘口：（0）让主队 （1）让客队
	public int status_md;		//动画秒数，指定动画显示的当前秒数（如果没有则为0）
	
	/**
	 * These are null unless filled, and each holds per-period host and guest points.
	 */
	public RealLiveInfo_L race_data;
	public RealLiveInfo_L race_half;
	public RealLiveInfo_L race_end;

	public boolean isTag;
	public boolean isGroupTag;
}
