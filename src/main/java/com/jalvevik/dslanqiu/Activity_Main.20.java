package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.util.Vector;

public class Activity_Main extends Activity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	// RecyclerView适配器
	public class MyFavLQAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * View type codes must stay distinct, since each selects one layout and holder.
		 */
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		protected static final int TYPE_ITEM_3 = 12;
		protected static final int TYPE_ITEM_4 = 13;

		private Context context;
		private Vector<PictureInfo> ad_vector;

		public MyFavLQAdapter(Vector<PictureInfo> ad_vector) {
			this.context = Activity_Main.this;
			this.ad_vector = ad_vector;
		}

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
			}
		}

		@Override
		public int GetItemCount() {
			// A null or empty ad list means no ads, so the count is just the data rows.
			if (ad_vector != null && ad_vector.size() > 0) {
				return (diaryInfoVec_shoucang_l_show.size() + ad_vector.size());
			} else {
				return diaryInfoVec_shoucang_l_show.size();
			}
		}

		@Override
		public int getItemViewType(int position) {
			int item_type;

			// The last position is never a data row: it is a footer when isFullScreen is set and
			// an empty placeholder otherwise.
			if (!isFullScreen && position + 1 == getItemCount()) {
				item_type = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) { // footerView
				item_type = TYPE_FOOTER;
			} else { // item
				item_type = TYPE_ITEM_1;
				DiaryInfo_L model;
				boolean is_have = false;
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						// A position equal to an ad's order_id shows that ad; the first match
						// wins, so duplicate order_ids give one ad row.
						if (position == ad_vector.get(i).order_id) {
							item_type = TYPE_ITEM_4;
							is_have = true;
							break;
						}
					}

					if (!is_have) {
						// Data rows are shifted back by the ads counted before them. If
						// GetbeforeAdCount returns 2 at position 6, the row shows data index 4.
						int temp_num = MarketUtils.GetbeforeAdCount(position,
								ad_vector);
						model = diaryInfoVec_shoucang_l_show.get(position
								- temp_num);

						// Status "全" selects TYPE_ITEM_1, "未" selects TYPE_ITEM_2, and any other
						// value selects TYPE_ITEM_3. A null status throws here.
						if (model.status.equals("全")) {
							item_type = TYPE_ITEM_1;
						} else if (model.status.equals("未")) {
							item_type = TYPE_ITEM_2;
						} else {
							item_type = TYPE_ITEM_3;
						}
					}
				} else {
					model = diaryInfoVec_shoucang_l_show.get(position);

					if (model.status.equals("全")) {
						item_type = TYPE_ITEM_1;
					} else if (model.status.equals("未")) {
						item_type = TYPE_ITEM_2;
					} else {
						item_type = TYPE_ITEM_3;
					}
				}
			}

			return item_type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

			RecyclerView.ViewHolder viewholder = null;

			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// Each footer inflation replaces the holder kept in footerHolder.
				footerHolder = new FooterViewHolder(view);
				viewholder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				viewholder = new NullViewHolder(new TextView(
						parent.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_yjjs_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				viewholder = new ItemViewHolder_yjjs(view);
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_jjks_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				viewholder = new ItemViewHolder_jjks(view);
			} else if (viewType == TYPE_ITEM_3) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_race_zzjx_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				viewholder = new ItemViewHolder_zzjx(view);
			} else if (viewType == TYPE_ITEM_4) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				viewholder = new ItemViewHolder_ad(view);
			}

			// An unmatched viewType returns null.
			return viewholder;
		}

	}

	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l_show;

}
