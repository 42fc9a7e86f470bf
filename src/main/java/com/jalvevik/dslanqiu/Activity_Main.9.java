package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import com.jalvevik.dslanqiu.model.BannerInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.ScoreInfo_1;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.util.HashMap;
import java.util.Vector;

public class Activity_Main extends Activity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	// 顶部横幅广告
	private BannerInfo bannerInfo_live_top = null;

	// 晒单数据
	private Vector<DiaryInfo_L> diaryInfoVec_l_show;// 要展示的数据源
	private Vector<DiaryInfo_L> diaryInfoVec_schedule_l;// 赛程
	// 排序方式(0：按时间 1：按联赛分组)
	private int sorttype = 0;
	// 收藏
	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l;// 原始数据源
	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l_show;// 要展示的数据源
	private Vector<DiaryInfo_L> diaryInfoVec_end_l_show;// 要展示的数据源

	// 比分
	private Vector<ScoreInfo_1> scoreInfoVec_l_show;

	private MyFavLQAdapter adapter_shoucang_l;

	private ImageView img_zzjx_refresh_l;// 刷新按钮
	private SwipeRecyclerView list_shoucangjia_l;// 关注列表

	// 选中的筛选类型
	private int filter_type_shoucang_l=1;
	// 选中的筛选赛事
	private String filter_content_saishi_shoucang_l="";
	// 选中的筛选让分盘
	private String filter_content_rangfeng_shoucang_l="";
	// 选中的筛选大小盘
	private String filter_content_daxiao_shoucang_l="";
	// 选中的筛选国家
	private String filter_content_guojia_shoucang_l="";
	
	public HashMap<String, Vector<PictureInfo>> advertHashMap=new HashMap<String, Vector<PictureInfo>>();

	/***
	 * 筛选+排序_收藏
	 */
	private void filtersort_shoucang_l() {
		// 筛选（排除已选中的条件）
		diaryInfoVec_shoucang_l_show = new Vector<DiaryInfo_L>();
		for (int i = 0; i < diaryInfoVec_shoucang_l.size(); i++) {
			DiaryInfo_L model = diaryInfoVec_shoucang_l.get(i);
			// An empty or null selection keeps every item for that filter type.
			if (filter_type_shoucang_l == 1) {
				if (filter_content_saishi_shoucang_l != null
						&& !filter_content_saishi_shoucang_l.equals("")) {
					// Selected values are stored as "@value#" pieces joined together. Wrapping the
					// value in the same markers means only whole values match. For example,
					// "@A#@B#" drops short_name "A" and "B" but keeps "AB".
					if (filter_content_saishi_shoucang_l.indexOf("@"
							+ model.leaguesInfo.short_name + "#") < 0) {
						diaryInfoVec_shoucang_l_show.add(model);
					}
				} else {
					diaryInfoVec_shoucang_l_show.add(model);
				}
			} else if (filter_type_shoucang_l == 2) {
				if (filter_content_rangfeng_shoucang_l != null
						&& !filter_content_rangfeng_shoucang_l.equals("")) {

					if (filter_content_rangfeng_shoucang_l.indexOf("@"
							+ MarketUtils
									.JiSuanLanQiuRangFenPanKou(model.rangfen_handicap)
							+ "#") < 0) {
						diaryInfoVec_shoucang_l_show.add(model);
					}
				} else {
					diaryInfoVec_shoucang_l_show.add(model);
				}
			} else if (filter_type_shoucang_l == 3) {
				if (filter_content_daxiao_shoucang_l != null
						&& !filter_content_daxiao_shoucang_l.equals("")) {
					if (filter_content_daxiao_shoucang_l.indexOf("@"
							+ MarketUtils
									.JiSuanLanQiuZongFenPanKou(model.daxiao_handicap)
							+ "#") < 0) {
						diaryInfoVec_shoucang_l_show.add(model);
					}
				} else {
					diaryInfoVec_shoucang_l_show.add(model);
				}
			} 
			else if (filter_type_shoucang_l == 5) {
				if (filter_content_guojia_shoucang_l != null
						&& !filter_content_guojia_shoucang_l.equals("")) {
					if (filter_content_guojia_shoucang_l.indexOf("@"
							+ model.leaguesInfo.country_name + "#") < 0) {
						diaryInfoVec_shoucang_l_show.add(model);
					}
				} else {
					diaryInfoVec_shoucang_l_show.add(model);
				}
			} 
		}
		// 排序
		if (sorttype == 0) {
			// This replaces diaryInfoVec_shoucang_l_show with a new vector holding the same items
			// with isTag set. The argument is the vector built above, so it is read while the
			// field is reassigned.
			initDiaryInfos_shoucang_shijian_l(diaryInfoVec_shoucang_l_show);

			Vector<PictureInfo> advertVec = advertHashMap.get("favourite");
			if (advertVec == null) {
				advertVec = new Vector<PictureInfo>();
			}
			// The ads are chosen from the number of items left after filtering. The count must
			// therefore be taken after the filter and sort steps.
			adapter_shoucang_l = new MyFavLQAdapter(MarketUtils
					.GetRealityShowAd(advertVec,
							diaryInfoVec_shoucang_l_show.size()));
			list_shoucangjia_l.setAdapter(adapter_shoucang_l);
		} else if (sorttype == 1) {
			// 按联赛分组显示
			diaryInfoVec_shoucang_l_show= initDiaryInfos_end_l(diaryInfoVec_shoucang_l_show);
			
			Vector<PictureInfo> advertVec = advertHashMap.get("favourite");
			if (advertVec == null) {
				advertVec = new Vector<PictureInfo>();
			}
			adapter_shoucang_l = new MyFavLQAdapter(MarketUtils
					.GetRealityShowAd(advertVec,
							diaryInfoVec_shoucang_l_show.size()));
			list_shoucangjia_l.setAdapter(adapter_shoucang_l);
		}
	}

	// 初始化比分数据（按联赛分组）
	private void initScoreInfos_l(Vector<ScoreInfo_L> dataVec) {

		scoreInfoVec_l_show = new Vector<ScoreInfo_1>();
		Vector<ScoreInfo_L> temp_scoreInfoVec_show = new Vector<ScoreInfo_L>();
		Vector<ScoreInfo_L> dataVec_jxz = new Vector<ScoreInfo_L>();// 已开始的数据
		Vector<ScoreInfo_L> dataVec_wks = new Vector<ScoreInfo_L>();// 未开始的数据
		int i;
		for (i = 0; i < dataVec.size(); i++) {
			ScoreInfo_L model = dataVec.get(i);
			if (model.status_md == 0) {
				dataVec_wks.add(model);
			} else {
				dataVec_jxz.add(model);
			}
		}
		// 先显示已开始的数据
		if (dataVec_jxz != null && dataVec_jxz.size() > 0) {
			HashMap<String, Vector<ScoreInfo_L>> hashMap = new HashMap<String, Vector<ScoreInfo_L>>();
			Vector<String> leagueNameVec = new Vector<String>();
			for (i = 0; i < dataVec_jxz.size(); i++) {
				ScoreInfo_L model = dataVec_jxz.get(i);
				// isTag is true only on the first item of each league group, which marks where a
				// header goes. It is written onto the shared model, so the last method run over an
				// item decides its tag.
				if (hashMap.containsKey(model.leagueName)) {
					Vector<ScoreInfo_L> tempVec = hashMap.get(model.leagueName);
					model.isTag = false;
					tempVec.add(model);
					hashMap.put(model.leagueName, tempVec);
				} else {
					Vector<ScoreInfo_L> tempVec = new Vector<ScoreInfo_L>();
					model.isTag = true;
					tempVec.add(model);
					hashMap.put(model.leagueName, tempVec);
					// HashMap keeps no order, so leagueNameVec holds the order in which leagues
					// first appeared, and the groups are output in that order.
					leagueNameVec.add(model.leagueName);
				}
			}
			for (i = 0; i < leagueNameVec.size(); i++) {
				String leagueName = leagueNameVec.get(i);
				Vector<ScoreInfo_L> tempVec = hashMap.get(leagueName);
				for (int j = 0; j < tempVec.size(); j++) {
					temp_scoreInfoVec_show.add(tempVec.get(j));
				}
			}
		}
		// 再显示未开始的数据
		if (dataVec_wks != null && dataVec_wks.size() > 0) {
			HashMap<String, Vector<ScoreInfo_L>> hashMap = new HashMap<String, Vector<ScoreInfo_L>>();
			Vector<String> leagueNameVec = new Vector<String>();
			for (i = 0; i < dataVec_wks.size(); i++) {
				ScoreInfo_L model = dataVec_wks.get(i);
				if (hashMap.containsKey(model.leagueName)) {
					Vector<ScoreInfo_L> tempVec = hashMap.get(model.leagueName);
					model.isTag = false;
					tempVec.add(model);
					hashMap.put(model.leagueName, tempVec);
				} else {
					Vector<ScoreInfo_L> tempVec = new Vector<ScoreInfo_L>();
					model.isTag = true;
					tempVec.add(model);
					hashMap.put(model.leagueName, tempVec);
					leagueNameVec.add(model.leagueName);
				}
			}
			for (i = 0; i < leagueNameVec.size(); i++) {
				String leagueName = leagueNameVec.get(i);
				Vector<ScoreInfo_L> tempVec = hashMap.get(leagueName);
				for (int j = 0; j < tempVec.size(); j++) {
					temp_scoreInfoVec_show.add(tempVec.get(j));
				}
			}
		}
		for (i = 0; i < temp_scoreInfoVec_show.size(); i++) {
			ScoreInfo_1 model = new ScoreInfo_1();
			model.type = "score";
			model.scoreInfo = temp_scoreInfoVec_show.get(i);
			scoreInfoVec_l_show.add(model);
		}

		// 添加横幅数据
		if (bannerInfo_live_top != null) {
			ScoreInfo_1 model = new ScoreInfo_1();
			model.type = "banner";
			model.bannerInfo_live_top = bannerInfo_live_top;
			scoreInfoVec_l_show.add(0, model);
		}
		// 插入广告图片数据
		Vector<PictureInfo> advertVec=advertHashMap.get("live");
		if(advertVec==null){
			advertVec=new Vector<PictureInfo>();
		}
		// The ads are chosen against the number of score rows only, not counting the banner.
		Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(advertVec,
				temp_scoreInfoVec_show.size());
		if (tempAdVec != null && tempAdVec.size() > 0) {
			for (i = 0; i < tempAdVec.size(); i++) {
				PictureInfo pictureInfo = tempAdVec.get(i);
				ScoreInfo_1 model = new ScoreInfo_1();
				model.type = "picture";
				model.pictureInfo = pictureInfo;
				// Each ad is inserted at its order_id in the list as it stands, including earlier
				// ads and the banner. An order_id below 0 or above the current size makes
				// Vector.add throw.
				scoreInfoVec_l_show.add(pictureInfo.order_id, model);
			}
		}

	}

	/***
	 * 比分数据(按时间排序)
	 * 
	 * @param dataVec
	 */
	private void initScoreInfos_shijian_l(Vector<ScoreInfo_L> dataVec) {

		scoreInfoVec_l_show = new Vector<ScoreInfo_1>();
		Vector<ScoreInfo_L> temp_scoreInfoVec_show = new Vector<ScoreInfo_L>();
		Vector<ScoreInfo_L> dataVec_jxz = new Vector<ScoreInfo_L>();// 已开始的数据
		Vector<ScoreInfo_L> dataVec_wks = new Vector<ScoreInfo_L>();// 未开始的数据
		int i;
		for (i = 0; i < dataVec.size(); i++) {
			ScoreInfo_L model = dataVec.get(i);
			if (model.status_md == 0) {
				dataVec_wks.add(model);
			} else {
				dataVec_jxz.add(model);
			}
		}
		// 先显示已开始的数据
		if (dataVec_jxz != null && dataVec_jxz.size() > 0) {
			// The previous league is reset for each part, so the first not-started match always
			// gets a header.
			String temp = "";
			for (i = 0; i < dataVec_jxz.size(); i++) {
				ScoreInfo_L model = dataVec_jxz.get(i);
				// A null leagueName throws here.
				if (model.leagueName.equals(temp)) {
					model.isTag = false;
				} else {
					model.isTag = true;
				}
				temp = model.leagueName;
				temp_scoreInfoVec_show.add(model);
			}
		}
		// 再显示未开始的数据
		if (dataVec_wks != null && dataVec_wks.size() > 0) {
			String temp = "";
			for (i = 0; i < dataVec_wks.size(); i++) {
				ScoreInfo_L model = dataVec_wks.get(i);
				if (model.leagueName.equals(temp)) {
					model.isTag = false;
				} else {
					model.isTag = true;
				}
				temp = model.leagueName;
				temp_scoreInfoVec_show.add(model);
			}
		}
		for (i = 0; i < temp_scoreInfoVec_show.size(); i++) {
			ScoreInfo_1 model = new ScoreInfo_1();
			model.type = "score";
			model.scoreInfo = temp_scoreInfoVec_show.get(i);
			scoreInfoVec_l_show.add(model);
		}
		// 添加横幅数据
		if (bannerInfo_live_top != null) {
			ScoreInfo_1 model = new ScoreInfo_1();
			model.type = "banner";
			model.bannerInfo_live_top = bannerInfo_live_top;
			scoreInfoVec_l_show.add(0, model);
		}
		// 插入广告图片数据
		Vector<PictureInfo> advertVec=advertHashMap.get("live");
		if(advertVec==null){
			advertVec=new Vector<PictureInfo>();
		}
		Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(advertVec,
				temp_scoreInfoVec_show.size());
		if (tempAdVec != null && tempAdVec.size() > 0) {
			for (i = 0; i < tempAdVec.size(); i++) {
				PictureInfo pictureInfo = tempAdVec.get(i);
				ScoreInfo_1 model = new ScoreInfo_1();
				model.type = "picture";
				model.pictureInfo = pictureInfo;
				scoreInfoVec_l_show.add(pictureInfo.order_id, model);
			}
		}
	}


	/***
	 * 晒单数据(按时间排序)
	 * 
	 * @param dataVec
	 */
	private void initDiaryInfos_shijian_l(Vector<DiaryInfo_L> dataVec) {
		diaryInfoVec_l_show = new Vector<DiaryInfo_L>();
		String temp = "";
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);
			if (model.leaguesInfo.name.equals(temp)) {
				model.isTag = false;
			} else {
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_l_show.add(model);
		}
	}
	/***
	 * 晒单数据(按联赛分组)
	 * 
	 * @param dataVec
	 */
	private Vector<DiaryInfo_L> initDiaryInfos_l(Vector<DiaryInfo_L> dataVec) {
		Vector<DiaryInfo_L> data = new Vector<DiaryInfo_L>();
		HashMap<String, Vector<DiaryInfo_L>> hashMap = new HashMap<String, Vector<DiaryInfo_L>>();
		Vector<String> leagueNameVec = new Vector<String>();
		int i;
		for (i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);

			if (hashMap.containsKey(model.leaguesInfo.name)) {
				Vector<DiaryInfo_L> tempVec = hashMap
						.get(model.leaguesInfo.name);
				model.isTag = false;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
			} else {
				Vector<DiaryInfo_L> tempVec = new Vector<DiaryInfo_L>();
				model.isTag = true;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
				leagueNameVec.add(model.leaguesInfo.name);
			}
		}
		for (i = 0; i < leagueNameVec.size(); i++) {
			String leagueName = leagueNameVec.get(i);
			Vector<DiaryInfo_L> tempVec = hashMap.get(leagueName);
			for (int j = 0; j < tempVec.size(); j++) {
				data.add(tempVec.get(j));
			}

		}
		return data;
	}

	/***
	 * 收藏晒单数据
	 * 
	 * @param dataVec
	 */
	private void initDiaryInfos_shoucang_shijian_l(Vector<DiaryInfo_L> dataVec) {
		diaryInfoVec_shoucang_l_show = new Vector<DiaryInfo_L>();
		String temp = "";
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);
			if (model.leaguesInfo.name.equals(temp)) {
				model.isTag = false;
			} else {
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_shoucang_l_show.add(model);
		}
	}

	/***
	 * 晒单数据(按时间排序)
	 * 
	 * @param dataVec
	 */
	private void initDiaryInfos_end_shijian_l(Vector<DiaryInfo_L> dataVec) {
		diaryInfoVec_end_l_show = new Vector<DiaryInfo_L>();
		String temp = "";
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);
			if (model.leaguesInfo.name.equals(temp)) {
				model.isTag = false;
			} else {
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_end_l_show.add(model);
		}
	}
	/***
	 * 晒单数据(按联赛分组)
	 * 
	 * @param dataVec
	 */
	private Vector<DiaryInfo_L> initDiaryInfos_end_l(Vector<DiaryInfo_L> dataVec) {
		Vector<DiaryInfo_L> data = new Vector<DiaryInfo_L>();
		HashMap<String, Vector<DiaryInfo_L>> hashMap = new HashMap<String, Vector<DiaryInfo_L>>();
		Vector<String> leagueNameVec = new Vector<String>();
		int i;
		for (i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);

			if (hashMap.containsKey(model.leaguesInfo.name)) {
				Vector<DiaryInfo_L> tempVec = hashMap
						.get(model.leaguesInfo.name);
				model.isTag = false;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
			} else {
				Vector<DiaryInfo_L> tempVec = new Vector<DiaryInfo_L>();
				model.isTag = true;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
				leagueNameVec.add(model.leaguesInfo.name);
			}
		}
		for (i = 0; i < leagueNameVec.size(); i++) {
			String leagueName = leagueNameVec.get(i);
			Vector<DiaryInfo_L> tempVec = hashMap.get(leagueName);
			for (int j = 0; j < tempVec.size(); j++) {
				data.add(tempVec.get(j));
			}

		}
		return data;
	}

	/***
	 * 赛程数据
	 * 
	 * @param dataVec
	 */
	private void initSchedule_shijian_l(Vector<DiaryInfo_L> dataVec) {
		diaryInfoVec_schedule_l = new Vector<DiaryInfo_L>();
		String temp = "";
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);
			if (model.leaguesInfo.name.equals(temp)) {
				model.isTag = false;
			} else {
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_schedule_l.add(model);
		}
	}

	// 刷新按钮开始旋转
	private void TurnStart_L() {
		// The LinearInterpolator keeps the rotation at a steady speed instead of speeding up and
		// slowing down.
		Animation operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.turnaround);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		img_zzjx_refresh_l.startAnimation(operatingAnim);
	}
}
