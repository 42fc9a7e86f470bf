package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import java.util.Vector;

/**
 * Screen for one race, with history rows grouped in an expandable list. groupVec holds the group
 * titles and childVec holds each group's rows at the same index.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private Vector<Vector<DiaryInfo_L>> childVec;
	private Vector<String> groupVec;
	private RaceViewInfo_L raceViewInfo;
	private String token;
	private TextView tv_chupan;

	private int favState = 1;// 1只是刷新
								// 2请求了关注或取消关注
	private int groupIndex = 0;

	/**
	 * Summary figures shown above the first row of the "主队历史" group (host_*) and the "客队历史" group
	 * (guest_*). The rates are printed as given, followed by "%".
	 */
	private int host_count = 0;
	private double host_shenglv = 0;
	private double host_daqiulv = 0;
	private double host_rangqiushenglv = 0;
	private int guest_count = 0;
	private double guest_shenglv = 0;
	private double guest_daqiulv = 0;
	private double guest_rangqiushenglv = 0;

	public class ExpandableAdapter extends BaseExpandableListAdapter {
		/**
		 * This one holder is reused: getChildView replaces it with a new holder or with the
		 * recycled view's tag on every call.
		 */
		private myHolder holder = new myHolder();
		private Context context = Activity_RaceInfo_New_L.this;
		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_RaceInfo_New_L.this);

		/**
		 * Binds one history row. Team-name colours depend on the group title and on
		 * raceViewInfo.is_reverse_dir. Scores are laid out by status_ml, and the higher side of
		 * each score pair is drawn bold.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			final DiaryInfo_L model = childVec.get(groupPosition).get(
					childPosition);
			if (convertView == null) {
				convertView = _mInflater.inflate(
						R.layout.item_raceview_lishi_l, null);

				holder = new myHolder();

				holder.layout_leagueName = (RelativeLayout) convertView
						.findViewById(R.id.layout_leagueName);
				holder.tv_leagueName = (TextView) convertView
						.findViewById(R.id.tv_leagueName);
				holder.img_country = (ImageView) convertView
						.findViewById(R.id.img_country);
				holder.tv_race_time = (TextView) convertView
						.findViewById(R.id.tv_race_time);
				holder.tv_chupan = (TextView) convertView
						.findViewById(R.id.tv_chupan);

				holder.layout_stat = (LinearLayout) convertView
						.findViewById(R.id.layout_stat);
				holder.img_stat = (ImageView) convertView
						.findViewById(R.id.img_stat);
				holder.tv_comment_count = (TextView) convertView
						.findViewById(R.id.tv_comment_count);

				holder.tv_guest_name = (TextView) convertView
						.findViewById(R.id.tv_guest_name);
				holder.tv_guest_q1 = (TextView) convertView
						.findViewById(R.id.tv_guest_q1);
				holder.tv_guest_q2 = (TextView) convertView
						.findViewById(R.id.tv_guest_q2);
				holder.tv_guest_q3 = (TextView) convertView
						.findViewById(R.id.tv_guest_q3);
				holder.tv_guest_q4 = (TextView) convertView
						.findViewById(R.id.tv_guest_q4);
				holder.tv_guest_ot = (TextView) convertView
						.findViewById(R.id.tv_guest_ot);
				holder.tv_guest_total = (TextView) convertView
						.findViewById(R.id.tv_guest_total);

				holder.tv_host_name = (TextView) convertView
						.findViewById(R.id.tv_host_name);
				holder.tv_host_q1 = (TextView) convertView
						.findViewById(R.id.tv_host_q1);
				holder.tv_host_q2 = (TextView) convertView
						.findViewById(R.id.tv_host_q2);
				holder.tv_host_q3 = (TextView) convertView
						.findViewById(R.id.tv_host_q3);
				holder.tv_host_q4 = (TextView) convertView
						.findViewById(R.id.tv_host_q4);
				holder.tv_host_ot = (TextView) convertView
						.findViewById(R.id.tv_host_ot);
				holder.tv_host_total = (TextView) convertView
						.findViewById(R.id.tv_host_total);

				holder.tv_jieshu = (TextView) convertView
						.findViewById(R.id.tv_jieshu);
				holder.layout_tongji = (LinearLayout) convertView
						.findViewById(R.id.layout_tongji);
				holder.tv_race_count = (TextView) convertView
						.findViewById(R.id.tv_race_count);
				holder.tv_shenglv = (TextView) convertView
						.findViewById(R.id.tv_shenglv);
				holder.tv_daqiulv = (TextView) convertView
						.findViewById(R.id.tv_daqiulv);
				holder.tv_rangqiushenglv = (TextView) convertView
						.findViewById(R.id.tv_rangqiushenglv);
				holder.tv_danlv = (TextView) convertView
						.findViewById(R.id.tv_danlv);

				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			// The league-name header is hidden on every row of this list.
			holder.layout_leagueName.setVisibility(View.GONE);
			// Keeps the first 16 characters, so a non-empty race_time shorter than 16 characters
			// throws. An empty value leaves the text unchanged.
			if (!model.race_time.equals(""))
				holder.tv_race_time.setText(model.race_time.substring(0, 16));
			holder.tv_chupan.setText("初：" + model.rangfen_handicap + "/"
					+ model.daxiao_handicap);

			// Groups are told apart by their exact title strings. A title matching none of the
			// four branches leaves name colours and the stats block as the recycled view had them.
			if (groupVec.get(groupPosition).equals("交战历史")) {
				// When is_reverse_dir is 0, this race's host team is red and its guest team is
				// blue. Any other value swaps the two colours in every group.
				if (raceViewInfo.is_reverse_dir == 0) {
					// These four checks are independent, so a row whose teams are both in this
					// race gets both names coloured.
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.hostTeam.name))// 主队在初赔中为主
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.guestTeam.name))// 主队在初赔中为客
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.hostTeam.name))// 客队在初赔中为主
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.guestTeam.name))// 客队在初赔中为客
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
				} else {
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.hostTeam.name))// 主队在初赔中为主
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.guestTeam.name))// 主队在初赔中为客
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.hostTeam.name))// 客队在初赔中为主
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.guestTeam.name))// 客队在初赔中为客
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
				}
				holder.layout_tongji.setVisibility(View.GONE);
			} else if (groupVec.get(groupPosition).equals("联赛历史")) {
				if (raceViewInfo.is_reverse_dir == 0) {
					// Teams other than the two in this race get siheyi_textcolor. Otherwise the
					// red/blue rule of is_reverse_dir applies.
					if (!(model.hostTeam.name.equals(raceViewInfo.hostTeamInfo.name) || model.hostTeam.name
							.equals(raceViewInfo.guestTeamInfo.name)))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					else if (model.hostTeam.name
							.equals(raceViewInfo.hostTeamInfo.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else if (model.hostTeam.name
							.equals(raceViewInfo.guestTeamInfo.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));

					if (!(model.guestTeam.name
							.equals(raceViewInfo.hostTeamInfo.name) || model.guestTeam.name
							.equals(raceViewInfo.guestTeamInfo.name)))
						holder.tv_guest_name.setTextColor(context
								.getResources().getColor(
										R.color.siheyi_textcolor));
					else if (model.guestTeam.name
							.equals(raceViewInfo.hostTeamInfo.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else if (model.guestTeam.name
							.equals(raceViewInfo.guestTeamInfo.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
				} else {
					if (!(model.hostTeam.name
							.equals(raceViewInfo.hostTeamInfo.name) || model.hostTeam.name
							.equals(raceViewInfo.guestTeamInfo.name)))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					else if (model.hostTeam.name
							.equals(raceViewInfo.hostTeamInfo.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else if (model.hostTeam.name
							.equals(raceViewInfo.guestTeamInfo.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));

					if (!(model.guestTeam.name
							.equals(raceViewInfo.hostTeamInfo.name) || model.guestTeam.name
							.equals(raceViewInfo.guestTeamInfo.name)))
						holder.tv_guest_name.setTextColor(context
								.getResources().getColor(
										R.color.siheyi_textcolor));
					else if (model.guestTeam.name
							.equals(raceViewInfo.hostTeamInfo.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else if (model.guestTeam.name
							.equals(raceViewInfo.guestTeamInfo.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
				}
				holder.layout_tongji.setVisibility(View.GONE);
			} else if (groupVec.get(groupPosition).equals("主队历史")) {
				// Only this race's host team is highlighted here. Every other name is reset to
				// siheyi_textcolor.
				if (raceViewInfo.is_reverse_dir == 0) {
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.hostTeam.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.guestTeam.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
				} else {
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.hostTeam.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.guestTeam.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
				}
				// The stats block appears only on the group's first row. Every other row hides it,
				// so a recycled view does not carry the block down the list.
				if (childPosition == 0) {
					holder.layout_tongji.setVisibility(View.VISIBLE);
					// The count is wrapped in a font tag, so it must go through Html.fromHtml to
					// be coloured.
					holder.tv_race_count.setText(Html
							.fromHtml("最近<font color='#E45050'>" + host_count
									+ "</font>场"));
					holder.tv_shenglv.setText(Html
							.fromHtml("胜率："
									+ "<font color='#E45050'>"
									+ host_shenglv
									+ "%</font>"));
					holder.tv_daqiulv.setText(Html
							.fromHtml("大分："
									+ "<font color='#E45050'>"
									+ host_daqiulv
									+ "%</font>"));
					holder.tv_rangqiushenglv.setText(Html
							.fromHtml("让分赢盘："
									+ "<font color='#E45050'>"
									+ host_rangqiushenglv
									+ "%</font>"));
				} else
					holder.layout_tongji.setVisibility(View.GONE);
			} else if (groupVec.get(groupPosition).equals("客队历史")) {
				// Only this race's guest team is highlighted: blue when is_reverse_dir is 0, red
				// otherwise.
				if (raceViewInfo.is_reverse_dir == 0) {
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.hostTeam.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.guestTeam.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
				} else {
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.hostTeam.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.guestTeam.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
				}
				if (childPosition == 0) {
					holder.layout_tongji.setVisibility(View.VISIBLE);
					holder.tv_race_count.setText(Html
							.fromHtml("最近<font color='#E45050'>" + guest_count
									+ "</font>场"));
					holder.tv_shenglv.setText(Html
							.fromHtml("胜率："
									+ "<font color='#E45050'>"
									+ guest_shenglv
									+ "%</font>"));
					holder.tv_daqiulv.setText(Html
							.fromHtml("大分："
									+ "<font color='#E45050'>"
									+ guest_daqiulv
									+ "%</font>"));
					holder.tv_rangqiushenglv.setText(Html
							.fromHtml("让分赢盘："
									+ "<font color='#E45050'>"
									+ guest_rangqiushenglv
									+ "%</font>"));
				} else
					holder.layout_tongji.setVisibility(View.GONE);
			}
			// Counts above 9999 are shown as "9999+". Exactly 9999 is still shown as digits.
			if (model.rcn > 9999)
				holder.tv_comment_count.setText("9999+");
			else
				holder.tv_comment_count.setText(model.rcn + "");

			// is_faved 1 shows the filled star. Any other value shows the normal star.
			if (model.is_faved == 1)
				holder.img_stat.setImageResource(R.drawable.star_activity);
			else
				holder.img_stat.setImageResource(R.drawable.star_normal);

			// status_ml 2 is a two-period layout. Overtime goes in the q3 column, and the q4 and
			// ot columns are blanked. Example: host 40 and 38 with 5 overtime shows 5 in q3 and a
			// total of 83.
			if (model.status_ml == 2) {
				holder.tv_host_q1.setText(model.race_end.host_q1 + "");
				holder.tv_guest_q1.setText(model.race_end.guest_q1 + "");
				holder.tv_host_q2.setText(model.race_end.host_q2 + "");
				holder.tv_guest_q2.setText(model.race_end.guest_q2 + "");
				// Overtime is shown only if at least one side has a positive value. Otherwise the
				// q3 column is blanked and the total is just the two periods.
				if (model.race_end.host_ot <= 0 && model.race_end.guest_ot <= 0) {
					holder.tv_host_q3.setText("");
					holder.tv_guest_q3.setText("");
					holder.tv_host_total.setText((model.race_end.host_q1
							+ model.race_end.host_q2) + "");
					holder.tv_guest_total.setText((model.race_end.guest_q1
							+ model.race_end.guest_q2) + "");
				} else {

					holder.tv_host_q3.setText(model.race_end.host_ot + "");
					holder.tv_guest_q3.setText(model.race_end.guest_ot + "");
					holder.tv_host_total.setText((model.race_end.host_q1
							+ model.race_end.host_q2 + model.race_end.host_ot)
							+ "");
					holder.tv_guest_total.setText((model.race_end.guest_q1
							+ model.race_end.guest_q2 + model.race_end.guest_ot)
							+ "");
				}
				holder.tv_host_q4.setText("");
				holder.tv_guest_q4.setText("");
				holder.tv_host_ot.setText("");
				holder.tv_guest_ot.setText("");
			} else if (model.status_ml == 4) {
				holder.tv_host_q1.setText(model.race_end.host_q1 + "");
				holder.tv_guest_q1.setText(model.race_end.guest_q1 + "");
				holder.tv_host_q2.setText(model.race_end.host_q2 + "");
				holder.tv_guest_q2.setText(model.race_end.guest_q2 + "");
				holder.tv_host_q3.setText(model.race_end.host_q3 + "");
				holder.tv_guest_q3.setText(model.race_end.guest_q3 + "");
				holder.tv_host_q4.setText(model.race_end.host_q4 + "");
				holder.tv_guest_q4.setText(model.race_end.guest_q4 + "");

				if (model.race_end.host_ot <= 0 && model.race_end.guest_ot <= 0) {
					holder.tv_host_ot.setText("");
					holder.tv_guest_ot.setText("");
					holder.tv_host_total.setText((model.race_end.host_q1
							+ model.race_end.host_q2 + model.race_end.host_q3 + model.race_end.host_q4)
							+ "");
					holder.tv_guest_total.setText((model.race_end.guest_q1
							+ model.race_end.guest_q2 + model.race_end.guest_q3 + model.race_end.guest_q4)
							+ "");
				} else {
					holder.tv_host_ot.setText(model.race_end.host_ot + "");
					holder.tv_guest_ot.setText(model.race_end.guest_ot + "");
					holder.tv_host_total.setText((model.race_end.host_q1
							+ model.race_end.host_q2 + model.race_end.host_q3 + model.race_end.host_q4 + model.race_end.host_ot)
							+ "");
					holder.tv_guest_total.setText((model.race_end.guest_q1
							+ model.race_end.guest_q2 + model.race_end.guest_q3 + model.race_end.guest_q4 + model.race_end.guest_ot)
							+ "");
				}

			}
			// Each score pair bolds the higher side and clears the other. A tie clears both, so no
			// bold state carries over from a recycled view.
			if (model.race_end.host_q1 > model.race_end.guest_q1) {
				holder.tv_host_q1.getPaint().setFakeBoldText(true);
				holder.tv_guest_q1.getPaint().setFakeBoldText(false);
			} else if (model.race_end.host_q1 < model.race_end.guest_q1) {
				holder.tv_host_q1.getPaint().setFakeBoldText(false);
				holder.tv_guest_q1.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_q1.getPaint().setFakeBoldText(false);
				holder.tv_guest_q1.getPaint().setFakeBoldText(false);
			}

			if (model.race_end.host_q2 > model.race_end.guest_q2) {
				holder.tv_host_q2.getPaint().setFakeBoldText(true);
				holder.tv_guest_q2.getPaint().setFakeBoldText(false);
			} else if (model.race_end.host_q2 < model.race_end.guest_q2) {
				holder.tv_host_q2.getPaint().setFakeBoldText(false);
				holder.tv_guest_q2.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_q2.getPaint().setFakeBoldText(false);
				holder.tv_guest_q2.getPaint().setFakeBoldText(false);
			}

			if (model.race_end.host_q3 > model.race_end.guest_q3) {
				holder.tv_host_q3.getPaint().setFakeBoldText(true);
				holder.tv_guest_q3.getPaint().setFakeBoldText(false);
			} else if (model.race_end.host_q3 < model.race_end.guest_q3) {
				holder.tv_host_q3.getPaint().setFakeBoldText(false);
				holder.tv_guest_q3.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_q3.getPaint().setFakeBoldText(false);
				holder.tv_guest_q3.getPaint().setFakeBoldText(false);
			}

			if (model.race_end.host_q4 > model.race_end.guest_q4) {
				holder.tv_host_q4.getPaint().setFakeBoldText(true);
				holder.tv_guest_q4.getPaint().setFakeBoldText(false);
			} else if (model.race_end.host_q4 < model.race_end.guest_q4) {
				holder.tv_host_q4.getPaint().setFakeBoldText(false);
				holder.tv_guest_q4.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_q4.getPaint().setFakeBoldText(false);
				holder.tv_guest_q4.getPaint().setFakeBoldText(false);
			}

			if (model.race_end.host_ot > model.race_end.guest_ot) {
				holder.tv_host_ot.getPaint().setFakeBoldText(true);
				holder.tv_guest_ot.getPaint().setFakeBoldText(false);
			} else if (model.race_end.host_ot < model.race_end.guest_ot) {
				holder.tv_host_ot.getPaint().setFakeBoldText(false);
				holder.tv_guest_ot.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_ot.getPaint().setFakeBoldText(false);
				holder.tv_guest_ot.getPaint().setFakeBoldText(false);
			}
			// This total always adds all five fields, whatever status_ml is, and is used only for
			// bolding. Example: 20+25+22+18+5 = 90 against 88 bolds the host total.
			int total_host = model.race_end.host_q1 + model.race_end.host_q2
					+ model.race_end.host_q3 + model.race_end.host_q4
					+ model.race_end.host_ot;
			int total_guest = model.race_end.guest_q1 + model.race_end.guest_q2
					+ model.race_end.guest_q3 + model.race_end.guest_q4
					+ model.race_end.guest_ot;
			if (total_host > total_guest) {
				holder.tv_host_total.getPaint().setFakeBoldText(true);
				holder.tv_guest_total.getPaint().setFakeBoldText(false);
			} else if (total_host < total_guest) {
				holder.tv_host_total.getPaint().setFakeBoldText(false);
				holder.tv_guest_total.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_total.getPaint().setFakeBoldText(false);
				holder.tv_guest_total.getPaint().setFakeBoldText(false);
			}

			holder.tv_host_name.setText(model.hostTeam.name);
			holder.tv_guest_name.setText(model.guestTeam.name);

			// The listener is set again on every bind, so it always acts on the row's current
			// model and groupPosition, not those of an earlier row.
			holder.layout_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A null or empty token counts as logged out. The user gets a login prompt
					// instead of a follow request.
					if (token == null || token.equals("")) {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_RaceInfo_New_L.this);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("登录",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent();
										intent.setClass(
												Activity_RaceInfo_New_L.this,
												Activity_Login.class);
										// The "from" extra tells the login screen which screen
										// opened it.
										intent.putExtra("from",
												"Activity_RaceInfo_New_L");
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else {
						// Both fields are set before Fav/UnFav is called, marking the request as a
						// follow change and recording which group the click came from.
						favState = 2;
						groupIndex = groupPosition;
						// is_faved 0 sends Fav and 1 sends UnFav. Any other value sends nothing.
						if (model.is_faved == 0)
							Fav(model.id);
						else if (model.is_faved == 1)
							UnFav(model.id);
					}
				}
			});

			return convertView;

		}

	}

}
