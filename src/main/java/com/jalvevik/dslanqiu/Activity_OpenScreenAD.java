/*
 * Full-screen launch ad that shows an image stored as Base64 in the "setting" preferences, then
 * moves on to Activity_Main after a countdown. A worker thread sleeps one second per tick,
 * decrements backtime and posts 302 to refresh the skip label, or 301 when it reaches zero;
 * handler runs both on the main thread. The 301 message, a tap on the skip label and an "inside"
 * image tap each clear flag, interrupt the thread, open Activity_Main and finish.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class Activity_OpenScreenAD extends Activity implements View.OnClickListener {
	
	private byte[] data;
	private String first_screen_url;
	
	private ImageView img_screen;
	private TextView tv_tiaoguo;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Thread thread;
	/**
	 * Seconds left. Starting from 4, the label reads 3, 2 and 1, and the fourth tick reaches 0 and
	 * sends 301.
	 */
	private int backtime=4;
	/**
	 * volatile, so the worker loop sees the false written by the main thread and stops.
	 */
	private volatile boolean flag=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window flags and the no-title feature are set before setContentView, which
		// requestWindowFeature requires.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_openscreenad);
		sp = getSharedPreferences("setting", 0);
		
		initView();
		
		String first_screen = sp.getString("first_screen", "");
		first_screen_url = sp.getString("first_screen_url", "");
	
		// An empty preference leaves data null, so the image from the layout stays in place.
		if (!first_screen.equals("")) {
			data = Base64.decode(first_screen, Base64.DEFAULT);
		}
		
		if (data != null && data.length != 0) {
			img_screen.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
		}
		
		thread=new Thread(new Runnable() {
			@Override
			public void run() {
				while(flag && backtime>0){
					if(backtime>0){
						try {
							Thread.sleep(1000);
							backtime--;
							
							if(backtime==0){
								Message message=new Message();
								message.what=301;
								handler.sendMessage(message);
							}else{
								Message message=new Message();
								message.what=302;
								handler.sendMessage(message);
							}
							
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		
		thread.start();
		
		String click_operation = sp.getString("first_screen_click_operation", "");
		// "out" opens first_screen_url in an outside viewer through ACTION_VIEW, only when the
		// address is set, and leaves the countdown running. "inside" records the click, stops the
		// countdown and goes to Activity_Main. Any other value leaves the image with no click
		// handler.
		if (click_operation.equals("out")) {
			if (!first_screen_url.equals("")) {
				img_screen.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						MobclickAgent.onEvent(Activity_OpenScreenAD.this,"first_screen_click");
						Intent intent_push = new Intent();
						intent_push.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(first_screen_url);
						intent_push.setData(content_url);
						startActivity(intent_push);
					}
				});
			}
		}
		else if (click_operation.equals("inside")) {
			img_screen.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					MobclickAgent.onEvent(Activity_OpenScreenAD.this,"first_screen_click");
					editor = sp.edit();
					editor.putBoolean("first_screen_user_click", true);
					editor.commit();
					
					if (thread != null) {
						flag=false;
						thread.interrupt();
						thread = null;
					}
					
					Intent intent = new Intent(Activity_OpenScreenAD.this, Activity_Main.class);
					startActivity(intent);
					finish();
				}
			});
		}
	}
	
	private void initView() {
		img_screen = (ImageView) findViewById(R.id.img_screen);
		tv_tiaoguo=(TextView) findViewById(R.id.tv_tiaoguo);
		tv_tiaoguo.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 统计时长
	}

	@Override
	protected void onDestroy() {
		flag=false;
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
		// Drops any queued 301 or 302, so no Activity_Main start or label update runs after the
		// screen is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 301:
				flag=false;
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
				
				Intent intent = new Intent(Activity_OpenScreenAD.this, Activity_Main.class);
				startActivity(intent);
				finish();
				super.handleMessage(msg);
				break;
			case 302:
				tv_tiaoguo.setText(backtime+"秒跳过");
				super.handleMessage(msg);
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tiaoguo:
			flag=false;
			if (thread != null) {
				thread.interrupt();
				thread = null;
			}
			
			Intent intent = new Intent(Activity_OpenScreenAD.this, Activity_Main.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
