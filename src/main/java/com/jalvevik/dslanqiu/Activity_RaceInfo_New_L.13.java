package com.jalvevik.dslanqiu;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.HongBaoInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.squareup.picasso.Picasso;

/**
 * Race detail screen with three-way odds tabs, guessing tabs and a red-packet overlay.
 * raceViewInfo must be set before any sanheyi method runs.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private RaceViewInfo_L raceViewInfo;
	
	// 三合一
	private int index_sanheyi = 2;
	/**
	 * 1 selects full-game vectors, 2 the half_ vectors, 3 the quarter_ vectors. The button images
	 * are btn_banquan_quan_l, ban_l and dan_l in that order.
	 */
	private int sanheyi_banquan = 1;
	/**
	 * One adapter per market: rangqiu for index 2, daxiao for 3, spf for 1. Each stays null until
	 * its tab is first loaded.
	 */
	private SanHeYiAdapter sanheyiAdapter_rangqiu;
	
	private SanHeYiAdapter sanheyiAdapter_daxiao;
	private SanHeYiAdapter sanheyiAdapter_spf;
	private RelativeLayout layout_sanheyi_info;
	private LinearLayout layout_sanheyi_noinfo;
	private LinearLayout layout_sanheyi_sf;
	private TextView tv_sanheyi_sf;
	private LinearLayout layout_sanheyi_daxiao;
	private TextView tv_sanheyi_daxiao;
	private LinearLayout layout_sanheyi_rangfen;
	private TextView tv_sanheyi_rangfen;
	private ImageView btn_sanheyi_banquan;
	private ListView listview_sanheyi;
	
	// 竞猜TAB
	private int index_jingcai = 1;
	private LinearLayout layout_jingcai_mianfei;
	private TextView tv_jingcai_mianfei;
	private LinearLayout layout_jingcai_shoufei;
	private TextView tv_jingcai_shoufei;
	private LinearLayout layout_jingcai_guanzhu;
	private TextView tv_jingcai_guanzhu;
	private LinearLayout layout_jingcai_mianfei_data;
	private LinearLayout layout_jingcai_shoufei_data;
	private LinearLayout layout_jingcai_guanzhu_data;
	
	private LinearLayout layout_hongbao;
    private ImageView img_hongbao_head;
    private TextView tv_hongbao_name;
    private TextView tv_hongbao_type;
    private TextView tv_hongbao_comment;
    private ImageView img_hongbao_kai;
    private ImageView img_hongbao_close;
    private LinearLayout layout_hongbao_more;

	/**
	 * Highlights the selected sanheyi tab and shows either the info or the no-info layout. It
	 * calls setLayoutView() first. When there is no data, btn_sanheyi_banquan visibility is not
	 * touched.
	 */
	private void setLayoutView_sanheyi() {
		setLayoutView();
		// index_sanheyi 1 is the sf tab and takes the right-hand drawable; 2 is rangfen (left) and
		// 3 is daxiao (mid). The tab order on screen differs from the numeric order.
		if (index_sanheyi == 1) {
			layout_sanheyi_rangfen
					.setBackgroundResource(R.drawable.race_left_normal_l);
			layout_sanheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_normal_l);
			layout_sanheyi_sf
					.setBackgroundResource(R.drawable.race_right_activity_l);
			tv_sanheyi_sf.setTextColor(getResources().getColor(R.color.white));
			tv_sanheyi_rangfen.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_sanheyi_daxiao.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));

			// For sf, the data check follows sanheyi_banquan: 1 reads spfBetSPVec, 2 reads
			// half_spfBetSPVec, 3 reads quarter_spfBetSPVec. Any other value leaves both layouts
			// as they were.
			if (sanheyi_banquan == 1) {
				if (raceViewInfo.spfBetSPVec != null
						&& raceViewInfo.spfBetSPVec.size() > 0) {
					layout_sanheyi_info.setVisibility(View.VISIBLE);
					layout_sanheyi_noinfo.setVisibility(View.GONE);
					btn_sanheyi_banquan.setVisibility(View.VISIBLE);
				} else {
					layout_sanheyi_info.setVisibility(View.GONE);
					layout_sanheyi_noinfo.setVisibility(View.VISIBLE);
				}
			} else if (sanheyi_banquan == 2) {
				if (raceViewInfo.half_spfBetSPVec != null
						&& raceViewInfo.half_spfBetSPVec.size() > 0) {
					layout_sanheyi_info.setVisibility(View.VISIBLE);
					layout_sanheyi_noinfo.setVisibility(View.GONE);
					btn_sanheyi_banquan.setVisibility(View.VISIBLE);
				} else {
					layout_sanheyi_info.setVisibility(View.GONE);
					layout_sanheyi_noinfo.setVisibility(View.VISIBLE);
				}
			} else if (sanheyi_banquan == 3) {
				if (raceViewInfo.quarter_spfBetSPVec != null
						&& raceViewInfo.quarter_spfBetSPVec.size() > 0) {
					layout_sanheyi_info.setVisibility(View.VISIBLE);
					layout_sanheyi_noinfo.setVisibility(View.GONE);
					btn_sanheyi_banquan.setVisibility(View.VISIBLE);
				} else {
					layout_sanheyi_info.setVisibility(View.GONE);
					layout_sanheyi_noinfo.setVisibility(View.VISIBLE);
				}
			}
		} else if (index_sanheyi == 2) {
			layout_sanheyi_rangfen
					.setBackgroundResource(R.drawable.race_left_activity_l);
			layout_sanheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_normal_l);
			layout_sanheyi_sf
					.setBackgroundResource(R.drawable.race_right_normal_l);
			tv_sanheyi_sf.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_sanheyi_rangfen
					.setTextColor(getResources().getColor(R.color.white));
			tv_sanheyi_daxiao.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));

			// Only the full-game rangfenSPVec decides info versus no-info here, whatever
			// sanheyi_banquan holds. The same goes for daxiaoSPVec below.
			if (raceViewInfo.rangfenSPVec != null
					&& raceViewInfo.rangfenSPVec.size() > 0) {
				layout_sanheyi_info.setVisibility(View.VISIBLE);
				layout_sanheyi_noinfo.setVisibility(View.GONE);
				btn_sanheyi_banquan.setVisibility(View.VISIBLE);
			} else {
				layout_sanheyi_info.setVisibility(View.GONE);
				layout_sanheyi_noinfo.setVisibility(View.VISIBLE);
			}
		} else if (index_sanheyi == 3) {
			layout_sanheyi_rangfen
					.setBackgroundResource(R.drawable.race_left_normal_l);
			layout_sanheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_activity_l);
			layout_sanheyi_sf
					.setBackgroundResource(R.drawable.race_right_normal_l);
			tv_sanheyi_sf.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_sanheyi_rangfen.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_sanheyi_daxiao
					.setTextColor(getResources().getColor(R.color.white));
			if (raceViewInfo.daxiaoSPVec != null
					&& raceViewInfo.daxiaoSPVec.size() > 0) {
				layout_sanheyi_info.setVisibility(View.VISIBLE);
				layout_sanheyi_noinfo.setVisibility(View.GONE);
				btn_sanheyi_banquan.setVisibility(View.VISIBLE);
			} else {
				layout_sanheyi_info.setVisibility(View.GONE);
				layout_sanheyi_noinfo.setVisibility(View.VISIBLE);
			}
		}
	}

	// 竞猜TAB
	private void setView_jingcai() {
		// Exactly one of the three data layouts is visible: 1 mianfei (left), 2 shoufei (mid), 3
		// guanzhu (right). Any other value changes nothing.
		if (index_jingcai == 1) {
			layout_jingcai_mianfei
					.setBackgroundResource(R.drawable.race_left_activity_l);
			layout_jingcai_shoufei
					.setBackgroundResource(R.drawable.race_mid_normal_l);
			layout_jingcai_guanzhu
					.setBackgroundResource(R.drawable.race_right_normal_l);
			tv_jingcai_mianfei
					.setTextColor(getResources().getColor(R.color.white));
			tv_jingcai_shoufei.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_jingcai_guanzhu.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));

			layout_jingcai_mianfei_data.setVisibility(View.VISIBLE);
			layout_jingcai_shoufei_data.setVisibility(View.GONE);
			layout_jingcai_guanzhu_data.setVisibility(View.GONE);
		} else if (index_jingcai == 2) {
			layout_jingcai_mianfei
					.setBackgroundResource(R.drawable.race_left_normal_l);
			layout_jingcai_shoufei
					.setBackgroundResource(R.drawable.race_mid_activity_l);
			layout_jingcai_guanzhu
					.setBackgroundResource(R.drawable.race_right_normal_l);
			tv_jingcai_mianfei.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_jingcai_shoufei
					.setTextColor(getResources().getColor(R.color.white));
			tv_jingcai_guanzhu.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));

			layout_jingcai_mianfei_data.setVisibility(View.GONE);
			layout_jingcai_shoufei_data.setVisibility(View.VISIBLE);
			layout_jingcai_guanzhu_data.setVisibility(View.GONE);
		} else if (index_jingcai == 3) {
			layout_jingcai_mianfei
					.setBackgroundResource(R.drawable.race_left_normal_l);
			layout_jingcai_shoufei
					.setBackgroundResource(R.drawable.race_mid_normal_l);
			layout_jingcai_guanzhu
					.setBackgroundResource(R.drawable.race_right_activity_l);
			tv_jingcai_mianfei.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_jingcai_shoufei.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_jingcai_guanzhu
					.setTextColor(getResources().getColor(R.color.white));

			layout_jingcai_mianfei_data.setVisibility(View.GONE);
			layout_jingcai_shoufei_data.setVisibility(View.GONE);
			layout_jingcai_guanzhu_data.setVisibility(View.VISIBLE);
		}

	}

    /**
     * Shows the red-packet overlay for commentInfo.hongbaoInfo. State 1 can be opened, state 0 is
     * used up, and state 2 goes straight to the detail screen. hongbaoInfo must not be null.
     */
    private void setView_hongbao(final CommentInfo commentInfo){
        final HongBaoInfo hongbaoInfo = commentInfo.hongbaoInfo;

        layout_hongbao.setVisibility(View.VISIBLE);
        // Swallow clicks so they don't reach views beneath the overlay
        layout_hongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // State 1: fill in the sender details and show the open button.
        if (hongbaoInfo.state == 1){

            // If photo_url is empty, img_hongbao_head keeps whatever image it showed before. A
            // null photo_url throws here.
            if(!hongbaoInfo.photo_url.equals("")){
                Picasso.with(this)
                        .load(hongbaoInfo.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(img_hongbao_head);
            }

            tv_hongbao_name.setText(hongbaoInfo.username);

            // Only "jifen" and "qiubi" set a text. Any other type leaves the previous text in
            // tv_hongbao_type, and a null type throws.
            if(hongbaoInfo.type.equals("jifen")){
                tv_hongbao_type.setText("发了一个积分红包，金额随机");
            }
            else if(hongbaoInfo.type.equals("qiubi")){
                tv_hongbao_type.setText("发了一个球币红包，金额随机");
            }

            // The comment is rendered as HTML markup, not as plain text.
            tv_hongbao_comment.setText(Html.fromHtml(hongbaoInfo.comment));

            img_hongbao_kai.setVisibility(View.VISIBLE);
            img_hongbao_kai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole commentInfo is passed on, not just the packet.
                    HongBaoQiang(commentInfo);
                }
            });
        }
        else if (hongbaoInfo.state == 0) {

            if(!hongbaoInfo.photo_url.equals("")){
                Picasso.with(this)
                        .load(hongbaoInfo.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(img_hongbao_head);
            }

            tv_hongbao_name.setText(hongbaoInfo.username);

            if(hongbaoInfo.type.equals("jifen")){
                tv_hongbao_type.setText("发了一个积分红包，金额随机");
            }
            else if(hongbaoInfo.type.equals("qiubi")){
                tv_hongbao_type.setText("发了一个球币红包，金额随机");
            }

            // State 0: same header, but a fixed sold-out message, and the open button is hidden so
            // it cannot be tapped.
            tv_hongbao_comment.setText("手慢了，红包派完了");

            img_hongbao_kai.setVisibility(View.GONE);
        }
        else if (hongbaoInfo.state == 2){
            // State 2: the overlay is hidden and the detail screen opens at once, keyed by
            // hongbaoInfo.id.
            layout_hongbao.setVisibility(View.GONE);

            Intent intent = new Intent();
            intent.setClass(this,Activity_HongBaoDetail.class);
            intent.putExtra("hongbao_id",hongbaoInfo.id);
            startActivity(intent);
        }

        // The close and more listeners are set in every state, including 2 where the overlay is
        // already hidden.
        img_hongbao_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_hongbao.setVisibility(View.GONE);
            }
        });

        layout_hongbao_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen first, then hides the overlay.
                Intent intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_L.this,Activity_HongBaoDetail.class);
                intent.putExtra("hongbao_id",hongbaoInfo.id);
                startActivity(intent);

                layout_hongbao.setVisibility(View.GONE);
            }
        });
    }

	/**
	 * Fits sanheyi_banquan to the data of the current tab, then rebuilds the list. A half or
	 * quarter choice with null or empty data falls back to 1 (full game). Any value other than 2
	 * or 3 is reset to 1.
	 */
	private void LoadData_sanheyi() {

		if (index_sanheyi == 1) {
			if (sanheyi_banquan == 2) {
				if (raceViewInfo.half_spfBetSPVec == null
						|| raceViewInfo.half_spfBetSPVec.size() <= 0) {

					sanheyi_banquan = 1;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan_l);
				} else {
					sanheyi_banquan = 2;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban_l);
				}
				// initSanHeYiData runs before the adapter is attached or notified, so the list
				// redraws after the rows are rebuilt.
				initSanHeYiData();
				// Each market has its own adapter. It is created and attached to listview_sanheyi
				// only on first use; after that it is only notified.
				if (sanheyiAdapter_spf == null) {
					sanheyiAdapter_spf = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_spf);
				} else {
					// requestLayout is called before notifyDataSetChanged so the ListView measures
					// again for a row count that may have changed.
					listview_sanheyi.requestLayout();
					sanheyiAdapter_spf.notifyDataSetChanged();
				}
			} else if (sanheyi_banquan == 3) {
				if (raceViewInfo.quarter_spfBetSPVec == null
						|| raceViewInfo.quarter_spfBetSPVec.size() <= 0) {
					sanheyi_banquan = 1;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan_l);
				} else {
					sanheyi_banquan = 3;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_dan_l);
				}

				initSanHeYiData();

				if (sanheyiAdapter_spf == null) {
					sanheyiAdapter_spf = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_spf);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_spf.notifyDataSetChanged();
				}
			} else {
				sanheyi_banquan = 1;
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_quan_l);

				initSanHeYiData();

				if (sanheyiAdapter_spf == null) {
					sanheyiAdapter_spf = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_spf);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_spf.notifyDataSetChanged();
				}
			}
		} else if (index_sanheyi == 2) {
			if (sanheyi_banquan == 2) {
				if (raceViewInfo.half_rangfenSPVec == null
						|| raceViewInfo.half_rangfenSPVec.size() <= 0) {
					sanheyi_banquan = 1;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan_l);
				} else {
					sanheyi_banquan = 2;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban_l);
				}

				initSanHeYiData();

				if (sanheyiAdapter_rangqiu == null) {
					sanheyiAdapter_rangqiu = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_rangqiu);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_rangqiu.notifyDataSetChanged();
				}
			} else if (sanheyi_banquan == 3) {
				// With no quarter_rangfenSPVec data, nothing in this branch runs. sanheyi_banquan
				// stays 3, it does not fall back to 1, and the list is neither rebuilt nor
				// notified.
				if (raceViewInfo.quarter_rangfenSPVec != null
						&& raceViewInfo.quarter_rangfenSPVec.size() > 0) {
					sanheyi_banquan = 3;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_dan_l);

					initSanHeYiData();

					if (sanheyiAdapter_rangqiu == null) {
						sanheyiAdapter_rangqiu = new SanHeYiAdapter();
						listview_sanheyi.setAdapter(sanheyiAdapter_rangqiu);
					} else {
						listview_sanheyi.requestLayout();
						sanheyiAdapter_rangqiu.notifyDataSetChanged();
					}
				}
			} else {
				sanheyi_banquan = 1;
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_quan_l);

				initSanHeYiData();

				if (sanheyiAdapter_rangqiu == null) {
					sanheyiAdapter_rangqiu = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_rangqiu);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_rangqiu.notifyDataSetChanged();
				}
			}
		} else if (index_sanheyi == 3) {
			// The button image is set first from the current sanheyi_banquan. In the quarter case
			// with no data, this is the only update the image gets.
			if (sanheyi_banquan == 1) {
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_quan_l);
			} else if (sanheyi_banquan == 2) {
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_ban_l);
			} else if (sanheyi_banquan == 3) {
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_dan_l);
			}

			if (sanheyi_banquan == 2) {
				if (raceViewInfo.half_daxiaoSPVec == null
						|| raceViewInfo.half_daxiaoSPVec.size() <= 0) {
					sanheyi_banquan = 1;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan_l);
				} else {
					sanheyi_banquan = 2;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban_l);
				}

				initSanHeYiData();
				if (sanheyiAdapter_daxiao == null) {
					sanheyiAdapter_daxiao = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_daxiao);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_daxiao.notifyDataSetChanged();
				}
			} else if (sanheyi_banquan == 3) {
				// Same as for rangfen: with empty quarter_daxiaoSPVec, sanheyi_banquan stays 3 and
				// the list is left as it was.
				if (raceViewInfo.quarter_daxiaoSPVec != null
						&& raceViewInfo.quarter_daxiaoSPVec.size() > 0) {
					sanheyi_banquan = 3;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_dan_l);

					initSanHeYiData();
					if (sanheyiAdapter_daxiao == null) {
						sanheyiAdapter_daxiao = new SanHeYiAdapter();
						listview_sanheyi.setAdapter(sanheyiAdapter_daxiao);
					} else {
						listview_sanheyi.requestLayout();
						sanheyiAdapter_daxiao.notifyDataSetChanged();
					}
				}
			} else {
				sanheyi_banquan = 1;
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_quan_l);

				initSanHeYiData();
				if (sanheyiAdapter_daxiao == null) {
					sanheyiAdapter_daxiao = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_daxiao);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_daxiao.notifyDataSetChanged();
				}
			}
		}
	}

}
