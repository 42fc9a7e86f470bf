package com.jalvevik.dslanqiu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	private Vector<CommentInfo> commentInfoVec;

	public class CommentAdapter extends SwipeRecyclerViewAdapter {

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
			}
		}

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_3 = 12;
		private String temp_race_status = "";
		private String temp_race_score = "";
		private String show_time = "";

		private Context context = Activity_RaceInfo_New_L.this;
		private Vector<PictureInfo> ad_vector;

		public CommentAdapter(Vector<PictureInfo> vec) {
			this.ad_vector = vec;
		}

		public void GetRaceInfo(String race_score, String race_status) {
			// Both fields are cleared first, so input that fails to parse leaves them empty rather
			// than keeping the previous race's text.
			temp_race_status = "";
			temp_race_score = "";
			// The status is expected as two parts joined by "-". A "未", "半" or "全" marker in the
			// second part wins over the F/S half prefix in the first part.
			String[] statusArr = race_status.split("-");
			if (statusArr.length == 2) {
				if (statusArr[1].trim().equals("未")) {
					temp_race_status = "赛前";
				} else if (statusArr[1].trim().equals("半")) {
					temp_race_status = "中场";
				} else if (statusArr[1].trim().equals("全")) {
					temp_race_status = "赛后";
				} else if (statusArr[0].trim().equals("F")) {
					temp_race_status = "上半场" + statusArr[1].trim() + "'";
				} else if (statusArr[0].trim().equals("S")) {
					temp_race_status = "下半场" + statusArr[1].trim() + "'";
				}
			}
			// The score is only formatted when it has exactly two comma-separated parts.
			String[] scoreArr = race_score.split(",");
			if (scoreArr.length == 2) {
				temp_race_score = "比分" + scoreArr[0] + ", 角球" + scoreArr[1];
			}
		}

		public String GetUserBangDan(String type, int order, int is_play) {
			String content = "";
			// is_play == 1 selects the first label set, and any other value selects the second. An
			// unrecognised type gives an empty string.
			if (is_play == 1) {
				if (type.equals("zhuanjia_week_yinglilv")) {
					content = " [滚球周专家榜第" + order + "名]";
				} else if (type.equals("zhuanjia_month_yinglilv")) {
					content = " [滚球月专家榜第" + order + "名]";
				} else if (type.equals("zhuanjia_quarter_yinglilv")) {
					content = " [滚球季专家榜第" + order + "名]";
				} else if (type.equals("mingdeng_week_yinglilv")) {
					content = " [滚球周明灯榜第" + order + "名]";
				} else if (type.equals("mingdeng_month_yinglilv")) {
					content = " [滚球月明灯榜第" + order + "名]";
				} else if (type.equals("mingdeng_quarter_yinglilv")) {
					content = " [滚球季明灯榜第" + order + "名]";
				}
			} else {
				if (type.equals("zhuanjia_week_yinglilv")) {
					content = " [初盘周专家榜第" + order + "名]";
				} else if (type.equals("zhuanjia_month_yinglilv")) {
					content = " [初盘月专家榜第" + order + "名]";
				} else if (type.equals("zhuanjia_quarter_yinglilv")) {
					content = " [初盘季专家榜第" + order + "名]";
				} else if (type.equals("mingdeng_week_yinglilv")) {
					content = " [初盘周明灯榜第" + order + "名]";
				} else if (type.equals("mingdeng_month_yinglilv")) {
					content = " [初盘月明灯榜第" + order + "名]";
				} else if (type.equals("mingdeng_quarter_yinglilv")) {
					content = " [初盘季明灯榜第" + order + "名]";
				}
			}

			return content;
		}

		/**
		 * This returns false only for the three mingdeng types. Unrecognised types return true,
		 * the same as the zhuanjia types.
		 */
		public boolean GetUserBangDanType(String type) {
			if (type.equals("zhuanjia_week_yinglilv")
					|| type.equals("zhuanjia_month_yinglilv")
					|| type.equals("zhuanjia_quarter_yinglilv")) {
				return true;
			} else if (type.equals("mingdeng_week_yinglilv")
					|| type.equals("mingdeng_month_yinglilv")
					|| type.equals("mingdeng_quarter_yinglilv")) {
				return false;
			} else {
				return true;
			}

		}

		@Override
		public int GetItemCount() {
			// The merged list holds every comment plus every ad. A null or empty ad_vector leaves
			// only the comments.
			if (ad_vector != null && ad_vector.size() > 0) {
				return commentInfoVec.size() + ad_vector.size();
			} else {
				return commentInfoVec.size();
			}

		}

		@Override
		public int getItemViewType(int position) {
			// The last position is reserved: a footer view when isFullScreen is set, otherwise an
			// empty placeholder.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			} else {
				int item_view_type = TYPE_ITEM_1;
				boolean is_have = false;
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						// Ad order_id values are positions in the merged list, not indexes into
						// commentInfoVec.
						if (position == ad_vector.get(i).order_id) {
							item_view_type = TYPE_ITEM_3;
							is_have = true;
							break;
						}
					}
					if (!is_have) {
						// skip the ad slots that come before this position
						int tempNum = MarketUtils.GetbeforeAdCount(position,
								ad_vector);
						CommentInfo model = commentInfoVec.get(position
								- tempNum);

						if (model.type_id != 1 && model.type_id != 2) {
							item_view_type = TYPE_ITEM_1;
						}
					}
					return item_view_type;
				} else {
					CommentInfo model = commentInfoVec.get(position);

					if (model.type_id != 1 && model.type_id != 2) {
						item_view_type = TYPE_ITEM_1;
					}
					return item_view_type;
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
				int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				// Inflating with a null parent drops the layout's root params, so full width is
				// set explicitly here.
				View v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new FooterViewHolder(v);
				// The footer holder is kept so the adapter can update it later.
				footerHolder = (FooterViewHolder) holder;
			} else if (viewType == TYPE_NULL) {
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} 
			 else if (viewType == TYPE_ITEM_1) {
				 View view = LayoutInflater
						.from(parent.getContext()).inflate(R.layout.item_comment, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			}
			else if (viewType == TYPE_ITEM_3) {
				View view = LayoutInflater
						.from(parent.getContext()).inflate(R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_ad(view);
			}
			// A view type not handled above gets a null holder.
			return holder;
		}

	}
}
