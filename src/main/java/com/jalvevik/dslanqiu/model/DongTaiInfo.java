/*
 * Serializable record of one post with its pictures, mentions, status flags, attached guess,
 * league, comment and linked races. It carries no logic, so callers set and read every field
 * directly.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class DongTaiInfo implements Serializable
{
	public int id;
	public String title;
	public String summary;
	public String photo_url;
	public String add_time;
	/**
	 * Attached pictures; the list is null until assigned, which is a different state from an empty
	 * Vector.
	 */
	public Vector<PictureInfo> pictureVec;
	public int comment_cnt;
	public String username;
	public int user_id;
	public Vector<FollowerInfo> at_userVec;
	
	public int status;					//status： 1草稿 2待审 3自动编辑 4审核已发布 5定时发表 6审核失败
	public int is_vip;
	public int is_deleted;
	public int is_quiz;					//答案是否产生（0）未产生（1）已产生
	public int is_liansaizixun;			//是否联赛资讯
	public int is_zhuanti;				//如果用户是联赛记者，是否为联赛联赛资讯
	public int is_toutiao;				//是否为联赛头条
	public int is_user_top;				//是否为用户置顶
	public int is_top;					//是否为动态置顶
	
	public int is_closed;				//0-前台评论 1-前台关闭评论

	public String dongtai;
	public int new_editor;					//标记是否为HTML
	
	public JingCaiInfo jingcaiInfo;
	public LeaguesInfo leagueInfo;
	public int cai_num;						//投注项目
	
	public CommentInfo commentInfo;
	
	public int is_followed;					//是否关注动态人

	public int bangdan_order;				//如果动态带竞猜，当时在排行榜的第几名
	public String bangdan_type;				//如果动态带竞猜，排行榜类型：zhou yue ji 或者空字符串
	public int bangdan_is_inplay;			//如果动态带竞猜，当时在排行榜中的盈利/胜率
	public int zan_num;						//赞数量

	public String sync_type;
	
	/**
	 * This flag is set on its own, apart from diaryInfo_tongbu_race; the class does not tie the
	 * flag to whether that reference is present.
	 */
	public boolean is_have_tongbu_race;
	public DiaryInfo_L diaryInfo_tongbu_race;
	
	public DiaryInfo_L diaryInfo;
}
