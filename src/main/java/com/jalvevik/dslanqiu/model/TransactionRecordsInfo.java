/*
 * One ledger entry that pairs a transaction amount with balances, match names in several scripts,
 * a product, a status and a type.
 */
package com.jalvevik.dslanqiu.model;

/**
 * 商城，点击个人中心，流水记录
 * 
 *
 */
public class TransactionRecordsInfo
{
	public String id;
	/**
	 * amount is an int, but balance and the three balance fields below are Strings.
	 */
	public int amount;					//交易金额或比数
	public String add_time;
	public String balance;				//交易后余额或比数
	
	public String guestName;
	public String guestName_sb;
	public String guestName_st;
	
	public String hostName;
	public String hostName_sb;
	public String hostName_st;
	
	public String leagueName;
	public String leagueName_sb;
	public String leagueName_st;
	
	public String productName;
	/**
	 * status is a String, so the listed codes compare as text; a failure is "-1", not the number
	 * -1.
	 */
	public String status;				//0：处理中    -1：处理失败    1：成功  -2交易未完成或失败
	
	public int user_id;
	
	public String jifen_balance;
	public String chongzhi_qiubi_balance;
	public String shouru_qiubi_balance;
	
	public int jifen;
	public int chongzhi_qiubi;
	public double shouru_qiubi;
	public int rmb;
	
	public String vip_to_time;
	public String vip_from_time;
	
	public String tran_type;		//VIPBUY，用于判断是否为VIP产品;HONGBAO,红包;
}
