package com.jalvevik.dslanqiu;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import java.util.HashMap;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private ImageView img_ad_fenxi;
    private ImageView img_ad_sanheyi;
    private ImageView img_ad_jingcai;

	private ExpandableListView listview_shuju_lishi;
	private Vector<String> groupVec;
	private Vector<Vector<DiaryInfo_L>> childVec;
	private ExpandableAdapter lishiAdapter;

    private LinearLayout layout_shuju_lishi_info;
    private LinearLayout layout_shuju_lishi_noinfo;

	private TextView tv_host_2point;
	private TextView tv_guest_2point;
	private TextView tv_host_3point;
	private TextView tv_guest_3point;
	private TextView tv_host_freethrow;
	private TextView tv_guest_freethrow;
	private TextView tv_host_freethrow_rate;
	private TextView tv_guest_freethrow_rate;

	private View view_host_2point;
	private View view_guest_2point;
	private View view_host_3point;
	private View view_guest_3point;
	private View view_host_freethrow;
	private View view_guest_freethrow;
	private View view_host_freethrow_rate;
	private View view_guest_freethrow_rate;

    private View img_lishi;
    private View img_jingcai;
    private View img_sanheyi;
    private View img_comment;
    private View img_zhibo;

    private TextView tv_lishi;
    private TextView tv_jingcai;
    private TextView tv_sanheyi;
    private TextView tv_comment;
    private TextView tv_zhibo;

    private LinearLayout layout_lishi_data;
    private LinearLayout layout_jingcai_data;
    private LinearLayout layout_sanheyi_data;
    private RelativeLayout layout_comment_data;
    private LinearLayout layout_zhibo_data;

	private SharedPreferences sp;
	private RaceViewInfo_L raceViewInfo;
	private HashMap<String,Vector<PictureInfo>> advertHashMap;
	/**
	 * This is the selected tab for setLayoutView, 1 to 5. It starts at 5, the zhibo tab.
	 */
	private int index=5;

    private void setView_duizhen() {
        // This is the bar thickness, 3.5dp converted to pixels for the screen density. All eight
        // bars share it.
        int tempH = MarketUtils.dip2px(this, 3.5f);

        // The count is turned into a string first, because TextView.setText with a bare int looks
        // it up as a string resource id.
        tv_host_2point.setText(new StringBuilder().append(raceViewInfo.racePlus.host_2points).toString());
        tv_guest_2point.setText(new StringBuilder().append(raceViewInfo.racePlus.guest_2points).toString());
        tv_host_3point.setText(new StringBuilder().append(raceViewInfo.racePlus.host_3points).toString());
        tv_guest_3point.setText(new StringBuilder().append(raceViewInfo.racePlus.guest_3points).toString());
        //罚球
        tv_host_freethrow.setText(new StringBuilder().append(raceViewInfo.racePlus.host_freethrow).toString());
        tv_guest_freethrow.setText(new StringBuilder().append(raceViewInfo.racePlus.guest_freethrow).toString());

        // The rate is shown as given with a percent sign appended, so it is expected to already be
        // a percentage; nothing is scaled here.
        tv_host_freethrow_rate.setText(new StringBuilder().append(raceViewInfo.racePlus.host_foul_rate).append("%").toString());
        tv_guest_freethrow_rate.setText(new StringBuilder().append(raceViewInfo.racePlus.guest_foul_rate).append("%").toString());

        //2分
        if (raceViewInfo.racePlus.host_2points != 0 && raceViewInfo.racePlus.guest_2points != 0) {
            view_host_2point.setVisibility(View.VISIBLE);
            view_guest_2point.setVisibility(View.VISIBLE);
            // Both bars have MATCH_PARENT width, so in a horizontal LinearLayout the row is
            // over-full and the shortfall is taken from each bar in proportion to its weight. Each
            // bar's final width therefore follows the other bar's weight, so the host bar gets the
            // guest count as its weight. Example: host 30 and guest 10 in a row of width W give a
            // host bar of W*30/40 = 3W/4 and a guest bar of W/4.
            view_host_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.guest_2points));
            view_guest_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.host_2points));
        } else if (raceViewInfo.racePlus.host_2points != 0 && raceViewInfo.racePlus.guest_2points == 0) {
            // Only the host side has a value. The guest bar is removed and the host bar, at weight
            // 1, fills the row alone. Only the guest bar's visibility is set in this branch.
            view_host_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_2point.setVisibility(View.GONE);
        } else if (raceViewInfo.racePlus.host_2points == 0 && raceViewInfo.racePlus.guest_2points != 0) {
            view_host_2point.setVisibility(View.GONE);
            view_guest_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        } else {
            // With both sides zero, both bars are shown at weight 1 and split the row evenly
            // rather than leaving it empty.
            view_host_2point.setVisibility(View.VISIBLE);
            view_guest_2point.setVisibility(View.VISIBLE);
            view_host_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        }

        //3分
        if (raceViewInfo.racePlus.host_3points != 0 && raceViewInfo.racePlus.guest_3points != 0) {
            view_host_3point.setVisibility(View.VISIBLE);
            view_guest_3point.setVisibility(View.VISIBLE);
            view_host_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.guest_3points));
            view_guest_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.host_3points));
        } else if (raceViewInfo.racePlus.host_3points != 0 && raceViewInfo.racePlus.guest_3points == 0) {
            view_host_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_3point.setVisibility(View.GONE);
        } else if (raceViewInfo.racePlus.host_3points == 0 && raceViewInfo.racePlus.guest_3points != 0) {
            view_host_3point.setVisibility(View.GONE);
            view_guest_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        } else {
            view_host_3point.setVisibility(View.VISIBLE);
            view_guest_3point.setVisibility(View.VISIBLE);
            view_host_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        }

        //罚球
        if (raceViewInfo.racePlus.host_freethrow != 0 && raceViewInfo.racePlus.guest_freethrow != 0) {
            view_host_freethrow.setVisibility(View.VISIBLE);
            view_guest_freethrow.setVisibility(View.VISIBLE);
            view_host_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.guest_freethrow));
            view_guest_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.host_freethrow));
        } else if (raceViewInfo.racePlus.host_freethrow != 0 && raceViewInfo.racePlus.guest_freethrow == 0) {
            view_host_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_freethrow.setVisibility(View.GONE);
        } else if (raceViewInfo.racePlus.host_freethrow == 0 && raceViewInfo.racePlus.guest_freethrow != 0) {
            view_host_freethrow.setVisibility(View.GONE);
            view_guest_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        } else {
            view_host_freethrow.setVisibility(View.VISIBLE);
            view_guest_freethrow.setVisibility(View.VISIBLE);
            view_host_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        }

        //罚球率
        if (raceViewInfo.racePlus.host_foul_rate != 0 && raceViewInfo.racePlus.guest_foul_rate != 0) {
            view_host_freethrow_rate.setVisibility(View.VISIBLE);
            view_guest_freethrow_rate.setVisibility(View.VISIBLE);
            view_host_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.guest_foul_rate));
            view_guest_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.host_foul_rate));
        } else if (raceViewInfo.racePlus.host_foul_rate != 0 && raceViewInfo.racePlus.guest_foul_rate == 0) {
            view_host_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_freethrow_rate.setVisibility(View.GONE);
        } else if (raceViewInfo.racePlus.host_foul_rate == 0 && raceViewInfo.racePlus.guest_foul_rate != 0) {
            view_host_freethrow_rate.setVisibility(View.GONE);
            view_guest_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        } else {
            view_host_freethrow_rate.setVisibility(View.VISIBLE);
            view_guest_freethrow_rate.setVisibility(View.VISIBLE);
            view_host_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        }
    }

	/**
	 * Shows exactly one of five tabs: 1 lishi, 2 sanheyi, 3 comment, 4 jingcai, 5 zhibo. The
	 * chosen tab gets the highlight colour, its indicator image and its content panel. The other
	 * four are dimmed and their image and panel set GONE. Any other index changes nothing.
	 */
	private void setLayoutView(){
		if (index == 1) {
			tv_lishi.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_sanheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_comment.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));

			img_lishi.setVisibility(View.VISIBLE);
			img_sanheyi.setVisibility(View.GONE);
			img_comment.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_zhibo.setVisibility(View.GONE);

			layout_lishi_data.setVisibility(View.VISIBLE);
			layout_sanheyi_data.setVisibility(View.GONE);
			layout_comment_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
		} else if (index == 2) {
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_sanheyi.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_comment.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));

			img_lishi.setVisibility(View.GONE);
			img_sanheyi.setVisibility(View.VISIBLE);
			img_comment.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_zhibo.setVisibility(View.GONE);

			layout_lishi_data.setVisibility(View.GONE);
			layout_sanheyi_data.setVisibility(View.VISIBLE);
			layout_comment_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
		} else if (index == 3) {
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_sanheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_comment.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));

			img_lishi.setVisibility(View.GONE);
			img_sanheyi.setVisibility(View.GONE);
			img_comment.setVisibility(View.VISIBLE);
			img_jingcai.setVisibility(View.GONE);
			img_zhibo.setVisibility(View.GONE);

			layout_lishi_data.setVisibility(View.GONE);
			layout_sanheyi_data.setVisibility(View.GONE);
			layout_comment_data.setVisibility(View.VISIBLE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
		} else if (index == 4) {
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_sanheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_comment.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));

			img_lishi.setVisibility(View.GONE);
			img_sanheyi.setVisibility(View.GONE);
			img_comment.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.VISIBLE);
			img_zhibo.setVisibility(View.GONE);

			layout_lishi_data.setVisibility(View.GONE);
			layout_sanheyi_data.setVisibility(View.GONE);
			layout_comment_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.VISIBLE);
			layout_zhibo_data.setVisibility(View.GONE);
		} else if (index == 5) {
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_sanheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_comment.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_zhibo.setTextColor(getResources().getColor(R.color.bottom_color_on_l));

			img_lishi.setVisibility(View.GONE);
			img_sanheyi.setVisibility(View.GONE);
			img_comment.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_zhibo.setVisibility(View.VISIBLE);

			layout_lishi_data.setVisibility(View.GONE);
			layout_sanheyi_data.setVisibility(View.GONE);
			layout_comment_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * is_faved 1 shows the active star and 0 the normal one. Any other value leaves the right
	 * button as it is.
	 */
	private void setTopRightView(){
		if (raceViewInfo.is_faved == 1) {
			super.ShowRightButtonSetBG(true, R.drawable.race_star_activity);
		} else if (raceViewInfo.is_faved == 0) {
			super.ShowRightButtonSetBG(true, R.drawable.race_star_normal);
		}
	}

	/**
	 * Shows the first ad stored under key "history". The banner is hidden when that list is
	 * missing or empty, when its picture is empty, or when the stored is_vip flag is above 0. A
	 * missing flag counts as 0, so the ad is shown.
	 */
	private void setView_AD_FenXi(){
        String raceinfo_fenxi_data = "";
        String temp_url = "";
        int temp_open = 0;
        String temp_title = "";
        Vector<PictureInfo> ad_vector = advertHashMap.get("history");
        if (ad_vector != null && ad_vector.size() > 0) {
            PictureInfo model = ad_vector.get(0);
            raceinfo_fenxi_data = model.pic;
            temp_url = model.url;
            temp_open = model.open_in_app;
            temp_title = model.title;
        }
        // These are copied into final locals so the click listener below can capture them.
        final String raceinfo_fenxi_url = temp_url;
        final int open_in_app = temp_open;
        final String ad_title = temp_title;

        if (!raceinfo_fenxi_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
            img_ad_fenxi.setVisibility(View.VISIBLE);
            Glide.with(this).load(raceinfo_fenxi_data).placeholder(R.drawable.ad_default).into(img_ad_fenxi);

            img_ad_fenxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ad with a picture but an empty url is shown yet does nothing when tapped.
                    if (!raceinfo_fenxi_url.equals("")) {
                            MarketUtils.OpenAdByType(Activity_RaceInfo_New_L.this, open_in_app, raceinfo_fenxi_url, ad_title);
                    }
                }
            });
        } else {
            img_ad_fenxi.setVisibility(View.GONE);
        }
    }

	/**
	 * Same rules as setView_AD_FenXi, for the "fourinone" key and img_ad_sanheyi.
	 */
	private void setView_AD_SanHeYi(){
        String raceinfo_siheyi_data = "";
        String temp_url = "";
        int temp_open = 0;
        String temp_title = "";
        Vector<PictureInfo> ad_vector = advertHashMap.get("fourinone");
        if (ad_vector != null && ad_vector.size() > 0) {
            PictureInfo model = ad_vector.get(0);
            raceinfo_siheyi_data = model.pic;
            temp_url = model.url;
            temp_open = model.open_in_app;
            temp_title = model.title;
        }
        final String raceinfo_siheyi_url = temp_url;
        final int open_in_app = temp_open;
        final String ad_title = temp_title;

        if (!raceinfo_siheyi_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
            img_ad_sanheyi.setVisibility(View.VISIBLE);
            Glide.with(this).load(raceinfo_siheyi_data).placeholder(R.drawable.ad_default).into(img_ad_sanheyi);

            img_ad_sanheyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!raceinfo_siheyi_url.equals("")) {
                            MarketUtils.OpenAdByType(Activity_RaceInfo_New_L.this, open_in_app, raceinfo_siheyi_url, ad_title);
                    }
                }
            });
        } else {
            img_ad_sanheyi.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as setView_AD_FenXi, for the "pickandwin" key and img_ad_jingcai.
     */
    private void setView_AD_JingCai() {
        String raceinfo_jingcai_data = "";
        String temp_url = "";
        int temp_open = 0;
        String temp_title = "";
        Vector<PictureInfo> ad_vector = advertHashMap.get("pickandwin");
        if (ad_vector != null && ad_vector.size() > 0) {
            PictureInfo model = ad_vector.get(0);
            raceinfo_jingcai_data = model.pic;
            temp_url = model.url;
            temp_open = model.open_in_app;
            temp_title = model.title;
        }
        final String raceinfo_jingcai_url = temp_url;
        final int open_in_app = temp_open;
        final String ad_title = temp_title;

        if (!raceinfo_jingcai_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
            img_ad_jingcai.setVisibility(View.VISIBLE);
            Glide.with(this).load(raceinfo_jingcai_data).placeholder(R.drawable.ad_default).into(img_ad_jingcai);

            img_ad_jingcai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!raceinfo_jingcai_url.equals("")) {
                            MarketUtils.OpenAdByType(Activity_RaceInfo_New_L.this, open_in_app, raceinfo_jingcai_url, ad_title);
                    }
                }
            });
        } else {
            img_ad_jingcai.setVisibility(View.GONE);
        }
    }

	/**
	 * Fills the history list, or shows the no-info panel when all four history lists are empty.
	 */
	private void setView_shuju_lishi() {
		if (raceViewInfo.host_all.size() <= 0 && raceViewInfo.guest_all.size() <= 0
				&& raceViewInfo.league_all.size() <= 0
				&& raceViewInfo.team_fight_all.size() <= 0) {
			layout_shuju_lishi_info.setVisibility(View.GONE);
			layout_shuju_lishi_noinfo.setVisibility(View.VISIBLE);
		} else {
			layout_shuju_lishi_info.setVisibility(View.VISIBLE);
			layout_shuju_lishi_noinfo.setVisibility(View.GONE);

			// Both vectors are built fresh on every call, so repeated calls do not stack duplicate
			// groups.
			groupVec = new Vector<String>();
			childVec = new Vector<Vector<DiaryInfo_L>>();

			// groupVec and childVec grow together, so group i's title and its rows share index i.
			// The order is fixed: head-to-head, host, guest, league. Empty lists are skipped, so a
			// category's position can shift; with no head-to-head rows, for example, host history
			// becomes group 0.
			if (raceViewInfo.team_fight_all.size() > 0) {
				groupVec.add("交战历史");
				childVec.add(raceViewInfo.team_fight_all);
			}
			if (raceViewInfo.host_all.size() > 0) {
				groupVec.add("主队历史");
				childVec.add(raceViewInfo.host_all);
			}
			if (raceViewInfo.guest_all.size() > 0) {
				groupVec.add("客队历史");
				childVec.add(raceViewInfo.guest_all);
			}
			if (raceViewInfo.league_all.size() > 0) {
				groupVec.add("联赛历史");
				childVec.add(raceViewInfo.league_all);
			}

			// Runs once both vectors are complete and before the adapter is created.
			JiSuanLiShiTongJi();

			lishiAdapter = new ExpandableAdapter();
			listview_shuju_lishi.setAdapter(lishiAdapter);
			// Groups are expanded only after setAdapter, since they exist only once the adapter is
			// attached. Every group starts open.
			for (int i = 0; i < lishiAdapter.getGroupCount(); i++) {
				listview_shuju_lishi.expandGroup(i);
			}
		}
	}
}
