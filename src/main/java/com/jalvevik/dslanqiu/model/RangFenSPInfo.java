package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 数据统计最底部部分数据对应的数据类
 * 
 */
public class RangFenSPInfo implements Serializable
{
	/**
	 * Goals are Strings, so compare them as numbers, since "10" sorts before "9" as text.
	 */
	public String host_goal;		//主队比分
	public String guest_goal;		//客队比分
	public int trend;				//盘口变化的指示（0）正常（1）上升（-1）下降

	public boolean goalTag;			//分数变化处是否被打上标签
	
	public String add_time;			//时间
	public String handicap;			//水位
	public double host_sp;			//主队的赔率
	public double guest_sp;			//客队的赔率
	
	public int passed_sec;			//第几秒
	public int time_slot;
	public int q_num;			//第几节
}
