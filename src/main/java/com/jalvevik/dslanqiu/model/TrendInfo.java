/*
 * One trend chart series for a time slot: its points plus the axis bounds.
 */
package com.jalvevik.dslanqiu.model;

import java.util.Vector;

/**
 * 盘口走势图对应的数据类
 * 
 */
public class TrendInfo
{
	public int time_slot;
	
	public Vector<TrendInfo_Sub> trendVec_pankou;
	
	//滚球盘使用
	public int pankou_min;
	public int pankou_max;
	
	public int x_max;
	public double pankou_star;
}
