/*
 * Shows the launch screen and decides where to go next: the guide screen when the stored isFirstIn
 * flag is true or missing, otherwise the main screen, sometimes after a timed full-screen image.
 * With a saved token and secret, it first fetches user info on a worker thread. The result comes
 * back as a numbered message to `handler`, which may refresh the token, check the app version,
 * clear the login or show a blocking dialog. Delayed routing goes through `mHandler`. The image
 * countdown thread shares `flag`, `thread` and `backtime` with the skip, image-click and back-key
 * paths, which stop it before leaving.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.DownloadApkService;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.AppVersion;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_CheckVersion;
import com.jalvevik.dslanqiu.net.Request_RevokeToken;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

//闪屏页面
public class Activity_Splash extends Activity implements View.OnClickListener {

	/**
	 * Codes handled only by mHandler; the numeric codes 100 to 302 belong to the separate
	 * `handler` below.
	 */
	private final static int GO_HOME = 1000;
	private final static int GO_GUIDE = 1001;
	private static final long SPLASH_DELAY_MILLIS = 500;
	/**
	 * Preference file holding only isFirstIn, separate from the "setting" file opened into sp.
	 */
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	boolean isFirstIn = false;
	/**
	 * Seconds left on the countdown. Each tick sleeps 1 s and then decrements: 4→3, 3→2 and 2→1
	 * each post 302 to show the new count, and 1→0 posts 301 to leave, about four seconds in all.
	 */
	private int backtime = 4;
	/**
	 * Loop condition for the countdown thread; every path that stops the countdown clears it
	 * before interrupting the thread.
	 */
	private boolean flag = true;

	private Thread thread;

	private RelativeLayout layout;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private String token;
	private String secret;
	private UserInfo userInfo;

	private RelativeLayout layout_guanggao;
	private ImageView img_screen;
	private TextView tv_tiaoguo;

	/**
	 * Base64 image text read from "setting"; an empty value means no image is shown.
	 */
	private String first_screen;
	/**
	 * 0 shows the image to every user; 1 skips it for users whose VIP value is above zero.
	 */
	private int first_screen_skip_vip;
	private String first_screen_url;
	private String first_screen_title;
	private byte[] data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These window calls come before setContentView, which requestWindowFeature requires.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		layout = (RelativeLayout) findViewById(R.id.layout);

		// Holds the login values (token, secret, is_vip) and the launch-image settings.
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);

		DSLQApplication.getInstance().addActivity(Activity_Splash.this);

		MobclickAgent.setScenarioType(Activity_Splash.this, MobclickAgent.EScenarioType.E_UM_NORMAL);

		// Read once here; init and handler both branch on these fields.
		first_screen = sp.getString("first_screen", "");
		first_screen_skip_vip = sp.getInt("first_screen_skip_vip", 0);
		first_screen_url = sp.getString("first_screen_url", "");
		first_screen_title = sp.getString("first_screen_title", "");

		// initView must run first, because init can reach setView_guanggao, which uses the views
		// it looks up.
		initView();
		init();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	private void initView() {
		layout_guanggao = (RelativeLayout) findViewById(R.id.layout_guanggao);
		img_screen = (ImageView) findViewById(R.id.img_screen);
		tv_tiaoguo = (TextView) findViewById(R.id.tv_tiaoguo);
		tv_tiaoguo.setOnClickListener(this);
	}

	private void init() {
		// 读取SharedPreferences中需要的数据
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		// 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
		isFirstIn = preferences.getBoolean("isFirstIn", true);
		// Without a login, the VIP check below relies on the stored is_vip, since no user info is
		// fetched.
		if (!isFirstIn) {

			token = sp.getString("token", "");
			secret = sp.getString("secret", "");
			// Both values must be non-empty; the fetch is asynchronous, so routing continues later
			// in handler.
			if (!token.equals("") && !secret.equals("")) {

				GetUserInfo();
			} else {

				if (!first_screen.equals("")) {

					if (first_screen_skip_vip == 0) {

						setView_guanggao();
					} else if (first_screen_skip_vip == 1) {

						if (sp.getInt("is_vip", 0) > 0) {

							mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
						} else {

							setView_guanggao();
						}
					}
				} else {

					mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
				}
			}
		} else {
			mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
		}

	}

	private void setView_guanggao() {

		// The current time is compared in seconds. If the start and end bounds were never stored,
		// both are 0, so the check fails for any real time and routing falls to the GO_HOME
		// branch.
		long current_time = System.currentTimeMillis() / 1000;

		long start_time = sp.getLong("first_screen_start_time", 0);

		long end_time = sp.getLong("first_screen_end_time", 0);

		if (current_time >= start_time && current_time <= end_time) {

			layout_guanggao.setVisibility(View.VISIBLE);

			// 开屏图片以Base64形式保存
			data = Base64.decode(first_screen, Base64.DEFAULT);
			// Only a non-empty decode is turned into a bitmap; otherwise the view keeps its layout
			// image.
			if (data != null && data.length != 0) {
				img_screen.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
			}

			// Fades the image in over 1.5 s, played once.
			AlphaAnimation anima = new AlphaAnimation(0.0f, 1.0f);
			anima.setDuration(1500);
			anima.setRepeatCount(0);

			img_screen.clearAnimation();
			img_screen.startAnimation(anima);

			// The countdown runs off the main thread and posts to handler, so text updates and
			// navigation happen on the main thread. An interrupt during sleep lands in the catch,
			// and the loop then exits because callers clear flag first.
			thread = new Thread(new Runnable() {
				public void run() {
					while (flag) {
						if (backtime > 0) {
							try {
								Thread.sleep(1000);
								backtime--;
								if (backtime == 0) {
									Message msg = new Message();
									msg.what = 301;
									handler.sendMessage(msg);
								} else {
									Message msg = new Message();
									msg.what = 302;
									handler.sendMessage(msg);
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
			thread.start();

			// "out" opens the URL with ACTION_VIEW, and only when the URL is non-empty. "inside"
			// stays in the app. Any other value leaves the image without a click action.
			String first_screen_click_operation = sp.getString("first_screen_click_operation", "");

			if (first_screen_click_operation.equals("out")) {

				if (!first_screen_url.equals("")) {

					img_screen.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							MobclickAgent.onEvent(Activity_Splash.this, "first_screen_click");

							Intent intent_push = new Intent();
							// 指定intent的action
							intent_push.setAction("android.intent.action.VIEW");
							// 指定intent的data
							Uri content_url = Uri.parse(first_screen_url);
							intent_push.setData(content_url);

							startActivity(intent_push);
						}
					});
				}
			} else if (first_screen_click_operation.equals("inside")) {

				img_screen.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						MobclickAgent.onEvent(Activity_Splash.this, "first_screen_click");

						// Records the click in preferences before navigating away.
						editor = sp.edit();
						editor.putBoolean("first_screen_user_click", true);
						editor.commit();

						// Stops the countdown so a later 301 cannot open the main screen a second
						// time.
						if (thread != null) {
							flag = false;
							thread.interrupt();
							thread = null;
						}

						// "url" opens Activity_OpenAD with the url, the title and from=1; any
						// other value goes to the main screen.
						if (sp.getString("first_screen_click_value", "").equals("url")) {

							String url = sp.getString("first_screen_url", "");
							Intent intent = new Intent();
							intent.setClass(Activity_Splash.this, Activity_OpenAD.class);
							intent.putExtra("url", url);
							intent.putExtra("title", first_screen_title);
							intent.putExtra("from", 1);
							startActivity(intent);
							finish();
						} else {

							// 跳转到主页面
							Intent intent = new Intent(Activity_Splash.this, Activity_Main.class);
							startActivity(intent);
							finish();
						}
					}
				});
			}

		} else {

			// Outside the display window the image is skipped and routing proceeds as if none
			// existed.
			mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		}
	}

	/**
	 * Created on the main thread as a field initializer, so its messages run on the main looper.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case GO_HOME:

				goHome();
				break;

			case GO_GUIDE:

				goGuide();
				break;
			}

			super.handleMessage(msg);
		}
	};

	private void goHome() {
		Intent intent = new Intent(Activity_Splash.this, Activity_Main.class);
		startActivity(intent);
		Activity_Splash.this.finish();
	}

	private void goGuide() {
		Intent intent = new Intent(Activity_Splash.this, Activity_Guide.class);
		startActivity(intent);
		Activity_Splash.this.finish();
	}

	/**
	 * Receives the results posted by the worker threads and the countdown thread, keyed by
	 * msg.what.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:

				// Code 100, a successful fetch: the user info is saved to preferences before any
				// routing.
				userInfo = (UserInfo) msg.obj;
				MarketUtils.SaveUserInfo(sp, userInfo);

				// A nonzero username_not_verified blocks the splash with a non-cancelable dialog:
				// rename, or log out and continue.
				if (userInfo.username_not_verified == 0) {

					// Same image decision as init, except VIP status comes from the freshly
					// fetched userInfo rather than the stored is_vip.
					if (first_screen.equals("")) {

						mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
					} else {

						if (first_screen_skip_vip == 0) {

							setView_guanggao();
						} else if (first_screen_skip_vip == 1) {

							if (userInfo.is_vip > 0) {

								mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
							} else {

								setView_guanggao();
							}
						}
					}
				} else {

					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Splash.this);

					// Not cancelable, so the user must pick one of the two buttons to leave the
					// splash.
					builder.setCannel(false);
					builder.setMessage("尊敬的用户，由于您现在使用的用户名" + userInfo.username + "不符合网站规定，请更换一个新的用户名");

					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// Cancel wipes the stored login and profile values, then opens the
							// main screen with CLEAR_TOP and SINGLE_TOP.
							editor = sp.edit();
							editor.putString("token", "");
							editor.putString("secret", "");
							editor.putString("username", "");
							editor.putString("email", "");
							editor.putString("photo", "");
							editor.putInt("coin", 0);
							editor.putInt("is_vip", 0);
							editor.putInt("is_qiandao", 0);
							editor.commit();

							Intent intent = new Intent();

							intent.setClass(Activity_Splash.this, Activity_Main.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							finish();

							dialog.dismiss();
						}
					});

					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent = new Intent();

							// Confirm keeps the login and opens the rename screen instead of the
							// main screen.
							intent.setClass(Activity_Splash.this, Activity_UpdateUserName.class);
							startActivity(intent);
							finish();

							dialog.dismiss();
						}
					});

					builder.create().show();
				}

				super.handleMessage(msg);
				break;
			// Result code "98" from GetUserInfo: try to replace the token pair.
			case 101:
				Revoke_token();

				super.handleMessage(msg);
				break;
			// Result code "99": shows the image when one is set, and unlike the other paths
			// ignores first_screen_skip_vip.
			case 102:

				if (first_screen.equals("")) {

					mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
				} else {

					setView_guanggao();
				}

				super.handleMessage(msg);
				break;
			// Result code "97": runs the version check; routing continues only through its dialog.
			case 103:

				CheckAppVersion();

				super.handleMessage(msg);
				break;
			// Result code "96": shows the message mapped from the error description when one is
			// present, clears the login and goes home.
			case 104:
				if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
					Toast.makeText(Activity_Splash.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_LONG).show();
				}
				MarketUtils.ClearUserInfo(sp);
				mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
				super.handleMessage(msg);
				break;

			// Revoke_token has already written the new token and secret into the fields on its
			// worker thread; they are saved here before user info is fetched again.
			case 200:
				editor = sp.edit();
				editor.putString("token", token);
				editor.putString("secret", secret);
				editor.commit();

				GetUserInfo();

				super.handleMessage(msg);
				break;

			// Token replacement failed, so the login is cleared and routing goes home as logged
			// out.
			case 201:
				MarketUtils.ClearUserInfo(sp);
				mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
				super.handleMessage(msg);
				break;

			// Version dialog that cannot be cancelled: Cancel ends the whole process with
			// System.exit, and Download starts the download service.
			case 300:

				final AppVersion appVersion = (AppVersion) msg.obj;

				Dialog_Model.Builder builder_one = new Dialog_Model.Builder(Activity_Splash.this);

				builder_one.setCannel(false);
				builder_one.setMessage(appVersion.verMessage);

				builder_one.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);

						dialog.dismiss();
					}
				});

				builder_one.setPositiveButton("下载", new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						goToDownloadApk(appVersion.downloadURL);

						dialog.dismiss();
					}
				});

				builder_one.create().show();

				super.handleMessage(msg);
				break;

			// End of the countdown; stops the thread before opening the main screen.
			case 301:
				flag = false;
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
				Intent intent_one = new Intent(Activity_Splash.this, Activity_Main.class);
				startActivity(intent_one);
				finish();

				super.handleMessage(msg);
				break;

			case 302:

				// backtime is read on the main thread after the countdown thread decremented it,
				// e.g. "3秒跳过" after the first tick.
				tv_tiaoguo.setText(backtime + "秒跳过");

				super.handleMessage(msg);
				break;
			}
		}
	};

	/**
	 * Network work runs on a new thread. Success posts 100 with the user info, and each of the
	 * four handled error codes ("98", "99", "97", "96") posts its own message.
	 */
	private void GetUserInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();

				Request_UserInfo requestInfo = new Request_UserInfo(Activity_Splash.this, token);
				resultPacket = requestInfo.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();

					Message msg = new Message();
					msg.what = 100;
					msg.obj = requestInfo.userInfo;
					handler.sendMessage(msg);

				} else {

					if (resultPacket.getResultCode().equals("98")) {
						Thread.currentThread().interrupt();

						Message msg = new Message();
						msg.what = 101;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("99")) {
						Thread.currentThread().interrupt();

						Message msg = new Message();
						msg.what = 102;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("97")) {
						Thread.currentThread().interrupt();

						Message msg = new Message();
						msg.what = 103;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("96")) {
						Thread.currentThread().interrupt();

						Message msg = new Message();
						msg.what = 104;
						// The server description is carried along so case 104 can turn it into a
						// shown message.
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}

			}
		}).start();
	}

	private void Revoke_token() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();

				// Uses the current token and secret; on success the new pair replaces the fields
				// before 200 is posted.
				Request_RevokeToken requestInfo = new Request_RevokeToken(Activity_Splash.this, token, secret);
				resultPacket = requestInfo.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();

					Message msg = new Message();
					msg.what = 200;
					token = requestInfo.newToken;
					secret = requestInfo.newSecret;
					handler.sendMessage(msg);

				} else {
					Thread.currentThread().interrupt();

					Message msg = new Message();
					msg.what = 201;
					handler.sendMessage(msg);
				}

			}
		}).start();
	}

	private void CheckAppVersion() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();

				// Only a successful check posts 300; an error posts nothing.
				Request_CheckVersion requestInfo = new Request_CheckVersion(Activity_Splash.this, token);
				resultPacket = requestInfo.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();

					Message msg = new Message();
					msg.what = 300;
					msg.obj = requestInfo.appVersion;
					handler.sendMessage(msg);

				}

			}
		}).start();
	}

	private void goToDownloadApk(String downloadUrl) {
		Intent intent = new Intent(this, DownloadApkService.class);
		// The service reads the URL from the "apkUrl" extra.
		intent.putExtra("apkUrl", downloadUrl);
		startService(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so the analytics library can track time spent on this screen.
		MobclickAgent.onResume(Activity_Splash.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(Activity_Splash.this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops the countdown and drops pending routing messages and any queued 301, so no
		// other screen opens after this one finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			flag = false;
			if (thread != null) {
				thread.interrupt();
				thread = null;
			}
			mHandler.removeCallbacksAndMessages(null);
			handler.removeMessages(301);
			finish();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The skip label stops the countdown the same way as case 301 and opens the main screen at
		// once.
		case R.id.tv_tiaoguo:
			flag = false;
			if (thread != null) {
				thread.interrupt();
				thread = null;
			}
			Intent intent_one = new Intent(Activity_Splash.this, Activity_Main.class);
			startActivity(intent_one);
			finish();
			break;

		default:
			break;
		}
	}
}
