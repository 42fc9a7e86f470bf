/*
 * Serializable holder of the seven signed order fields a payment request is built from; it only
 * carries values and checks none of them.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 微信支付订单信息：服务器下单返回的 orderString（appid、partnerid、prepayid、noncestr、timestamp、
 * package、sign），WeChatPay 用它组成 PayReq。
 */
public class PayInfo implements Serializable
{
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
