/*
 * Carries one race push message with league, teams, push type and goal counts.
 */
package com.jalvevik.dslanqiu.model;

public class PushMsgInfo
{
	public int race_id;
	public String status;
	
	public String leagueName;
	public String hostName;
	public String guestName;
	public String push_type;	//是否为进球推送
	
	public int host_goal;		//注意这里是整型
	public int guest_goal;
	
	public int is_goal;			//是否为进球比赛
}
