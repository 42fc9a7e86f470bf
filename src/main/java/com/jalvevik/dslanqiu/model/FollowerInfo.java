package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 专家对应的数据
 * 
 */
public class FollowerInfo implements Serializable
{
	public int user_id;			//用户ID
	public String username;		//用户名
	public String photo_url;	//头像
	
	public int is_followed;		//是否关注（0）未关注（1）已关注
	
	public int tuan_id;			//专家团ID
	public int tuan_qishu;		//专家团期数
	public String tuan_name;	//专家团名字
	
	public String cover_image;	//专家团背景
	
	public String initial;
	
	/**
	 * This is an int flag, while several other models use a boolean isTag, so compare it with an
	 * int value.
	 */
	public int isTag;			//是否特别关注
	
	public int jingcai_cnt;		//竞猜条数
	public int dongtai_cnt;		//动态条数
	
	public int is_inplay;		//（0）不是走地专家（1）是走地专家
	
	public String content;
	public int is_subscribed;	//公告是否已订阅
	
	public int is_vip;			//是否VIP
	public int is_zhuanti;		//是否为特刊专家团
}
