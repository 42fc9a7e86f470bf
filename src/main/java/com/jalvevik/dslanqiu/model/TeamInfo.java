/*
 * Serializable team record with names in several scripts, win, draw and loss counts, goal totals,
 * a trend, subscription and monitoring flags, and ranking and rate values.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 推荐，赛程页面，盘路页面，新闻页面对应的数据类
 *
 */
public class TeamInfo implements Serializable
{
	public int id;//ID
	public String name;//队名
	public String st_name;
	
	public int country_id;
	
	public String initial;
	/**
	 * isTag is an int here, unlike the boolean tags in some other models.
	 */
	public int isTag;
	
	public int win_count;
	public int draw_count;
	public int lose_count;
	
	public int shiqiu;
	public int jinqiu;
	public int jingshengqiu;
	
	public String sb_name;		//简体中文名称 
	public String tw_name;		//繁体中文名称

	public int trend;		//用来判断当前主队、让分盘、大小盘的趋势（-1）下降趋势（1）上升趋势（0）无趋势
	public String title;
	
	public int is_subscribed;
	
	public int alias_id;		//队名在不在监控中（0）不在监控中（1）在监控中
	
	public String title_i;		//连赢或者连输场次
	
	public String en_name;
	public String en_initial;
	public String tw_initial;
	
	public int pm;
	public int jifen;
	
	/**
	 * These rate doubles read 0.0 when the data does not fill them.
	 */
	public double da_rate;
	public double focus_rate;
	public double xiao_rate;
	public int focus;
}
