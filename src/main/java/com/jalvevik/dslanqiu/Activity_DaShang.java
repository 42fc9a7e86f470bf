/*
 * Lets the user spend coins on another user, whose id, name, avatar and the type and type_id
 * context arrive as Intent extras. Each server call (amount list, reward, coin purchase) runs on
 * its own new thread. The worker stores its result in an activity field, then posts a message code
 * to the main-thread handler, which reads that field and updates the UI. Tapping a grid amount
 * asks for confirmation and then sends the reward. If the server answers with result code "100",
 * the user is sent through a buy-coins and pay-type flow that ends in the Alipay or WeChat pay
 * call.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.MyGridView;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_DaShangLevel;
import com.jalvevik.dslanqiu.net.Request_DaShangUser;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import com.squareup.picasso.Picasso;

import java.util.Vector;

/**
 * Also serves as the click listener for the top-left back area, which closes the screen.
 */
public class Activity_DaShang extends Activity implements View.OnClickListener{
	private ImageView img_yejian;
	private LinearLayout layout_top_left;
	private TextView tv_title;
	private ImageView img_head;
	private TextView tv_name;
	private MyGridView gridview_dashang;
	
	private int user_id;
	private String user_name;
	private String photo;
	private String token;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Amounts shown in the grid; written by the level-list worker before it posts code 100, and
	 * read by the adapter only after that.
	 */
	private Vector<Integer> dashangVec;
	private MyGridViewAdapter myGridViewAdapter;
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * Balances returned by a successful reward; copied into preferences when code 200 is handled.
	 */
	private double chongzhi_qiubi;
	private double shouru_qiubi;
	private int type;
	private int type_id;
	/**
	 * Pay channel chosen in the pay-type dialog; it is set before BuyCoin starts, and the code 600
	 * branch reads it to pick the SDK.
	 */
	private String solution_pay="";
	/**
	 * Filled only for the "alipay" channel; payInfo is filled for every other channel.
	 */
	private String orderString="";
	private PayInfo payInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before the content view is set, because Android throws if a window feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashang);
		
		// On KitKat and later, the status bar is made translucent and tinted with the screen's own
		// drawable.
		if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
        	setTranslucentStatus(true);
    		
        	 SystemBarTintManager tintManager = new SystemBarTintManager(this);
        	 tintManager.setStatusBarTintEnabled(true);
        	 tintManager.setStatusBarTintResource(R.drawable.dashang_status);
		}
		
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		editor=sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		dialog_load=new Dialog_Loading_1.Builder(Activity_DaShang.this);
		// The loading dialog here cannot be cancelled, so it stays until the handler stops it.
		dialog_load.setCannel(false);
		
		// Extras must be read before setView, which uses user_name and photo, and before any
		// request that sends user_id, type or type_id.
		initParam();
		
		initView();

		setView();
		
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		
		// Started last, because the code 100 handler needs the grid view that initView finds.
		GetDaShangLevel();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog_load!=null){
			dialog_load.DialogStop();
			dialog_load=null;
		}
	}

	private void initParam(){
		// Missing extras give 0 for the ints and null for the strings.
		user_id=getIntent().getIntExtra("user_id", 0);
		user_name=getIntent().getStringExtra("user_name");
		photo=getIntent().getStringExtra("photo");
		type=getIntent().getIntExtra("type", 0);
		type_id=getIntent().getIntExtra("type_id", 0);
	}
	
	private void initView(){
		img_yejian=(ImageView)findViewById(R.id.img_yejian);
		layout_top_left=(LinearLayout)findViewById(R.id.layout_top_left);
		tv_title=(TextView)findViewById(R.id.tv_title);
		img_head=(ImageView)findViewById(R.id.img_head);
		tv_name=(TextView)findViewById(R.id.tv_name);
		gridview_dashang=(MyGridView)findViewById(R.id.gridview_dashang);
		
		layout_top_left.setOnClickListener(this);
	}
	
	private void setView(){
		tv_title.setText("打赏 "+user_name);
		tv_name.setText(user_name);
		Picasso.with(this)
			.load(photo)
			.placeholder(R.drawable.defaulthead)
			.transform(new CircleTransform()).into(img_head);
	}
	
	private void GetDaShangLevel(){
		if(dialog_load!=null){
    		dialog_load.create().show();
    	}
		
		final Thread thread=new Thread(new Runnable(){

			@Override
			public void run() {
				ResultPacket resultPacket=new ResultPacket();
				Request_DaShangLevel request=new Request_DaShangLevel(Activity_DaShang.this,token);
				resultPacket=request.DealProcess();
				if(!resultPacket.getIsError()){
					// Only sets the worker's own interrupt flag. The message is still built and
					// sent afterwards.
					Thread.currentThread().interrupt();
					Message message=new Message();
					message.what=100;
					// Assigned before sendMessage, so the handler sees the list when it builds the
					// adapter.
					dashangVec=request.qiubiVec;
					handler.sendMessage(message);
				}else{
					Thread.currentThread().interrupt();
					Message message=new Message();
					message.what=999;
					message.obj=resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
			
		});
		thread.start();
	}
	
	/**
	 * Sends the chosen amount for user_id in the given type/type_id context. The reply becomes
	 * code 200 on success, 201 when the result code is "100", and 999 otherwise.
	 */
	private void DaShangUser(final int qiubi_count){
		if(dialog_load!=null){
    		dialog_load.create().show();
    	}
		
		final Thread thread=new Thread(new Runnable(){

			@Override
			public void run() {
				ResultPacket resultPacket=new ResultPacket();
				Request_DaShangUser request=new Request_DaShangUser(Activity_DaShang.this,token,user_id,qiubi_count,type,type_id);
				resultPacket=request.DealProcess();
				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message message=new Message();
					message.what=200;
					chongzhi_qiubi=request.chongzhi_qiubi;
					shouru_qiubi=request.shouru_qiubi;
					handler.sendMessage(message);
				}else if(resultPacket.getResultCode().equals("100")){
					Thread.currentThread().interrupt();
					Message message=new Message();
					message.what=201;
					message.obj=resultPacket.getDescription();
					handler.sendMessage(message);
				}else{
					Thread.currentThread().interrupt();
					Message message=new Message();
					message.what=999;
					message.obj=resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
			
		});
		thread.start();
	}
	
	/**
	 * Asks the server for a purchase order of coinCount coins on the given channel. On success the
	 * order is stored in orderString or payInfo, and code 600 hands it to the matching pay SDK.
	 */
	private void BuyCoin(final int coinCount,final String solution){
		if(dialog_load!=null){
    		dialog_load.create().show();
    	}
		
		final Thread thread=new Thread(new Runnable(){

			@Override
			public void run() {
				ResultPacket resultPacket=new ResultPacket();
				Request_BuyCoin request=new Request_BuyCoin(Activity_DaShang.this,token,coinCount,solution);
				resultPacket=request.DealProcess();
				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message message=new Message();
					message.what=600;
					// The field filled depends on the solution parameter, so it has to match
					// solution_pay, which the code 600 branch reads.
					if(solution.equals("alipay")){
						orderString=request.orderString;
					}else{
						payInfo=request.payInfo;
					}		
					handler.sendMessage(message);
				}else{
					Thread.currentThread().interrupt();
					Message message=new Message();
					message.what=999;
					message.obj=resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
			
		});
		thread.start();
	}
	
	/**
	 * Created on the main thread, so every case runs on the UI thread and can touch views and show
	 * dialogs. Each handled case first stops the loading dialog.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if(dialog_load!=null){
					dialog_load.DialogStop();
		    	}
				// The adapter is created only here, after dashangVec is set, so getCount never
				// runs before the list arrives.
				myGridViewAdapter=new MyGridViewAdapter();
				gridview_dashang.setAdapter(myGridViewAdapter);
				
				super.handleMessage(msg);
				break;
			case 200:
				if(dialog_load!=null){
					dialog_load.DialogStop();
		    	}
				editor=sp.edit();
				// The doubles are narrowed to float because SharedPreferences stores no double.
				editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);
				editor.commit();
				
				Toast.makeText(Activity_DaShang.this, "打赏成功", Toast.LENGTH_SHORT).show();
				
				Intent intent = new Intent();  
				// Tells any registered receiver that a reward went through, before this screen
				// closes.
				intent.setAction("com.jalvevik.dslanqiu.rewarduser");  
				sendBroadcast(intent);
				finish();
				super.handleMessage(msg);
				break;
			case 201:
				if(dialog_load!=null){
					dialog_load.DialogStop();
		    	}
				Dialog_Model.Builder builder2=new Dialog_Model.Builder(Activity_DaShang.this);
				builder2.setCannel(true);
				builder2.setMessage("球币不足，立即充值");
				builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				
				});
				builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the coin-purchase dialog. Its entry is validated in the positive
						// button before a pay channel is offered.
						final Dialog_BuyCoin.Builder builder_buycoin=new Dialog_BuyCoin.Builder(Activity_DaShang.this,0.0);
						builder_buycoin.setCannel(true);
						builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}

						});
						
						builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog_buy, int which) {
								String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
								// The text is trimmed first, so input made only of spaces counts
								// as empty.
								if(temp.equals("")){
									Toast.makeText(Activity_DaShang.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
								}else{
									final int tempNum=Integer.parseInt(temp);
									// Amounts under 10 are rejected; for example, 5 shows a toast
									// and the dialog stays open, while 10 moves on to the pay-type
									// choice.
									if(tempNum<10){
										Toast.makeText(Activity_DaShang.this, "最少购买10球币", Toast.LENGTH_SHORT).show();
									}else{
										Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_DaShang.this);
										builder_pay.setCannel(true);
										builder_pay.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												solution_pay="alipay";
												BuyCoin(tempNum,solution_pay);
												dialog.dismiss();
											}
										});
										builder_pay.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												solution_pay="wechatpay";
												BuyCoin(tempNum,solution_pay);
												dialog.dismiss();
											}
										});
										builder_pay.create().show();
										// The buy dialog is dismissed only after the pay-type
										// dialog is shown. On a rejected amount it stays open for
										// correction.
										dialog_buy.dismiss();
									}
								}
							}
						
						});
						builder_buycoin.create().show();
						dialog.dismiss();
					}
				
				});
				builder2.create().show();
				super.handleMessage(msg);
				break;
			case 600:
				if(dialog_load!=null){
		        	dialog_load.DialogStop();
		        }
				// A solution_pay that is neither value would open no SDK; only the two pay-type
				// buttons set it.
				if(solution_pay.equals("alipay")){
					final MyPay mypay=new MyPay(Activity_DaShang.this, Activity_DaShang.this);
					mypay.Pay(orderString);
				}else if(solution_pay.equals("wechatpay")){
					WeChatPay wechatPay=new WeChatPay(Activity_DaShang.this);
					wechatPay.Pay(payInfo);
				}
				super.handleMessage(msg);
				break;
			case 999:
				if(dialog_load!=null){
		        	dialog_load.DialogStop();
		        }
				if(msg.obj!=null){
					// The server description is passed through MarketUtils for display. A null obj
					// shows no toast.
					Toast.makeText(Activity_DaShang.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Builds one cell per entry of dashangVec. Each cell shows the amount and opens a confirmation
	 * dialog before DaShangUser is called.
	 */
	public class MyGridViewAdapter extends BaseAdapter{
		private LayoutInflater _mInflater;
		private Context context;
		
		public MyGridViewAdapter(){
			_mInflater=LayoutInflater.from(Activity_DaShang.this);
			this.context=Activity_DaShang.this;
		}
		
		@Override
		public int getCount() {
			// Safe only because the adapter is created after dashangVec has been assigned.
			return dashangVec.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is inflated on every call and convertView is ignored, so each cell
			// gets its own listener.
			convertView=_mInflater.inflate(R.layout.item_dashang, null);
			LinearLayout layout_item=(LinearLayout)convertView.findViewById(R.id.layout_item);
			TextView tv_count=(TextView)convertView.findViewById(R.id.tv_count);
			// Captured as final so the click handlers send the amount of this cell. For example,
			// position 2 of [10, 50, 100] sends 100.
			final int qiubi_count=dashangVec.get(position);
			tv_count.setText(qiubi_count+"");
			layout_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_DaShang.this);
					builder.setCannel(true);
					builder.setMessage("确定打赏 "+user_name+" "+qiubi_count+"球币?");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							DaShangUser(qiubi_count);
							dialog.dismiss();
						}
					
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					
					});
					builder.create().show();
				}
				
			});
			return convertView;
		}
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;

		default:

			break;
		}
	}
	
    /**
     * Sets or clears the translucent-status flag with a bit mask and leaves the other window flags
     * as they are. true ORs the flag in, and false ANDs with its complement.
     */
    private void setTranslucentStatus(boolean on) {  
        Window win = getWindow();  
        WindowManager.LayoutParams winParams = win.getAttributes();  
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  
        if (on) {  
            winParams.flags |= bits;  
        } else {  
            winParams.flags &= ~bits;  
        }  
        win.setAttributes(winParams);  
    }  

}
