/*
 * Serializable public-field record that nests two ZhuanJiaTuan_Qi objects and a UserInfo; the
 * have_dangqian and have_next flags sit beside zhuanjiatuan_dangqian and zhuanjiatuan_next, and
 * code that fills this record sets each flag together with its object.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

public class ZhuanJiaTuanInfo implements Serializable{

	public int id;
	public String name;
	public String desc;
	public String rules;
	public int buy_count;
	public int view_times;
	public boolean have_dangqian;
	public boolean have_next;
	public ZhuanJiaTuan_Qi zhuanjiatuan_dangqian;
	public ZhuanJiaTuan_Qi zhuanjiatuan_next;
	public UserInfo user_tuanzhang;
	public String cover_image;
	public String sheng_num;
	public int liansheng_num;
	public double yinglilv;
	public double yinglilv_shangqi;
	
}
