package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.ScoreInfo_1;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

public class Activity_Main extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {


    private Vector<ScoreInfo_1> scoreInfoVec_l_show;

	
    /**
     * Maps each row of scoreInfoVec_l_show to a layout by its type and, for score rows, its
     * status; the last adapter position is reserved for the footer or an empty placeholder.
     */
    public class ZhengzaiJinxingLQAdapter extends SwipeRecyclerViewAdapter
	{
		/**
		 * Row view types are 10 to 13, so they can never collide with TYPE_FOOTER (1) or TYPE_NULL
		 * (-1).
		 */
		protected static final int TYPE_ITEM_1 = 10;

		protected static final int TYPE_ITEM_2 = 11;

		protected static final int TYPE_ITEM_3 = 12;

		protected static final int TYPE_ITEM_4 = 13;

		private static final int TYPE_FOOTER = 1;

		private static final int TYPE_NULL = -1;

		private Context context = Activity_Main.this;

		@Override
		public int getItemViewType(int position) {
			int flag = TYPE_ITEM_1;

			// The last position never reads scoreInfoVec_l_show: it becomes the loading footer
			// only when isFullScreen is set, and an empty placeholder otherwise.
			if (!isFullScreen&&position + 1 == getItemCount()) {
				flag = TYPE_NULL;
			} else if (isFullScreen&&position + 1 == getItemCount()) { // 满屏时，footer的类型
				flag = TYPE_FOOTER;
			} else {
				// Every row's type, and the status of every score row, must be non-null, or
				// equals() throws here. A type other than score, banner or picture falls back to
				// TYPE_ITEM_1.
				if (scoreInfoVec_l_show.get(position).type.equals("score")) {
					// Only the exact status "未" uses the separate jjks layout; every other status
					// uses the TYPE_ITEM_1 layout.
					if (scoreInfoVec_l_show.get(position).scoreInfo.status.equals("未")) {
						flag = TYPE_ITEM_2;
					} else {
						flag = TYPE_ITEM_1;

					}
				} else if (scoreInfoVec_l_show.get(position).type.equals("banner")) {
					flag = TYPE_ITEM_4;
				} else if (scoreInfoVec_l_show.get(position).type.equals("picture")) {
					flag = TYPE_ITEM_3;
				}

			}

			return flag;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder vh = null;

			View view;

			if (viewType == TYPE_FOOTER) {
				// Inflating with a null parent drops the root layout params from the XML, so they
				// are set by hand: -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				vh = new FooterViewHolder(view);

				// Keeps a reference to the footer so its state can be changed after it is bound.
				footerHolder = (FooterViewHolder) vh;
			} else if (viewType == TYPE_NULL) {
				// A bare TextView takes the last slot, so no footer shows when the list does not
				// fill the screen.
				vh = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race_zzjx_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				vh = new ItemViewHolder(view);
			} else if (viewType == TYPE_ITEM_2) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				vh = new ItemViewHolder_jjks(view);
			} else if (viewType == TYPE_ITEM_3) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				vh = new ItemViewHolder_ad(view);
			} else if (viewType == TYPE_ITEM_4) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				vh = new ItemViewHolder_ad_1(view);
			}

			// Stays null for any view type not handled above.
			return vh;
		}

	@Override
	public int GetItemCount() {

		// Counts only data rows, without the reserved last slot.
		return scoreInfoVec_l_show.size();
	}


	public class ItemViewHolder_ad extends RecyclerView.ViewHolder {

		public ImageView img_ad;
		public ItemViewHolder_ad(View itemView) {
			super(itemView);

			img_ad = (ImageView) itemView.findViewById(R.id.img_ad);


		}

	}

	public class ItemViewHolder_ad_1 extends RecyclerView.ViewHolder {

		public RelativeLayout layout_item;
		public ImageView img_ad;
		public ImageView img_ad_close;
		public ItemViewHolder_ad_1(View itemView) {
			super(itemView);


			layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
			img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
			img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);


		}

	}

		}
	
	public class YiJingJieShuLQAdapter extends SwipeRecyclerViewAdapter
	{

		public class ItemViewHolder extends RecyclerView.ViewHolder {


			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public TextView tv_race_time;
			public TextView tv_chupan;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;

			public TextView tv_guest_name;
			public TextView tv_guest_total;
			public TextView tv_guest_ot;
			public TextView tv_guest_q4;
			public TextView tv_guest_q3;
			public TextView tv_guest_q2;
			public TextView tv_guest_q1;

			public TextView tv_host_name;
			public TextView tv_host_total;
			public TextView tv_host_ot;
			public TextView tv_host_q4;
			public TextView tv_host_q3;
			public TextView tv_host_q2;
			public TextView tv_host_q1;

			public TextView tv_jieshu;

			public ItemViewHolder(View itemView) {

				super(itemView);
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				tv_race_time = (TextView) itemView.findViewById(R.id.tv_race_time);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);

				tv_guest_name = (TextView) itemView.findViewById(R.id.tv_guest_name);
				tv_guest_q1 = (TextView) itemView.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) itemView.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) itemView.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) itemView.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) itemView.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) itemView.findViewById(R.id.tv_guest_total);

				tv_host_name = (TextView) itemView.findViewById(R.id.tv_host_name);
				tv_host_q1 = (TextView) itemView.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) itemView.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) itemView.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) itemView.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) itemView.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) itemView.findViewById(R.id.tv_host_total);

				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);

			}

		}

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {

			public ImageView img_ad;
			public ItemViewHolder_ad(View itemView) {
				super(itemView);

				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);


			}

		}

	}
}
