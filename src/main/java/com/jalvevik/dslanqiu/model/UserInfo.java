/*
 * Serializable account record that combines login credentials, balances, profile data,
 * notification and display settings, unread flags, and betting statistics. The statistics come in
 * two parallel sets, the regular one and the one with the gunqiu suffix. It has no methods: every
 * value comes from whoever sets the public fields, and unset ints read 0 while unset Strings read
 * null.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

public class UserInfo implements Serializable
{
	public int userid;
	/**
	 * Credential values sit in plain, non-transient fields, so Java serialization writes them out
	 * with the rest of the object.
	 */
	public String secret;
	public String token;
	public String expires;
	
	public int jifen;
	public int coin;
	public int amount;
	
	public String mobile;
	public int username_not_verified;
	
	public String email;
	public String username;
	public String photo;
	public String signature;
	public String caipiao_image;
	
	/**
	 * Both of these balances are doubles, while jifen, coin and amount above are ints.
	 */
	public double shouru_qiubi;
	public double chongzhi_qiubi;
	
	public int is_vip;
	public int is_vip_give_jifen; // 0: 不是vip年年送积分用户，1：是
	public int is_cai;

	public int is_followed; // 是否关注

	public int is_subscribed;
	
	public int month_cnt;
	public int quarter_cnt;
	
	public int week_cnt;
	public int following_count;
	public int followers_count;

	public int goal_notice_zhendong;
	public int goal_notice_tanchuang;
	public int goal_notice_shengyin;
	public int goal_notice_only_faved;
	public int subscribe_count;

	public String alipay_name;
	public String alipay_account;
	public int is_qiandao_done;
	public int has_unread_pm_message;

	public int is_username_changed;		//是否更改过用户名(0普通1已更改)

	public int has_unread_notification;
	public int has_unread_site_notification;

	public int dongtai_id;
	public int jingcai_id;
	public int has_unread_comment;
	public int has_unread_comment_at;

	/**
	 * The counts and rates in this block are Strings, unlike the int period counters, so any
	 * numeric use needs parsing.
	 */
	public String win_cnt;
	public String lose_cnt;
	public String total_cnt;
	
	public String quarter_shenglv;
	public String quarter_yinglilv;
	public String total_shenglv;
	public String total_yinglilv;
	
	public String week_shenglv;
	public String week_yinglilv;
	public String month_shenglv;
	public String month_yinglilv;

	public int has_new_top_dongtai; // 社区专家推荐（0）没有内容（1）有未读内容
	public int has_new_app_mall; // 商城新功能（0）没有内容（1）有未读内容
	public int race_sort_by; // 排序方式，（0）默认方式（1）时间排序
	public int is_banzhu; // 是否为日记版主
	/**
	 * The comments list 0 or 1 for these switches, but as ints they accept any value.
	 */
	public int push_on_fav; // 接收所有收藏队进球消息(可选0 or 1)
	public int push_on_qiangdui_lose; // 接收强队输球消息(可选0 or 1)

	public int bk_display_handicap; // 竞彩篮球让分盘口显示开关(可选 0 or 1)
	public int display_half_handicap; // 竞彩足球半场盘显示开关(可选 0 or 1)
	public int display_corner_on_timeline; // 动态显示角球数(可选 0 or 1)
	public int display_name; // 隐藏真实名字(可选 0 or 1)

	/**
	 * draw_cnt is declared apart from win_cnt and lose_cnt but belongs to the same String count
	 * set.
	 */
	public String draw_cnt;
	public int week_cnt_gunqiu;
	
	public int has_undo_task;		
	
	/**
	 * The gunqiu fields match the regular statistics one for one in name and type, and
	 * week_cnt_gunqiu is declared above.
	 */
	public int month_cnt_gunqiu;
	public int quarter_cnt_gunqiu;
	public String win_cnt_gunqiu;
	public String lose_cnt_gunqiu;
	public String draw_cnt_gunqiu;
	public String total_cnt_gunqiu;
	public String total_shenglv_gunqiu;
	public String quarter_shenglv_gunqiu;
	public String quarter_yinglilv_gunqiu;
	public String month_shenglv_gunqiu;
	public String month_yinglilv_gunqiu;
	public String week_shenglv_gunqiu;
	public String week_yinglilv_gunqiu;
	public String total_yinglilv_gunqiu;
	
	/**
	 * Six ranking positions for the gunqiu set: two board kinds, each for ji, yue and zhou.
	 */
	public int mingdeng_bangdan_ji_gunqiu;
	public int mingdeng_bangdan_yue_gunqiu;
	public int mingdeng_bangdan_zhou_gunqiu;
	public int zhuanjia_bangdan_ji_gunqiu;
	public int zhuanjia_bangdan_yue_gunqiu;
	public int zhuanjia_bangdan_zhou_gunqiu;
	
	
	/**
	 * The same six ranking positions for the regular statistics.
	 */
	public int mingdeng_bangdan_ji;
	public int mingdeng_bangdan_yue;
	public int mingdeng_bangdan_zhou;
	public int zhuanjia_bangdan_ji;
	public int zhuanjia_bangdan_yue;
	public int zhuanjia_bangdan_zhou;
	
	public int level;
	
}
