/*
 * Serializable level record with a user's level, per-action values for posting, buying, linking
 * and following, and check-in times and level.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

public class UserLevelInfo implements Serializable
{
	public int user_id;
	public int level;
	public int post_jingcai;
	public int post_dongtai;
	public int post_comment;
	public int buy_vip;
	public int buy_qiubi;
	public int has_other;
	public int has_email;
	public int has_connects;
	public int has_share;
	public int has_follower;
	public int has_following;
	
	public int qiandao_times;
	public int qiandao_level;
}
