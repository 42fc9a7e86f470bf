package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.MyGridView;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.model.UserInfo_PaiHang;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.Vector;

/**
 * Main screen. Worker threads never touch views directly; they post results to the handler below,
 * and msg.what picks which list, dialog or stored value gets updated.
 */
public class Activity_Main extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;
	private int index = 1;
	
	private RelativeLayout layout_second_lanqiu;
	private LinearLayout layout_nofav_l, layout_schedule_noinfo;
	private ImageView img_zzjx_refresh_l;
	
	private int sorttype = 0;
	private int jifen_added = 0;
	
	private String token, secret;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	private DSLQApplication application;
	
	private SwipeRecyclerView listview_woguanzhude;
	
	private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;
	
	private DongTaiMeAdapter dongtaiAdapter_wgzd;
	
	private SwipeRefreshLayout mSwipeRefreshWidget_zzjx_l, mSwipeRefreshWidget_jjks_l, mSwipeRefreshWidget_yjjs_l, mSwipeRefreshWidget_shoucangjia_l,
	mSwipeRefreshWidget_woguanzhude, mSwipeRefreshWidget_zhuanjia, mSwipeRefreshWidget_mingdeng, mSwipeRefreshWidget_caifu, mSwipeRefreshWidget_schedule_l;
	private PayInfo payInfo;
	
	private int total_wgzd;
	
	private TextView tv_dongtai_woguanzhude_login;
	private ImageView img_dongtai_msg;
	private TextView tv_dongtai_msg;
	
	private Bitmap bitmap_tanchuang;
	
	private SwipeRecyclerView listview_zhuanjia, listview_mingdeng, listview_caifu;
	
	private SwipeRecyclerView list_diary_jjks_l, list_diary_yjjs_l, list_schedule_l;
	
	private Vector<UserInfo_PaiHang> userinfoVec_mingdeng;
	private Vector<UserInfo_PaiHang> userinfoVec_caifu;
	
	private Vector<UserInfo_PaiHang> userinfoVec_zhuanjia;
	
	private LinearLayout layout_dongtai_woguanzhude_unlogin;
	
	private CaifuBangAdapter paihangAdapter_caifu;
	private MingdengBangAdapter paihangAdapter_mingdeng;
	private ZhuanJiaBangAdapter paihangAdapter_zhuanjia;
	
	private JiJiangKaiShiLQAdapter adapter_jjks_l;
	private ScheduleLQAdapter adapter_schedule_l;
	private MyFavLQAdapter adapter_shoucang_l;
	private YiJingJieShuLQAdapter adapter_yjjs_l;
	private ZhengzaiJinxingLQAdapter adapter_zzjx_l;
	
	private HotLeagueAdapter hotLeagueAdapter_l;
	
	private MyGridView gridview_hot_l;
	
	private LinearLayout layout_paihang_caifu_noinfo, layout_paihang_mingdeng_noinfo, layout_paihang_zhuanjia_noinfo;
	
	private RelativeLayout layout_bottom_item1;
	
	private TextView tv_zzjx_msg_l, tv_zzjx_noinfo_l;
	private RelativeLayout layout_zzjx_noinfo_l;
	
	private double chongzhi_qiubi, shouru_qiubi;
	
	private int index_first_l = 1;
	
	private int jifen;
	
	private Vector<DiaryInfo_L> diaryInfoVec_l;
	private Vector<DiaryInfo_L> diaryInfoVec_end_l;
	private Vector<ScoreInfo_L> scoreInfoVec_l;
	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l;
	private Vector<DiaryInfo_L> diaryInfoVec_schedule_l;
	
	private Vector<DiaryInfo_L> diaryInfoVec_l_show;
	private Vector<DiaryInfo_L> diaryInfoVec_end_l_show;
	
	private Vector<LeaguesInfo> leaguesInfoVec_Hot_l;
	
	private MyTimerTask_L myTask_l;
	
	//总数
	private int total_jjks_l, total_yjjs_l, total_schedule_l;
	
	private boolean isShowLoad_l = true;
	
	private int flashtype_zzjx_l = 1;
	private boolean mIsRefreshing_zzjx_l = false;
	
	private int flashtype_jjks_l = 1;
	private boolean mIsRefreshing_jjks_l = false;
	
	private int flashtype_yjjs_l = 1;
	private boolean mIsRefreshing_yjjs_l = false;
	
	private boolean mIsRefreshing_shoucang_l = false;
	
	private boolean mIsRefreshing_schedule_l = false;
	
	private int total_zhuanjia;
	private int total_mingdeng;
	private int total_caifu;
	
	/**
	 * Runs on the thread that created the activity, so every view and adapter update happens here.
	 * Each case stops the loading dialog that its request started, clears the matching refreshing
	 * flag, and then applies msg.obj.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A race was favourited. msg.obj is the race id; String.valueOf lets it arrive as an
			// Integer or a String, and a null obj becomes "null" and makes parseInt throw. Only
			// the list of the visible tab (index, then index_first_l or index_fifth) is updated.
			// Other tabs keep the old flag until they reload.
			case 200: {
				int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
				if (index == 1) {
					if (index_first_l == 1) {
						if (scoreInfoVec_l != null && scoreInfoVec_l.size() > 0) {
							for (int i = 0; i < scoreInfoVec_l.size(); i++) {
								ScoreInfo_L model = scoreInfoVec_l.get(i);
								if (model.id == raceid_fav) {
									model.is_faved = 1;
								}
							}
							
							adapter_zzjx_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 2) {
						if (diaryInfoVec_l != null && diaryInfoVec_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_l.get(i);
								if (model.id == raceid_fav) {
									model.is_faved = 1;
								}
							}
							
							adapter_jjks_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 3) {
						if (diaryInfoVec_end_l != null && diaryInfoVec_end_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_end_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_end_l.get(i);
								if (model.id == raceid_fav) {
									model.is_faved = 1;
								}
							}
							
							adapter_yjjs_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 4) {
						if (diaryInfoVec_shoucang_l != null && diaryInfoVec_shoucang_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_shoucang_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_shoucang_l.get(i);
								if (model.id == raceid_fav) {
									model.is_faved = 1;
								}
							}
							
							adapter_shoucang_l.notifyDataSetChanged();
						}
					}
				} else if (index == 5) {
					// A feed item carries its race either as diaryInfo_tongbu_race or as
					// diaryInfo, chosen by is_have_tongbu_race. The loop stops at the first match,
					// so only one item is changed even if the same race appears in several posts.
					if (index_fifth == 1) {
						if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
							for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
								DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
								if (model.is_have_tongbu_race) {
									if (model.diaryInfo_tongbu_race != null) {
										if (model.diaryInfo_tongbu_race.id == raceid_fav) {
											model.diaryInfo_tongbu_race.is_faved = 1;
											break;
										}
									}
								} else {
									// Only this branch drops the item's entry from
									// dongtaiHashMap_me; the tongbu branch does not.
									if (model.diaryInfo != null) {
										if (model.diaryInfo.id == raceid_fav) {
											model.diaryInfo.is_faved = 1;
											dongtaiHashMap_me.remove(model.id);
											break;
										}
									}
								}
							}
							
							dongtaiAdapter_wgzd.notifyDataSetChanged();
						}
					}
				}
				
				break;
			}
			// Mirror of case 200 for un-favouriting: the same lookup, but is_faved is set to 0.
			case 201: {
				int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
				if (index == 1) {
					if (index_first_l == 1) {
						if (scoreInfoVec_l != null && scoreInfoVec_l.size() > 0) {
							for (int i = 0; i < scoreInfoVec_l.size(); i++) {
								ScoreInfo_L model = scoreInfoVec_l.get(i);
								if (model.id == raceid_unfav) {
									model.is_faved = 0;
								}
							}
							
							adapter_zzjx_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 2) {
						if (diaryInfoVec_l != null && diaryInfoVec_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_l.get(i);
								if (model.id == raceid_unfav) {
									model.is_faved = 0;
								}
							}
							
							adapter_jjks_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 3) {
						if (diaryInfoVec_end_l != null && diaryInfoVec_end_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_end_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_end_l.get(i);
								if (model.id == raceid_unfav) {
									model.is_faved = 0;
								}
							}
							
							adapter_yjjs_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 4) {
						if (diaryInfoVec_shoucang_l != null && diaryInfoVec_shoucang_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_shoucang_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_shoucang_l.get(i);
								if (model.id == raceid_unfav) {
									model.is_faved = 0;
								}
							}
							
							adapter_shoucang_l.notifyDataSetChanged();
						}
					}
				} else if (index == 5) {
					if (index_fifth == 1) {
						if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
							if (index_fifth == 1) {
								if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
									for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
										DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
										if (model.is_have_tongbu_race) {
											if (model.diaryInfo_tongbu_race != null) {
												if (model.diaryInfo_tongbu_race.id == raceid_unfav) {
													model.diaryInfo_tongbu_race.is_faved = 0;
													break;
												}
											}
										} else {
											if (model.diaryInfo != null) {
												if (model.diaryInfo.id == raceid_unfav) {
													model.diaryInfo.is_faved = 0;
													dongtaiHashMap_me.remove(model.id);
													break;
												}
											}
										}
									}
									
									dongtaiAdapter_wgzd.notifyDataSetChanged();
								}
							}
						}
					}
				}
				
				break;
			}
			// Order data is ready. solution_pay is set by the pay-type buttons before BuyCoin is
			// called, so it names the SDK the user chose. Any value other than "alipay" or
			// "wechatpay" starts no payment.
			case 1100: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				if (solution_pay.equals("alipay")) {
					MyPay mypay = new MyPay(Activity_Main.this, Activity_Main.this);
					mypay.Pay(orderString);
				} else if (solution_pay.equals("wechatpay")) {
					WeChatPay wechatPay = new WeChatPay(Activity_Main.this);
					wechatPay.Pay(payInfo);
				}
				
				break;
			}
			// The auto-refresh call is made on the handler's thread, so AutoRefresh_L may touch
			// views.
			case 10002: {
				AutoRefresh_L();
				break;
			}
			// Live-score results. The list is merged in place rather than replaced, so rows keep
			// their positions between polls. Status "F" or "-1" removes a game, and such games are
			// never added.
			case 10000: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				// The refresh icon animation is only cleared when the load dialog was not shown.
				if (!isShowLoad_l) {
					img_zzjx_refresh_l.clearAnimation();
				}
				
				mIsRefreshing_zzjx_l = false;
				
				flashtype_zzjx_l = 1;
				
				mSwipeRefreshWidget_zzjx_l.setRefreshing(false);
				Vector<ScoreInfo_L> zzjxList = (Vector<ScoreInfo_L>) msg.obj;
				// Merge example: the current list is [A, B] and the incoming list is [B with
				// status "F", C]. B is removed at its index, C is appended, and the result is [A,
				// C]. Each removal is followed by break, so the shifted indexes are never read
				// again.
				if (scoreInfoVec_l.size() > 0) {
					for (int i = 0; i < zzjxList.size(); i++) {
						ScoreInfo_L model = zzjxList.get(i);
						boolean ishave = false;
						for (int j = 0; j < scoreInfoVec_l.size(); j++) {
							ScoreInfo_L temp = scoreInfoVec_l.get(j);
							if (temp.id == model.id) {
								ishave = true;
								if (!model.status.equals("F") && !model.status.equals("-1")) {
									scoreInfoVec_l.remove(j);
									scoreInfoVec_l.add(j, model);
								} else {
									scoreInfoVec_l.remove(j);
								}
								
								break;
							}
						}
						
						if (!ishave) {
							if (!model.status.equals("F") && !model.status.equals("-1")) {
								scoreInfoVec_l.add(model);
							}
						}
					}
					
					// Every game may have finished during the poll, so emptiness is checked again
					// after the merge.
					if (scoreInfoVec_l.size() <= 0) {
						mSwipeRefreshWidget_zzjx_l.setVisibility(View.GONE);
						layout_zzjx_noinfo_l.setVisibility(View.VISIBLE);
					} else {
						mSwipeRefreshWidget_zzjx_l.setVisibility(View.VISIBLE);
						layout_zzjx_noinfo_l.setVisibility(View.GONE);
						filtersort_zzjx_l();
					}
					
				} else {
					// First load: plain filtered copy, with no id matching needed.
					for (int i = 0; i < zzjxList.size(); i++) {
						ScoreInfo_L model = zzjxList.get(i);
						if (!model.status.equals("-1") && !model.status.equals("F")) {
							scoreInfoVec_l.add(model);
						}
					}
					
					if (scoreInfoVec_l.size() <= 0) {
						mSwipeRefreshWidget_zzjx_l.setVisibility(View.GONE);
						tv_zzjx_msg_l.setVisibility(View.GONE);
						layout_zzjx_noinfo_l.setVisibility(View.VISIBLE);
					} else {
						mSwipeRefreshWidget_zzjx_l.setVisibility(View.VISIBLE);
						layout_zzjx_noinfo_l.setVisibility(View.GONE);
						filtersort_zzjx_l();
					}
				}
				
				// Only one polling task may run. The old task is cancelled before a new one is
				// made, otherwise each successful poll would add another 10-second task. Each poll
				// also creates its own daemon Timer; Timer(true) does not keep the process alive.
				if (myTask_l == null) {
					myTask_l = new MyTimerTask_L();
				} else {
					myTask_l.cancel();
					myTask_l = new MyTimerTask_L();
				}
				
				Timer timer_l = new Timer(true);
				timer_l.schedule(myTask_l, 10000, 10000);
				
				break;
			}
			// Live-score failure. The current list is kept. The error text goes into the empty
			// panel when nothing is shown, and into a toast otherwise.
			case 10001: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				img_zzjx_refresh_l.clearAnimation();
				
				mSwipeRefreshWidget_zzjx_l.setRefreshing(false);
				
				if (scoreInfoVec_l.size() <= 0) {
					mSwipeRefreshWidget_zzjx_l.setVisibility(View.GONE);
					layout_zzjx_noinfo_l.setVisibility(View.VISIBLE);
					if (msg.obj != null) {
						tv_zzjx_noinfo_l.setText(MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()));
					}
				} else {
					if (msg.obj != null) {
						Toast.makeText(Activity_Main.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
					}
				}
				
				break;
			}
			// Upcoming games. flashtype 1, 2 and 4 replace the whole list and rebuild the adapter.
			// Any other value appends a loaded page to the existing list.
			case 10301: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				mIsRefreshing_jjks_l = false;
				
				mSwipeRefreshWidget_jjks_l.setRefreshing(false);
				Vector<DiaryInfo_L> jjksList = (Vector<DiaryInfo_L>) msg.obj;
				if ((flashtype_jjks_l == 1) || (flashtype_jjks_l == 2) || (flashtype_jjks_l == 4)) {
					diaryInfoVec_l = jjksList;
					if (diaryInfoVec_l != null && diaryInfoVec_l.size() > 0) {
						mSwipeRefreshWidget_jjks_l.setVisibility(View.VISIBLE);
						
						// sorttype 0 keeps time order and builds diaryInfoVec_l_show as a side
						// effect. sorttype 1 groups by league and returns the shown list.
						if (sorttype == 0) {
							//表示按照时间
							initDiaryInfos_shijian_l(diaryInfoVec_l);
							
							// A missing ad list is swapped for an empty one, so GetRealityShowAd
							// always gets a non-null vector together with the count of shown rows.
							Vector<PictureInfo> advertVec = advertHashMap.get("upcoming");
							if (advertVec == null) {
								advertVec = new Vector<PictureInfo>();
							}
							
							adapter_jjks_l = new JiJiangKaiShiLQAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_l_show.size()));
							list_diary_jjks_l.setAdapter(adapter_jjks_l);
						} else if (sorttype == 1) {
							//表示按照联赛
							diaryInfoVec_l_show = initDiaryInfos_l(diaryInfoVec_l);
							
							Vector<PictureInfo> advertVec = advertHashMap.get("upcoming");
							if (advertVec == null) {
								advertVec = new Vector<PictureInfo>();
							}
							
							adapter_jjks_l = new JiJiangKaiShiLQAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_l_show.size()));
							list_diary_jjks_l.setAdapter(adapter_jjks_l);
						}
					} else {
						mSwipeRefreshWidget_jjks_l.setVisibility(View.GONE);
					}
					
				} else {
					list_diary_jjks_l.completeLoad();
					if (sorttype == 0) {
						for (int i = 0; i < jjksList.size(); i++) {
							diaryInfoVec_l.add(jjksList.get(i));
						}
						
						initDiaryInfos_shijian_l(diaryInfoVec_l);
						adapter_jjks_l.notifyDataSetChanged();
					} else if (sorttype == 1) {
						// In league order, only the new page is grouped, and the result is
						// appended to both the shown list and the base list.
						Vector<DiaryInfo_L> tempAA = initDiaryInfos_l(jjksList);
						for (int i = 0; i < tempAA.size(); i++) {
							diaryInfoVec_l_show.add(tempAA.get(i));
							diaryInfoVec_l.add(tempAA.get(i));
						}
						
						adapter_jjks_l.notifyDataSetChanged();
					}
					
					// Load-more stops once the loaded count reaches the server total.
					if (diaryInfoVec_l.size() >= total_jjks_l) {
						list_diary_jjks_l.completeAllLoad("更多比赛请查看比赛日程");
					}
				}
				
				break;
			}
			
			// Finished games, the same replace-or-append rules as case 10301, with the "finished"
			// ad slot.
			case 10302: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				mIsRefreshing_yjjs_l = false;
				
				mSwipeRefreshWidget_yjjs_l.setRefreshing(false);
				Vector<DiaryInfo_L> yjjsList = (Vector<DiaryInfo_L>) msg.obj;
				if ((flashtype_yjjs_l == 1) || (flashtype_yjjs_l == 2) || (flashtype_yjjs_l == 4)) {
					diaryInfoVec_end_l = yjjsList;
					if (diaryInfoVec_end_l != null && diaryInfoVec_end_l.size() > 0) {
						mSwipeRefreshWidget_yjjs_l.setVisibility(View.VISIBLE);
						if (sorttype == 0) {
							initDiaryInfos_end_shijian_l(diaryInfoVec_end_l);
							
							Vector<PictureInfo> advertVec = advertHashMap.get("finished");
							if (advertVec == null) {
								advertVec = new Vector<PictureInfo>();
							}
							
							adapter_yjjs_l = new YiJingJieShuLQAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_end_l_show.size()));
							list_diary_yjjs_l.setAdapter(adapter_yjjs_l);
						} else if (sorttype == 1) {
							diaryInfoVec_end_l_show = initDiaryInfos_end_l(diaryInfoVec_end_l);
							
							Vector<PictureInfo> advertVec = advertHashMap.get("finished");
							if (advertVec == null) {
								advertVec = new Vector<PictureInfo>();
							}
							
							adapter_yjjs_l = new YiJingJieShuLQAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_end_l_show.size()));
							list_diary_yjjs_l.setAdapter(adapter_yjjs_l);
						}
					} else {
						mSwipeRefreshWidget_yjjs_l.setVisibility(View.GONE);
					}
					
				} else {
					list_diary_yjjs_l.completeLoad();
					if (sorttype == 0) {
						for (int i = 0; i < yjjsList.size(); i++) {
							diaryInfoVec_end_l.add(yjjsList.get(i));
						}
						
						initDiaryInfos_end_shijian_l(diaryInfoVec_end_l);
						adapter_yjjs_l.notifyDataSetChanged();
					} else if (sorttype == 1) {
						Vector<DiaryInfo_L> tempBB = initDiaryInfos_end_l(yjjsList);
						for (int i = 0; i < tempBB.size(); i++) {
							diaryInfoVec_end_l_show.add(tempBB.get(i));
							diaryInfoVec_end_l.add(tempBB.get(i));
						}
						
						adapter_yjjs_l.notifyDataSetChanged();
					}
					
					if (diaryInfoVec_end_l.size() >= total_yjjs_l) {
						list_diary_yjjs_l.completeAllLoad("更多比赛请查看比赛日程");
					}
				}
				
				break;
			}
			
			// Favourites are always replaced, never paged. The list is also handed to the
			// application object so other screens see the same favourites.
			case 10303: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				mIsRefreshing_shoucang_l = false;
				
				mSwipeRefreshWidget_shoucangjia_l.setRefreshing(false);
				Vector<DiaryInfo_L> shoucangList = (Vector<DiaryInfo_L>) msg.obj;
				if (shoucangList != null && shoucangList.size() > 0) {
					mSwipeRefreshWidget_shoucangjia_l.setVisibility(View.VISIBLE);
					layout_nofav_l.setVisibility(View.GONE);
					diaryInfoVec_shoucang_l = shoucangList;
					application.set_diaryInfoVec_shoucang_l(diaryInfoVec_shoucang_l);
					filtersort_shoucang_l();
				} else {
					// An empty result resets the list to an empty vector rather than null, so the
					// fav/unfav loops and the filter work on a valid list.
					diaryInfoVec_shoucang_l = new Vector<DiaryInfo_L>();
					mSwipeRefreshWidget_shoucangjia_l.setVisibility(View.GONE);
					layout_nofav_l.setVisibility(View.VISIBLE);
				}
				
				break;
			}
			
			case 10501: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				mIsRefreshing_schedule_l = false;
				
				mSwipeRefreshWidget_schedule_l.setRefreshing(false);
				Vector<DiaryInfo_L> scheduleList = (Vector<DiaryInfo_L>) msg.obj;
				// Schedule. flashtype 3 is the only append path here; 1, 2 and 4 rebuild the
				// adapter.
				if ((flashtype_schedule_l == 1) || (flashtype_schedule_l == 2) || (flashtype_schedule_l == 4)) {
					diaryInfoVec_schedule_l = scheduleList;
					if (diaryInfoVec_schedule_l != null && diaryInfoVec_schedule_l.size() > 0) {
						layout_second_lanqiu.setVisibility(View.VISIBLE);
						layout_schedule_noinfo.setVisibility(View.GONE);
					} else {
						layout_second_lanqiu.setVisibility(View.GONE);
						layout_schedule_noinfo.setVisibility(View.VISIBLE);
					}
					
					// This runs before the adapter is built, even when the list is empty or null.
					initSchedule_shijian_l(diaryInfoVec_schedule_l);
					
					Vector<PictureInfo> advertVec = advertHashMap.get("schedule");
					if (advertVec == null) {
						advertVec = new Vector<PictureInfo>();
					}
					
					adapter_schedule_l = new ScheduleLQAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_schedule_l.size()));
					list_schedule_l.setAdapter(adapter_schedule_l);
				} else if (flashtype_schedule_l == 3) {
					for (int i = 0; i < scheduleList.size(); i++) {
						diaryInfoVec_schedule_l.add(scheduleList.get(i));
					}
					
					list_schedule_l.completeLoad();
					if (diaryInfoVec_schedule_l.size() >= total_schedule_l) {
						list_schedule_l.completeAllLoad("");
					}
					
					initSchedule_shijian_l(diaryInfoVec_schedule_l);
					
					Vector<PictureInfo> advertVec = advertHashMap.get("schedule");
					if (advertVec == null) {
						advertVec = new Vector<PictureInfo>();
					}
					
					adapter_schedule_l.notifyDataSetChanged();
				}
				
				break;
			}
			
			// Generic failure for the basketball lists. It stops all three dialogs and every
			// basketball refreshing flag, but leaves list contents untouched. The ranking and feed
			// refreshing flags are not reset here.
			case 999: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				mSwipeRefreshWidget_zzjx_l.setRefreshing(false);
				mSwipeRefreshWidget_jjks_l.setRefreshing(false);
				mSwipeRefreshWidget_yjjs_l.setRefreshing(false);
				mSwipeRefreshWidget_shoucangjia_l.setRefreshing(false);
				mSwipeRefreshWidget_schedule_l.setRefreshing(false);
				
				mIsRefreshing_zzjx_l = false;
				mIsRefreshing_jjks_l = false;
				mIsRefreshing_yjjs_l = false;
				mIsRefreshing_shoucang_l = false;
				mIsRefreshing_schedule_l = false;
				
				if (msg.obj != null) {
					Toast.makeText(Activity_Main.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				
				break;
			}
			
			// Fresh user info is stored first, so setView_me and setView_notice_tishi read current
			// values. The profile view is rebuilt only while tab 4 is shown.
			case 1200: {
				UserInfo userInfo = (UserInfo) msg.obj;
				MarketUtils.SaveUserInfo(sp, userInfo);
				
				if (index == 4) {
					setView_me();
				}
				
				setView_notice_tishi();
				
				break;
			}
			
			// Sign-in succeeded. msg.obj is the new point total. The day is stored with the
			// "yyyy/MM/dd" pattern in the device's default time zone.
			case 900: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				jifen = Integer.parseInt(String.valueOf(msg.obj));
				
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				String qiandao_time = sdf.format(new Date());
				
				editor = sp.edit();
				editor.putInt("is_qiandao", 1);
				editor.putInt("jifen", jifen);
				editor.putString("qiandao_time", qiandao_time);
				editor.commit();
				
				setView_me();
				
				// jifen_added is set outside this handler. The broadcast is only sent for a
				// positive gain.
				if (jifen_added > 0) {
					Intent intent_jifen = new Intent();
					intent_jifen.setAction("com.jalvevik.dslanqiu.jifen_added");
					intent_jifen.putExtra("type", "qiandao");
					intent_jifen.putExtra("jifen", jifen_added);
					sendBroadcast(intent_jifen);
				}
				
				break;
			}
			
			case 700: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				String photoUrl = (String) msg.obj;
				
				editor = sp.edit();
				editor.putString("photo", photoUrl);
				editor.commit();
				setView_me();
				break;
			}
			
			// Logout. Stored user data is cleared, then onRestart is called directly so the screen
			// is rebuilt as logged out.
			case 600: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				MarketUtils.ClearUserInfo(sp);
				
				onRestart();
				break;
			}
			
			case 12900: {
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				hotLeagueAdapter_l = new HotLeagueAdapter(leaguesInfoVec_Hot_l);
				gridview_hot_l.setAdapter(hotLeagueAdapter_l);
				break;
			}
			
			// Clears the stored user info whether or not there is an error text to show. An empty
			// text shows no toast.
			case 1204: {
				if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
					Toast.makeText(Activity_Main.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_LONG).show();
				}
				
				MarketUtils.ClearUserInfo(sp);
				
				break;
			}
			
			// Expert ranking, the same replace-or-append pattern as the game lists, driven by
			// flash_type_zhuanjia.
			case 2000: {
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				mIsRefreshing_zhuanjia = false;
				
				mSwipeRefreshWidget_zhuanjia.setRefreshing(false);
				
				Vector<UserInfo_PaiHang> zhuanjiaList = (Vector<UserInfo_PaiHang>) msg.obj;
				if (flash_type_zhuanjia == 1 || flash_type_zhuanjia == 2 || flash_type_zhuanjia == 4) {
					userinfoVec_zhuanjia = zhuanjiaList;
					if (userinfoVec_zhuanjia != null && userinfoVec_zhuanjia.size() > 0) {
						mSwipeRefreshWidget_zhuanjia.setVisibility(View.VISIBLE);
						layout_paihang_zhuanjia_noinfo.setVisibility(View.GONE);
						paihangAdapter_zhuanjia = new ZhuanJiaBangAdapter();
						listview_zhuanjia.setAdapter(paihangAdapter_zhuanjia);
					} else {
						mSwipeRefreshWidget_zhuanjia.setVisibility(View.GONE);
						layout_paihang_zhuanjia_noinfo.setVisibility(View.VISIBLE);
					}
					
				} else {
					for (int i = 0; i < zhuanjiaList.size(); i++) {
						userinfoVec_zhuanjia.add(zhuanjiaList.get(i));
					}
					
					listview_zhuanjia.completeLoad();
					
					if (userinfoVec_zhuanjia.size() >= total_zhuanjia) {
						listview_zhuanjia.completeAllLoad("");
					}
					
					paihangAdapter_zhuanjia.notifyDataSetChanged();
				}
				
				break;
			}
			
			case 2100: {
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				mIsRefreshing_mingdeng = false;
				
				mSwipeRefreshWidget_mingdeng.setRefreshing(false);
				
				Vector<UserInfo_PaiHang> mingdengList = (Vector<UserInfo_PaiHang>) msg.obj;
				if (flash_type_mingdeng == 1 || flash_type_mingdeng == 2 || flash_type_mingdeng == 4) {
					userinfoVec_mingdeng = mingdengList;
					if (userinfoVec_mingdeng != null && userinfoVec_mingdeng.size() > 0) {
						mSwipeRefreshWidget_mingdeng.setVisibility(View.VISIBLE);
						layout_paihang_mingdeng_noinfo.setVisibility(View.GONE);
						paihangAdapter_mingdeng = new MingdengBangAdapter();
						listview_mingdeng.setAdapter(paihangAdapter_mingdeng);
					} else {
						mSwipeRefreshWidget_mingdeng.setVisibility(View.GONE);
						layout_paihang_mingdeng_noinfo.setVisibility(View.VISIBLE);
					}
					
				} else {
					for (int i = 0; i < mingdengList.size(); i++) {
						userinfoVec_mingdeng.add(mingdengList.get(i));
					}
					
					listview_mingdeng.completeLoad();
					
					if (userinfoVec_mingdeng.size() >= total_mingdeng) {
						listview_mingdeng.completeAllLoad("");
					}
					
					paihangAdapter_mingdeng.notifyDataSetChanged();
				}
				
				break;
			}
			
			
			case 2200: {
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				mIsRefreshing_caifu = false;
				
				mSwipeRefreshWidget_caifu.setRefreshing(false);
				
				Vector<UserInfo_PaiHang> caifuList = (Vector<UserInfo_PaiHang>) msg.obj;
				if (flash_type_caifu == 1 || flash_type_caifu == 2 || flash_type_caifu == 4) {
					userinfoVec_caifu = caifuList;
					if (userinfoVec_caifu != null && userinfoVec_caifu.size() > 0) {
						mSwipeRefreshWidget_caifu.setVisibility(View.VISIBLE);
						layout_paihang_caifu_noinfo.setVisibility(View.GONE);
						paihangAdapter_caifu = new CaifuBangAdapter();
						listview_caifu.setAdapter(paihangAdapter_caifu);
					} else {
						mSwipeRefreshWidget_caifu.setVisibility(View.GONE);
						layout_paihang_caifu_noinfo.setVisibility(View.VISIBLE);
					}
					
				} else {
					for (int i = 0; i < caifuList.size(); i++) {
						userinfoVec_caifu.add(caifuList.get(i));
					}
					
					listview_caifu.completeLoad();
					
					if (userinfoVec_caifu.size() >= total_caifu) {
						listview_caifu.completeAllLoad("");
					}
					
					paihangAdapter_caifu.notifyDataSetChanged();
				}
				
				break;
			}
			
			// A paid prediction was unlocked. The balances held in the fields are saved as floats,
			// which narrows the doubles. The feed item is marked viewable and its detail opens,
			// but only while the feed sub-tab (index_fifth == 1) is active.
			case 3000: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
				editor.commit();
				
				if (index_fifth == 1) {
					DongTaiInfo tempModel = (DongTaiInfo) msg.obj;
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.jingcaiInfo != null) {
							// The break stops at the first item with a matching jingcai id.
							if (model.jingcaiInfo.id == tempModel.jingcaiInfo.id) {
								model.jingcaiInfo.can_view_jingcai = 1;
								dongtaiHashMap_me.remove(model.id);
								break;
							}
						}
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
					
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
					intent.putExtra("jingcai_id", tempModel.jingcaiInfo.id);
					intent.putExtra("from", "canturn");
					startActivity(intent);
				}
				
				break;
			}
			
			// Followed-users feed. For an empty result, the message depends on the stored
			// following_count: none followed, or followed users with no posts.
			case 2700: {
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				mIsRefreshing_wgzd = false;
				
				mSwipeRefreshWidget_woguanzhude.setRefreshing(false);
				
				Vector<DongTaiInfo> wgzdList = (Vector<DongTaiInfo>) msg.obj;
				if (flash_type_wgzd == 1 || flash_type_wgzd == 2 || flash_type_wgzd == 4) {
					dongtaiInfoVec_wgzd = wgzdList;
					if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
						layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
						mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
						dongtaiAdapter_wgzd= new DongTaiMeAdapter();
						listview_woguanzhude.setAdapter(dongtaiAdapter_wgzd);
					} else {
						mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
						layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
						int following_count = sp.getInt("following_count", 0);
						if (following_count == 0) {
							img_dongtai_msg.setImageResource(R.drawable.img_dongtai_user);
							tv_dongtai_woguanzhude_login.setText("添加关注");
							tv_dongtai_msg.setText("您还未关注任何人");
						} else {
							img_dongtai_msg.setImageResource(R.drawable.img_dongtai_wenzhang);
							tv_dongtai_woguanzhude_login.setText("添加关注");
							tv_dongtai_msg.setText("您关注的人暂未发布动态");
						}
					}
				} else {
					for (int i = 0; i < wgzdList.size(); i++) {
						dongtaiInfoVec_wgzd.add(wgzdList.get(i));
					}
					
					listview_woguanzhude.completeLoad();
					
					if (dongtaiInfoVec_wgzd.size() >= total_wgzd) {
						listview_woguanzhude.completeAllLoad("");
					}
					
					Vector<PictureInfo> advertVec = advertHashMap.get("moments");
					if (advertVec == null) {
						advertVec = new Vector<PictureInfo>();
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
				
				break;
			}
			
			// Revoke_token runs on this thread.
			case 1201: {
				Revoke_token();
				break;
			}
			
			// Deliberately ignored.
			case 1301: {
				break;
			}
			
			// The new token pair is written before GetUserInfo runs, so anything read from
			// preferences during that call sees the new pair.
			case 1300: {
				editor = sp.edit();
				editor.putString("token", token);
				editor.putString("secret", secret);
				editor.commit();
				
				GetUserInfo();
				break;
			}
			
			// The followed user id goes out in a broadcast so that other screens can update their
			// follow state.
			case 2300: {
				Toast.makeText(Activity_Main.this, "关注成功", Toast.LENGTH_SHORT).show();
				
				int tempuserid = Integer.parseInt(String.valueOf(msg.obj));
				
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.followuser");
				intent.putExtra("user_id", tempuserid);
				sendBroadcast(intent);
				break;
			}
			
			case 2400: {
				Toast.makeText(Activity_Main.this, "取消关注成功", Toast.LENGTH_SHORT).show();
				
				int tempuserid1 = Integer.parseInt(String.valueOf(msg.obj));
				
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.unfollowuser");
				intent.putExtra("user_id", tempuserid1);
				sendBroadcast(intent);
				break;
			}
			
			// Deleted post. total_wgzd is lowered with the list so that the load-more check in
			// case 2700 still compares like with like.
			case 2800: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				int dongtai_id = Integer.parseInt(String.valueOf(msg.obj));
				
				if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.id == dongtai_id) {
							dongtaiInfoVec_wgzd.remove(model);
							total_wgzd -= 1;
							break;
						}
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
				
				break;
			}
			
			// Comments reopened. Only the matching post's flag changes; the list order is kept.
			case 4100: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				Toast.makeText(Activity_Main.this, "评论已打开", Toast.LENGTH_SHORT).show();
				
				int dongtai_id_unclose = Integer.parseInt(String.valueOf(msg.obj));
				
				if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.id == dongtai_id_unclose) {
							model.is_closed = 0;
							break;
						}
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
				
				break;
			}
			case 4000: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				Toast.makeText(Activity_Main.this, "评论已关闭", Toast.LENGTH_SHORT).show();
				
				int dongtai_id_close = Integer.parseInt(String.valueOf(msg.obj));
				
				if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.id == dongtai_id_close) {
							model.is_closed = 1;
							break;
						}
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
				
				break;
			}
			case 4200: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				Toast.makeText(Activity_Main.this, "举报成功", Toast.LENGTH_SHORT).show();
				break;
			}
			// Blocked post. It is removed from the list and the total exactly as for a deletion.
			case 4300: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				Toast.makeText(Activity_Main.this, "屏蔽成功", Toast.LENGTH_SHORT).show();
				
				int dongtai_id_block = Integer.parseInt(String.valueOf(msg.obj));
				
				if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.id == dongtai_id_block) {
							dongtaiInfoVec_wgzd.remove(model);
							total_wgzd -= 1;
							break;
						}
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
				
				break;
			}
			
			// Not enough coins. The confirm dialog opens the buy-coin dialog, which opens the
			// pay-type dialog. Each dialog dismisses itself after opening the next.
			case 3001: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
				builder.setCannel(true);
				builder.setMessage("球币不足，立即充值");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 0.0 is passed straight to Dialog_BuyCoin.Builder.
						Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_Main.this, 0.0);
						builder_buycoin.setCannel(true);
						builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog_buy, int which) {
								dialog_buy.dismiss();
							}
						});
						builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog_buy, int which) {
								String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
								if (temp.equals("")) {
									Toast.makeText(Activity_Main.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
								} else {
									// Integer.parseInt throws NumberFormatException for text that
									// is not a whole number or is outside the int range. Amounts
									// below 10 are rejected here.
									final int tempNum = Integer.parseInt(temp);
									if (tempNum < 10) {
										Toast.makeText(Activity_Main.this, "最少购买10球币", Toast.LENGTH_SHORT).show();
									} else {
										Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_Main.this);
										builder_pay.setCannel(true);
										builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
										    	// solution_pay must be set before BuyCoin, because
										    	// case 1100 reads it when the order comes back.
										    	solution_pay = "alipay";
										    	BuyCoin(tempNum, solution_pay);
										    	
										    	dialog.dismiss();
											}
										});
										
										builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												solution_pay = "wechatpay";
										    	BuyCoin(tempNum, solution_pay);
										    	
										    	dialog.dismiss();
											}
										});
										
										builder_pay.create().show();
										
										dialog_buy.dismiss();
									}
								}
							}
						});
						
						builder_buycoin.create().show();
						
						dialog.dismiss();
					}
				});
				
				builder.create().show();
				break;
			}
			
			// msg.obj holds the raw image bytes. decodeByteArray is static and returns null when
			// the bytes cannot be decoded, so SetPushWindow can get null.
			case 3400: {
				byte[] tempData = (byte[]) msg.obj;
				BitmapFactory bmp = new BitmapFactory();
				bitmap_tanchuang = bmp.decodeByteArray(tempData, 0, tempData.length);
				
				SetPushWindow(bitmap_tanchuang);
				
				break;
			}
			
			case 3200: {
				OperateBannerPush((Vector<PictureInfo>) msg.obj);
				break;
			}
			
			// Acts as a tap on the first bottom tab.
			case 3201: {
				onClick(layout_bottom_item1);
				break;
			}
			
			case 3300: {
				GetUserInfo();
				break;
			}
			default:
				break;
			}

		};
	};

}
