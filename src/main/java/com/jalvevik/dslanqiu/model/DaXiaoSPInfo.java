package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

public class DaXiaoSPInfo implements Serializable
{
	public String add_time;			//时间
	public String handicap;			//水位
	public double low_sp;			//小分的赔率
	public double up_sp;			//大分的赔率
	
	public boolean goalTag;			//是否打上了标签
	
	/**
	 * Goals are Strings here, unlike the int goals in PushMsgInfo, so parse them before comparing.
	 */
	public String host_goal;		//主队比分
	public String guest_goal;		//客队比分
	public int trend;				//指数的变化（0）不变（1）上升（-1）下降

	public int passed_sec;			//第几秒
	public int time_slot;			//第几节
	public int q_num;			//第几节
}
