/*
 * One serializable snapshot of win, draw and loss odds with the score, trend, tag flag, and the
 * second and period when it was taken.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 胜平负指数变化对应的数据类
 * 
 */
public class SPFBetSPInfo implements Serializable
{
	public String add_time;
	public double win_sp;
	public double level_sp;
	public double lose_sp;
	
	public String host_goal;	//主队比分
	public String guest_goal;	//客队比分
	public int trend;
	
	public boolean goalTag;
	
	public int passed_sec;			//第几秒
	public int time_slot;
	public int q_num;			//第几节
}
