package com.jalvevik.dslanqiu.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * 赛事详细信息界面的数据类
 * 数据统计-统计界面（注意：有vip权限）
 */
public class RaceViewInfo_L implements Serializable
{
	/**
	 * 0 is the default, so comments stay enabled unless this flag is set to 1.
	 */
	public int is_no_comments;				//0 正常显示评论 1 评论功能禁用
	
	public int  is_hongbao_enabled;			//0 不显示彩金楼（YanZhuanHongBaoBox）1 显示彩金楼
	
	public int is_started;				//是否开赛
	
	public int is_closed;
	
	public LeaguesInfo leaguesInfo;
	
	/**
	 * These are five parallel slots rather than a list, so code must name each field explicitly.
	 */
	public String hrf_dan_1;				//单走势（1
	public String hrf_dan_2;				//单走势（2
	public String hrf_dan_3;				//单走势（3
	public String hrf_dan_4;				//单走势（4
	public String hrf_dan_5;				//单走势（5
	public String hdx_dan_1;				//单走势（1
	public String hdx_dan_2;				//单走势（2
	public String hdx_dan_3;				//单走势（3
	public String hdx_dan_4;				//单走势（4
	public String hdx_dan_5;				//单走势（5
	
	/**
	 * Every field type in this class implements Serializable. A new field must too, or serializing
	 * the whole object fails.
	 */
	public Vector<DaXiaoSPInfo> daxiaoSPVec;
	public Vector<DaXiaoSPInfo> half_daxiaoSPVec;
	public Vector<DaXiaoSPInfo> quarter_daxiaoSPVec;
	
	/**
	 * All nine SP vectors are null until assigned, so check them before iterating or reading their
	 * size.
	 */
	public Vector<RangFenSPInfo> rangfenSPVec;
	public Vector<RangFenSPInfo> half_rangfenSPVec;
	public Vector<RangFenSPInfo> quarter_rangfenSPVec;
	
	public Vector<SPFBetSPInfo> spfBetSPVec;
	public Vector<SPFBetSPInfo> half_spfBetSPVec;
	public Vector<SPFBetSPInfo> quarter_spfBetSPVec;
	
	public Vector<DiaryInfo_L> host_all;
	public Vector<DiaryInfo_L> guest_all;
	public Vector<DiaryInfo_L> team_fight_all;
	public Vector<DiaryInfo_L> league_all;
	
	public int id;							//赛事id
	
	public String race_time;				//比赛时间
	public RealLiveInfo_L raceInfo_data;	//实时比分对象
	public RealLiveInfo_L raceInfo_end;		//结束比分对象
	
	public RacePlus_L racePlus;

	public TeamInfo hostTeamInfo;			//主队信息（队伍）
	public TeamInfo guestTeamInfo;			//客队信息（队伍）
		
	public String status;					//当前状态
	
	public int is_faved;
	
	/**
	 * Unset ints read as 0, so an unplayed half and a scoreless one look alike.
	 */
	public int host_half_points; 			//上半场主队得分:只有互动篮球使用
	public int guest_half_points; 			//上半场客队得分:只有互动篮球使用
	
	public int host_points; 				//最新主队比分	当前比赛总的比分：只有互动篮球使用
	public int guest_points; 				//最新客队比分	 当前比赛总的比分：只有互动篮球使用

	public int status_ml;					//现盘口：（1）让主队（0）让客队
	public int status_md;					//动画秒数，指定动画显示的当前秒数（如果没有则为0）
	public int status_tm;					//判断半场/全场，（0）没有数据（1）半场（2）全场
	public int status_tt;					//开赛或者下半节等，（0）没数据 -0：休息 1：End 2：Half 3：Playing 4：未开赛 5：延期 6：完结 7：走地准备阶段 8：取消 9：中断 10：腰斩 11：待定 12：OT
	public int status_ts;					//上半节或下半节等，（0）没数据 1：第一节 2：第二节 3：第三节 4：第四节 5：OT 6：Overtime
	
	public int is_reverse_dir;

	public int sanheyi_is_can_view;				//三和一走势是否可以览
	public int sanheyi_is_free;					//三和一走势是否免费
	
	public PanKouInfo_L panKouInfo_half_first;
	public PanKouInfo_L panKouInfo_full_first;
	
	public PanKouInfo_L panKouInfo_half;
	public PanKouInfo_L panKouInfo_full;
}
