/*
 * Holds one store item, keeping every field, the amount included, as text.
 */
package com.jalvevik.dslanqiu.model;

/**
 * 商城界面信息数据类
 *
 */
public class PurchaseInfo
{
	public String id;
	public String title;
	public String amount;
	public String jifen;
}
