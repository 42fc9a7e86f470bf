/*
 * onCreate stores a static instance, tracks each activity's creation and destruction in one list,
 * sets up the sign-in platforms and starts push registration, whose callback may write the
 * preferences later. exit() finishes each tracked screen from a copy of that list, clears the list
 * and then kills the process. The shared lists are plain references: setters replace them and
 * getters hand back the same object. A screen that edits a returned vector therefore changes what
 * every other screen sees, and each list is null until it is first set.
 */
package com.jalvevik.dslanqiu.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.jalvevik.dslanqiu.model.DiaryFilterInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The app's Application (manifest android:name). It registers the device for push at start and
 * stores the device id as "device_token" in the "setting" preferences (sent by HttpUtility as
 * X-DEVICE-ID). It also keeps the open activities, for exit(), and the lists one screen loads
 * and another reads: the ad slots, the live scores, the favourites and the filter choices.
 */
public class DSLQApplication extends Application {

	/**
	 * Assigned in onCreate and read through getInstance().
	 */
	private static DSLQApplication instance;

	/**
	 * Open activities in the order they were added, with no duplicates, because addActivity checks
	 * contains first.
	 */
	private List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * Ad pictures grouped by a string key; null until set_advertHashMap is called.
	 */
	private HashMap<String, Vector<PictureInfo>> advertHashMap;
	/**
	 * Live score list shared between screens; null until set.
	 */
	private Vector<ScoreInfo_L> scoreInfoVec_l;
	/**
	 * Favourite games list; null until set.
	 */
	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l;
	// 赛程筛选
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_league_l;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_country_l;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_rangfen_l;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_daxiao_l;
	// 即将开始筛选
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_league_l;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_country_l;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_rangfen_l;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_daxiao_l;
	// 已经结束筛选
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_league_l;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_country_l;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_rangfen_l;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_daxiao_l;

	/**
	 * Returns the instance stored by onCreate; the Application is created before any activity, so
	 * screens always find it set.
	 */
	public static DSLQApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the callbacks and push start, so getInstance() is ready for anything they
		// trigger.
		instance = this;
		// Only the splash screen adds itself; the other activities are tracked here, so exit()
		// can close every open screen.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			// Every created activity goes through addActivity, so the splash screen adding itself
			// as well still leaves one entry.
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				addActivity(activity);
			}

			public void onActivityDestroyed(Activity activity) {
				// Removing on destroy keeps finished screens out of the list, so exit() does not
				// finish them again and the list does not hold on to them.
				activityList.remove(activity);
			}

			// The other lifecycle events are not needed for tracking.
			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
		// 第三方登录（微信、微博、QQ）的应用信息
		PlatformConfig.setWeixin(WeChatPay.APP_ID, "");
		PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "", "");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "");
		// Called with the application itself, so registration is tied to the app's context and not
		// to a screen.
		initCloudChannel(this);
	}

	/**
	 * 注册推送通道，成功后保存设备号
	 */
	private void initCloudChannel(Context applicationContext) {
		PushServiceFactory.init(applicationContext);
		final CloudPushService pushService = PushServiceFactory.getCloudPushService();
		pushService.register(applicationContext, new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				// Runs only after a successful registration and reads the id from the service at
				// that moment; onFailed writes nothing, so a failed start leaves any earlier
				// stored value in place.
				SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("device_token", pushService.getDeviceId());
				// commit() writes to disk before it returns.
				editor.commit();
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
				// Requests then go out with an empty X-DEVICE-ID until the next start.
			}
		});
	}

	/**
	 * Also reached from onActivityCreated; the contains check keeps one entry per activity when
	 * both paths add the same screen.
	 */
	public void addActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/**
	 * 退出程序：关闭所有界面并结束进程
	 */
	public void exit() {
		// Loops over a copy, so removals that onActivityDestroyed makes during finishing cannot
		// disturb the loop.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			activity.finish();
		}
		// Cleared at once, because the destroy callbacks may not have run before the process ends.
		activityList.clear();
		// Ends the process right after finishing the screens, so static state such as instance and
		// the shared lists is gone on the next launch.
		Process.killProcess(Process.myPid());
	}

	/**
	 * Returns the stored map itself, null before any set, so callers see later edits made by
	 * others.
	 */
	public HashMap<String, Vector<PictureInfo>> get_advertHashMap() {
		return advertHashMap;
	}

	public void set_advertHashMap(HashMap<String, Vector<PictureInfo>> advertHashMap) {
		this.advertHashMap = advertHashMap;
	}

	public Vector<ScoreInfo_L> get_scoreInfoVec_l() {
		return scoreInfoVec_l;
	}

	/**
	 * Replaces the reference; the caller's vector stays shared with every later reader.
	 */
	public void set_scoreInfoVec_l(Vector<ScoreInfo_L> scoreInfoVec_l) {
		this.scoreInfoVec_l = scoreInfoVec_l;
	}

	public Vector<DiaryInfo_L> get_diaryInfoVec_shoucang_l() {
		return diaryInfoVec_shoucang_l;
	}

	public void set_diaryInfoVec_shoucang_l(Vector<DiaryInfo_L> diaryInfoVec_shoucang_l) {
		this.diaryInfoVec_shoucang_l = diaryInfoVec_shoucang_l;
	}

	/**
	 * The three filter groups (schedule, upcoming, finished) each keep league, country, rangfen
	 * and daxiao choices in separate vectors, each with a matching get/set pair.
	 */
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_league_l() {
		return diaryFilterInfoVec_league_l;
	}

	public void set_diaryFilterInfoVec_league_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_league_l) {
		this.diaryFilterInfoVec_league_l = diaryFilterInfoVec_league_l;
	}

	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_country_l() {
		return diaryFilterInfoVec_country_l;
	}

	public void set_diaryFilterInfoVec_country_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_country_l) {
		this.diaryFilterInfoVec_country_l = diaryFilterInfoVec_country_l;
	}

	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_rangfen_l() {
		return diaryFilterInfoVec_rangfen_l;
	}

	public void set_diaryFilterInfoVec_rangfen_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_rangfen_l) {
		this.diaryFilterInfoVec_rangfen_l = diaryFilterInfoVec_rangfen_l;
	}

	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_daxiao_l() {
		return diaryFilterInfoVec_daxiao_l;
	}

	public void set_diaryFilterInfoVec_daxiao_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_daxiao_l) {
		this.diaryFilterInfoVec_daxiao_l = diaryFilterInfoVec_daxiao_l;
	}

	/**
	 * Upcoming-games group: same shape as the schedule vectors but stored separately, so choices
	 * made for one list do not change the other.
	 */
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_jjks_league_l() {
		return diaryFilterInfoVec_jjks_league_l;
	}

	public void set_diaryFilterInfoVec_jjks_league_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_league_l) {
		this.diaryFilterInfoVec_jjks_league_l = diaryFilterInfoVec_jjks_league_l;
	}

	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_jjks_country_l() {
		return diaryFilterInfoVec_jjks_country_l;
	}

	public void set_diaryFilterInfoVec_jjks_country_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_country_l) {
		this.diaryFilterInfoVec_jjks_country_l = diaryFilterInfoVec_jjks_country_l;
	}

	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_jjks_rangfen_l() {
		return diaryFilterInfoVec_jjks_rangfen_l;
	}

	public void set_diaryFilterInfoVec_jjks_rangfen_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_rangfen_l) {
		this.diaryFilterInfoVec_jjks_rangfen_l = diaryFilterInfoVec_jjks_rangfen_l;
	}

	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_jjks_daxiao_l() {
		return diaryFilterInfoVec_jjks_daxiao_l;
	}

	public void set_diaryFilterInfoVec_jjks_daxiao_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_daxiao_l) {
		this.diaryFilterInfoVec_jjks_daxiao_l = diaryFilterInfoVec_jjks_daxiao_l;
	}

	/**
	 * Finished-games group, kept apart from the other two in the same way.
	 */
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_yjjs_league_l() {
		return diaryFilterInfoVec_yjjs_league_l;
	}

	public void set_diaryFilterInfoVec_yjjs_league_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_league_l) {
		this.diaryFilterInfoVec_yjjs_league_l = diaryFilterInfoVec_yjjs_league_l;
	}

	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_yjjs_country_l() {
		return diaryFilterInfoVec_yjjs_country_l;
	}

	public void set_diaryFilterInfoVec_yjjs_country_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_country_l) {
		this.diaryFilterInfoVec_yjjs_country_l = diaryFilterInfoVec_yjjs_country_l;
	}

	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_yjjs_rangfen_l() {
		return diaryFilterInfoVec_yjjs_rangfen_l;
	}

	public void set_diaryFilterInfoVec_yjjs_rangfen_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_rangfen_l) {
		this.diaryFilterInfoVec_yjjs_rangfen_l = diaryFilterInfoVec_yjjs_rangfen_l;
	}

	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_yjjs_daxiao_l() {
		return diaryFilterInfoVec_yjjs_daxiao_l;
	}

	/**
	 * Passing null clears the stored choice, and the getter then returns null.
	 */
	public void set_diaryFilterInfoVec_yjjs_daxiao_l(Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_daxiao_l) {
		this.diaryFilterInfoVec_yjjs_daxiao_l = diaryFilterInfoVec_yjjs_daxiao_l;
	}
}
