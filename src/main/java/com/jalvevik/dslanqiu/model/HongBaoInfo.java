/*
 * Serializable red packet record with its totals, remaining amount and count, state and claim
 * flags.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

public class HongBaoInfo implements Serializable
{
	public int id;                       //ID
	public int user_id;         
	public int race_id;         
	public String type;         
	public String comment;     	//红包说明	
	public double amount;       
	public int total_qty;   	//红包数量
	/**
	 * The remaining amount and count sit beside amount and total_qty; this class updates neither
	 * pair.
	 */
	public double left_amount;  
	public int left_qty;        
	public int state;    		//PAID 0, ACTIVE 1, CLOSED 2,
	public String photo_url;
	public int is_expired;
	public String st_qiang;
	public int is_qiang_done;	//红包领取标识
	public String username;     //红包拥有者
	public double total_amount;
	public String created_at;	//红包创建时间
}
