/*
 * Serializable per-team race statistics: two-point, three-point and free-throw counts, pauses,
 * bonus, fouls and foul rate, each kept as an int for host and guest.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 赛程详细信息界面对应的数据类中的RacePlus所对应的data中
 *
 */
public class RacePlus_L implements Serializable
{	
	public int host_2points;		//两分球
	public int guest_2points;
	public int host_3points;		//三分球
	public int guest_3points;
	public int host_freethrow;		//罚球
	public int guest_freethrow;
	public int host_pause;			//暂停
	public int guest_pause;
	
	public int guest_bonus;			//奖励球
	public int host_bonus;
	
	public int guest_foul;			//犯规
	public int host_foul;	
	
	public int guest_foul_rate;		//犯规率
	public int host_foul_rate;	
}
