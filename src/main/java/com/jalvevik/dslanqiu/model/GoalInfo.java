/*
 * Records how many times a team had a scoring event of a given status in one race.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 球队进球的动作对应的信息类
 * 
 */
public class GoalInfo implements Serializable
{
	public int count;				//次数
	public int status;				//当时状态：（1）进球（0）点球和乌龙球（2）点球未进球（3）乌龙改为点球
	public int team_id;				//球队ID
	
	public int race_id;				//比赛ID
}
