package com.jalvevik.dslanqiu.model;

/**
 * This class is not Serializable, so holders such as CommentInfo must leave their ScoreInfo_L
 * field null before being serialized.
 */
public class ScoreInfo_L
{
	public int id;
	public boolean isTag;				//在联赛选择界面时是否被点击
	/**
	 * This starts as an empty string, so it stays non-null unless explicitly set to null.
	 */
	public String status = "";			//当前赛程状态，未开始时显示比赛时间
	public int status_ml;				//现盘口：（0）让主队 （1）让客队
	public int status_tm;				//判断半场/全场，（1）半场（2）全场（0）没有数据
	public int status_tt;				//开赛或者下半节等，（0）没数据 -0：休息 1：End 2：Half 3：Playing 4：未开赛 5：延期 6：完结 7：走地准备阶段 8：取消 9：中断 10：腰斩 11：待定 12：OT
	public int status_md;				//动画秒数，指定动画显示的当前秒数（如果没有则为0）
	public int status_ts;				//上半节或下半节等，（0）没数据 1：第一节 2：第二节 3：第三节 4：第四节 5：OT 6：Overtime
	public int host_id;
	public int guest_id;
	public RealLiveInfo_L realLiveInfo;
	
	public String country_name;

	public String leagueName;
	public int leagueId;
	public String leagueFullName;
	
	public String host_name;
	public String guest_name;
	public String race_time;
	
	public int rcn;
	public int live;
	
	public String league_first;
	public String country_first;
	public int country_id;
	
	public int is_faved;			//是否被该用户收藏
	
	public PanKouInfo_L startPanKouInfo_half;		//盘口信息(动态)半场盘口
	public PanKouInfo_L startPanKouInfo_full;		//盘口信息(动态)全场盘口
	public PanKouInfo_L startPanKouInfo_dan;		//盘口信息(动态)单走势
	
	public PanKouInfo_L livePanKouInfo_half;		//盘口信息(动态)半场盘口
	public PanKouInfo_L livePanKouInfo_full;		//盘口信息(动态)全场盘口
	public PanKouInfo_L livePanKouInfo_dan;			//盘口信息(动态)单走势
}
