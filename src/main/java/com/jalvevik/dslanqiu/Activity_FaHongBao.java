/*
 * Collects the amount, count and message for a red packet, checks them against limits, and sends
 * the packet from a background thread. The limits depend on the mode and the currency. type_to is
 * either 1, an ordinary packet for race_id, or 2, a packet aimed at the msg_to user. type is
 * either 1 (积分) or 2 (球币). The intent fixes type_to, race_id and msg_to once in onCreate, and
 * tapping tv_type_des toggles type. Each worker thread stores its results in fields and posts a
 * code (100, 200, 101, 600 or 999) to the handler. The handler hides the loading dialog and then
 * saves balances, broadcasts and finishes, opens the top-up dialogs, or starts payment.
 */
package com.jalvevik.dslanqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.HongBaoInfo;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_FaHongBao;
import com.jalvevik.dslanqiu.net.Request_FaHongBaoToUser;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;

/**
 * 发红包界面（普通红包+定向红包）
 */
public class Activity_FaHongBao extends Activity_Base implements View.OnClickListener {

	/**
	 * Holds the "setting" preferences that supply the token and receive the balances; editor is
	 * reassigned each time the handler writes to them.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	
	/**
	 * race_id is sent only with ordinary packets and msg_to only with directed ones; any type_to
	 * other than 1 or 2 matches no branch in setView, setView_to or onClick.
	 */
	private int race_id;
	private int type_to=1;// 1=普通，2=定向
	private int msg_to;
	
	/**
	 * type is flipped by tv_type_des; qty, amount and comment are filled by the validation in
	 * onClick just before a request thread reads them.
	 */
	private int type=1;// 1=积分，2=球币
	private int qty;
	private int amount;
	private String comment="";
	private Dialog_Loading_2.Builder dialog_load;
	
	/**
	 * Written by the BuyCoin thread and read in handler case 600; solution_pay is set by the pay
	 * buttons before BuyCoin runs, so case 600 knows which of orderString or payInfo to use.
	 */
	private PayInfo payInfo;
	private String solution_pay="";
	private String orderString="";
	/**
	 * Balances returned by a successful send, copied here by the worker thread and written to
	 * preferences by the handler.
	 */
	private int jifen;
	private double chongzhi_qiubi;
	private double shouru_qiubi;
	
	/**
	 * Set only by a successful directed send and broadcast in handler case 200.
	 */
	private HongBaoInfo hongbaoInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		// The window feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 		
		setContentView(R.layout.activity_fahongbao);

		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		this.SetContentLayout(layout);

		super.SetNavTitle("随机红包");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = this.getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		
        editor=sp.edit();
        // isInMain is stored as false whenever this screen is created.
        editor.putBoolean("isInMain", false);
        editor.commit();
		
        // img_yejian is shown only when the xianshi_yejian preference is true; it is absent by
        // default.
        boolean is_yejian=sp.getBoolean("xianshi_yejian",false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		
		dialog_load=new Dialog_Loading_2.Builder(this);
		// This one builder is reused by every request: each shows create().show() and every
		// handler case calls DialogStop.
		dialog_load.setCannel(false);
		
		// initParam must come first because setView_to and setView branch on type_to, and initView
		// must precede both because they touch the views it looks up.
		initParam();		
		initView();
		setView_to();
		setView();		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the builder makes later handler cases skip DialogStop, since each one checks for
		// null.
		if(dialog_load!=null){
			dialog_load.DialogStop();
			dialog_load=null;
		}
	}
	
	private void initParam(){
		// Missing extras give type_to 1 (ordinary), race_id 0 and msg_to 0.
		type_to=getIntent().getIntExtra("type_to",1);
		race_id=getIntent().getIntExtra("race_id",0);
		msg_to=getIntent().getIntExtra("msg_to",0);
	}
	
	private EditText et_jine,et_count,et_des;
	private TextView tv_type,tv_jine,tv_type_1,tv_type_des,tv_ok;
	private LinearLayout layout_geshu;
	
	private void initView() {
		et_jine = (EditText) findViewById(R.id.et_jine);
		
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_type_des = (TextView) findViewById(R.id.tv_type_des);
		et_count = (EditText) findViewById(R.id.et_count);
		et_des = (EditText) findViewById(R.id.et_des);
		tv_jine = (TextView) findViewById(R.id.tv_jine);
		tv_type_1 = (TextView) findViewById(R.id.tv_type_1);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		
		layout_geshu = (LinearLayout) findViewById(R.id.layout_geshu);
		
		tv_ok.setOnClickListener(this);
		tv_type_des.setOnClickListener(this);
		
		// Mirrors the typed amount into tv_jine as a parsed int, so "0050" shows as "50" and an
		// empty field shows "0". Text that does not parse leaves tv_jine unchanged, because the
		// exception is swallowed.
		et_jine.addTextChangedListener(new TextWatcher()
	      {   
	          public void afterTextChanged(Editable s)
	          {   
	        	  String temp=s.toString();
	        	  if(temp.equals("")){
	        		  tv_jine.setText("0");
	        	  }else{
	        		  try{
	        			  int tempNum=Integer.parseInt(temp);
	        			  tv_jine.setText(tempNum+"");
	        		  }catch(Exception ex){
	        			  
	        		  }	        		  
	        	  }
	          }   
	          public void beforeTextChanged(CharSequence s, int start, int count,  
	                  int after)
	          {   
	        
	          }   
	       
	          public void onTextChanged(CharSequence s, int start, int before, int count)
	          {   
	          }   
	      });  
	}
	
	/**
	 * Sets both unit labels, the toggle link and the amount hint for the current type_to and type.
	 * The hints give the same ranges that onClick enforces.
	 */
	private void setView(){
		if(type_to==1){
			//普通红包
			if(type==1){
				//积分
				tv_type.setText("积分");
				tv_type_1.setText("积分");
				tv_type_des.setText(Html.fromHtml("当前为积分红包，<font color='#10AF80'>改为球币红包</font>"));
				et_jine.setHint("1000 - 10万");
			}else if(type==2){
				//球币
				tv_type.setText("球币");
				tv_type_1.setText("球币");
				tv_type_des.setText(Html.fromHtml("当前为球币红包，<font color='#10AF80'>改为积分红包</font>"));
				et_jine.setHint("5 - 200");
			}			
		}else if(type_to==2){
			//定向红包
			if(type==1){
				//积分
				tv_type.setText("积分");
				tv_type_1.setText("积分");
				tv_type_des.setText(Html.fromHtml("当前为积分红包，<font color='#10AF80'>改为球币红包</font>"));
				et_jine.setHint("10万 - 100万");
			}else if(type==2){
				//球币
				tv_type.setText("球币");
				tv_type_1.setText("球币");
				tv_type_des.setText(Html.fromHtml("当前为球币红包，<font color='#10AF80'>改为积分红包</font>"));
				et_jine.setHint("50 - 200");
			}			
		}
	}
	
	/**
	 * The count row is shown only for ordinary packets, because the directed request sends no qty.
	 */
	private void setView_to(){
		if(type_to==1){
			layout_geshu.setVisibility(View.VISIBLE);
		}else if(type_to==2){
			layout_geshu.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Runs the ordinary send off the main thread. It posts 100 on success, 101 when the result
	 * code is "100" (the Chinese comment marks this as insufficient balance), and 999 with the
	 * description for any other failure.
	 */
	private void FaHongBao(){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				ResultPacket pkResult=new ResultPacket();
				Request_FaHongBao task_send=new Request_FaHongBao(Activity_FaHongBao.this, token, race_id, type, qty, amount, comment);
				pkResult=task_send.DealProcess();
				if(pkResult.getIsError()==false){
					Thread.currentThread().interrupt();
					Message message=new Message();
					message.what=100;
					
					// The balances are stored before sendMessage, so case 100 reads the values
					// from this response.
					jifen=task_send.jifen;
					chongzhi_qiubi=task_send.chongzhi_qiubi;
					shouru_qiubi=task_send.shouru_qiubi;
					
					handler.sendMessage(message);
				}else{
					if(pkResult.getResultCode().equals("100")){
						//余额不足，充值
						Thread.currentThread().interrupt();
						Message message=new Message();
						message.what=101;
						message.obj=pkResult.getDescription();
						handler.sendMessage(message);
					}else{
						Thread.currentThread().interrupt();
						Message message=new Message();
						message.what=999;
						message.obj=pkResult.getDescription();
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Same flow as FaHongBao, but it sends msg_to with no qty and posts 200 on success. It also
	 * keeps the returned hongbaoInfo for the broadcast.
	 */
	private void FaHongBaoToUser(){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				ResultPacket pkResult=new ResultPacket();
				Request_FaHongBaoToUser task_send=new Request_FaHongBaoToUser(Activity_FaHongBao.this, token, msg_to, type, amount, comment);
				pkResult=task_send.DealProcess();
				if(pkResult.getIsError()==false){
					Thread.currentThread().interrupt();
					Message message=new Message();
					message.what=200;
					
					jifen=task_send.jifen;
					chongzhi_qiubi=task_send.chongzhi_qiubi;
					shouru_qiubi=task_send.shouru_qiubi;
					
					hongbaoInfo=task_send.hongbaoInfo;
					
					handler.sendMessage(message);
				}else{
					if(pkResult.getResultCode().equals("100")){
						//余额不足，充值
						Thread.currentThread().interrupt();
						Message message=new Message();
						message.what=101;
						message.obj=pkResult.getDescription();
						handler.sendMessage(message);
					}else{
						Thread.currentThread().interrupt();
						Message message=new Message();
						message.what=999;
						message.obj=pkResult.getDescription();
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Requests a coin purchase of coinCount through solution. On success it stores the order data
	 * and posts 600; any failure posts 999 with the description.
	 */
	private void BuyCoin(final int coinCount,final String solution){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				ResultPacket pkResult=new ResultPacket();
				Request_BuyCoin task_send=new Request_BuyCoin(Activity_FaHongBao.this, token, coinCount, solution);
				pkResult=task_send.DealProcess();
				if(pkResult.getIsError()==false){
					Thread.currentThread().interrupt();
					Message message=new Message();
					message.what=600;
					// Only "alipay" keeps orderString; any other solution stores payInfo instead,
					// so each call refreshes just one of the two fields.
					if(solution.equals("alipay")){
						orderString=task_send.orderString;
					}else{
						payInfo=task_send.payInfo;
					}					
					handler.sendMessage(message);
				}else{
					Thread.currentThread().interrupt();
					Message message=new Message();
					message.what=999;
					message.obj=pkResult.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	/**
	 * Created during activity construction on the main thread, so every case below runs on the UI
	 * thread and can touch views and dialogs.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				//发普通红包成功
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				// The coin balances are held as doubles but saved as floats.
				editor=sp.edit();
		        editor.putInt("jifen", jifen);
		        editor.putFloat("chongzhi_qiubi", (float)(chongzhi_qiubi));
		        editor.putFloat("shouru_qiubi", (float)(shouru_qiubi));
		        editor.commit();   
		        
				Intent intent1=new Intent();
				// Sends an action-only broadcast and then closes the screen.
				intent1.setAction("com.jalvevik.dslanqiu.fahongbao");
				sendBroadcast(intent1);
				finish();
				super.handleMessage(msg);
				break;
			case 101:
				//余额不足，充值
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				// Opens a chain of dialogs: a confirm dialog, then Dialog_BuyCoin for the coin
				// count, then Dialog_ChoisePayType, whose buttons call BuyCoin.
				Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_FaHongBao.this);
				builder.setCannel(true);
				builder.setMessage("球币不足，立即充值");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final Dialog_BuyCoin.Builder builder_buycoin=new Dialog_BuyCoin.Builder(Activity_FaHongBao.this,0);
						builder_buycoin.setCannel(true);
						builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog_buy, int which) {
								dialog_buy.dismiss();
							}
						});
						builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog_buy, int which) {
								// The count must be non-empty and at least 20. For example, "15"
								// shows the minimum toast and keeps the dialog open, while "20"
								// moves on to the payment choice.
								String temp=builder_buycoin.et_coin.getEditableText().toString().trim();
								if(temp.equals("")){
									Toast.makeText(Activity_FaHongBao.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
								}else{
									final int tempNum=Integer.parseInt(temp);
									if(tempNum<20){
										Toast.makeText(Activity_FaHongBao.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
									}else{
										final Dialog_ChoisePayType.Builder builder_pay=new Dialog_ChoisePayType.Builder(Activity_FaHongBao.this);
										builder_pay.setCannel(true);
										builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// solution_pay is assigned before BuyCoin starts, so
												// case 600 later picks the Alipay path; the wechat
												// button below sets "wechatpay" in the same way.
												solution_pay="alipay";
												BuyCoin(tempNum,solution_pay);
												dialog.dismiss();
											}
										});
										builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												solution_pay="wechatpay";
												BuyCoin(tempNum,solution_pay);
												dialog.dismiss();
											}
										});
										// The payment dialog is shown first and the count dialog
										// is dismissed after it, so only a valid count closes the
										// count dialog.
										builder_pay.create().show();										
										dialog_buy.dismiss();
									}									
								}
							}
						});
						builder_buycoin.create().show();
						dialog.dismiss();
					}
				});
				builder.create().show();
				
				super.handleMessage(msg);
				break;
			case 200:
				//发定向红包成功
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				editor=sp.edit();
		        editor.putInt("jifen", jifen);
		        editor.putFloat("chongzhi_qiubi", (float)(chongzhi_qiubi));
		        editor.putFloat("shouru_qiubi", (float)(shouru_qiubi));
		        editor.commit();   
		        
		        Intent intent2=new Intent();
				intent2.setAction("com.jalvevik.dslanqiu.fahongbaotouser");
				Bundle bundle=new Bundle();
				// The HongBaoInfo from the directed send travels in the broadcast as a
				// Serializable under the key "model".
				bundle.putSerializable("model", hongbaoInfo);
				intent2.putExtras(bundle);
				sendBroadcast(intent2);
				
				finish();
				super.handleMessage(msg);
				break;
			case 600:
				//支付
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				// Chooses the payer by the solution_pay recorded when the button was tapped: MyPay
				// takes the order string and WeChatPay takes the PayInfo.
				if(solution_pay.equals("alipay")){
					MyPay mypay = new MyPay(Activity_FaHongBao.this,Activity_FaHongBao.this);
					mypay.Pay(orderString);
				}else if(solution_pay.equals("wechatpay")){
					WeChatPay wechatPay=new WeChatPay(Activity_FaHongBao.this);
					wechatPay.Pay(payInfo);
				}
				super.handleMessage(msg);
				break;			
			case 999: 
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				// msg.obj holds the server description. An empty description shows nothing;
				// otherwise the text goes through MarketUtils.GetErrorMessageByErrorCode before
				// being shown.
				if(!msg.obj.toString().equals("")){
					Toast.makeText(Activity_FaHongBao.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}				
				super.handleMessage(msg);
				break;
			default: 
				break;
			}
		}
	};

	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
	/**
	 * The back key always finishes and returns true, which consumes the event; every other key
	 * goes to the base class.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	public void onResume() {
		super.onResume();
		// Pairs with MobclickAgent.onPause so Umeng analytics can track time on this screen.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_type_des:
			// Toggling clears the amount, so a number typed for one currency is not checked
			// against the other's limits.
			if(type==1){
				//当前=积分，转换=球币
				type=2;
				et_jine.setText("");
				setView();			
			}else if(type==2){
				//当前=球币，转换=积分
				type=1;
				et_jine.setText("");
				setView();
			}		
			break;
		case R.id.tv_ok:
			//确定
			if(type_to==1){
				//普通红包
				String temp_amount=et_jine.getEditableText().toString().trim();
				if(temp_amount.equals("")){
					Toast.makeText(this, "请输入红包金额", Toast.LENGTH_SHORT).show();		
				}else{
					try{
						amount=Integer.parseInt(temp_amount);
					}catch(Exception ex){
						Toast.makeText(this, "红包金额超出范围", Toast.LENGTH_SHORT).show();
						// This break leaves the switch statement, skipping every later check.
						break;
					}
					String temp_qty=et_count.getEditableText().toString().trim();
					if(temp_qty.equals("")){
						Toast.makeText(this, "请输入红包个数", Toast.LENGTH_SHORT).show();
					}else{
						try{
							qty=Integer.parseInt(temp_qty);
						}catch(Exception ex){
							Toast.makeText(this, "红包个数超出范围", Toast.LENGTH_SHORT).show();
							break;
						}	
						
						if(type==1){
							//积分
							if(amount<1000||amount>100000){
								Toast.makeText(this, "积分数量最低1000、最高10万", Toast.LENGTH_SHORT).show();
								break;
							}
						}else if(type==2){
							//球币
							if(amount<5||amount>200){
								Toast.makeText(this, "球币数量最低5个、最高200个", Toast.LENGTH_SHORT).show();
								break;
							}
						}
						
						// The count limit applies to both currencies.
						if(qty<5||qty>50){
							Toast.makeText(this, "领取人数最低5个、最高50个", Toast.LENGTH_SHORT).show();
							break;
						}else{
							
							if(type==2){
								// For type 2 the count may be at most twice the amount. With 5
								// coins, up to 10 recipients are allowed and 12 is rejected; at 25
								// or more coins the 50 limit is the one that binds.
								if(qty>amount*2){
									Toast.makeText(this, "领取人数不得高于球币数量的2倍", Toast.LENGTH_SHORT).show();
									break;
								}
							}							
							
							comment=et_des.getEditableText().toString().trim();
							// An empty message is replaced by the default greeting; a typed
							// message is limited to 30 Java chars.
							if(comment.equals("")){
								comment="恭喜发财，大吉大利";
							}else{
								if(comment.length()>30){
									Toast.makeText(this, "留言最多30个字符", Toast.LENGTH_SHORT).show();
									break;
								}
							}
							
							FaHongBao();
						}						
					}				
				}				
			}else if(type_to==2){
				//定向红包
				String temp_amount=et_jine.getEditableText().toString().trim();
				if(temp_amount.equals("")){
					Toast.makeText(this, "请输入红包金额", Toast.LENGTH_SHORT).show();		
				}else{
					try{
						amount=Integer.parseInt(temp_amount);
					}catch(Exception ex){
						Toast.makeText(this, "红包金额超出范围", Toast.LENGTH_SHORT).show();
						break;
					}
										
					if(type==1){
						//积分
						if(amount<100000||amount>1000000){
							Toast.makeText(this, "积分数量最低10万、最高100万", Toast.LENGTH_SHORT).show();
							break;
						}
					}else if(type==2){
						//球币
						if(amount<50||amount>200){
							Toast.makeText(this, "球币数量最低50个、最高200个", Toast.LENGTH_SHORT).show();
							break;
						}
					}
					
					comment=et_des.getEditableText().toString().trim();
					if(comment.equals("")){
						comment="恭喜发财，大吉大利";
					}else{
						if(comment.length()>30){
							Toast.makeText(this, "留言最多30个字符", Toast.LENGTH_SHORT).show();
							break;
						}
					}
					
					FaHongBaoToUser();							
				}		
			}			
			break;
		default:
			break;
		}
	}	
}
