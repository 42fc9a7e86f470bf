package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.DownloadApkService;
import com.jalvevik.dslanqiu.model.AppVersion;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.PushMsgInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Vector;

/**
 * Main screen that dispatches pull-to-refresh and load-more by the current page (index) and its
 * sub-tab (index_first_l, index_fifth, index_fifth_paihang). Each list keeps its own page,
 * flashtype and mIsRefreshing fields, so a new list needs all three set in both listeners.
 */
public class Activity_Main extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener {
	// 当前主页面
	private int index = 1;
	// 第一页当前子项
	private int index_first_l = 1;
	private MyTimerTask_L myTask_l;
	private SwipeRecyclerView list_schedule_l;
	private int page_schedule_l = 1;
	private  int flashtype_schedule_l=1;
	private String choiseDay_l;
	private Vector<DiaryInfo_L> diaryInfoVec_schedule_l ;
	private int total_schedule_l;
	/**
	 * 上拉监听
	 */
	@Override
	public void onUpLoad() {

		// Load-more raises the page before querying, so the next page is requested. Refresh below
		// resets it to 1. Tabs without a branch here ignore pull-up.
		if (index == 1) {
			if (index_first_l == 2) {
				// 竞技看法
				flashtype_jjks_l = 3;
				page_jjks_l++;
				QueryDiary_L(page_jjks_l);
			} else if (index_first_l == 3) {
				// 已结结算
				flashtype_yjjs_l = 3;
				page_yjjs_l++;
				QueryDiary_End_L(page_yjjs_l);
			}
		} else if (index == 2) {
			// Schedule paging stops once the loaded count reaches the server total. Otherwise the
			// list is told all data is loaded instead of asking for another page.
			if(diaryInfoVec_schedule_l.size()>=total_schedule_l){
				list_schedule_l.completeAllLoad("");
			}else{
			// 任务指南 -赛程
			flashtype_schedule_l=3;
			page_schedule_l++;
			QueryDiary_day_new_l(choiseDay_l, page_schedule_l);
			}
		} else if (index == 5) {
			// 个人中心
			if (index_fifth == 1) {
				// 我的动态
				flash_type_wgzd = 3;
				page_wgzd++;
				QueryDongTai_Me();
			}
		}
	}
	/**
	 * 刷新监听
	 */
	@Override
	public void onRefresh() {

		if (index == 1) {
			if (index_first_l == 1) {
				// 最新最详
				mIsRefreshing_zzjx_l = true;
				// Reset to 0 together with flashtype 2 before re-querying the 最新最详 list.
				mt_zzjx_l = 0;
				flashtype_zzjx_l = 2;
				isShowLoad_l = true;
				QueryScore_L();
			} else if (index_first_l == 2) {
				// 竞技看法
				mIsRefreshing_jjks_l = true;
				page_jjks_l = 1;
				flashtype_jjks_l = 4;
				QueryDiary_L(page_jjks_l);
			} else if (index_first_l == 3) {
				// 已结结算
				mIsRefreshing_yjjs_l = true;
				page_yjjs_l = 1;
				flashtype_yjjs_l = 4;
				QueryDiary_End_L(page_yjjs_l);
			}else if(index_first_l == 4){
				//我的收藏
				mIsRefreshing_shoucang_l = true;
				flashtype_shoucang_l=2;
				QueryMyFav_L();
			}
		} else if (index == 2) {
			// 任务指南--赛程
			mIsRefreshing_schedule_l = true;
			page_schedule_l = 1;
			flashtype_schedule_l = 1;
			QueryDiary_day_new_l(choiseDay_l, page_schedule_l);
		} else if (index == 5) {
			// 个人中心
			if (index_fifth == 1) {
				// 我的动态
				mIsRefreshing_wgzd = true;
				// A fresh map drops the cached 我的动态 views, so the refreshed page rebuilds them.
				dongtaiHashMap_me = new HashMap<Integer, View>();
				flash_type_wgzd = 4;
				page_wgzd = 1;
				QueryDongTai_Me();
			} else if (index_fifth == 2) {
				if (index_fifth_paihang == 1) {
					// 专家榜
					mIsRefreshing_zhuanjia = true;
					flash_type_zhuanjia = 4;
					page_zhuanjia = 1;
					QueryZhuanJiaBang();
				} else if (index_fifth_paihang == 3) {
					// 明灯榜
					mIsRefreshing_mingdeng = true;
					flash_type_mingdeng = 4;
					page_mingdeng = 1;
					QueryMingdengBang();
				} else if (index_fifth_paihang == 2) {
					// 彩富榜
					mIsRefreshing_caifu = true;
					flash_type_caifu = 4;
					page_caifu = 1;
					QueryCaifuBang();
				}
			}
		}
	}

	private boolean isShowLoad_l = true;
	private boolean isExit;
	private LinearLayout layout_push, layout_push_content;
	private TextView tv_leagueName, tv_hostName, tv_hostgoal, tv_guestgoal,
			tv_guestName, tv_status;
	private ImageView img_push_host, img_push_guest, img_push_type;
	// 最新最详
	private long mt_zzjx_l = 0;
	private int flashtype_zzjx_l = 1;

	private boolean mIsRefreshing_zzjx_l = false;
	// 竞技看法
	private int page_jjks_l = 1;
	private int flashtype_jjks_l = 1;
	private boolean mIsRefreshing_jjks_l = false;
	// 已结结算
	private int page_yjjs_l = 1;
	private int flashtype_yjjs_l = 1;
	private boolean mIsRefreshing_yjjs_l = false;
	// 我的收藏
	private int flashtype_shoucang_l = 1;
	private boolean mIsRefreshing_shoucang_l = false;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private boolean mIsRefreshing_schedule_l = false;

	// ////////////////////////////////////////////////////////////////
	// 个人中心当前子项
	private int index_fifth = 1;
	// 个人中心我的动态
	private int page_wgzd = 1;
	private int flash_type_wgzd = 1;
	// 我的动态的视图缓存
	private HashMap<Integer, View> dongtaiHashMap_me = new HashMap<Integer, View>();

	private boolean mIsRefreshing_wgzd = false;

	// 榜单
	private int index_fifth_paihang = 1;

	// 专家榜
	private int page_zhuanjia = 1;
	private int flash_type_zhuanjia = 1;

	private boolean mIsRefreshing_zhuanjia = false;
	// 明灯榜
	private int page_mingdeng = 1;
	private int flash_type_mingdeng = 1;
	private boolean mIsRefreshing_mingdeng = false;
	// 彩富榜
	private int page_caifu = 1;
	private int flash_type_caifu = 1;
	private boolean mIsRefreshing_caifu = false;

	/**
	 * Clears isExit when the delayed message from exit() arrives. This closes the two-second
	 * window for the second back press.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		};
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnIntent);
		// Forwarded to the share SDK first, whatever the result code, so its callbacks still get
		// the result.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, imageReturnIntent);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 0 reads the photo from a fixed path on external storage and crops it only if
			// the file exists.
			case 0:
				String path = Environment.getExternalStorageDirectory()
						+ "/dslanqiu/photo/userhead.jpg";
				File file = new File(path);
				if (file.exists()) {
					startPicCut(Uri.fromFile(file));
				}
				break;
			case 1:
				startPicCut(imageReturnIntent.getData());
				break;
			// Request 3 is the crop started in startPicCut. The cropped bitmap comes back in the
			// result extras.
			case 3:
				if (imageReturnIntent != null) {
					setPicToView(imageReturnIntent);
				}
				break;
			}
		}
	}

	private byte[] headphoto;

	private void setPicToView_1(Bitmap m) {
		try {
			if (m != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Starts at quality 100 and lowers it by 10 until the JPEG is at most 100 KB by
				// integer division. The loop runs while the length is at least 102400 bytes, so
				// 102399 bytes passes. A 250 KB image steps down through 90, 80 and so on.
				m.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				int options = 100;
				while (baos.toByteArray().length / 1024 > 100) {
					baos.reset();
					options -= 10;
					m.compress(Bitmap.CompressFormat.JPEG, options, baos);
				}
				headphoto = baos.toByteArray();
				UpLoadHead();
			}
		} catch (Exception e) {
		}
	}

	public void startPicCut(Uri uri) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;
		// Square 1:1 crop scaled to 300x300. return-data makes the cropper put the bitmap in the
		// "data" extra that setPicToView reads.
		Intent intentCarema = new Intent("com.android.camera.action.CROP");
		intentCarema.setDataAndType(uri, "image/*");
		intentCarema.putExtra("crop", true);
		intentCarema.putExtra("aspectX", 1);
		intentCarema.putExtra("aspectY", 1);
		intentCarema.putExtra("outputX", 300);
		intentCarema.putExtra("outputY", 300);
		intentCarema.putExtra("return-data", true);
		startActivityForResult(intentCarema, 3);
	}

	private void setPicToView(Intent picData) {
		Bundle bundle = picData.getExtras();
		if (bundle != null) {
			// The bitmap is taken from the "data" extra requested by return-data in startPicCut.
			Bitmap bitmap = bundle.getParcelable("data");
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				int options = 100;
				while (baos.toByteArray().length / 1024 > 100) {
					baos.reset();
					options -= 10;
					bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				}
				headphoto = baos.toByteArray();
				UpLoadHead();
			} catch (Exception e) {
			}
		}
	}

	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Only the translucent-status bit is set or cleared, and the other window flags are kept.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Vibration, sound and banner each follow their own preference, and each defaults to on when
	 * unset.
	 */
	private void ShowPushView(final PushMsgInfo model) {
		if (sp.getBoolean("tishi_zhendong", true)) {
			MarketUtils.LocalVibrate(this);
		}
		if (sp.getBoolean("tishi_shengyin", true)) {
			if (model.push_type.equals("goal")) {
				// 进球
				if (model.is_goal == 1) {
					playSound(1, 0);
				} else if (model.is_goal == 2) {
					playSound(2, 0);
				}
			} else if (model.push_type.equals("qiangdui_lose")) {
				// 强队输了
				playSound(3, 0);
			} else if (model.push_type.equals("corner")) {
				// 角球
				playSound(4, 0);
			}
		}
		if (sp.getBoolean("tishi_hengfu", true)) {
			tv_leagueName.setText(model.leagueName);
			tv_hostName.setText(model.hostName);
			tv_guestName.setText(model.guestName);
			tv_hostgoal.setText(new StringBuilder().append(model.host_goal)
					.toString());
			tv_guestgoal.setText(new StringBuilder()
					.append(model.guest_goal).toString());
			layout_push_content.setBackgroundResource(R.drawable.push_bg_l);
			if (model.push_type.equals("race_begin")) {
				tv_status.setText("比赛即将开始");
				// 8 is View.GONE and 0 is View.VISIBLE. Kick-off hides the scores and team logos.
				tv_hostgoal.setVisibility(8);
				tv_guestgoal.setVisibility(8);
				img_push_type.setVisibility(0);
				img_push_type.setImageResource(R.drawable.push_basketball);
				img_push_host.setVisibility(8);
				img_push_guest.setVisibility(8);
			} else if (model.push_type.equals("race_end")) {
				tv_status.setText("比赛结束");
				tv_hostgoal.setVisibility(0);
				tv_guestgoal.setVisibility(0);
				img_push_type.setVisibility(0);
				img_push_type.setImageResource(R.drawable.push_basketball);
				img_push_host.setVisibility(8);
				img_push_guest.setVisibility(8);
				tv_hostName.setTextColor(getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_guestName.setTextColor(getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_hostgoal.setTextColor(getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_guestgoal.setTextColor(getResources().getColor(
						R.color.pushmsg_text_color_d));
			}
			layout_push.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent_1 = new Intent();
					intent_1.setClass(Activity_Main.this,
							Activity_RaceInfo_New_L.class);
					intent_1.putExtra("raceid", model.race_id);
					intent_1.putExtra("leagueName", model.leagueName);
					startActivity(intent_1);
				}
			});
			layout_push.setVisibility(View.VISIBLE);
			// 透明度，从0到1
			final Animation alpha = new AlphaAnimation(0f, 1f);
			alpha.setDuration(1000);
			// 重复次数
			alpha.setRepeatCount(0);

			alpha.setFillAfter(true);

			layout_push.setAnimation(alpha);
			// 这里设置动画监听器
			alpha.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// 动画开始
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					// 动画重复
				}

				// 动画结束
				@Override
				public void onAnimationEnd(Animation animation) {
					// 透明度，从1到0
					final Animation alpha_1 = new AlphaAnimation(1f, 0f);
					alpha_1.setDuration(1000);
					// 重复次数
					alpha_1.setRepeatCount(0);

					alpha_1.setFillAfter(true);
					alpha_1.setStartOffset(4000);
					layout_push.startAnimation(alpha_1);
					// 这里设置动画监听器
					alpha_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							// 动画开始
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
							// 动画重复
						}

						// 动画结束
						@Override
						public void onAnimationEnd(Animation animation) {
							// Once faded out, the banner is made unclickable and removed from
							// layout so it no longer takes taps.
							layout_push.setClickable(false);
							layout_push.setVisibility(View.GONE);
						}
					});

				}
			});
		}
	}

	/**
	 * Back does not finish the activity. It clears the isInApp/isInMain flags, cancels the timer
	 * task, and sends the user to the home screen. The key is reported as not consumed after that.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			editor = sp.edit();
			editor.putBoolean("isInApp", false);
			editor.putBoolean("isInMain", false);
			editor.commit();

			if (myTask_l != null) {
				myTask_l.cancel();
			}
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	/**
	 * The first call only arms isExit and shows a hint. A second call within 2000 ms clears the
	 * flags and exits the whole application.
	 */
	public void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出DS篮球",
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送消息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			editor = sp.edit();
			editor.putBoolean("isInApp", false);
			editor.putBoolean("isInMain", false);
			editor.commit();
			DSLQApplication.getInstance().exit();
		}
	}

	/**
	 * versionCanUse 0 forces an update. The dialog cannot be cancelled and 退出 kills the process. 1
	 * offers an optional update. Any other value shows no dialog.
	 */
	private void showDialog(final AppVersion version) {
		if (version.versionCanUse == 0) {
			// 必须更新
			Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(false);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setMessage(version.verMessage);
			builder.setNegativeButton("退出", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									System.exit(0);

								}
							});

			// In the forced case the dialog is not dismissed after download starts, so the user
			// cannot get past it.
			builder.setPositiveButton("下载", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Toast.makeText(Activity_Main.this, "下载中...",
											Toast.LENGTH_SHORT).show();
									// 下载app
									String downloadString = version.downloadURL;
									goToDownloadApk(downloadString);
									return;
								}
							});
			builder.create().show();
		} else if (version.versionCanUse == 1) {
			// 可选择更新
			Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(false);
			builder.setMessage(version.verMessage);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton("下载", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(Activity_Main.this, "下载中...",
									Toast.LENGTH_SHORT).show();
							// 下载app
							String downloadString = version.downloadURL;
							goToDownloadApk(downloadString);
							dialog.dismiss();
						}
					});
			builder.create().show();
		}

	}

	// 调用服务 下载apk
	private void goToDownloadApk(String downloadUrl) {
		Intent intent = new Intent(this, DownloadApkService.class);
		intent.putExtra("apkUrl", downloadUrl);
		startService(intent);
	}
}
