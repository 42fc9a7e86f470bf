/*
 * Receives push messages from the Alibaba push SDK and routes each one by the push_type field of
 * its JSON content. When the "setting" preference isInApp is true, the raw payload is rebroadcast
 * inside the app's own package on an action chosen by type. Otherwise, a message that passes
 * CheckPushTime becomes a system notification. Each notification uses the stored counter
 * notifacationId as both its notification id and its PendingIntent request code, and saves the
 * counter plus one together with the message's target fields. The other two SDK callbacks are
 * empty.
 */
package com.jalvevik.dslanqiu.common;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Only onMessage does any work; onNotification and onNotificationOpened are overridden with empty
 * bodies, so those SDK events end here.
 */
public class ALiMessageReceiver extends MessageReceiver {
	/**
	 * Reloaded from the "setting" preferences at the start of every onMessage, so no value carries
	 * over from an earlier call.
	 */
	private SharedPreferences sp;
	/**
	 * Counter read once per message and used for both notify and getBroadcast, so one message's
	 * notification and its tap intent always share the same number.
	 */
	private int id;
	/**
	 * Replaced with a fresh editor in each branch, and committed there, so all the keys a branch
	 * writes are stored together.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Empty, so SDK notification events cause no broadcast, stored state or notification from this
	 * class.
	 */
	@Override
	// 处理推送通知
	public void onNotification(Context context, String title,
			String summary, Map<String, String> extraMap) {

	}

	/**
	 * Order matters here: preferences and the counter are read first, then the running-task scan,
	 * then the JSON parse, and only then is the path chosen by the isInApp flag. Stored keys
	 * change only when a notification is built.
	 */
	@Override
	public void onMessage(Context context, CPushMessage cPushMessage) {
		// MODE_PRIVATE is reached through the instance here, but it is the same static constant on
		// Context.
		sp = context.getSharedPreferences("setting",
				context.MODE_PRIVATE);
		// Example: on the first message ever the key is absent, so id is 1. Notification 1 is
		// shown and 2 is stored, so the next message uses 2. In-app broadcasts and messages
		// rejected by the time check never advance the counter.
		id = sp.getInt("notifacationId", 1);
		// 传递过来的推送消息
		String push_content = cPushMessage.getContent();
		// 检测app是否在运行
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at up to 100 tasks. From API 21 the platform limits what this returns, mostly to
		// the caller's own tasks.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
		// The result only sets the stored isAppRunning flag. It does not decide between
		// broadcasting and notifying.
		boolean isAppRunning = false;
		String PackageName = "com.jalvevik.dslanqiu";
		for (ActivityManager.RunningTaskInfo info : list) {
			// A task counts as this app's if either its top or its base activity belongs to the
			// package.
			if (info.topActivity.getPackageName().equals(PackageName)
					|| info.baseActivity.getPackageName()
							.equals(PackageName)) {
				isAppRunning = true;
				break;
			}
		}
		// A null or empty payload is ignored completely: no broadcast, no notification, no
		// preference write.
		if (push_content != null && !push_content.equals("")) {
			// Any exception in the block below, including malformed JSON, is caught by the empty
			// catch at its end, and the message is dropped without any trace.
			try {
				JSONObject jsonObject = new JSONObject(push_content);
				// A missing push_type becomes "", which matches no branch. A missing time becomes
				// 0.
				String push_type = AndroidUtils.getJsonString(jsonObject,
						"push_type", "");
				long push_time = AndroidUtils.getJsonLong(jsonObject, "time",
						0);
				// In-app delivery skips the time check entirely. Only the notification path below
				// filters out old messages.
				if (sp.getBoolean("isInApp", false)) {
					// 不需要notification，直接将消息发送过去就可以了
					if (push_type.equals("post_jingcai")
							|| push_type.equals("post_dongtai")) {
						// 预发布竞猜
						Intent intent = new Intent();
						// This if stands apart from the chain that follows. post_jingcai and
						// post_dongtai are therefore broadcast here and then tested against the
						// chain, where they match nothing.
						intent.setAction("com.jalvevik.dslanqiu.dingyue");
						// setPackage limits delivery to receivers inside this app's own package.
						intent.setPackage(context.getPackageName());
						// Receivers get the whole raw JSON string and parse the fields they need
						// themselves.
						intent.putExtra("data", push_content);
						context.sendBroadcast(intent);
					}
					// site_notification and sell_jingcai share one action. Receivers must read
					// push_type from the data to tell them apart.
					if (push_type.equals("site_notification")
							|| push_type.equals("sell_jingcai")) {
						// 站内信息
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.xitongxiaoxi");
						intent.setPackage(context.getPackageName());
						intent.putExtra("data", push_content);
						context.sendBroadcast(intent);
					} else if (push_type.equals("get_reward")) {
						// 奖励
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.get_reward");
						intent.setPackage(context.getPackageName());
						intent.putExtra("data", push_content);
						context.sendBroadcast(intent);
					} else if (push_type.equals("race_begin")
							|| push_type.equals("race_end")
							|| push_type.equals("goal")
							|| push_type.equals("qiangdui_lose")) {
						// 比赛
						Intent intent = new Intent();
						// Four match-related types share this action, so the receiver
						// distinguishes them from the payload.
						intent.setAction("com.jalvevik.dslanqiu.pushmsg");
						intent.setPackage(context.getPackageName());
						intent.putExtra("data", push_content);
						context.sendBroadcast(intent);
					} else if (push_type.equals("new_pm")) {
						// 私信
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.sixin");
						intent.setPackage(context.getPackageName());
						intent.putExtra("data", push_content);
						// The copy sent on the next line keeps the package and the data extra and
						// only swaps the action. Two separate receivers are each reached once.
						context.sendBroadcast(intent);
						// 打开着的聊天页面
						context.sendBroadcast(new Intent(intent).setAction("com.jalvevik.dslanqiu.sixin_refresh"));
					}
				} else {
					// 判断消息时间是否在5分钟以内
					if (CheckPushTime(push_time)) {
						// From here each type reads its own fields. Absent ints default to 0 and
						// absent strings to "", so a notification is still shown with empty text
						// or a zero id.
						if (push_type.equals("post_jingcai")) {
							String text = AndroidUtils.getJsonString(
									jsonObject, "text", "");
							int jingcai_user_id = AndroidUtils.getJsonInt(
									jsonObject, "jingcai_user_id", 0);
							int is_inplay = AndroidUtils.getJsonInt(jsonObject,
									"is_inplay", 0);
							Context context_send = context;
							String ns = Context.NOTIFICATION_SERVICE;
							NotificationManager mNotificationManager = (NotificationManager) context_send
									.getSystemService(ns);
							Context context_requst = context
									.getApplicationContext();

							CharSequence contentTitle = "DS篮球"; // 通知栏标题
							// Both branches write the same keys. Only the stored isAppRunning
							// value differs. Note that post_type is stored as "jingcai", not the
							// push_type string.
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "jingcai");
								editor.putInt("jingcai_user_id", jingcai_user_id);
								editor.putInt("is_inplay", is_inplay);
								// commit writes synchronously, so the next message's read of
								// notifacationId sees the incremented value.
								editor.putInt("notifacationId",
										(id + 1));
								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putInt("notifacationId",
										(id + 1));
								editor.putString("post_type", "jingcai");
								editor.putInt("jingcai_user_id", jingcai_user_id);
								editor.putInt("is_inplay", is_inplay);
								editor.commit();
							}
							// The intent carries this message's values. NotificationClickReceiver
							// stores them again, so a tap opens this message even after a later one.
							Intent notificationIntent = new Intent(context,
									NotificationClickReceiver.class); // 点击该通知后要发送的广播
							notificationIntent.putExtra("post_type", "jingcai").putExtra("jingcai_user_id", jingcai_user_id).putExtra("is_inplay", is_inplay);
							// Using id as the request code gives each message its own
							// PendingIntent. With FLAG_UPDATE_CURRENT, reusing an id that is
							// already live replaces that intent's extras.
							PendingIntent contentIntent = PendingIntent
									.getBroadcast(
											context,
											id,
											notificationIntent,
											PendingIntent.FLAG_UPDATE_CURRENT);

							Notification notification;
							// API 17 and above call build(). Older versions use getNotification()
							// and also setOngoing(true), so the user cannot swipe the notification
							// away there, though setAutoCancel still clears it on tap.
							if (Build.VERSION.SDK_INT > 16) {
								notification = new Notification.Builder(
										context_requst)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.build();
							} else {
								notification = new Notification.Builder(
										context)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.setOngoing(true).getNotification();

							}
							// Because id grows with each message, earlier notifications stay in
							// the shade instead of being replaced.
							mNotificationManager.notify(id, notification);
						} else if (push_type.equals("new_pm")) {
							String text = AndroidUtils.getJsonString(
									jsonObject, "text", "");
							int plid = AndroidUtils.getJsonInt(jsonObject,
									"plid", 0);
							// The sender's id and name arrive as from_user_id and from_user and
							// are stored under the sixin_ keys that the click intent also uses.
							int user_id = AndroidUtils.getJsonInt(jsonObject,
									"from_user_id", 0);
							String user_name = AndroidUtils.getJsonString(
									jsonObject, "from_user", "");
							Context context_send = context;
							String ns = Context.NOTIFICATION_SERVICE;
							NotificationManager mNotificationManager = (NotificationManager) context_send
									.getSystemService(ns);
							Context context_requst = context
									.getApplicationContext();

							CharSequence contentTitle = "DS篮球"; // 通知栏标题
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "new_pm");
								// Same counter step as in the other branches. Every notifying
								// branch stores id plus one before calling notify.
								editor.putInt("notifacationId", (id + 1));
								editor.putInt("sixin_plid", plid);
								editor.putInt("sixin_user_id", user_id);
								editor.putString("sixin_user_name", user_name);
								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putInt("notifacationId", (id + 1));
								editor.putString("post_type", "new_pm");
								editor.putInt("sixin_plid", plid);
								editor.putInt("sixin_user_id", user_id);
								editor.putString("sixin_user_name", user_name);
								editor.commit();
							}
							Intent notificationIntent = new Intent(context,
									NotificationClickReceiver.class); // 点击该通知后要发送的广播
							// These extras mirror the preference keys just written, so a tap
							// carries this message's conversation even if a later message
							// overwrites the stored keys.
							notificationIntent.putExtra("post_type", "new_pm").putExtra("sixin_plid", plid).putExtra("sixin_user_id", user_id).putExtra("sixin_user_name", user_name);
							PendingIntent contentIntent = PendingIntent
									.getBroadcast(
											context,
											id,
											notificationIntent,
											PendingIntent.FLAG_UPDATE_CURRENT);

							Notification notification;
							if (Build.VERSION.SDK_INT > 16) {
								notification = new Notification.Builder(
										context_requst)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.build();
							} else {
								notification = new Notification.Builder(
										context)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.setOngoing(true).getNotification();
							}
							mNotificationManager.notify(id, notification);

						} else if (push_type.equals("post_dongtai")) {
							String text = AndroidUtils.getJsonString(
									jsonObject, "text", "");
							int dongtai_user_id = AndroidUtils.getJsonInt(
									jsonObject, "dongtai_user_id", 0);
							Context context_send = context;
							String ns = Context.NOTIFICATION_SERVICE;
							NotificationManager mNotificationManager = (NotificationManager) context_send
									.getSystemService(ns);
							Context context_requst = context
									.getApplicationContext();

							CharSequence contentTitle = "DS篮球"; // 通知栏标题
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "post_dongtai");
								editor.putInt("dongtai_user_id", dongtai_user_id);
								editor.putInt("notifacationId",
										(id + 1));
								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putInt("notifacationId",
										(id + 1));
								editor.putString("post_type", "post_dongtai");
								// Only dongtai_user_id is stored for this type, so keys left over
								// from other types remain in the preferences unchanged.
								editor.putInt("dongtai_user_id", dongtai_user_id);
								editor.commit();
							}

							Intent notificationIntent = new Intent(context,
									NotificationClickReceiver.class); // 点击该通知后要发送的广播
							notificationIntent.putExtra("post_type", "post_dongtai").putExtra("dongtai_user_id", dongtai_user_id);
							PendingIntent contentIntent = PendingIntent
									.getBroadcast(
											context,
											id,
											notificationIntent,
											PendingIntent.FLAG_UPDATE_CURRENT);

							Notification notification;
							if (Build.VERSION.SDK_INT > 16) {
								// This branch and the three after it build with the receiver's
								// context on both API paths, whereas the jingcai, new_pm and race
								// branches use the application context for API 17 and above.
								notification = new Notification.Builder(context)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.build();
							} else {
								notification = new Notification.Builder(context)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.setOngoing(true).getNotification();

							}
							mNotificationManager.notify(id, notification);
						} else if (push_type.equals("get_reward")) {
							String text = AndroidUtils.getJsonString(
									jsonObject, "text", "");
							int jingcai_id = AndroidUtils.getJsonInt(
									jsonObject, "jingcai_id", 0);
							int dongtai_id = AndroidUtils.getJsonInt(
									jsonObject, "dongtai_id", 0);
							Context context_send = context;
							String ns = Context.NOTIFICATION_SERVICE;
							NotificationManager mNotificationManager = (NotificationManager) context_send
									.getSystemService(ns);
							Context context_requst = context
									.getApplicationContext();

							CharSequence contentTitle = "DS篮球"; // 通知栏标题
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "get_reward");
								// The reward ids go under reward_ prefixed keys so they do not
								// overwrite the plain jingcai_id or dongtai_id used by other
								// types.
								editor.putInt("reward_jingcai_id", jingcai_id);
								editor.putInt("reward_dongtai_id", dongtai_id);
								editor.putInt("notifacationId",
										(id + 1));
								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putInt("notifacationId",
										(id + 1));
								editor.putString("post_type", "get_reward");
								editor.putInt("reward_jingcai_id", jingcai_id);
								editor.putInt("reward_dongtai_id", dongtai_id);
								editor.commit();
							}
							Intent notificationIntent = new Intent(context,
									NotificationClickReceiver.class); // 点击该通知后要发送的广播
							notificationIntent.putExtra("post_type", "get_reward").putExtra("reward_jingcai_id", jingcai_id).putExtra("reward_dongtai_id", dongtai_id);
							PendingIntent contentIntent = PendingIntent
									.getBroadcast(
											context,
											id,
											notificationIntent,
											PendingIntent.FLAG_UPDATE_CURRENT);

							Notification notification;
							if (Build.VERSION.SDK_INT > 16) {
								notification = new Notification.Builder(context)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.build();
							} else {
								notification = new Notification.Builder(context)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.setOngoing(true).getNotification();
							}
							mNotificationManager.notify(id, notification);
						} else if (push_type.equals("sell_jingcai")) {
							String text = AndroidUtils.getJsonString(
									jsonObject, "text", "");
							int jingcai_id = AndroidUtils.getJsonInt(
									jsonObject, "jingcai_id", 0);
							Context context_send = context;
							String ns = Context.NOTIFICATION_SERVICE;
							NotificationManager mNotificationManager = (NotificationManager) context_send
									.getSystemService(ns);
							Context context_requst = context
									.getApplicationContext();

							CharSequence contentTitle = "DS篮球"; // 通知栏标题
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "sell_jingcai");
								// Stored as sell_jingcai_id, separate from reward_jingcai_id, even
								// though both come from the payload's jingcai_id.
								editor.putInt("sell_jingcai_id", jingcai_id);
								editor.putInt("notifacationId",
										(id + 1));
								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putInt("notifacationId",
										(id + 1));
								editor.putString("post_type", "sell_jingcai");
								editor.putInt("sell_jingcai_id", jingcai_id);
								editor.commit();
							}

							Intent notificationIntent = new Intent(context,
									NotificationClickReceiver.class); // 点击该通知后要发送的广播
							notificationIntent.putExtra("post_type", "sell_jingcai").putExtra("sell_jingcai_id", jingcai_id);
							PendingIntent contentIntent = PendingIntent
									.getBroadcast(
											context,
											id,
											notificationIntent,
											PendingIntent.FLAG_UPDATE_CURRENT);

							Notification notification;
							if (Build.VERSION.SDK_INT > 16) {
								notification = new Notification.Builder(context)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.build();
							} else {
								notification = new Notification.Builder(context)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.setOngoing(true).getNotification();
							}
							mNotificationManager.notify(id, notification);
						} else if (push_type.equals("dongtai")) {
							String text = AndroidUtils.getJsonString(
									jsonObject, "text", "");
							int dongtai_id = AndroidUtils.getJsonInt(jsonObject,
									"dongtai_id", 0);
							int is_zhuanti = AndroidUtils.getJsonInt(
									jsonObject, "is_zhuanti", 0);
							Context context_send = context;
							String ns = Context.NOTIFICATION_SERVICE;
							NotificationManager mNotificationManager = (NotificationManager) context_send
									.getSystemService(ns);
							Context context_requst = context
									.getApplicationContext();

							CharSequence contentTitle = "DS篮球"; // 通知栏标题
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "dongtai");
								editor.putInt("dongtai_id", dongtai_id);
								// is_zhuanti is stored and passed as a plain int, 0 when absent.
								// No value is interpreted here.
								editor.putInt("is_zhuanti", is_zhuanti);
								editor.putInt("notifacationId",
										(id + 1));
								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putString("post_type", "dongtai");
								editor.putInt("dongtai_id", dongtai_id);
								editor.putInt("is_zhuanti", is_zhuanti);
								editor.putInt("notifacationId",
										(id + 1));
								editor.commit();
							}

							Intent notificationIntent = new Intent(context,
									NotificationClickReceiver.class); // 点击该通知后要发送的广播
							notificationIntent.putExtra("post_type", "dongtai").putExtra("dongtai_id", dongtai_id).putExtra("is_zhuanti", is_zhuanti);
							PendingIntent contentIntent = PendingIntent
									.getBroadcast(
											context,
											id,
											notificationIntent,
											PendingIntent.FLAG_UPDATE_CURRENT);

							Notification notification;
							if (Build.VERSION.SDK_INT > 16) {
								notification = new Notification.Builder(context)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.build();
							} else {
								notification = new Notification.Builder(context)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.setOngoing(true).getNotification();
							}
							mNotificationManager.notify(id, notification);
						} else if (push_type.equals("site_notification")
								|| push_type.equals("race_begin")
								|| push_type.equals("race_end")
								|| push_type.equals("goal")
								|| push_type.equals("qiangdui_lose")
								|| push_type.equals("race")) {
							String text = AndroidUtils.getJsonString(
									jsonObject, "text", "");
							int race_id = AndroidUtils.getJsonInt(jsonObject,
									"race_id", 0);
							String league_name = AndroidUtils
									.getJsonString(jsonObject, "league_name",
											"");
							// sport_id defaults to 0 when missing, and that 0 is stored and passed
							// on like any other value.
							int sport_id = AndroidUtils.getJsonInt(jsonObject,
									"sport_id", 0);

							Context context_send = context;
							String ns = Context.NOTIFICATION_SERVICE;
							NotificationManager mNotificationManager = (NotificationManager) context_send
									.getSystemService(ns);
							Context context_requst = context
									.getApplicationContext();

							CharSequence contentTitle = "DS篮球"; // 通知栏标题
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "race");
								editor.putInt("race_id", race_id);
								editor.putString("league_name", league_name);
								editor.putInt("sport_id", sport_id);
								editor.putInt("notifacationId",
										(id + 1));
								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putString("post_type", "race");
								editor.putInt("race_id", race_id);
								editor.putString("league_name", league_name);
								editor.putInt("sport_id", sport_id);
								editor.putInt("notifacationId",
										(id + 1));
								editor.commit();
							}
							Intent notificationIntent = new Intent(context,
									NotificationClickReceiver.class); // 点击该通知后要发送的广播
							// The league_name string travels as an extra alongside the two ints,
							// matching the three keys written above.
							notificationIntent.putExtra("post_type", "race").putExtra("race_id", race_id).putExtra("league_name", league_name).putExtra("sport_id", sport_id);
							PendingIntent contentIntent = PendingIntent
									.getBroadcast(
											context,
											id,
											notificationIntent,
											PendingIntent.FLAG_UPDATE_CURRENT);

							Notification notification;
							if (Build.VERSION.SDK_INT > 16) {
								notification = new Notification.Builder(
										context_requst)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.build();
							} else {
								notification = new Notification.Builder(
										context)
										.setAutoCancel(true)
										.setContentTitle(contentTitle)
										.setContentText(text)
										.setSmallIcon(R.drawable.ic_launcher)
										.setWhen(System.currentTimeMillis())
										.setDefaults(Notification.DEFAULT_SOUND)
										.setContentIntent(contentIntent)
										.setOngoing(true).getNotification();
							}
							// After this last branch, an unmatched push_type ends the method with
							// nothing shown and the counter unchanged.
							mNotificationManager.notify(id, notification);
						}
					}
				}
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Empty, so opening an SDK-built notification triggers nothing here. Taps on this class's own
	 * notifications go to NotificationClickReceiver.
	 */
	@Override
	public void onNotificationOpened(Context context, String title,
			String summary, String extraMap) {

	}

	/**
	 * Returns true when dateDiff, given the "mi" unit, reports at most 5 between the adjusted push
	 * time and now. A false result stops the notification and leaves all stored keys untouched.
	 */
	private boolean CheckPushTime(long push_time) {
		Date curDate = new Date(System.currentTimeMillis());
		// curDate and date_end both wrap this same instant, so current is the only clock reading
		// taken.
		long current = curDate.getTime();
		// push_time is treated as seconds. It is shifted back by 8*60*60 = 28,800 seconds and then
		// multiplied by 1000 for milliseconds. Example: push_time 100,000 gives (100,000 − 28,800)
		// × 1000 = 71,200,000 ms.
		Date date_begin = new Date((push_time - 8 * 60 * 60) * 1000);
		Date date_end = new Date(current);
		// Calendar.getInstance uses the default time zone and locale. Both calendars are created
		// the same way, so they only differ by the instants set on them.
		Calendar cal_begin = Calendar.getInstance();
		cal_begin.setTime(date_begin);
		Calendar cal_end = Calendar.getInstance();
		cal_end.setTime(date_end);
		// 判断消息时间是否在5分钟以内
		if (MarketUtils.dateDiff("mi", cal_begin, cal_end) <= 5) {
			return true;
		}
		return false;
	}

}
