/*
 * Lets the user write and send a comment, either on a live race (commentType 1) or on a feed post
 * (commentType 2), each as a new comment or as a reply. Intent extras read in initParam decide
 * which fields are filled and how setView labels the screen. The send button checks the text,
 * builds a comma-separated list of mentioned user ids and runs the matching request on a worker
 * thread. The worker reports to the handler with code 100, 200 or 999; on success the handler
 * closes the loading dialog, broadcasts, stores the returned points and finishes. Typing a
 * trailing "@" opens the follower search, and its pick comes back by broadcast.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.net.Request_FaBiaoPingLun;
import com.jalvevik.dslanqiu.net.Request_FaBiaoPingLun_DongTai;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

// 发表评论
public class Activity_ReleaseComment extends Activity implements View.OnClickListener {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	/**
	 * Login token from the "setting" preferences; an empty value means not logged in. It is read
	 * again in onRestart, so a token saved on the login screen is used when the user returns here.
	 */
	private String token;
	
	// 主题布局 start
	private LinearLayout layout_top_left,layout_top_right;
	private TextView tv_title;
	// 主题布局 end
	
	private int commentType = 1;// 评论类别 1： 直播评论  2：动态评论
	
	private EditText et_comment;
	
	// 直播评论参数 start
	private int race_id;
	private int type;// 1 直播评论  2 评论回复
	/**
	 * Id of the comment being replied to; 0 when the extra is absent.
	 */
	private int reply_to;// id
	private String reply_name;// name
	private LinearLayout layout_tongbu;
	/**
	 * Only ever 0 or 1, flipped by the layout_tongbu click; it is sent with live-race comments
	 * only.
	 */
	private int sync_to_dongtai = 0;// 同步到动态 1 ：同步
	private ImageView img_yejian;// 夜间模式遮罩层
	private ImageView img_tongbu;
	// 直播评论参数 end
	
	// 动态评论参数 start
	private int dongtai_id;
	private int type_dongtai;// 1 动态评论  2：评论回复
	private int reply_to_dongtai;// id
	private String reply_name_dongtai;// name
	private int is_zhuanti;// 是否属于专题  1：属于
	/**
	 * Passed on unchanged to the topic comment screen after a successful post when is_zhuanti is
	 * 1.
	 */
	private DongTaiInfo dongtaiInfo;
	// 动态评论参数 end
	
	private String at_ids = "";// @用户id 字符串
	
	private Dialog_Loading_2.Builder dialog_load;
	
	/**
	 * Set by the worker thread from request.jifen before it sends the success message, so the
	 * handler reads the new value.
	 */
	private int jifen;
	
	private Vector<FollowerInfo> atUserVec;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private MyBroadcastReciver myReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_releasecomment);
		// FLAG_TRANSLUCENT_STATUS exists from API 19, so the status bar is made translucent and
		// tinted only there.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
	        SystemBarTintManager tintManager = new SystemBarTintManager(this);
	        tintManager.setStatusBarTintEnabled(true);
	        tintManager.setStatusBarTintResource(R.color.top_bg_color_l);
		}
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");
		
		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);
		
		// Registered before any search screen can be opened, so a picked user's broadcast is not
		// missed.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_atuser = new IntentFilter();
		intentFilter_atuser.addAction("com.jalvevik.dslanqiu.atuser");
		registerReceiver(myReceiver, intentFilter_atuser);
		
		atUserVec = new Vector<FollowerInfo>();
		
		// initParam must run before setView, which branches on commentType and type; initView must
		// run before setView and before the night-mode check, which use the views.
		initParam();
		initView();
		setView();
		
		// 夜间模式是否开启
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		// Night mode is shown by making an overlay image visible, not by changing the theme.
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		token = sp.getString("token", "");
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(myReceiver);
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	/**
	 * 初始化参数
	 */
	private void initParam() {
		// A commentType other than 1 or 2 leaves every parameter at its default, and sending then
		// starts no request.
		commentType = getIntent().getIntExtra("commentType", 1);// 评论类别 1： 直播评论  2：动态评论
		if (commentType == 1) {// 直播评论参数初始化
			race_id = getIntent().getIntExtra("race_id", 0);
			type = getIntent().getIntExtra("type", 1);// 1 直播评论  2 评论回复
			reply_to = getIntent().getIntExtra("reply_to", 0);// id
			reply_name = getIntent().getStringExtra("reply_name");// name
		} else if (commentType == 2) {// 动态评论参数初始化
			dongtai_id = getIntent().getIntExtra("dongtai_id", 0);
			// Both modes read the same "type", "reply_to" and "reply_name" extras into separate
			// fields.
			type_dongtai = getIntent().getIntExtra("type", 1);// 1 动态评论  2：评论回复
			reply_to_dongtai = getIntent().getIntExtra("reply_to", 0);// id
			reply_name_dongtai = getIntent().getStringExtra("reply_name");// name
			is_zhuanti = getIntent().getIntExtra("is_zhuanti", 0);
			dongtaiInfo = (DongTaiInfo) getIntent().getSerializableExtra("model");
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_comment = (EditText) findViewById(R.id.et_comment);
		layout_tongbu = (LinearLayout) findViewById(R.id.layout_tongbu);
		img_tongbu = (ImageView) findViewById(R.id.img_tongbu);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);
		
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		layout_tongbu.setOnClickListener(this);
		// @用户
		et_comment.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Trailing whitespace is ignored, so "hi @ " also counts as ending in "@" and
				// opens the search.
				if (s.toString().trim().length() > 0) {
					String last_char = s.toString().trim().substring(s.toString().trim().length()-1);
					if (last_char.equals("@")) {
						Intent intent = new Intent();
						intent.setClass(Activity_ReleaseComment.this, Activity_SearchFollowUser.class);
						startActivity(intent);
					}
				}
			}
		});
		// @用户
		et_comment.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// On delete key down, the text from the last "@" onward is compared with each
				// stored "@username". Example: with Tom stored, "hi @Tom" becomes "hi ", Tom is
				// dropped from atUserVec and the key is consumed. "hi @Tom " does not match until
				// the normal delete removes the space.
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
					String temp = et_comment.getEditableText().toString();
					int num = temp.lastIndexOf("@");
					if (num >= 0) {
						String tempStr = temp.substring(num);
						for (int i = 0; i < atUserVec.size(); i ++) {
							FollowerInfo model = atUserVec.get(i);
							if (tempStr.equals("@" + model.username)) {
								atUserVec.remove(model);
								// replace removes every occurrence of the matched mention, not
								// only the last one.
								temp = temp.replace(tempStr, "");
								et_comment.setText(temp);
								// setText moves the cursor to the start, so it is put back at the
								// end.
								et_comment.setSelection(temp.length());
								return true;
							}
						}
					}
				}
				return false;
			}
		});
	}
	
	/**
	 * 设置控件
	 */
	private void setView() {
		// For live-race comments, only a new comment (type 1) offers the sync-to-feed option.
		if (commentType == 1) {// 直播评论
			if (type == 1) {
				tv_title.setText("发表评论");
				layout_tongbu.setVisibility(View.VISIBLE);
				et_comment.setHint("友情提示：请勿轻易相信他人发布的链接、微信和群号等信息，以免上当受骗。请勿发布任何违反中国法律的信息包括但不限于链接截图等，请勿恶意谩骂攻击他人，否则封停账号。");
			} else if (type == 2) {
				tv_title.setText("回复评论");
				layout_tongbu.setVisibility(View.GONE);
				et_comment.setHint("回复 @" + reply_name + "：");
			}
		} else if (commentType == 2) {// 动态评论
			layout_tongbu.setVisibility(View.GONE);// 隐藏同步到动态的选项
			// A type_dongtai other than 1 or 2 leaves the layout's default title and hint.
			if (type_dongtai == 1) {
				tv_title.setText("发表评论");
			} else if (type_dongtai == 2) {
				tv_title.setText("回复评论");
				et_comment.setHint("回复 @" + reply_name_dongtai + "：");
			}
		}
	}
	
	// ================== 发表评论（直播评论） start
	private void FaBiaoPingLun() {
		// The dialog is shown on the UI thread before the worker starts; every handler branch
		// closes it again.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// The worker reads fields set on the UI thread: comment and at_ids are filled in
				// onClick just before this method is called.
				Request_FaBiaoPingLun request = new Request_FaBiaoPingLun(Activity_ReleaseComment.this, token, race_id, comment, reply_to, sync_to_dongtai, at_ids);
				resultPacket = request.DealProcess();
				// Success sends code 100 with the points stored in jifen; failure sends 999 with
				// the error description in obj.
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					jifen = request.jifen;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	// ================== 发表评论（直播评论） end
	
	// ================== 发表评论（动态评论） start
	private void FaBiaoPingLun_DongTai() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// Same flow as the live-race request, but it sends no sync flag and reports
				// success with code 200.
				Request_FaBiaoPingLun_DongTai request = new Request_FaBiaoPingLun_DongTai(Activity_ReleaseComment.this, token, dongtai_id, comment, reply_to_dongtai, at_ids);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					jifen = request.jifen;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	// ================== 发表评论（动态评论） end
	
	private String comment;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:// 关闭
			finish();
			break;
		case R.id.layout_top_right:// 发布评论
			// Without a token the login screen opens, with "from" naming this screen; the typed
			// text is kept and nothing is sent.
			if (token == null || token.equals("")) {
				Intent intent = new Intent();
				intent.setClass(Activity_ReleaseComment.this, Activity_Login.class);
				intent.putExtra("from", "Activity_ReleaseComment");
				startActivity(intent);
			} else {
				// Trimmed, so a comment of only spaces counts as empty.
				comment = et_comment.getEditableText().toString().trim();
				if (comment.equals("")) {
					Toast.makeText(Activity_ReleaseComment.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
				} else {
					// 每次发送都重新拼接@用户id
					at_ids = "";
					// Example: with Tom (id 5) and Ann (id 9) stored and only "@Tom" in the text,
					// at_ids becomes "5," and then "5".
					for (int i = 0; i < atUserVec.size(); i ++) {
						FollowerInfo model = atUserVec.get(i);
						if (comment.indexOf("@" + model.username) >= 0) {
							at_ids += atUserVec.get(i).user_id + ",";
						}
					}
					// Drops the trailing comma; with no mentions at_ids stays empty.
					if (at_ids.length() > 0) {
						at_ids = at_ids.substring(0, at_ids.length() - 1);
					}
					if (commentType == 1) {// 直播评论
						FaBiaoPingLun();
					} else if (commentType == 2) {// 动态评论
						FaBiaoPingLun_DongTai();
					}
				}
			}
			break;
		case R.id.layout_tongbu:// 同步到动态
			// Toggles between 0 and 1 and swaps the icon to match.
			if (sync_to_dongtai == 1) {
				sync_to_dongtai = 0;
				img_tongbu.setImageResource(R.drawable.tongbu_normal);
			} else if (sync_to_dongtai == 0) {
				sync_to_dongtai = 1;
				img_tongbu.setImageResource(R.drawable.tongbu_click);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back always finishes this screen and reports the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPause to report the page session to the analytics agent.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	// 处理评论发表结果
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler is created while the activity is constructed on the main thread, so
			// these branches run there and can touch views and finish().
			switch (msg.what) {
			case 100:// 直播评论发表成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_ReleaseComment.this, "发送成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.fabiaopinglun");
				sendBroadcast(intent);
				// Overwrites the stored "jifen" value with the points returned by the request.
				editor =  sp.edit();
				editor.putInt("jifen", jifen);
				editor.commit();
				finish();
				break;  
			case 200:// 动态评论发表成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_ReleaseComment.this, "发送成功", Toast.LENGTH_SHORT).show();
				Intent intent1 = new Intent();
				intent1.setAction("com.jalvevik.dslanqiu.fabiaopinglun_dongtai");
				sendBroadcast(intent1);
				editor =  sp.edit();
				editor.putInt("jifen", jifen);
				editor.commit();
				// For topic posts, CLEAR_TOP with SINGLE_TOP returns to an existing topic comment
				// screen on the stack instead of stacking a new one, passing the post model back.
				if (is_zhuanti == 1) {
					Intent intent2 = new Intent();
					intent2.setClass(Activity_ReleaseComment.this, Activity_ZhuanTi_PingLun.class);
					intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					Bundle bundle = new Bundle();
					bundle.putSerializable("model", dongtaiInfo);
					intent2.putExtras(bundle);
					startActivity(intent2);
				}
				finish();
				break;  
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (msg.obj != null) {
					// The description is passed to MarketUtils.GetErrorMessageByErrorCode to get
					// the message shown; the screen stays open so the user can send again.
					Toast.makeText(Activity_ReleaseComment.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				break;
			}         
			super.handleMessage(msg);  
		}
	};
	
	/**
	 * 设置沉浸式
	 * @param on
	 */
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears only the translucent-status bit and keeps the other window flags.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Appends the picked name and a space to the trimmed text, moves the cursor to the end
			// and stores the id and name pair; the id defaults to 0 when the extra is absent.
			if (intent.getAction().equals("com.jalvevik.dslanqiu.atuser")) {// @用户
				int at_id = intent.getIntExtra("at_id", 0);
				String at_name = intent.getStringExtra("at_name");
				String temp = et_comment.getEditableText().toString().trim();
				temp += at_name + " ";
				et_comment.setText(temp);
				et_comment.setSelection(temp.length());
				FollowerInfo model = new FollowerInfo();
				model.user_id = at_id;
				model.username = at_name;
				atUserVec.add(model);
			}
		}
		
	}

}
