package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.PushMsgInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

public class Activity_Main extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	/**
	 * It has no initializer, and YiJingJieShuLQAdapter dereferences it when counting items, so it
	 * must be assigned before that adapter is used.
	 */
	private Vector<DiaryInfo_L> diaryInfoVec_end_l_show;

	/**
	 * Read by WorkerThread on its own thread. Vector synchronizes each call on its own.
	 */
	private Vector<PushMsgInfo> pushdataVec = new Vector<PushMsgInfo>();

	private Handler mMainHandler;

	public class ScheduleLQAdapter extends SwipeRecyclerViewAdapter {

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;

			public ItemViewHolder_ad(View view) {
				super(view);
				img_ad = (ImageView) view.findViewById(R.id.img_ad);
			}
		}

		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public TextView tv_guest_name;
			public TextView tv_race_time;
			public TextView tv_host_name;
			public TextView tv_pankou;
			public ImageView img_live_video;
			public TextView tv_jieshu;
			public TextView tv_time;

			public ItemViewHolder_jjks(View view) {
				super(view);
				layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) view.findViewById(R.id.img_country);
				layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
				img_stat = (ImageView) view.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
				tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
				tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
				tv_pankou = (TextView) view.findViewById(R.id.tv_pankou);
				img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
				tv_time = (TextView) view.findViewById(R.id.tv_time);
			}

		}

		public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder {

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
			public TextView tv_guest_q1;
			public TextView tv_guest_q2;
			public TextView tv_guest_q3;
			public TextView tv_guest_q4;
			public TextView tv_guest_ot;
			public TextView tv_guest_total;
			public TextView tv_host_name;
			public TextView tv_host_q1;
			public TextView tv_host_q2;
			public TextView tv_host_q3;
			public TextView tv_host_q4;
			public TextView tv_host_ot;
			public TextView tv_host_total;
			public TextView tv_jieshu;

			public ItemViewHolder_yjjs(View view) {
				super(view);
				layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) view.findViewById(R.id.img_country);
				tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
				tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
				img_stat = (ImageView) view.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
				tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
				tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
				tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
				tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
			}

		}
		
		public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder {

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
			public TextView tv_daxiao;
			public TextView tv_guest_q1;
			public TextView tv_guest_q2;
			public TextView tv_guest_q3;
			public TextView tv_guest_q4;
			public TextView tv_guest_ot;
			public TextView tv_guest_total;
			public TextView tv_host_name;
			public TextView tv_rangfen;
			public TextView tv_host_q1;
			public TextView tv_host_q2;
			public TextView tv_host_q3;
			public TextView tv_host_q4;
			public TextView tv_host_ot;
			public TextView tv_host_total;
			public ImageView img_live_video;
			public TextView tv_jieshu;
			public TextView tv_time;

			public ItemViewHolder_zzjx(View view) {
				super(view);
				layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) view.findViewById(R.id.img_country);
				tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
				tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
				img_stat = (ImageView) view.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
				tv_daxiao = (TextView) view.findViewById(R.id.tv_daxiao);
				tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
				tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
				tv_rangfen = (TextView) view.findViewById(R.id.tv_rangfen);
				tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
				img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
				tv_time = (TextView) view.findViewById(R.id.tv_time);
			}

		}
	}

	public class WorkerThread extends Thread {

		private Looper mLooper;
		private Handler mHandler;

		/**
		 * Starts the thread from the constructor. mLooper and mHandler are set only once run()
		 * executes on the new thread, so an executeTask call made before then goes to the else
		 * branch.
		 */
		public WorkerThread() {
			start();
		}

		@Override
		public void run() {
			Looper.prepare();
			mLooper = Looper.myLooper();

			mHandler = new Handler(mLooper) {

				// Forwards each queued push message to the main handler, six seconds apart
				@Override
				public void handleMessage(Message msg) {
					// Every incoming message replays the whole of pushdataVec from index 0, and
					// the message itself is never read. size() is re-read on each pass, so entries
					// added meanwhile are sent too.
					for (int i = 0; i < pushdataVec.size(); i++) {
						PushMsgInfo model = pushdataVec.get(i);
						Message newMsg = Message.obtain();
						newMsg.obj = model;
						// mMainHandler receives PushMsgInfo objects here but a String from
						// executeTask, so its handler has to check the type of obj.
						mMainHandler.sendMessage(newMsg);
						try {
							// Sleeping blocks this looper, so later messages wait their turn. With
							// 3 entries one pass takes about 18 seconds, including the pause after
							// the last send. An interrupt is only logged, and the loop goes on.
							WorkerThread.sleep(6000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

			};

			Looper.loop();
		}

		public void exit() {
			if (mLooper != null) {
				// Quitting drops any pending messages. Clearing mLooper makes later executeTask
				// calls report out of service.
				mLooper.quit();
				mLooper = null;
			}
		}

		public void executeTask(String uri) {
			// Both must be set. mHandler is null only before run() gets this far, and mLooper is
			// null then or after exit().
			if (mLooper != null && mHandler != null) {
				Message msg = Message.obtain();
				msg.obj = "";
				mHandler.sendMessage(msg);
			} else {
				Message msg = Message.obtain();
				msg.obj = "Sorry man, it is out of service";
				mMainHandler.sendMessage(msg);
			}
		}
	}

	public class YiJingJieShuLQAdapter extends SwipeRecyclerViewAdapter {

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;

			public ItemViewHolder_ad(View view) {
				super(view);
				img_ad = (ImageView) view.findViewById(R.id.img_ad);
			}
		}

		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;

		private Context context = Activity_Main.this;
		private Vector<PictureInfo> ad_vector;

		public YiJingJieShuLQAdapter(Vector<PictureInfo> ad_vector) {
			this.ad_vector = ad_vector;
		}

		@Override
		public int GetItemCount() {
			if (ad_vector != null && ad_vector.size() > 0) {
				// Diary rows plus ads: for example, 20 diaries and 2 ads give 22. A null or empty
				// ad_vector adds nothing.
				return diaryInfoVec_end_l_show.size() + ad_vector.size();
			} else {
				return diaryInfoVec_end_l_show.size();
			}

		}

		@Override
		public int getItemViewType(int position) {
			int type = TYPE_ITEM_1;
			// The last position is never an ad or diary row. It becomes the footer when
			// isFullScreen is set and an empty placeholder otherwise, so an ad whose order_id
			// equals that position is not shown.
			if (!isFullScreen && position + 1 == getItemCount()) {
				type = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				type = TYPE_FOOTER;
			} else {
				// Positions listed as an ad's order_id show an ad instead of a diary item
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						// order_id is matched against the adapter position directly, with earlier
						// ads and diary rows both counted. If two ads share a position, the first
						// one in ad_vector wins.
						if (position == ad_vector.get(i).order_id) {
							type = TYPE_ITEM_2;
							return type;
						}
					}
					return type;
				} else {
					return type;
				}
			}
			return type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
			RecyclerView.ViewHolder holder = null;
			if (type == TYPE_FOOTER) {
				// Inflating with a null parent drops the root's layout params, so they are set
				// here to make the row fill the width.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
				footerHolder = (SwipeRecyclerViewAdapter.FooterViewHolder) holder;
			} else if (type == TYPE_NULL) {
				// A bare TextView stands in as an empty row.
				holder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
			} else if (type == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_yjjs_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			} else if (type == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_ad(view);
			}
			// Any type other than the four handled above yields a null holder.
			return holder;
		}

	}
}
