/*
 * Turns server JSON into HongBaoInfo and CommentInfo models, reading every field through the
 * defaulting getters in AndroidUtils. Absent or mistyped keys therefore become 0, an empty string
 * or an empty JSON container instead of exceptions. GetCommentInfoByJson fills a comment from its
 * own keys, its "user" object and its "at_users" array. Unless type_id is 1 or 2, it may then
 * attach a hongbao via GetHongBaoInfoByJson and follow "reply_to_comment" up to two levels deep.
 * Timestamps at all three levels go through the same seconds-to-text conversion.
 */
package com.jalvevik.dslanqiu.utils;

import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.HongBaoInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
	/**
	 * 获取一个hongbaoInfo
	 *
	 * @param jsonObject
	 * @return
	 */
	public static HongBaoInfo GetHongBaoInfoByJson(JSONObject jsonObject) {
		// Every field gets a default, so an empty or null jsonObject still yields a fully set
		// model with zero ids and amounts and empty strings. The poster's id, name and photo come
		// from the nested "user" object, not the top level.
		HongBaoInfo model = new HongBaoInfo();

		model.id = AndroidUtils.getJsonInt(jsonObject, "id", 0);
		model.race_id = AndroidUtils.getJsonInt(jsonObject, "race_id", 0);
		model.type = AndroidUtils.getJsonString(jsonObject, "type", "");
		model.total_amount = AndroidUtils.getJsonDouble(jsonObject, "total_amount", 0);
		model.left_amount = AndroidUtils.getJsonDouble(jsonObject, "left_amount", 0);
		model.total_qty = AndroidUtils.getJsonInt(jsonObject, "total_qty", 0);
		model.left_qty = AndroidUtils.getJsonInt(jsonObject, "left_qty", 0);
		model.comment = AndroidUtils.getJsonString(jsonObject, "comment", "");
		model.is_qiang_done = AndroidUtils.getJsonInt(jsonObject, "is_qiang_done", 0);
		model.is_expired = AndroidUtils.getJsonInt(jsonObject, "is_expired", 0);

		JSONObject user = new JSONObject();
		// getJsonObject never returns null, so the three reads below fall back to defaults when
		// "user" is missing; the empty object created on the line above is simply replaced.
		user = AndroidUtils.getJsonObject(jsonObject, "user");
		model.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);
		model.username = AndroidUtils.getJsonString(user, "username", "");
		model.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");

		return model;
	}

	/**
	 * 获取一个commentInfo
	 *
	 * @param jsonObject
	 * @return
	 */
	public static CommentInfo GetCommentInfoByJson(JSONObject jsonObject) {
		CommentInfo model = new CommentInfo();
		model.id = AndroidUtils.getJsonInt(jsonObject, "id", 0);
		model.dongtai_id = AndroidUtils.getJsonInt(jsonObject, "dongtai_id", 0);
		model.is_deleted = AndroidUtils.getJsonInt(jsonObject, "is_deleted", 0);
		model.race_id = AndroidUtils.getJsonInt(jsonObject, "race_id", 0);
		model.reply_to = AndroidUtils.getJsonInt(jsonObject, "reply_to", 0);
		model.floor = AndroidUtils.getJsonInt(jsonObject, "floor", 0);
		model.comment = AndroidUtils.getJsonString(jsonObject, "comment", "");

		// A missing or unreadable add_time comes back as 0 and is shown as an empty string rather
		// than as a 1970 date. Otherwise the seconds are shifted back by 28800 and multiplied into
		// milliseconds. For example, add_time 28860 gives (28860 - 28800) * 1000 = 60000 ms, which
		// is formatted in the device's default time zone, e.g. "1970/01/01 00:01:00" on a device
		// set to UTC.
		long time = AndroidUtils.getJsonLong(jsonObject, "add_time", 0);
		if (time == 0) {
			model.add_time = "";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date dt = new Date((time - 28800) * 1000);// 中国东八区和伦敦时区差8小时，要减去28800
			model.add_time = sdf.format(dt);

		}

		model.race_status = AndroidUtils.getJsonString(jsonObject, "race_status", "");
		model.race_score = AndroidUtils.getJsonString(jsonObject, "race_score", "");

		JSONObject user = new JSONObject();
		user = AndroidUtils.getJsonObject(jsonObject, "user");

		model.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
		model.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);
		model.username = AndroidUtils.getJsonString(user, "username", "");
		model.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
		model.is_blocked = AndroidUtils.getJsonInt(user, "is_blocked", 0);// 是否被禁用
		model.bangdan_type = AndroidUtils.getJsonString(user, "bangdan_type", "");// 榜单类型
		model.bangdan_order = AndroidUtils.getJsonInt(user, "bangdan_order", 0);// 榜单排名
		model.bangdan_is_inplay = AndroidUtils.getJsonInt(user, "bangdan_is_inplay", 0);// 是否有进行中比赛
		// The level default here is 1, while the two nested levels below default to 0.
		model.level = AndroidUtils.getJsonInt(user, "level", 1);// 等级
		model.type_id = AndroidUtils.getJsonInt(jsonObject, "type_id", 0);// type_id

		// getJsonArray never throws, so this catch only sees a failure from getJSONObject on an
		// element that is not an object. The list is assigned only after the loop finishes. Such
		// an element therefore discards every mention parsed before it and leaves at_userVec as
		// CommentInfo initialised it.
		try {
			JSONArray at_users = AndroidUtils.getJsonArray(jsonObject, "at_users");
			Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
			for (int j = 0; j < at_users.length(); j++) {
				JSONObject sub_at_user = at_users.getJSONObject(j);

				FollowerInfo model_at_user = new FollowerInfo();
				model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user,
						"user_id", 0);
				model_at_user.username = AndroidUtils.getJsonString(sub_at_user,
						"username", "");

				at_userVec.add(model_at_user);
			}
			model.at_userVec = at_userVec;
		} catch (Exception e) {

		}

		// Comments with type_id 1 or 2 get neither a hongbao nor any reply chain, even when
		// reply_to is positive; every other type_id, including the default 0, takes the branch
		// below.
		if (model.type_id == 1 || model.type_id == 2) {
			// type_id = 1 or 2，不用管
		} else {
			// The "hongbao" object is parsed only when type_id is 3; if that object is missing,
			// the result is still a HongBaoInfo filled with defaults.
			if (model.type_id == 3) {
				// 红包
				JSONObject hongbao = AndroidUtils.getJsonObject(jsonObject, "hongbao");
				HongBaoInfo hongbaoInfo = GetHongBaoInfoByJson(hongbao);
				model.hongbaoInfo = hongbaoInfo;
			}

			// A positive reply_to is the only trigger for reading "reply_to_comment". The nested
			// fields mirror the top-level ones but omit dongtai_id, floor, is_vip and
			// bangdan_is_inplay.
			if (model.reply_to > 0) {
				// 有二级回复
				CommentInfo reply_commentInfo = new CommentInfo();
				JSONObject reply_to_comment = AndroidUtils.getJsonObject(jsonObject, "reply_to_comment");
				reply_commentInfo.id = AndroidUtils.getJsonInt(reply_to_comment, "id", 0);
				reply_commentInfo.is_deleted = AndroidUtils.getJsonInt(reply_to_comment, "is_deleted", 0);
				reply_commentInfo.race_id = AndroidUtils.getJsonInt(reply_to_comment, "race_id", 0);
				reply_commentInfo.reply_to = AndroidUtils.getJsonInt(reply_to_comment, "reply_to", 0);
				reply_commentInfo.comment = AndroidUtils.getJsonString(reply_to_comment, "comment", "");
				reply_commentInfo.race_status = AndroidUtils.getJsonString(reply_to_comment, "race_status", "");
				reply_commentInfo.race_score = AndroidUtils.getJsonString(reply_to_comment, "race_score", "");
				reply_commentInfo.type_id = AndroidUtils.getJsonInt(reply_to_comment, "type_id", 0);

				// The shared time variable is overwritten here, which works only because the
				// top-level add_time has already been formatted above.
				time = AndroidUtils.getJsonLong(reply_to_comment, "add_time", 0);
				if (time == 0) {
					reply_commentInfo.add_time = "";
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date dt = new Date((time - 28800) * 1000);// 中国东八区和伦敦时区差8小时，要减去28800
					reply_commentInfo.add_time = sdf.format(dt);

				}

				JSONObject user_reply = AndroidUtils.getJsonObject(reply_to_comment, "user");
				reply_commentInfo.photo_url = AndroidUtils.getJsonString(user_reply, "photo_url", "");
				reply_commentInfo.user_id = AndroidUtils.getJsonInt(user_reply, "user_id", 0);
				reply_commentInfo.username = AndroidUtils.getJsonString(user_reply, "username", "");
				reply_commentInfo.is_blocked = AndroidUtils.getJsonInt(user_reply, "is_blocked", 0);
				reply_commentInfo.bangdan_type = AndroidUtils.getJsonString(user_reply, "bangdan_type", "");
				reply_commentInfo.bangdan_order = AndroidUtils.getJsonInt(user_reply, "bangdan_order", 0);
				reply_commentInfo.level = AndroidUtils.getJsonInt(user_reply, "level", 0);

				// The same rule holds as at the top level: a non-object element drops the whole
				// nested mention list.
				try {
					JSONArray at_users_reply = AndroidUtils.getJsonArray(reply_to_comment, "at_users");
					Vector<FollowerInfo> at_userVec_reply = new Vector<FollowerInfo>();
					for (int j = 0; j < at_users_reply.length(); j++) {
						JSONObject sub_at_user = at_users_reply.getJSONObject(j);
						FollowerInfo model_at_user = new FollowerInfo();
						model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user,
								"user_id", 0);
						model_at_user.username = AndroidUtils.getJsonString(sub_at_user,
								"username", "");

						at_userVec_reply.add(model_at_user);
					}
					reply_commentInfo.at_userVec = at_userVec_reply;
				} catch (Exception e) {

				}

				if (reply_commentInfo.type_id == 3) {
					// 红包
					JSONObject hongbao_reply = AndroidUtils.getJsonObject(reply_to_comment, "hongbao");
					HongBaoInfo hongbaoInfo_reply = GetHongBaoInfoByJson(hongbao_reply);
					reply_commentInfo.hongbaoInfo = hongbaoInfo_reply;
				}

				// This is assigned before the test below, which reads reply_to back through
				// model.reply_commentInfo.
				model.reply_commentInfo = reply_commentInfo;

				// The third level is the deepest one parsed. Its own reply_to is stored but not
				// followed, so a longer reply chain stops here.
				if (model.reply_commentInfo.reply_to > 0) {
					// 有三级回复
					CommentInfo reply_reply_commentInfo = new CommentInfo();
					JSONObject reply_reply_to_comment = AndroidUtils.getJsonObject(reply_to_comment,
							"reply_to_comment");
					reply_reply_commentInfo.id = AndroidUtils.getJsonInt(reply_reply_to_comment,
							"id", 0);
					reply_reply_commentInfo.is_deleted = AndroidUtils.getJsonInt(reply_reply_to_comment,
							"is_deleted", 0);
					reply_reply_commentInfo.race_id = AndroidUtils.getJsonInt(reply_reply_to_comment,
							"race_id", 0);
					reply_reply_commentInfo.reply_to = AndroidUtils.getJsonInt(reply_reply_to_comment,
							"reply_to", 0);
					reply_reply_commentInfo.comment = AndroidUtils.getJsonString(reply_reply_to_comment,
							"comment", "");
					reply_reply_commentInfo.race_status = AndroidUtils.getJsonString(
							reply_reply_to_comment, "race_status", "");
					reply_reply_commentInfo.race_score = AndroidUtils.getJsonString(
							reply_reply_to_comment, "race_score", "");
					reply_reply_commentInfo.type_id = AndroidUtils.getJsonInt(reply_reply_to_comment,
							"type_id", 0);

					time = AndroidUtils.getJsonLong(reply_reply_to_comment, "add_time", 0);
					if (time == 0) {
						reply_reply_commentInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time - 28800) * 1000);// 中国东八区和伦敦时区差8小时，要减去28800
						reply_reply_commentInfo.add_time = sdf.format(dt);

					}

					JSONObject user_reply_reply = AndroidUtils.getJsonObject(reply_reply_to_comment, "user");
					reply_reply_commentInfo.photo_url = AndroidUtils.getJsonString(
							user_reply_reply, "photo_url", "");
					reply_reply_commentInfo.user_id = AndroidUtils.getJsonInt(user_reply_reply,
							"user_id", 0);
					reply_reply_commentInfo.username = AndroidUtils.getJsonString(user_reply_reply,
							"username", "");
					reply_reply_commentInfo.is_blocked = AndroidUtils.getJsonInt(user_reply_reply,
							"is_blocked", 0);

					reply_reply_commentInfo.bangdan_type = AndroidUtils.getJsonString(
							user_reply_reply, "bangdan_type", "");
					reply_reply_commentInfo.bangdan_order = AndroidUtils.getJsonInt(
							user_reply_reply, "bangdan_order", 0);

					reply_reply_commentInfo.level = AndroidUtils.getJsonInt(user_reply_reply, "level",
							0);

					try {
						JSONArray at_users_reply_reply = AndroidUtils.getJsonArray(
								reply_reply_to_comment, "at_users");
						Vector<FollowerInfo> at_userVec_reply_reply = new Vector<FollowerInfo>();
						for (int j = 0; j < at_users_reply_reply.length(); j++) {
							JSONObject sub_at_user = at_users_reply_reply.getJSONObject(j);
							FollowerInfo model_at_user = new FollowerInfo();
							model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user,
									"user_id", 0);
							model_at_user.username = AndroidUtils.getJsonString(sub_at_user,
									"username", "");

							at_userVec_reply_reply.add(model_at_user);
						}
						reply_reply_commentInfo.at_userVec = at_userVec_reply_reply;
					} catch (Exception e) {

					}

					// The third level gets a hongbao under the same type_id 3 rule, independent of
					// the type_ids of the levels above it.
					if (reply_reply_commentInfo.type_id == 3) {
						// 红包
						JSONObject hongbao_reply_reply = AndroidUtils.getJsonObject(
								reply_reply_to_comment, "hongbao");
						HongBaoInfo hongbaoInfo_reply_reply = GetHongBaoInfoByJson(hongbao_reply_reply);
						reply_reply_commentInfo.hongbaoInfo = hongbaoInfo_reply_reply;
					}

					model.reply_reply_commentInfo = reply_reply_commentInfo;
				}
			}
		}

		// The model is returned even when nothing could be read, so callers cannot tell an empty
		// input from a comment whose fields are all defaults.
		return model;
	}

}
