/*
 * Serializable league record with names in several scripts, sort initials, a selection state,
 * three rate values and several integer flags read by the league pages.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 推荐，赛程页面，盘路页面，数据页面，新闻页面对应的赛事数据类
 *
 */
public class LeaguesInfo implements Serializable
{
	public int id;				//联赛ID
	public String name;			//联赛名称
	public int country_id;
	
	public String country_name;
	public String country_initial;
	
	public String initial;		//按字母排序列表时对应的字母排序
	/**
	 * isTag is an int here, not a boolean, so selection checks compare numbers.
	 */
	public int isTag;			//是否被选中

	/**
	 * The three rates are doubles and read 0.0 until assigned.
	 */
	public double da_rate;		//大
	public double focus_rate;	//盘
	public double xiao_rate;	//小
	
	public String sb_name;		//简体中文名称 
	public String tw_name;		//繁体中文名称
	public String standard_name;		//标准名
	public String short_name;			//简写名
	
	public int is_zhuanti;				//是否是专题
	public int is_league_subscribed;		//联赛资讯是否已订阅
	public int danchang;
	public int jingcai;
	public int focus;
	public int zucai;

	public int has_jifen;
	public int important;

	public int continent_id;
	public String en_name;
	public String en_initial;
	public String tw_initial;
}
