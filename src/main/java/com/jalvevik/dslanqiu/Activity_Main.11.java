package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.net.Request_BannersPush;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_Diary_L;
import com.jalvevik.dslanqiu.net.Request_DongTai_me;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_League;
import com.jalvevik.dslanqiu.net.Request_League_Hot;
import com.jalvevik.dslanqiu.net.Request_LoginOut;
import com.jalvevik.dslanqiu.net.Request_MyFav_L;
import com.jalvevik.dslanqiu.net.Request_QiaoDao;
import com.jalvevik.dslanqiu.net.Request_QueryAdData;
import com.jalvevik.dslanqiu.net.Request_RevokeToken;
import com.jalvevik.dslanqiu.net.Request_Score_L;
import com.jalvevik.dslanqiu.net.Request_ShareSNS;
import com.jalvevik.dslanqiu.net.Request_UnFollow;
import com.jalvevik.dslanqiu.net.Request_UploadHead;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import java.util.HashMap;
import java.util.Vector;

/**
 * Main screen. Each query runs its request on a new thread and reports back through handler.
 * Message.what selects the case, and msg.obj holds the payload or an error text.
 */
public class Activity_Main extends Activity implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	// 个人中心
	
	private String token;
	private String secret;
	private byte[] headphoto;

	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;

	private PayInfo payInfo;

	private DSLQApplication application;

	// 赛程

	private int per_page = 20;
	private Vector<ScoreInfo_L> scoreInfoVec_l;
	private Vector<DiaryInfo_L> diaryInfoVec_schedule_l;
	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l;
	private int total_schedule_l;
	private int flashtype_shoucang_l = 1;

	/**
	 * Filled only by an "alipay" purchase; other payment types fill payInfo instead.
	 */
	private String orderString = "";

	// 我的中心

	private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;
	private int total_wgzd;

	/**
	 * The dynamics list starts at page 1 with 10 entries per page.
	 */
	private int page_wgzd = 1;
	private int per_page_wgzd = 10;
	private int flash_type_wgzd = 1;

	private DongTaiMeAdapter dongtaiAdapter_wgzd;

	private Vector<PictureInfo> ad_vector_zzjx;

	private Vector<LeaguesInfo> leaguesInfoVec_Hot_l;	

	/**
	 * Kept public and replaced wholesale by QueryAdData. On failure it becomes an empty map, never
	 * null.
	 */
	public HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<String, Vector<PictureInfo>>();
	
	private void QueryMyFav_L() {

		// With flashtype_shoucang_l == 1 the favourites are fetched only while the list is empty.
		// Any other type refetches every time and shows no dialog. Both paths ask for page 1 with
		// 200 items.
		if (flashtype_shoucang_l == 1) {
			// Only load on first open, when nothing has been fetched yet
			if (Activity_Main.this.diaryInfoVec_shoucang_l == null
					|| Activity_Main.this.diaryInfoVec_shoucang_l.size() <= 0) {
				if (dialog_load != null) {
					dialog_load.create().show();
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						Request_MyFav_L _request = new Request_MyFav_L(
								Activity_Main.this, Activity_Main.this.token, 1, 200);
						resultPacket = _request.DealProcess();
						if (!resultPacket.getIsError()) {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 10303;
							msg.obj = _request.diaryInfoVec;
							handler.sendMessage(msg);
						} else {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 999;
							// Every failure path posts 999 with the server description as its
							// payload.
							msg.obj = resultPacket.getDescription();
							handler.sendMessage(msg);
						}
					}
				}).start();
			}
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_MyFav_L _request = new Request_MyFav_L(
							Activity_Main.this, Activity_Main.this.token, 1, 200);
					resultPacket = _request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 10303;
						msg.obj = _request.diaryInfoVec;
						handler.sendMessage(msg);
					} else {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	// 联赛

	private long mt_zzjx_l = 0;

	private void QueryDiary_day_new_l(final String keywords, final int page) {
		// Which dialog to show depends on the state. With an empty list the full loading dialog is
		// shown. With data already present, only flashtype_schedule_l == 2 shows dialog_load_2,
		// and any other type loads with no dialog.
		if (diaryInfoVec_schedule_l != null
				&& diaryInfoVec_schedule_l.size() > 0) {
			if (flashtype_schedule_l == 2) {
				if (dialog_load_2 != null) {
					dialog_load_2.create().show();
				}
			}
		} else {
			if (dialog_load != null) {
				dialog_load.create().show();
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Diary_L _request = new Request_Diary_L(
						Activity_Main.this, Activity_Main.this.token, "", keywords,
						page, per_page, filter_type_saicheng_l,
						choise_content_saicheng_l);
				resultPacket = _request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 10501;
					msg.obj = _request.diaryInfoVec;
					// total_schedule_l and the four filter vectors in the application are set
					// before the message is posted, so the handler can read them with the list.
					total_schedule_l = _request.total;
					application
							.set_diaryFilterInfoVec_league_l(_request.diaryFilterInfoVec_league);
					application
							.set_diaryFilterInfoVec_country_l(_request.diaryFilterInfoVec_country);
					application
							.set_diaryFilterInfoVec_rangfen_l(_request.diaryFilterInfoVec_rangfen);
					application
							.set_diaryFilterInfoVec_daxiao_l(_request.diaryFilterInfoVec_daxiao);
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}	

	private void QueryLeague(final int important, final int continent_id,
			final int country_id, final String queryspeed) {
		// QueryLeague shows the loading dialog on every call, with no check for cached data.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_League _request = new Request_League(Activity_Main.this,
						Activity_Main.this.token, important, continent_id,
						country_id, queryspeed);
				resultPacket = _request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 400;
					msg.obj = _request.leaguesVec;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void GetUserInfo() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserInfo _reqquest = new Request_UserInfo(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1200;
					msg.obj = _reqquest.userInfo;
					handler.sendMessage(msg);

				} else {
					// Each of these result codes maps to its own message, and only "96" carries
					// the server description. Any other error code sends nothing.
					if (resultPacket.getResultCode().equals("98")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1201;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("99")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1202;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("97")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1203;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("96")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1204;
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
				Request_RevokeToken _reqquest = new Request_RevokeToken(
						Activity_Main.this, Activity_Main.this.token, Activity_Main.this.secret);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1300;
					// The new token and secret are written on the worker thread before message
					// 1300 is posted, so the handler already sees them. On failure the old pair is
					// kept and 1301 is sent with no payload.
					Activity_Main.this.token = _reqquest.newToken;
					Activity_Main.this.secret = _reqquest.newSecret;
					handler.sendMessage(msg);

				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1301;
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	private void UpLoadHead() {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UploadHead _request = new Request_UploadHead(
						Activity_Main.this, Activity_Main.this.token, Base64.encodeToString(
								headphoto, Base64.DEFAULT), "");
				resultPacket = _request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 700;
					msg.obj = _request.newPhoto;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void AutoRefresh_L() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Score_L _request = new Request_Score_L(
						Activity_Main.this, Activity_Main.this.mt_zzjx_l, Activity_Main.this.token,
						Activity_Main.this.scoreInfoVec_l);
				resultPacket = _request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 10000;
					msg.obj = _request.scoreInfoVec;
					// The timestamp mt_zzjx_l only advances when the response held at least one
					// score. An empty reply leaves it unchanged, so the next call asks from the
					// same point.
					if (_request.scoreInfoVec.size() > 0) {
						Activity_Main.this.mt_zzjx_l = _request.newmt;
					}
					// Errors send no message at all, so a failed auto refresh is silent.
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void FollowUser(final int userid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Follow _reqquest = new Request_Follow(
						Activity_Main.this, Activity_Main.this.token, String.valueOf(userid));
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 2300;
					msg.obj = userid;
					handler.sendMessage(msg);

				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	private void UnFollowUser(final int userid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFollow _reqquest = new Request_UnFollow(
						Activity_Main.this, Activity_Main.this.token, userid);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 2400;
					msg.obj = userid;
					handler.sendMessage(msg);

				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	// 赛程-联动
	private int flashtype_schedule_l = 1;
	private int filter_type_saicheng_l = 1;
	private String choise_content_saicheng_l = "";
	private int jifen;

	/**
	 * Set by the check-in response before message 900 is posted; it stays 0 until then.
	 */
	private int jifen_added = 0;

	private void QueryHotLeague_L() {
		if (leaguesInfoVec_Hot_l == null || leaguesInfoVec_Hot_l.size() <= 0) {
			if (dialog_load_1 != null) {
				dialog_load_1.create().show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_League_Hot _request = new Request_League_Hot(
							Activity_Main.this, Activity_Main.this.token);
					resultPacket = _request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 12900;
						// The hot leagues go into the field, not msg.obj, so message 12900 carries
						// no payload and the handler reads leaguesInfoVec_Hot_l. The fetch happens
						// only while that list is null or empty.
						leaguesInfoVec_Hot_l = _request.leaguesVec;
						handler.sendMessage(msg);
					} else {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	private void UserLoginOut() {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_LoginOut _reqquest = new Request_LoginOut(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				Thread.currentThread().interrupt();
				Message msg = new Message();
				msg.what = 600;
				// Message 600 is sent whatever the logout request returned, so the handler runs
				// the same path on success and failure.
				handler.sendMessage(msg);
			}
		}).start();

	}

	private void QueryBannerPush() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_BannersPush _reqquest = new Request_BannersPush(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				// A failed banner request sends no message, so the handler never sees 3200 in that
				// case.
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 3200;
					msg.obj = _reqquest.bannerInfoVec;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}	

	private void QueryAdData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_QueryAdData _reqquest = new Request_QueryAdData(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 3201;
					// The whole map is replaced, not merged, and the same instance is handed to
					// the application.
					Activity_Main.this.advertHashMap = _reqquest.advertHashMap;
					// HashMap.get returns null when the "live" key is absent, so ad_vector_zzjx
					// can be null after a successful fetch.
					Activity_Main.this.ad_vector_zzjx = Activity_Main.this.advertHashMap
							.get("live");
					application.set_advertHashMap(Activity_Main.this.advertHashMap);
					handler.sendMessage(msg);
				} else {
					// On failure, fall back to empty ad data and report the same message
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 3201;
					Activity_Main.this.advertHashMap = new HashMap<String, Vector<PictureInfo>>();
					Activity_Main.this.ad_vector_zzjx = new Vector<PictureInfo>();
					application.set_advertHashMap(Activity_Main.this.advertHashMap);
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void ShareSNS() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_ShareSNS _reqquest = new Request_ShareSNS(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				// A failed share sends no message.
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 3300;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void UserQiaoDao() {

		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_QiaoDao _reqquest = new Request_QiaoDao(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 900;
					msg.obj = _reqquest.jifen;
					// jifen_added is set on the field before posting; the new jifen total travels
					// in msg.obj.
					jifen_added = _reqquest.jifen_added;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void BuyCoin(final int coin, final String type) {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_BuyCoin _reqquest = new Request_BuyCoin(Activity_Main.this,
						Activity_Main.this.token, coin, type);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1100;
					// type is compared with equals, so it must not be null. "alipay" stores
					// orderString, and every other type stores payInfo. Message 1100 itself
					// carries no payload.
					if (type.equals("alipay")) {
						Activity_Main.this.orderString = _reqquest.orderString;
					} else {
						Activity_Main.this.payInfo = _reqquest.payInfo;
					}
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void QueryDongTai_Me() {
		// Flash types other than 1 and 2 always fetch the page in page_wgzd.
		if (flash_type_wgzd != 1 && flash_type_wgzd != 2) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_DongTai_me _request = new Request_DongTai_me(
							Activity_Main.this, Activity_Main.this.token, Activity_Main.this.page_wgzd,
							Activity_Main.this.per_page_wgzd);
					resultPacket = _request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 2700;
						msg.obj = _request.dongtaiInfoVec;
						// total_wgzd is written on the worker thread before the page is posted.
						total_wgzd = _request.total;
						handler.sendMessage(msg);
					} else {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}
			}).start();
		} else {
			// For types 1 and 2 a non-empty cached list is only redrawn and no request is made.
			// Only type 1 shows a dialog when the list is empty.
			if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
				dongtaiAdapter_wgzd.notifyDataSetChanged();
			} else {
				if (flash_type_wgzd == 1) {
					if (dialog_load_1 != null) {
						dialog_load_1.create().show();
					}
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						Request_DongTai_me _request = new Request_DongTai_me(
								Activity_Main.this, Activity_Main.this.token, Activity_Main.this.page_wgzd,
								Activity_Main.this.per_page_wgzd);
						resultPacket = _request.DealProcess();
						if (!resultPacket.getIsError()) {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 2700;
							msg.obj = _request.dongtaiInfoVec;
							total_wgzd = _request.total;
							handler.sendMessage(msg);
						} else {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 999;
							msg.obj = resultPacket.getDescription();
							handler.sendMessage(msg);
						}
					}
				}).start();
			}

		}
	}
}
