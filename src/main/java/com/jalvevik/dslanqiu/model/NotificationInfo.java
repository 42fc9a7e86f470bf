package com.jalvevik.dslanqiu.model;

public class NotificationInfo
{
	public int id;
	public int user_id;
	public String type;
	public String from_user;
	public String add_time;

	/**
	 * Nothing here ties type to the filled field, so branch on type and null-check the matching
	 * one.
	 */
	public FollowerInfo followerInfo;		//type为follow		关注
	public CommentInfo commentInfo;			//type为comment 	动态/竞猜中评论
	public JingCaiInfo jingCaiInfo;			//type为jingcai 	竞猜信息
	public DongTaiInfo dongtaiInfo;			//type为dongtai 	关注动态
	public FollowerInfo dingyueInfo;		//type为zhuangjiazixun 订阅信息
	public FollowerInfo xitongxiaoxi;		//type为xitongxiaoxi 系统消息
	public FollowerInfo zhuanjiatuanInfo;	//type为zhuanjiatuan 专家团

	public UserInfo rewardUser;	
	
	public ScoreInfo_L scoreInfo_l;
	
	public GoalInfo goalInfo;
}
