/*
 * Base activity that places a subclass's content view inside a shared frame with a title bar, up
 * to four configurable top buttons, an overlay image switched by a preference, and a push banner.
 * Subclasses call SetContentLayout and the Set… methods before onCreate runs, because onCreate
 * reads those fields once to build the bar; the Show… methods and SetTitle change it afterwards. A
 * broadcast receiver handles three in-app actions. For push messages it may vibrate, play one of
 * four pooled sounds and hand a banner to a worker thread. The worker posts each banner to a
 * main-thread handler and then waits six seconds, which matches the banner's fade-in, hold and
 * fade-out.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dslanqiu.common.PopWindow_JiFenTiShi;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.model.PushMsgInfo;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Vector;

public class Activity_Base extends Activity
{
	private ViewGroup _contentLayout;// 内容区的view
	private String _navTitle;// 顶部标题名

	/**
	 * These flags and the resource fields below are read only in onCreate, so setting them later
	 * does not change the bar; use the ShowRightButton… and ShowLeftButtonSetBG methods after
	 * that.
	 */
	private boolean _isShowLeftButton = false;

	private boolean _isShowRightButton = false;

	private boolean _isShowRightButton_1 = false;

	private boolean _isShowRightButton_2 = false;

	public TextView tv_title;

	private LinearLayout layout_top_left, layout_top_right;

	private ImageView img_top_left, img_top_right_1;

	public ImageView img_top_right;

	private TextView tv_top_right_2;

	public RelativeLayout layout_top;

	public View layout_bottom;
	public ImageView img_yejian;

	private RelativeLayout layout_main;
	private LinearLayout layout_push;
	private LinearLayout layout_push_content;
	/**
	 * Drawable resource IDs for the left button and the first two right buttons; each is applied
	 * only when its matching show flag is true.
	 */
	private int _leftButtonBG, _rightButtonBG, _rightButtonBG_1;
	private String _rightButtonText_2;

	// activity
	private Activity _currentActivity;

	private MyBroadcastReciver myReceiver;
	private SharedPreferences sp;

	private TextView tv_leagueName;
	private TextView tv_status;
	private ImageView img_push_type;
	private ImageView img_push_host;
	private TextView tv_hostName;
	private TextView tv_hostgoal;
	private ImageView img_push_guest;
	private TextView tv_guestName;
	private TextView tv_guestgoal;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> spMap;

	/**
	 * Shared by the receiver on the main thread, which replaces it with a one-element vector for
	 * each banner, and the worker thread, which reads the field when it handles a task message.
	 */
	private Vector<PushMsgInfo> pushdataVec = new Vector<PushMsgInfo>();
	public WorkerThread mWorkerThread;
	private Handler mMainHandler;

	/**
	 * The receiver acts on the push and popup actions only while this is non-null.
	 */
	public void set_currentActivity(Activity activity)
	{
		_currentActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// setContentView runs ahead of super.onCreate and immediately adds _contentLayout, so
		// SetContentLayout must already have been called by the time this onCreate runs.
		setContentView(R.layout.activity_base);
		LinearLayout ly_Content = (LinearLayout) this.findViewById(R.id.layout_content);
		ly_Content.addView(_contentLayout);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		layout_main = (RelativeLayout) findViewById(R.id.layout_main);
		layout_top = (RelativeLayout) findViewById(R.id.layout_top);
		layout_bottom = findViewById(R.id.layout_bottom);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);

		layout_push = (LinearLayout) findViewById(R.id.layout_push);
		layout_push_content = (LinearLayout) findViewById(R.id.layout_push_content);
		tv_leagueName = (TextView) findViewById(R.id.tv_leagueName);
		tv_status = (TextView) findViewById(R.id.tv_status);
		img_push_type = (ImageView) findViewById(R.id.img_push_type);
		img_push_host = (ImageView) findViewById(R.id.img_push_host);
		tv_hostName = (TextView) findViewById(R.id.tv_hostName);
		tv_hostgoal = (TextView) findViewById(R.id.tv_hostgoal);
		img_push_guest = (ImageView) findViewById(R.id.img_push_guest);
		tv_guestName = (TextView) findViewById(R.id.tv_guestName);
		tv_guestgoal = (TextView) findViewById(R.id.tv_guestgoal);
		// Status-bar translucency with a tint matching the top bar is applied only from API 19;
		// older versions keep the default status bar.
		if (Build.VERSION.SDK_INT >= 19)
		{
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color_l);
		}

		layout_main.setBackgroundResource(R.drawable.login_back_l);
		layout_top.setBackgroundColor(getResources().getColor(R.color.top_bg_color_l));

		// One receiver is registered three times, once per action; the single unregisterReceiver
		// call in onDestroy removes all three registrations.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_pushmsg = new IntentFilter();
		intentFilter_pushmsg.addAction("com.jalvevik.dslanqiu.pushmsg");
		registerAppReceiver(myReceiver, intentFilter_pushmsg);

		IntentFilter intentFilter_yejian = new IntentFilter();
		intentFilter_yejian.addAction("com.jalvevik.dslanqiu.xianshi_yejian");
		registerAppReceiver(myReceiver, intentFilter_yejian);
		
		IntentFilter intentFilter_jifen_added = new IntentFilter();
		intentFilter_jifen_added.addAction("com.jalvevik.dslanqiu.jifen_added");
		registerAppReceiver(myReceiver, intentFilter_jifen_added);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(_navTitle);

		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		img_top_left = (ImageView) findViewById(R.id.img_top_left);
		// INVISIBLE rather than GONE keeps the left slot's space in the layout when the button is
		// hidden.
		if (_isShowLeftButton)
		{
			layout_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(_leftButtonBG);
		}
		else
		{
			layout_top_left.setVisibility(View.INVISIBLE);
		}
		layout_top_left.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				TopLeftButtonClick();
			}
		});

		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		// The right container is shown if any of the three right buttons is enabled; each child is
		// then shown or hidden on its own below.
		if (_isShowRightButton || _isShowRightButton_1 || _isShowRightButton_2)
		{
			layout_top_right.setVisibility(View.VISIBLE);
		}
		else
		{
			layout_top_right.setVisibility(View.INVISIBLE);
		}

		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		if (_isShowRightButton)
		{
			layout_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(_rightButtonBG);
		}
		else
		{
			img_top_right.setVisibility(View.GONE);
		}

		img_top_right.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				TopRightButtonClick();
			}
		});

		img_top_right_1 = (ImageView) findViewById(R.id.img_top_right_1);
		if (_isShowRightButton_1)
		{
			img_top_right_1.setVisibility(View.VISIBLE);
			img_top_right_1.setImageResource(_rightButtonBG_1);
		}
		else
		{
			img_top_right_1.setVisibility(View.GONE);
		}

		img_top_right_1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				TopRightButtonClick_1();
			}
		});

		tv_top_right_2 = (TextView) findViewById(R.id.tv_top_right_2);
		if (_isShowRightButton_2)
		{
			tv_top_right_2.setVisibility(View.VISIBLE);
			tv_top_right_2.setText(_rightButtonText_2);
		}
		else
		{
			tv_top_right_2.setVisibility(View.GONE);
		}

		tv_top_right_2.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				TopRightButtonClick_2();
			}
		});

		// This handler is created on the UI thread, so ShowPushView runs there; only a msg.obj
		// that is a PushMsgInfo is shown.
		mMainHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (msg.obj instanceof PushMsgInfo)
				{
					final PushMsgInfo model = (PushMsgInfo) msg.obj;
					ShowPushView(model);
				}
			}
		};

		// The worker starts itself in its constructor; until its run method has built the looper
		// and handler, executeTask takes its fallback branch.
		mWorkerThread = new WorkerThread();
		// spMap must exist before any push is handled, because playSound looks sounds up in it.
		InitSound();
	}

	@Override
	protected void onDestroy()
	{
		// The receiver is removed first, so no later broadcast reaches a quit worker or a released
		// sound pool.
		unregisterReceiver(myReceiver);
		// Quitting the looper discards pending task messages; a handler that is in its six-second
		// sleep finishes that pause before the thread ends.
		mWorkerThread.exit();
		soundPool.release();
		super.onDestroy();
	}

	/**
	 * From API 33 the receiver is registered as not exported, so only broadcasts from this app
	 * reach it; earlier versions use the plain registration.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter)
	{
		if (Build.VERSION.SDK_INT >= 33)
		{
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			registerReceiver(receiver, filter);
		}
	}

	/**
	 * Builds a pool of at most five simultaneous streams on the music stream, loads four sounds,
	 * and maps keys 1 to 4 to the pool's sound IDs for playSound. The pre-21 branch uses the older
	 * constructor with the same settings.
	 */
	public void InitSound()
	{
		if (Build.VERSION.SDK_INT >= 21)
		{
			SoundPool.Builder builder = new SoundPool.Builder();
			builder.setMaxStreams(5);
			AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
			attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
			builder.setAudioAttributes(attrBuilder.build());
			soundPool = builder.build();
		}
		else
		{
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		}

		spMap = new HashMap<Integer, Integer>();
		spMap.put(1, soundPool.load(this, R.raw.sound, 1));
		spMap.put(2, soundPool.load(this, R.raw.sound_g, 1));
		spMap.put(3, soundPool.load(this, R.raw.sound_qiangdui_lose, 1));
		spMap.put(4, soundPool.load(this, R.raw.sound_corner_h, 1));
	}

	/**
	 * Plays the sound stored under key sound (1 to 4, as set in InitSound) at the music stream's
	 * current volume. number is SoundPool's loop count: 0 plays once and n plays n+1 times.
	 */
	public void playSound(int sound, int number)
	{
		AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Example: a music volume of 6 out of a maximum of 15 gives 0.4 for both channels.
		float volumnRatio = volumnCurrent / audioMaxVolumn;
		soundPool.play(spMap.get(sound), volumnRatio, volumnRatio, 1, number, 1); // 播放
	}

	/**
	 * Must be called before onCreate, which adds this view to the frame's content area.
	 */
	public void SetContentLayout(ViewGroup contentLayout)
	{
		_contentLayout = contentLayout;
	}

	public void SetNavTitle(String titleName)
	{
		_navTitle = titleName;
	}

	public void SetIsShowLeftButton(Boolean isShow)
	{
		_isShowLeftButton = isShow;
	}

	public void SetIsShowRightButton(Boolean isShow)
	{
		_isShowRightButton = isShow;
	}

	public void SetIsShowRightButton_1(Boolean isShow)
	{
		_isShowRightButton_1 = isShow;
	}

	public void SetIsShowRightButton_2(Boolean isShow)
	{
		_isShowRightButton_2 = isShow;
	}

	public void SetLeftButtonBG(int leftButtonBG)
	{
		_leftButtonBG = leftButtonBG;
	}

	public void SetRightButtonBG(int rightButtonBG)
	{
		_rightButtonBG = rightButtonBG;
	}

	public void SetRightButtonBG_1(int rightButtonBG)
	{
		_rightButtonBG_1 = rightButtonBG;
	}

	public void SetRightButtonText_2(String rightButtonText)
	{
		_rightButtonText_2 = rightButtonText;
	}

	/**
	 * Unlike ShowRightButtonSetBG_3, this toggles the whole right container, so false hides all
	 * three right buttons. When true it only sets the image and leaves the image view's own
	 * visibility alone, so an image made GONE in onCreate stays hidden.
	 */
	public void ShowRightButtonSetBG(Boolean rightbuttonIsVisiableBool, int rightButtonBG)
	{
		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		if (rightbuttonIsVisiableBool)
		{
			layout_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(rightButtonBG);
		}
		else
		{
			layout_top_right.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Toggles only the first right image, leaving the container and the other right buttons as
	 * they are.
	 */
	public void ShowRightButtonSetBG_3(Boolean rightbuttonIsVisiableBool, int rightButtonBG)
	{
		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		if (rightbuttonIsVisiableBool)
		{
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(rightButtonBG);
		}
		else
		{
			img_top_right.setVisibility(View.GONE);
		}
	}

	public void ShowRightButtonSetBG_1(Boolean rightbuttonIsVisiableBool, int rightButtonBG)
	{
		img_top_right_1 = (ImageView) findViewById(R.id.img_top_right_1);
		if (rightbuttonIsVisiableBool)
		{
			img_top_right_1.setVisibility(View.VISIBLE);
			img_top_right_1.setImageResource(rightButtonBG);
		}
		else
		{
			img_top_right_1.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the text button with new text or makes it GONE, without touching the container.
	 */
	public void ShowRightButtonSetText_2(Boolean rightbuttonIsVisiableBool, String rightButtonText)
	{
		tv_top_right_2 = (TextView) findViewById(R.id.tv_top_right_2);

		if (rightbuttonIsVisiableBool)
		{
			tv_top_right_2.setVisibility(View.VISIBLE);
			tv_top_right_2.setText(rightButtonText);
		}
		else
		{
			tv_top_right_2.setVisibility(View.GONE);
		}
	}

	/**
	 * Overload that also restyles the text button: a background drawable, a colour resource, 10 dp
	 * horizontal and 4 dp vertical padding, and a 4 dp right margin set through new wrap-content
	 * LinearLayout params.
	 */
	public void ShowRightButtonSetText_2(Boolean rightbuttonIsVisiableBool, String rightButtonText, int textbg, int textcolor)
	{
		tv_top_right_2 = (TextView) findViewById(R.id.tv_top_right_2);

		if (rightbuttonIsVisiableBool)
		{
			tv_top_right_2.setVisibility(View.VISIBLE);
			tv_top_right_2.setText(rightButtonText);
			tv_top_right_2.setBackgroundResource(textbg);
			tv_top_right_2.setTextColor(getResources().getColor(textcolor));
			int temp = MarketUtils.dip2px(this, 4);
			int temp_10 = MarketUtils.dip2px(this, 10);
			tv_top_right_2.setPadding(temp_10, temp, temp_10, temp);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, temp, 0);
			tv_top_right_2.setLayoutParams(params);

		}
		else
		{
			tv_top_right_2.setVisibility(View.GONE);
		}
	}

	/**
	 * Left-button counterpart of ShowRightButtonSetBG; hiding uses INVISIBLE, as in onCreate.
	 */
	public void ShowLeftButtonSetBG(Boolean leftbuttonIsVisiableBool, int leftButtonBG)
	{

		img_top_left = (ImageView) findViewById(R.id.img_top_left);
		if (leftbuttonIsVisiableBool)
		{
			layout_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(leftButtonBG);
		}
		else
		{
			layout_top_left.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Changes the title after onCreate; SetNavTitle only takes effect if it is called before
	 * onCreate.
	 */
	public void SetTitle(String titleName)
	{
		TextView txt_title = (TextView) findViewById(R.id.tv_title);
		txt_title.setText(titleName);
	}

	/**
	 * Restyles the top bar after onCreate. Type 2 reapplies the tint and backgrounds from
	 * onCreate. Type 0 sets translucency without the API check and uses a black status tint with a
	 * white bar. Type 1 and any other value change nothing.
	 */
	public void setView_top(int type)
	{
		if (type == 1)
		{
		}
		else if (type == 2)
		{
			if (Build.VERSION.SDK_INT >= 19)
			{
				setTranslucentStatus(true);
				SystemBarTintManager tintManager = new SystemBarTintManager(this);
				tintManager.setStatusBarTintEnabled(true);
				tintManager.setStatusBarTintResource(R.color.top_bg_color_l);
			}

			layout_main.setBackgroundResource(R.drawable.login_back_l);
			layout_top.setBackgroundColor(getResources().getColor(R.color.top_bg_color_l));
		}
		else if (type == 0)
		{
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.black);
			layout_top.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	public void SetTopTitleColor(int color)
	{
		TextView txt_title = (TextView) findViewById(R.id.tv_title);
		txt_title.setTextColor(getResources().getColor(color));
	}

	/**
	 * Empty hooks called by the click listeners that onCreate attaches to the top buttons;
	 * subclasses override the ones they show.
	 */
	public void TopLeftButtonClick()
	{

	}

	public void TopRightButtonClick()
	{

	}

	public void TopRightButtonClick_1()
	{

	}

	public void TopRightButtonClick_2()
	{

	}

	/**
	 * Runs on the main thread and handles the three actions registered in onCreate.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver
	{
		public MyBroadcastReciver()
		{
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if (action.equals("com.jalvevik.dslanqiu.pushmsg"))
			{
				String data = intent.getStringExtra("data");
				try
				{
					// isInMain defaults to true, so a push is dropped until false has been stored;
					// a null _currentActivity also drops it. Any exception from parsing, sound or
					// banner handling is caught below and only logged.
					if (sp.getBoolean("isInMain", true) == false && _currentActivity != null)
					{
						PushMsgInfo model = MarketUtils.GetpushmsgInfo(data);

						// All three alert preferences count as on when they have never been set.
						if (sp.getBoolean("tishi_zhendong", true) == true)
						{
							MarketUtils.LocalVibrate(Activity_Base.this);
						}

						if (sp.getBoolean("tishi_shengyin", true) == true)
						{
							// Sound keys: goal with is_goal 1 plays key 1, is_goal 2 plays key 2,
							// and any other is_goal plays nothing; qiangdui_lose plays 3, corner
							// plays 4, and other push types are silent.
							if (model.push_type.equals("goal"))
							{
								if (model.is_goal == 1)
								{
									playSound(1, 0);
								}
								else if (model.is_goal == 2)
								{
									playSound(2, 0);
								}
							}
							else if (model.push_type.equals("qiangdui_lose"))
							{
								playSound(3, 0);
							}
							else if (model.push_type.equals("corner"))
							{
								playSound(4, 0);
							}
						}

						if (sp.getBoolean("tishi_hengfu", true) == true)
						{
							// Only the newest message is kept. The worker shows whatever vector is
							// current when it handles each task message.
							pushdataVec = new Vector<PushMsgInfo>();
							pushdataVec.add(model);
							// The string argument is not used; the call only posts a task message
							// to the worker.
							mWorkerThread.executeTask("");
						}

					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (action.equals("com.jalvevik.dslanqiu.xianshi_yejian"))
			{
				// The broadcast carries no value; the image follows the stored xianshi_yejian
				// preference, which defaults to false.
				boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
				if (is_yejian == true)
				{
					img_yejian.setVisibility(View.VISIBLE);
				}
				else
				{
					img_yejian.setVisibility(View.GONE);
				}
			}
			else if (action.equals("com.jalvevik.dslanqiu.jifen_added"))
			{
				// Same gate as for push messages. jifen defaults to 0 when the extra is missing,
				// and the popup is anchored to layout_bottom.
				if (sp.getBoolean("isInMain", true) == false && _currentActivity != null)
				{
					String type = intent.getStringExtra("type");
					int jifen = intent.getIntExtra("jifen", 0);
					PopWindow_JiFenTiShi pop = new PopWindow_JiFenTiShi(_currentActivity, type, jifen);
					pop.showPopupWindow(layout_bottom);

				}
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards each activity result to the UMeng share SDK so that its callbacks receive
		// results from the activities it launched.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sets or clears only the translucent-status bit in the window flags, leaving the other flags
	 * unchanged.
	 */
	private void setTranslucentStatus(boolean on)
	{
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on)
		{
			winParams.flags |= bits;
		}
		else
		{
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Runs on the main thread through mMainHandler. League, team names and scores are always
	 * filled in. race_begin hides the scores and team images; race_end shows the scores and
	 * switches four texts to pushmsg_text_color_d. Any other type keeps whatever visibility and
	 * colours the previous banner left.
	 */
	private void ShowPushView(final PushMsgInfo model)
	{
		tv_leagueName.setText(model.leagueName);
		tv_hostName.setText(model.hostName);
		tv_guestName.setText(model.guestName);
		tv_hostgoal.setText(model.host_goal + "");
		tv_guestgoal.setText(model.guest_goal + "");

		layout_push_content.setBackgroundResource(R.drawable.push_bg_l);

		if (model.push_type.equals("race_begin"))
		{
			tv_status.setText("比赛即将开始");
			tv_hostgoal.setVisibility(View.GONE);
			tv_guestgoal.setVisibility(View.GONE);
			img_push_type.setImageResource(R.drawable.push_basketball);
			img_push_host.setVisibility(View.GONE);
			img_push_guest.setVisibility(View.GONE);
		}
		else if (model.push_type.equals("race_end"))
		{
			tv_status.setText("比赛结束");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
			img_push_type.setVisibility(View.VISIBLE);
			img_push_type.setImageResource(R.drawable.push_basketball);
			img_push_host.setVisibility(View.GONE);
			img_push_guest.setVisibility(View.GONE);
			tv_hostName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
			tv_guestName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
			tv_hostgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
			tv_guestgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
		}

		// Each banner captures its own model, so a click opens the race detail screen for the race
		// shown, passing raceid and leagueName.
		layout_push.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent_1 = new Intent();
				intent_1.setClass(Activity_Base.this, Activity_RaceInfo_New_L.class);
				intent_1.putExtra("raceid", model.race_id);
				intent_1.putExtra("leagueName", model.leagueName);
				startActivity(intent_1);
			}
		});

		// The banner stays up for about 6000 ms: a 1000 ms fade-in, then a fade-out with a 4000 ms
		// start offset and a 1000 ms duration. This matches the worker's 6000 ms sleep between
		// banners.
		layout_push.setVisibility(View.VISIBLE);
		AlphaAnimation alpha = new AlphaAnimation(0f, 1f); // 透明值0-1
		alpha.setDuration(1000);
		alpha.setRepeatCount(0);
		alpha.setFillAfter(true); // 如果不加透明度会返回最初状态
		layout_push.setAnimation(alpha);
		alpha.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				AlphaAnimation alpha = new AlphaAnimation(1f, 0f); // 透明值1-0
				alpha.setDuration(1000);
				alpha.setRepeatCount(0);
				alpha.setFillAfter(true); // 如果不加透明度会返回最初状态
				alpha.setStartOffset(4000);
				layout_push.startAnimation(alpha);
				alpha.setAnimationListener(new Animation.AnimationListener()
				{

					@Override
					public void onAnimationStart(Animation animation)
					{
					}

					@Override
					public void onAnimationRepeat(Animation animation)
					{
					}

					@Override
					public void onAnimationEnd(Animation animation)
					{
						// The view is hidden, not only made transparent, because fill-after alone
						// would leave an invisible banner taking clicks; the next banner's
						// setOnClickListener makes it clickable again.
						layout_push.setClickable(false);
						layout_push.setVisibility(View.GONE);
					}
				});
			}
		});

	}

	/**
	 * A looper thread that runs banners one after another. Each task message walks pushdataVec,
	 * posts every entry to mMainHandler and sleeps 6000 ms after each one, so later tasks wait
	 * until earlier banners have finished.
	 */
	public class WorkerThread extends Thread
	{
		private Handler mHandler;
		private Looper mLooper;

		public WorkerThread()
		{
			start();
		}

		@Override
		public void run()
		{
			// mLooper and mHandler are assigned here on the worker thread, so they can still be
			// null just after construction.
			Looper.prepare();
			mLooper = Looper.myLooper();
			mHandler = new Handler(mLooper)
			{
				@Override
				public void handleMessage(Message msg)
				{
					for (int i = 0; i < pushdataVec.size(); i++)
					{
						final PushMsgInfo model = pushdataVec.get(i);
						Message newMsg = Message.obtain();
						newMsg.obj = model;
						mMainHandler.sendMessage(newMsg);

						try
						{
							// The sleep blocks only this worker; the main thread keeps animating
							// the banner during it.
							sleep(6000);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}

				}
			};
			Looper.loop();
		}

		/**
		 * Clearing mLooper makes a second call do nothing, and later executeTask calls take the
		 * fallback branch.
		 */
		public void exit()
		{
			if (mLooper != null)
			{
				mLooper.quit();
				mLooper = null;
			}
		}

		public void executeTask(String text)
		{
			// The fallback sends a String to mMainHandler, which only shows PushMsgInfo objects,
			// so in this case the call has no visible effect.
			if (mLooper == null || mHandler == null)
			{
				Message msg = Message.obtain();
				msg.obj = "Sorry man, it is out of service";
				mMainHandler.sendMessage(msg);
			}
			else
			{
				// The payload is ignored; the handler works from pushdataVec.
				Message msg = Message.obtain();
				msg.obj = "";
				mHandler.sendMessage(msg);
			}
		}

	}

}
