/*
 * Serializable record of one comment, with optional nested replies, an attached guess, a score
 * opinion, mentioned users and a red packet. It has no logic, so every value comes from whoever
 * fills the public fields.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class CommentInfo implements Serializable
{
	public int id;
	public int dongtai_id;
	public String username;
	public String comment;
	public String add_time;
	public int user_id;
	public String photo_url;
	public int type_id;
	public int reply_to;				//被回复的评论ID
	
	/**
	 * The replied-to comment and, one level further, the comment it replied to; both stay null
	 * until assigned.
	 */
	public CommentInfo reply_commentInfo;
	public CommentInfo reply_reply_commentInfo;
	
	
	public int is_blocked;				//是否屏蔽
	public String bangdan_type;		//排行榜类型：zhou yue ji 或者空字符串
	public int bangdan_order;				//当时在排行榜的第几名
	public int bangdan_is_inplay;		//当时在排行榜中的盈利/胜率
	public int is_followed;				//本人是否关注盈利评论人
	public int level;					//等级
	
	public JingCaiInfo jingcaiInfo;		//评论所带的竞猜
	
	public String race_score;			//评论所带的比分意见信息
	public String race_status;			//评论所带的比分意见信息
	public ScoreInfo_L scoreInfo_l;		//评论所带的比分意见信息
	
	public int is_vip;					//评论人是否VIP
	public int is_deleted;				//评论是否被删除（0）没被删除（1）被删除
	
	public 	int floor;
	public int race_id;
	
	/**
	 * Users mentioned in the comment; the list is null until assigned.
	 */
	public Vector<FollowerInfo> at_userVec;
	
	public HongBaoInfo hongbaoInfo;
}
