/*
 * Runs a payment through the Alipay SDK and, when it succeeds, refreshes the user's saved profile.
 * Pay runs PayTask.payV2 on a new thread and posts the result map to mHandler. mHandler shows a
 * toast for the status and, on the success code, calls GetUserInfo. GetUserInfo fetches the
 * profile on another thread, using the token read in the constructor, and posts it to handler,
 * which saves it into the "setting" preferences and sends a broadcast. Both handlers use the
 * no-argument Handler constructor, so they run on the Looper of the thread that builds MyPay;
 * getOrderInfo, sign and getSignType only build strings.
 */
package com.jalvevik.dslanqiu.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import java.util.Map;

public class MyPay {
	public static final String PARTNER = "";
	public static final String SELLER = "";
	public static final String RSA_PRIVATE = ""; 
	public static final String RSA_PUBLIC = ""; 
	
	/**
	 * what values for mHandler; GetUserInfo's results go to the separate handler under codes 200
	 * and 999, so these flags never collide with them.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	
	/**
	 * Receives the result that Pay's worker thread posts. msg.obj is cast unchecked, so a
	 * SDK_PAY_FLAG message must carry the Map returned by payV2.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResult();// 同步返回需要验证的信息
				String resultStatus = payResult.getResultStatus();
				
				// Only "9000" counts as success and triggers the profile reload. "8000" only
				// reports that the result is being confirmed, and every other status is shown as
				// failure; TextUtils.equals also treats a null status that way.
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
					
					//支付成功则更新用户信息，重新加载用户金币
					GetUserInfo();
					
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};
	
	private Context context;
	/**
	 * Used both as the PayTask host in Pay and as the sender of the broadcast after the profile is
	 * saved.
	 */
	private Activity activity;
	private String token;
	private SharedPreferences sp;
 	
	public MyPay(Context context,Activity activity){
		this.context = context;
		this.activity = activity;
		
 		sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		
		// Read only once, so a token saved after this MyPay is built is not seen by GetUserInfo.
		token = sp.getString("token","");
		
 	}
	
	
	
    public void Pay(String payInfo) {
		final String orderInfo = payInfo;   // 订单信息

		final Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
 				
				// Called on the worker thread rather than the caller's; the map it returns is
				// handed to mHandler below, and the toasts run on mHandler's thread.
				Map<String, String> result = alipay.payV2(orderInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	
	 /**
     * create the order info. 创建订单信息
     * 
     */
    public String getOrderInfo(String subject, String body, String price, String trx_id) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + trx_id + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + "http://api.payapp.example/v3/app/alipay_notify/" + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间，30分钟
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Each value is wrapped in double quotes and joined with &. For example, subject "Ball"
        // and price "10.00" give ...&subject="Ball"&body="..."&total_fee="10.00"&..., followed by
        // the fixed service, charset and timeout pairs.
        return orderInfo;
    }
	
    /**
     * sign the order info. 对订单信息进行签名
     * 
     * @param content
     *            待签名订单信息
     */
    public String sign(String content) {
        // Signs the given string with the RSA_PRIVATE constant through SignUtils; getSignType
        // returns the matching sign_type pair text.
        return SignUtils.sign(content, RSA_PRIVATE);
    }
    
    /**
     * get the sign type we use. 获取签名方式
     * 
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }
	
    
    /**
     * Runs the blocking request on a new thread and reports only through handler: code 200 with
     * req.userInfo when getIsError is false, and code 999 otherwise.
     */
    private void GetUserInfo(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				
				Request_UserInfo req = new Request_UserInfo(context,token);
				resultPacket = req.DealProcess();
				
				if (!resultPacket.getIsError()) {
					// 提取用户信息，交给 handler 保存
					Thread.currentThread().interrupt();//停止线程
					
 					Message message = new Message();
					message.what = 200;
					message.obj = req.userInfo;
					handler.sendMessage(message);
 				} else {
					// 获取错误后显示错误提示-------------------------------------
					Thread.currentThread().interrupt();
					
					Message message = new Message();
	                message.what = 999;
	                handler.sendMessage(message);
				}
			}
		}).start();
	}
    
    /**
     * Runs on the constructing thread. For 200, message.obj must be a UserInfo; it is written into
     * sp, and then the jinbichongzhi action is broadcast through activity.
     */
    private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			case 999:
  				// The error text is shown only when obj is non-null and its string form is
  				// non-empty.
  				if(!(message.obj == null) && !(String.valueOf(message.obj).equals(""))){
					Toast.makeText(context, MarketUtils.GetErrorMessageByErrorCode(message.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(message);
				break;	
				
			case 200:
				//保存用户信息
				UserInfo userInfo = (UserInfo) message.obj;
				MarketUtils.SaveUserInfo(sp, userInfo);
			 	
 				Intent mIntent = new Intent();

 				mIntent.setAction("com.jalvevik.dslanqiu.jinbichongzhi");

 				activity.sendBroadcast(mIntent);
				
				super.handleMessage(message);
				break;
 			}
		}
	};
	
}
