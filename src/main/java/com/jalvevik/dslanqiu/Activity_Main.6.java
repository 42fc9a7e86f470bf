package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.MyGridView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

/**
 * Main screen with five bottom tabs. The selected tab and its sub-tabs live in plain int fields,
 * and the private setView methods turn them into view visibility, text and colours.
 */
public class Activity_Main extends Activity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	/**
	 * Selected bottom tab, 1 to 5. Any other value makes ShowLayout and setView_top change
	 * nothing, so the screen keeps whatever it showed last.
	 */
	private int index = 1;
	/**
	 * Sub-tab of tab 1, 1 to 4. It picks one of the four top labels (left, mid, right, right_1)
	 * and one of the four content layouts (zzjx, jjks, yjjs, shoucangjia) in that order.
	 */
	private int index_first_l = 1;
	/**
	 * Sub-tab of tab 5: 1 shows the dongtai layout, 2 shows the paihang layout.
	 */
	private int index_fifth=1;
	private int index_fifth_paihang=1;//1专家榜2财富榜3明灯榜
	private int type_zhuanjiabang = 1;// 1周2月3季
	/**
	 * Same scheme as type_zhuanjiabang: 1 week, 2 month, 3 quarter, per the labels set in
	 * setView_faxian_paihang.
	 */
	private int type_mingdengbang = 1;

	private LinearLayout layout_top_left, layout_top_mid, layout_top_right, layout_top_mid_right_1;
	private TextView tv_top_mid, tv_top_mid_left, tv_top_mid_mid,
			tv_top_mid_right, tv_top_mid_right_1;
	private ImageView img_top_right;

	private ImageView img_bottom_1, img_bottom_2, img_bottom_3, img_bottom_4,
			img_bottom_5;
	private TextView tv_bottom_1, tv_bottom_2, tv_bottom_3, tv_bottom_4,
			tv_bottom_5;

	private RelativeLayout layout_first, layout_first_lanqiu,layout_faxian_dongtai;
	private LinearLayout layout_faxian_paihang;

	private LinearLayout layout_second;
	private RelativeLayout layout_second_lanqiu;
	private LinearLayout layout_third;
	private LinearLayout layout_forth;
	private LinearLayout layout_fifth;
	private LinearLayout layout_top_saicheng;

	private MyGridView gridview_hot_l;

	private LinearLayout layout_paihang_zhuanjia, layout_paihang_caifu,
			layout_paihang_mingdeng;
	private RelativeLayout  layout_zzjx_l;
	private LinearLayout layout_jjks_l,layout_yjjs_l,layout_shoucangjia_l;
	private TextView tv_zhuanjiabang,tv_caifubang,tv_mingdengbang;
	private ImageView img_arrow_zhuanjiabang,img_arrow_mingdengbang;
	private View img_zhuanjiabang;
	private View img_caifubang;
	private View img_mingdengbang;

	/**
	 * Shows the content layout for the selected tab and hides the other four. Each branch also
	 * resets all five bottom icons and label colours, so the result does not depend on which tab
	 * was shown before.
	 */
	private void ShowLayout() {
		if (index == 1) {
			layout_first.setVisibility(View.VISIBLE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			layout_first_lanqiu.setVisibility(View.VISIBLE);
			
			// The selected tab gets the drawable ending in 3 and the others the one ending in 2.
			// For example, tab 3 uses main_bottom_33 and every other slot uses its _2 variant.
			img_bottom_1.setImageResource(R.drawable.main_bottom_13);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			
			tv_bottom_1.setTextColor(getResources().getColor(R.color.choise_bg_l));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
		} else if (index == 2) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.VISIBLE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			layout_second_lanqiu.setVisibility(View.VISIBLE);
			
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_23);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.choise_bg_l));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
		} else if (index == 3) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.VISIBLE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			gridview_hot_l.setVisibility(View.VISIBLE);
			
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_33);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.choise_bg_l));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
		} else if (index == 4) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.VISIBLE);
			layout_fifth.setVisibility(View.GONE);

			
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_43);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.choise_bg_l));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
		} else if (index == 5) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.VISIBLE);
			
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_53);
			
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.choise_bg_l));
		}

	}

	/**
	 * Sets up the title bar for the selected tab. Branches set only the views they need, so a view
	 * a branch does not touch keeps the state the previous tab gave it.
	 */
	private void setView_top() {
		if (index == 1) {
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.VISIBLE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			layout_top_mid_right_1.setVisibility(View.VISIBLE);
			// These four labels line up with the index_first_l values 1 to 4.
			tv_top_mid_left.setText("进行中");
			tv_top_mid_mid.setText("未开始");
			tv_top_mid_right.setText("已结束");
			tv_top_mid_right_1.setText("收藏夹");
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(R.drawable.btn_main_user_top);
		} else if (index == 2) {
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.VISIBLE);
			layout_top_right.setVisibility(View.VISIBLE);
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(R.drawable.btn_main_schedule_top);
		} else if (index == 3) {
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.VISIBLE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			tv_top_mid.setText("数据");
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
		} else if (index == 4) {
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.VISIBLE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			tv_top_mid.setText("我的");
			img_top_right.setVisibility(View.VISIBLE);

		} else if (index == 5) {
			// Tab 5 reuses the tab 1 label strip with only two entries.
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.VISIBLE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			// The left and right_1 labels are emptied, not hidden, so the two entries keep the mid
			// and right slots. setView_top_mid relies on this when index_fifth is 1 or 2.
			tv_top_mid_left.setText("");
			tv_top_mid_mid.setText("朋友圈");
			tv_top_mid_right.setText("排行榜");
			tv_top_mid_right_1.setText("");
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
		}
	}

	/**
	 * Highlights the selected label in the title strip. Only tabs 1 and 5 have a strip; other tabs
	 * are left alone. Every branch clears the background on all other labels, so exactly one label
	 * keeps main_top_item_bg.
	 */
	private void setView_top_mid() {
		if (index == 1) {
			if (index_first_l == 1) {
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_item_bg);
				// A null background removes the highlight a previous selection left behind.
				tv_top_mid_mid.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundDrawable(null);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			} else if (index_first_l == 2) {
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_item_bg);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundDrawable(null);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			} else if (index_first_l == 3) {
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_mid.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_item_bg);
				tv_top_mid_right_1.setBackgroundDrawable(null);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			} else if (index_first_l == 4) {
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_mid.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_item_bg);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
			}
		}else if(index==5){
			// The offset is intentional: index_fifth 1 highlights the mid label and 2 highlights
			// the right label, matching the slots filled in setView_top for tab 5.
			if(index_fifth==1){
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_item_bg);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundDrawable(null);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			}else if(index_fifth==2){
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_mid.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_item_bg);
				tv_top_mid_right_1.setBackgroundDrawable(null);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			}
		}
	}

	/**
	 * Shows only the tab 1 content layout that matches index_first_l. Values outside 1 to 4 leave
	 * the current layout in place.
	 */
	private void setView_zhibo() {
		if (index_first_l == 1) {
			layout_zzjx_l.setVisibility(View.VISIBLE);
			layout_jjks_l.setVisibility(View.GONE);
			layout_yjjs_l.setVisibility(View.GONE);
			layout_shoucangjia_l.setVisibility(View.GONE);
		} else if (index_first_l == 2) {
			layout_zzjx_l.setVisibility(View.GONE);
			layout_jjks_l.setVisibility(View.VISIBLE);
			layout_yjjs_l.setVisibility(View.GONE);
			layout_shoucangjia_l.setVisibility(View.GONE);
		} else if (index_first_l == 3) {
			layout_zzjx_l.setVisibility(View.GONE);
			layout_jjks_l.setVisibility(View.GONE);
			layout_yjjs_l.setVisibility(View.VISIBLE);
			layout_shoucangjia_l.setVisibility(View.GONE);
		} else if (index_first_l == 4) {
			layout_zzjx_l.setVisibility(View.GONE);
			layout_jjks_l.setVisibility(View.GONE);
			layout_yjjs_l.setVisibility(View.GONE);
			layout_shoucangjia_l.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Switches tab 5 between its two content layouts. Values other than 1 and 2 change nothing.
	 */
	private void setView_faxian(){
		if(index_fifth==1){
			layout_faxian_dongtai.setVisibility(View.VISIBLE);
			layout_faxian_paihang.setVisibility(View.GONE);
		}else if(index_fifth==2){
			layout_faxian_dongtai.setVisibility(View.GONE);
			layout_faxian_paihang.setVisibility(View.VISIBLE);
			
		}
	}
	/**
	 * Draws the ranking header and list for index_fifth_paihang. Every branch recolours all three
	 * titles, sets both arrows and shows one underline view and one list layout, so switching
	 * boards needs no separate reset.
	 */
	private void setView_faxian_paihang(){
		if(index_fifth_paihang==1){
			tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_caifubang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			tv_mingdengbang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			
			// Only the zhuanjia and mingdeng boards have a period arrow. The caifu board has none,
			// and it gets no period label.
			img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_click);
			img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_normal);
			img_zhuanjiabang.setVisibility(View.VISIBLE);
			img_caifubang.setVisibility(View.GONE);
			img_mingdengbang.setVisibility(View.GONE);
			
			layout_paihang_zhuanjia.setVisibility(View.VISIBLE);
			layout_paihang_caifu.setVisibility(View.GONE);
			layout_paihang_mingdeng.setVisibility(View.GONE);
			// The period label is rewritten only while its own board is selected. A type value
			// outside 1 to 3 keeps the previous label text.
			if(type_zhuanjiabang==1){
				tv_zhuanjiabang.setText("周专家榜");
			}else if(type_zhuanjiabang==2){
				tv_zhuanjiabang.setText("月专家榜");
			}else if(type_zhuanjiabang==3){
				tv_zhuanjiabang.setText("季专家榜");
			}
		}else if(index_fifth_paihang==2){
			// Selecting the caifu board sets both arrows to normal, so neither period board still
			// appears active.
			tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			tv_caifubang.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_mingdengbang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			
			img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_normal);
			img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_normal);
			img_zhuanjiabang.setVisibility(View.GONE);
			img_caifubang.setVisibility(View.VISIBLE);
			img_mingdengbang.setVisibility(View.GONE);
			
			layout_paihang_zhuanjia.setVisibility(View.GONE);
			layout_paihang_caifu.setVisibility(View.VISIBLE);
			layout_paihang_mingdeng.setVisibility(View.GONE);
		}else if(index_fifth_paihang==3){
			tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			tv_caifubang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			tv_mingdengbang.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			
			img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_normal);
			img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_click);
			img_zhuanjiabang.setVisibility(View.GONE);
			img_caifubang.setVisibility(View.GONE);
			img_mingdengbang.setVisibility(View.VISIBLE);
			
			layout_paihang_zhuanjia.setVisibility(View.GONE);
			layout_paihang_caifu.setVisibility(View.GONE);
			layout_paihang_mingdeng.setVisibility(View.VISIBLE);
			// The mingdeng label follows the same week, month and quarter order as the zhuanjia
			// label.
			if(type_mingdengbang==1){
				tv_mingdengbang.setText("周明灯榜");
			}else if(type_mingdengbang==2){
				tv_mingdengbang.setText("月明灯榜");
			}else if(type_mingdengbang==3){
				tv_mingdengbang.setText("季明灯榜");
			}
		}
		
	}
}
