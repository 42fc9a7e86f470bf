/*
 * Serializable public-field record with its own id and a tuan_id int, holding JingCaiInfo entries
 * in a Vector; start_time and end_time are Strings, and is_bought is an int rather than a boolean.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class ZhuanJiaTuan_Qi implements Serializable{

	public int id;
	public int tuan_id;
	public String qishu;
	public int total_jc;
	public int min_jc_num;
	public int buy_count;
	public int shoufei_qiubi;
	public Vector<JingCaiInfo> jingcaiVec;
	public int time_status;
	public int is_bought;
	public String start_time;
	public String end_time;
	public double shenglv;
	public double yinglilv;
}
