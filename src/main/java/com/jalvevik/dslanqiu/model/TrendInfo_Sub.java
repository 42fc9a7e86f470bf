package com.jalvevik.dslanqiu.model;

/**
 * 盘口走势图中单个点对应的数据类
 * 
 */
public class TrendInfo_Sub
{
	/**
	 * time is an int and count is a double, and both default to 0.
	 */
	public int time;
	public double count;//数量,主队进球数时：正值为进球，负值为失球
	
	public int real;//实盘
	public int host;//主队进球数
	public int guest;//客队进球数
}
