/*
 * Leaderboard row for one user with weekly, monthly and quarterly counts, win and profit rates
 * stored as doubles, plus follow state, coins and points.
 */
package com.jalvevik.dslanqiu.model;

public class UserInfo_PaiHang
{
	public int user_id;
	public String username;
	public String photo_url;
	
	public int week_cnt;		// 周:注数
	public double week_shenglv;	// 周:胜率
	public double week_yinglilv;// 周:盈利率
	
	public int month_cnt;		// 月:注数
	public double month_shenglv;// 月:胜率
	public double month_yinglilv;	//月:盈利率
	
	public double quarter_shenglv;
	public double quarter_yinglilv;
	
	public int quarter_cnt;		// 季:注数
	public int isFollow;
	
	public int coin;			//金币
	public int jifen;			//积分
	
	public int is_vip;
}
