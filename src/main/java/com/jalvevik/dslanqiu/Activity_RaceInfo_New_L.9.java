package com.jalvevik.dslanqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.ZhiBoDataInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;

public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener{

	private SharedPreferences sp;
	private String token;

	private RaceViewInfo_L raceViewInfo;
	/**
	 * Builds one live-data row for segment `index`, counted from 1. `sp` and `raceViewInfo` must
	 * already be set, or this throws a NullPointerException.
	 */
	private View setView_zhibodata(int index, ZhiBoDataInfo model) {

		LayoutInflater _mInflater = LayoutInflater.from(this);
		// The row is inflated with a null parent, so the item layout's root layout params are not
		// applied. The caller adds the view to its container.
		View view = _mInflater.inflate(R.layout.item_zhibo_data, null);

		// 已购买时显示得数据
		LinearLayout layout_canview = (LinearLayout) view.findViewById(R.id.layout_canview);
		TextView tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
		TextView tv_chupan_danjie = (TextView) view.findViewById(R.id.tv_chupan_danjie);
		TextView tv_chupan_banchang = (TextView) view.findViewById(R.id.tv_chupan_banchang);
		TextView tv_chupan_quanchang = (TextView) view.findViewById(R.id.tv_chupan_quanchang);
		ImageView img_vip_logo = (ImageView) view.findViewById(R.id.img_vip_logo);
		TextView tv_chupan_dangqian_danjie = (TextView) view.findViewById(R.id.tv_chupan_dangqian_danjie);
		TextView tv_chupan_dangqian_banchang = (TextView) view.findViewById(R.id.tv_chupan_dangqian_banchang);
		TextView tv_chupan_dangqian_quanchang = (TextView) view.findViewById(R.id.tv_chupan_dangqian_quanchang);
		TextView tv_chupan_daide_danjie = (TextView) view.findViewById(R.id.tv_chupan_daide_danjie);
		TextView tv_chupan_daide_banchang = (TextView) view.findViewById(R.id.tv_chupan_daide_banchang);
		TextView tv_chupan_daide_quanchang = (TextView) view.findViewById(R.id.tv_chupan_daide_quanchang);

		TextView tv_gunqiu_danjie = (TextView) view.findViewById(R.id.tv_gunqiu_danjie);
		TextView tv_gunqiu_banchang = (TextView) view.findViewById(R.id.tv_gunqiu_banchang);
		TextView tv_gunqiu_quanchang = (TextView) view.findViewById(R.id.tv_gunqiu_quanchang);
		TextView tv_gunqiu_dangqian_danjie = (TextView) view.findViewById(R.id.tv_gunqiu_dangqian_danjie);
		TextView tv_gunqiu_dangqian_banchang = (TextView) view.findViewById(R.id.tv_gunqiu_dangqian_banchang);
		TextView tv_gunqiu_dangqian_quanchang = (TextView) view.findViewById(R.id.tv_gunqiu_dangqian_quanchang);
		TextView tv_gunqiu_daide_danjie = (TextView) view.findViewById(R.id.tv_gunqiu_daide_danjie);
		TextView tv_gunqiu_daide_banchang = (TextView) view.findViewById(R.id.tv_gunqiu_daide_banchang);
		TextView tv_gunqiu_daide_quanchang = (TextView) view.findViewById(R.id.tv_gunqiu_daide_quanchang);


		// 未购买时显示得控件
		LinearLayout layout_not_canview = (LinearLayout) view.findViewById(R.id.layout_not_canview);
		ImageView img_zhibo_buyrace = (ImageView) view.findViewById(R.id.img_zhibo_buyrace); // 购买本场数据
		ImageView img_zhibo_vip = (ImageView) view.findViewById(R.id.img_zhibo_vip); // 开通VIP

		// Segment 1 is always unlocked. Every other index is shown only when `sanheyi_is_can_view`
		// is 1; otherwise the buy/VIP panel appears instead.
		if( raceViewInfo.sanheyi_is_can_view == 1 || index == 1 ){
			layout_canview.setVisibility(View.VISIBLE);
			layout_not_canview.setVisibility(View.GONE);

			// `status_ml` 2 labels halves and 4 labels quarters. With any other value, or index 0,
			// `tv_jieshu` keeps the layout's own text. Indexes past the last regular segment all
			// read "加时".
			if( raceViewInfo.status_ml == 2 ){
				if( index == 1 ){
					tv_jieshu.setText("上半场");
				}else if( index == 2 ){
					tv_jieshu.setText("下半场");
				}else if( index > 2 ){
					tv_jieshu.setText("加时");
				}
			}else if( raceViewInfo.status_ml == 4 ){
				if( index == 1 ){
					tv_jieshu.setText("第一节");
				}else if( index == 2 ){
					tv_jieshu.setText("第二节");
				}else if( index == 3 ){
					tv_jieshu.setText("第三节");
				}else if( index == 4 ){
					tv_jieshu.setText("第四节");
				}else if( index > 4 ){
					tv_jieshu.setText("加时");
				}
			}

			// A missing `is_vip` key counts as 0, so the logo stays hidden.
			if( sp.getInt("is_vip", 0) > 0){
				img_vip_logo.setVisibility(View.VISIBLE);
			}else{
				img_vip_logo.setVisibility(View.GONE);
			}

			// Each cell is "first/second": the `hrf` check below writes the part before "/", and
			// the `hdx` check appends the part after it.
			String temp_chupan_danjie;
			String temp_chupan_dangqian;
			String temp_chupan_daide;

			// "-" is the only non-numeric value allowed. Any other text must parse as a double, or
			// `parseDouble` throws and no row is built. A null field throws a NullPointerException
			// here.
			if( model.hrf_chupan_danjie.equals("-") ){
				temp_chupan_danjie="-/";
				// For the single segment, the current score difference is still shown when `hrf`
				// is "-".
				temp_chupan_dangqian = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_danjie_chupan-model.host_goal_danjie_chupan)+"/";
				temp_chupan_daide="-/";
			}else{
				temp_chupan_danjie = model.hrf_chupan_danjie+"/";
				temp_chupan_dangqian = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_danjie_chupan-model.host_goal_danjie_chupan)+"/";
				if( Double.parseDouble(model.hrf_chupan_danjie) >= 0 ){
					// For example, `hrf` 3.5 with guest 20 and host 18 gives 3.5 - 2 = 1.5, which
					// is passed to `JiSuanZhiBoData`.
					temp_chupan_daide = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_chupan_danjie)-(model.guest_goal_danjie_chupan-model.host_goal_danjie_chupan))+"/";
				}else{
					// For a negative line the operands swap. With `hrf` -3.5 and guest 20, host
					// 18, the argument is 2 - (-3.5) = 5.5.
					temp_chupan_daide = MarketUtils.JiSuanZhiBoData((model.guest_goal_danjie_chupan-model.host_goal_danjie_chupan)-Double.parseDouble(model.hrf_chupan_danjie))+"/";
				}
			}
			if( model.hdx_chupan_danjie.equals("-") ){
				temp_chupan_danjie += "-";
				// The current total is shown even when the `hdx` line is "-".
				temp_chupan_dangqian += String.valueOf(model.host_goal_danjie_chupan+model.guest_goal_danjie_chupan);
				temp_chupan_daide += "-";
			}else{
				temp_chupan_danjie += model.hdx_chupan_danjie;
				temp_chupan_dangqian += String.valueOf(model.host_goal_danjie_chupan+model.guest_goal_danjie_chupan);
				// This value is concatenated as a raw double, not passed through
				// `JiSuanZhiBoData`. With `hdx` 40.5 and 18 + 20 goals it appends "2.5"; with 40
				// it appends "2.0".
				temp_chupan_daide += Double.parseDouble(model.hdx_chupan_danjie)-(model.host_goal_danjie_chupan+model.guest_goal_danjie_chupan);
			}
			tv_chupan_danjie.setText(temp_chupan_danjie);
			tv_chupan_dangqian_danjie.setText(temp_chupan_dangqian);
			tv_chupan_daide_danjie.setText(temp_chupan_daide);

			// 半场的
			String temp_chupan_banchang;
			String temp_chupan_dangqian_banchang;
			String temp_chupan_daide_banchang;

			// Unlike the single segment, a "-" here blanks all three half-game cells, including
			// the current score difference.
			if( model.hrf_chupan_banchang.equals("-") ){
				temp_chupan_banchang="-/";
				temp_chupan_dangqian_banchang="-/";
				temp_chupan_daide_banchang="-/";
			}else{
				temp_chupan_banchang = model.hrf_chupan_banchang+"/";
				temp_chupan_dangqian_banchang = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_banchang_chupan-model.host_goal_banchang_chupan)+"/";
				if( Double.parseDouble(model.hrf_chupan_banchang) >= 0 ){
					temp_chupan_daide_banchang = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_chupan_banchang)-(model.guest_goal_banchang_chupan-model.host_goal_banchang_chupan))+"/";
				}else{
					temp_chupan_daide_banchang = MarketUtils.JiSuanZhiBoData((model.guest_goal_banchang_chupan-model.host_goal_banchang_chupan)-Double.parseDouble(model.hrf_chupan_banchang))+"/";
				}
			}
			if( model.hdx_chupan_banchang.equals("-") ){
				temp_chupan_banchang += "-";
				// For the half game, a "-" `hdx` also blanks the current total.
				temp_chupan_dangqian_banchang += "-";
				temp_chupan_daide_banchang += "-";
			}else{
				temp_chupan_banchang += model.hdx_chupan_banchang;
				temp_chupan_dangqian_banchang += String.valueOf(model.host_goal_banchang_chupan+model.guest_goal_banchang_chupan);
				temp_chupan_daide_banchang += Double.parseDouble(model.hdx_chupan_banchang)-(model.host_goal_banchang_chupan+model.guest_goal_banchang_chupan);
			}
			tv_chupan_banchang.setText(temp_chupan_banchang);
			tv_chupan_dangqian_banchang.setText(temp_chupan_dangqian_banchang);
			tv_chupan_daide_banchang.setText(temp_chupan_daide_banchang);


			// 全场的
			String temp_chupan_quanchang;
			String temp_chupan_dangqian_quanchang;
			String temp_chupan_daide_quanchang;

			// The full game follows the same rules as the half game: a "-" blanks the cell's whole
			// half.
			if( model.hrf_chupan_quanchang.equals("-") ){
				temp_chupan_quanchang="-/";
				temp_chupan_dangqian_quanchang="-/";
				temp_chupan_daide_quanchang="-/";
			}else{
				temp_chupan_quanchang = model.hrf_chupan_quanchang+"/";
				temp_chupan_dangqian_quanchang = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_quanchang_chupan-model.host_goal_quanchang_chupan)+"/";
				if( Double.parseDouble(model.hrf_chupan_quanchang) >= 0 ){
					temp_chupan_daide_quanchang = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_chupan_quanchang)-(model.guest_goal_quanchang_chupan-model.host_goal_quanchang_chupan))+"/";
				}else{
					temp_chupan_daide_quanchang = MarketUtils.JiSuanZhiBoData((model.guest_goal_quanchang_chupan-model.host_goal_quanchang_chupan)-Double.parseDouble(model.hrf_chupan_quanchang))+"/";
				}
			}
			if( model.hdx_chupan_quanchang.equals("-") ){
				temp_chupan_quanchang += "-";
				temp_chupan_dangqian_quanchang += "-";
				temp_chupan_daide_quanchang += "-";
			}else{
				temp_chupan_quanchang += model.hdx_chupan_quanchang;
				temp_chupan_dangqian_quanchang += String.valueOf(model.host_goal_quanchang_chupan+model.guest_goal_quanchang_chupan);
				temp_chupan_daide_quanchang += Double.parseDouble(model.hdx_chupan_quanchang)-(model.host_goal_quanchang_chupan+model.guest_goal_quanchang_chupan);
			}
			tv_chupan_quanchang.setText(temp_chupan_quanchang);
			tv_chupan_dangqian_quanchang.setText(temp_chupan_dangqian_quanchang);
			tv_chupan_daide_quanchang.setText(temp_chupan_daide_quanchang);


			/**
			 * 滚球
			 */
			// 单节的
			String temp_gunqiu_danjie;
			// The live section repeats the first section's layout and rules, using the `_gunqiu`
			// goal fields and lines.
			String temp_gunqiu_dangqian;
			String temp_gunqiu_daide;

			if( model.hrf_gunqiu_danjie.equals("-") ){
				temp_gunqiu_danjie="-/";
				temp_gunqiu_dangqian = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_danjie_gunqiu-model.host_goal_danjie_gunqiu)+"/";
				temp_gunqiu_daide="-/";
			}else{
				temp_gunqiu_danjie = model.hrf_gunqiu_danjie+"/";
				temp_gunqiu_dangqian = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_danjie_gunqiu-model.host_goal_danjie_gunqiu)+"/";
				if( Double.parseDouble(model.hrf_gunqiu_danjie) >= 0 ){
					temp_gunqiu_daide = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_gunqiu_danjie)-(model.guest_goal_danjie_gunqiu-model.host_goal_danjie_gunqiu))+"/";
				}else{
					temp_gunqiu_daide = MarketUtils.JiSuanZhiBoData((model.host_goal_danjie_gunqiu-model.guest_goal_danjie_gunqiu)-Double.parseDouble(model.hrf_gunqiu_danjie))+"/";
				}
			}
			if( model.hdx_gunqiu_danjie.equals("-") ){
				temp_gunqiu_danjie += "-";
				temp_gunqiu_dangqian += String.valueOf(model.host_goal_danjie_gunqiu+model.guest_goal_danjie_gunqiu);
				temp_gunqiu_daide += "-";
			}else{
				temp_gunqiu_danjie += model.hdx_gunqiu_danjie;
				temp_gunqiu_dangqian += String.valueOf(model.host_goal_danjie_gunqiu+model.guest_goal_danjie_gunqiu);
				temp_gunqiu_daide += Double.parseDouble(model.hdx_gunqiu_danjie)-(model.host_goal_danjie_gunqiu+model.guest_goal_danjie_gunqiu);
			}
			tv_gunqiu_danjie.setText(temp_gunqiu_danjie);
			tv_gunqiu_dangqian_danjie.setText(temp_gunqiu_dangqian);
			tv_gunqiu_daide_danjie.setText(temp_gunqiu_daide);

			// 半场的
			String temp_gunqiu_banchang;
			String temp_gunqiu_dangqian_banchang;
			String temp_gunqiu_daide_banchang;

			// A "-" here blanks all three cells, the same as in the first half-game section.
			if( model.hrf_gunqiu_banchang.equals("-") ){
				temp_gunqiu_banchang="-/";
				temp_gunqiu_dangqian_banchang="-/";
				temp_gunqiu_daide_banchang="-/";
			}else{
				temp_gunqiu_banchang = model.hrf_gunqiu_banchang+"/";
				temp_gunqiu_dangqian_banchang = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_banchang_gunqiu-model.host_goal_banchang_gunqiu)+"/";
				if( Double.parseDouble(model.hrf_gunqiu_banchang) >= 0 ){
					temp_gunqiu_daide_banchang = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_gunqiu_banchang)-(model.guest_goal_banchang_gunqiu-model.host_goal_banchang_gunqiu))+"/";
				}else{
					temp_gunqiu_daide_banchang = MarketUtils.JiSuanZhiBoData((model.guest_goal_banchang_gunqiu-model.host_goal_banchang_gunqiu)-Double.parseDouble(model.hrf_gunqiu_banchang))+"/";
				}
			}
			if( model.hdx_gunqiu_banchang.equals("-") ){
				temp_gunqiu_banchang += "-";
				temp_gunqiu_dangqian_banchang += "-";
				temp_gunqiu_daide_banchang += "-";
			}else{
				temp_gunqiu_banchang += model.hdx_gunqiu_banchang;
				temp_gunqiu_dangqian_banchang += String.valueOf(model.host_goal_banchang_gunqiu+model.guest_goal_banchang_gunqiu);
				temp_gunqiu_daide_banchang += Double.parseDouble(model.hdx_gunqiu_banchang)-(model.host_goal_banchang_gunqiu+model.guest_goal_banchang_gunqiu);
			}
			tv_gunqiu_banchang.setText(temp_gunqiu_banchang);
			tv_gunqiu_dangqian_banchang.setText(temp_gunqiu_dangqian_banchang);
			tv_gunqiu_daide_banchang.setText(temp_gunqiu_daide_banchang);


			// 全场的
			String temp_gunqiu_quanchang;
			String temp_gunqiu_dangqian_quanchang;
			String temp_gunqiu_daide_quanchang;

			if( model.hrf_gunqiu_quanchang.equals("-") ){
				temp_gunqiu_quanchang="-/";
				temp_gunqiu_dangqian_quanchang="-/";
				temp_gunqiu_daide_quanchang="-/";
			}else{
				temp_gunqiu_quanchang = model.hrf_gunqiu_quanchang+"/";
				temp_gunqiu_dangqian_quanchang = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_quanchang_gunqiu-model.host_goal_quanchang_gunqiu)+"/";
				if( Double.parseDouble(model.hrf_gunqiu_quanchang) >= 0 ){
					temp_gunqiu_daide_quanchang = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_gunqiu_quanchang)-(model.guest_goal_quanchang_gunqiu-model.host_goal_quanchang_gunqiu))+"/";
				}else{
					temp_gunqiu_daide_quanchang = MarketUtils.JiSuanZhiBoData((model.guest_goal_quanchang_gunqiu-model.host_goal_quanchang_gunqiu)-Double.parseDouble(model.hrf_gunqiu_quanchang))+"/";
				}
			}
			if( model.hdx_gunqiu_quanchang.equals("-") ){
				temp_gunqiu_quanchang += "-";
				temp_gunqiu_dangqian_quanchang += "-";
				temp_gunqiu_daide_quanchang += "-";
			}else{
				temp_gunqiu_quanchang += model.hdx_gunqiu_quanchang;
				temp_gunqiu_dangqian_quanchang += String.valueOf(model.host_goal_quanchang_gunqiu+model.guest_goal_quanchang_gunqiu);
				temp_gunqiu_daide_quanchang += Double.parseDouble(model.hdx_gunqiu_quanchang)-(model.host_goal_quanchang_gunqiu+model.guest_goal_quanchang_gunqiu);
			}
			tv_gunqiu_quanchang.setText(temp_gunqiu_quanchang);
			tv_gunqiu_dangqian_quanchang.setText(temp_gunqiu_dangqian_quanchang);
			tv_gunqiu_daide_quanchang.setText(temp_gunqiu_daide_quanchang);

		}else{
			// The purchase listeners are attached only while the row is locked. An unlocked row
			// has no click handlers from this method.
			layout_canview.setVisibility(View.GONE);
			layout_not_canview.setVisibility(View.VISIBLE);

			img_zhibo_buyrace.setOnClickListener(new View.OnClickListener() { // 购买本场数据
						@Override
						public void onClick(View v) {

							// A null or empty token is treated as logged out and opens the login
							// screen instead of the purchase dialog.
							if( token != null && !token.equals("") ){
								Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
								// `setCannel(true)` is passed to `Dialog_Model`'s builder as it
								// stands.
								builder.setCannel(true);
								builder.setMessage("确定购买本场数据？");
								builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}

								});
								builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,	int which) {
										// `BuyRace` is called before the dialog is dismissed.
										BuyRace();
										dialog.dismiss();
									}
								});
								builder.create().show();

							}else{
								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
								// The "from" extra names this screen to the opened activity.
								intent.putExtra("from", "Activity_RaceInfo_New_L");
								startActivity(intent);
							}
						}
					});

			// Opening the VIP screen does not check the token.
			img_zhibo_vip.setOnClickListener(new View.OnClickListener() { // 开通VIP
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(Activity_RaceInfo_New_L.this, Activity_PayVIP.class);
							intent.putExtra("from", "Activity_RaceInfo_New_L");
							startActivity(intent);
						}
					});

		}

		return view;

	}

}
