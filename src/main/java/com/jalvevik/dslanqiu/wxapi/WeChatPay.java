/*
 * Launches a WeChat payment. The constructor creates an SDK instance for APP_ID. Pay copies the
 * order fields of a PayInfo into a PayReq, registers that order's appId and sends the request.
 * WeChat delivers the result later through the SDK callback, not as a return value here.
 */
package com.jalvevik.dslanqiu.wxapi;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.jalvevik.dslanqiu.model.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付构造类
 */
public class WeChatPay {

	private IWXAPI api;
	private Context context;
	@SuppressWarnings("unused")
	private ProgressDialog dialog;

	// 财付通商家账号，即商户号
	public static final String MCH_ID = "";
	// 商户号对应的密钥
	public static final String API_KEY = "";
	//  App的应用ID
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	

	public WeChatPay(Context context) {
		this.context = context;
		api = WXAPIFactory.createWXAPI(context, APP_ID);
	}

	/**
	 * 微信支付
	 * 
	 * @param info
	 */
	public void Pay(PayInfo info) {
		try {
			PayReq request = new PayReq();
			request.appId = info.appId;// 应用ID
			request.partnerId = info.partnerId;// 商家ID
			request.prepayId = info.prepayId;// 预支付订单号
			request.nonceStr = info.nonceStr;// 随机字符串
			request.timeStamp = info.timeStamp;// 时间戳
			request.packageValue = info.packageValue;// 数据包
			request.sign = info.sign;// 签名
			// Registers the appId carried by the order, not APP_ID, so PayInfo decides which app
			// the request goes under.
			api.registerApp(request.appId);
			// The boolean result of sendReq is ignored, and any exception while building or
			// sending is only shown as a toast.
			api.sendReq(request);
		} catch (Exception e) {
			// 创建出现异常
			Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
