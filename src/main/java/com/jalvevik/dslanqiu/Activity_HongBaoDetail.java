/*
 * Shows the details of one hongbao. onCreate reads the token, initParam takes hongbao_id and type
 * from the launching intent, initView binds the views, and HongBaoDetail then runs
 * Request_HongBaoDetail on a background thread. On success the worker stores request.hongbaoInfo
 * and request.hongbaoGet in fields and posts message 100, so setView runs on the main thread only
 * after both are set; on failure it posts 999 with the error description. When type is not 1,
 * setView sums the shares, finds the largest, and builds HongBaoDetailAdapter, which reads
 * hongbaoGet, hongbaoInfo.type, hongbao_max and show_max from this activity.
 */
package com.jalvevik.dslanqiu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.ListViewForScrollView;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.model.HongBaoInfo;
import com.jalvevik.dslanqiu.net.Request_HongBaoDetail;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.util.Vector;

public class Activity_HongBaoDetail extends Activity implements View.OnClickListener {
	private LinearLayout layout_top_left;
	private TextView tv_title;
	private ImageView img_head;
	private TextView tv_name;
	private TextView tv_comment;
	private LinearLayout layout_amount;
	private TextView tv_amount;
	private TextView tv_type;
	private TextView tv_count;
	private ListViewForScrollView listview_hongbaodetail;
	private ScrollView scrollView_hongbao;
	private ImageView img_yejian;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading_1.Builder dialog_load;
	private String token;
	/**
	 * Taken from the intent extra hongbao_id, 0 when absent, and sent with the token in the detail
	 * request.
	 */
	private int hongbao_id;
	/**
	 * Intent extra, 0 when absent; setView treats 1 as the single-amount case with no list, and
	 * any other value as the list of shares taken.
	 */
	private int type;
	/**
	 * Set by the worker thread before message 100 is posted and null until then, so setView and
	 * the adapter may only run after that message.
	 */
	private HongBaoInfo hongbaoInfo;
	/**
	 * Shares taken so far, one entry per taker with user_id, amount, username, photo_url and
	 * created_at; also set by the worker thread.
	 */
	private Vector<HongBaoInfo> hongbaoGet;
	/**
	 * Largest single amount in hongbaoGet; it starts at 0 and setView only ever raises it.
	 */
	private double hongbao_max = 0;
	/**
	 * True when the number of shares taken equals total_qty; the adapter shows the layout_shouqi
	 * marker only then.
	 */
	private boolean show_max = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, since Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbaodetail);
		// API 19 is the first level with FLAG_TRANSLUCENT_STATUS; the tint manager then colours
		// the area behind the status bar with hongbao_status.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(getResources().getColor(
					R.color.hongbao_status));
		}
		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		// commit writes the isInMain flag synchronously before the screen continues loading.
		editor.putBoolean("isInMain", false);
		editor.commit();
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		// initParam must run before HongBaoDetail, because the request uses hongbao_id, and
		// initView must run before the img_yejian check below.
		initParam();
		initView();
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		HongBaoDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed and cleared here; the handler checks for null, so a reply
		// arriving after destruction skips DialogStop.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initParam() {
		hongbao_id = getIntent().getIntExtra("hongbao_id", 0);
		type = getIntent().getIntExtra("type", 0);
	}

	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_head = (ImageView) findViewById(R.id.img_head);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		layout_amount = (LinearLayout) findViewById(R.id.layout_amount);
		tv_amount = (TextView) findViewById(R.id.tv_amount);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_count = (TextView) findViewById(R.id.tv_count);
		listview_hongbaodetail = (ListViewForScrollView) findViewById(R.id.listview_hongbaodetail);
		scrollView_hongbao = (ScrollView) findViewById(R.id.scrollView_hongbao);
		// Starts the page at the top so the header is shown first.
		scrollView_hongbao.smoothScrollTo(0, 0);
		scrollView_hongbao.setFocusable(true);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);

		layout_top_left.setOnClickListener(this);
	}

	private void setView() {
		// An empty photo_url skips Picasso and leaves the layout's own image; otherwise
		// defaulthead shows while loading and CircleTransform shapes the result.
		if (!hongbaoInfo.photo_url.equals("")) {
			Picasso.with(this).load(hongbaoInfo.photo_url)
					.placeholder(R.drawable.defaulthead)
					.transform(new CircleTransform()).into(img_head);
		}
		tv_name.setText(hongbaoInfo.username + "的红包");
		// comment is parsed as HTML, so tags in it are rendered rather than shown as text.
		tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));
		// Only the type values jifen and qiubi set the title and unit; any other value leaves the
		// layout's own text.
		if (hongbaoInfo.type.equals("jifen")) {
			tv_title.setText("积分红包");
			tv_type.setText("积分");
		} else if (hongbaoInfo.type.equals("qiubi")) {
			tv_title.setText("球币红包");
			tv_type.setText("球币");
		}

		// type 1 shows only the total amount and a status line; other values list every share
		// taken.
		if (type != 1) {
			listview_hongbaodetail.setVisibility(View.VISIBLE);
			boolean is_get = false;
			double temp_amount = 0;
			double temp_total = 0;
			// find the largest share, the total taken and the current user's share
			for (int i = 0; i < hongbaoGet.size(); i++) {
				HongBaoInfo model = hongbaoGet.get(i);
				if (model.amount > hongbao_max) {
					hongbao_max = model.amount;
				}
				// Amounts are summed with DoubleUtils.add rather than plain addition.
				temp_total = DoubleUtils.add(temp_total, model.amount);
				// The current user is matched by the user_id saved in settings, default 0; if more
				// than one entry matches, the last one's amount is shown.
				if (model.user_id == sp.getInt("user_id", 0)) {
					is_get = true;
					temp_amount = model.amount;
				}
			}
			// the largest share is only marked once every share has been taken
			if (hongbaoGet.size() == hongbaoInfo.total_qty) {
				show_max = true;
			} else {
				show_max = false;
			}
			if (hongbaoInfo.type.equals("jifen")) {
				// Shows the taken count over total_qty and the summed amount over total_amount,
				// e.g. 3 of 5 shares summing 12.0 of 20.0; the two branches differ only in the
				// unit suffix.
				tv_count.setText("已领取" + hongbaoGet.size() + "/"
						+ hongbaoInfo.total_qty + "，共" + temp_total + "/"
						+ hongbaoInfo.total_amount + "积分");
			} else if (hongbaoInfo.type.equals("qiubi")) {
				tv_count.setText("已领取" + hongbaoGet.size() + "/"
						+ hongbaoInfo.total_qty + "，共" + temp_total + "/"
						+ hongbaoInfo.total_amount + "球币");
			}
			// The user's own amount row appears only when an entry with their user_id exists.
			if (is_get) {
				layout_amount.setVisibility(View.VISIBLE);
				tv_amount.setText(temp_amount + "");
			} else {
				layout_amount.setVisibility(View.GONE);
			}
			// A new adapter is built on each call, and it reads hongbaoGet and show_max each time
			// a row is drawn.
			HongBaoDetailAdapter adapter = new HongBaoDetailAdapter();
			listview_hongbaodetail.setAdapter(adapter);
		} else {
			listview_hongbaodetail.setVisibility(View.GONE);
			tv_amount.setText(hongbaoInfo.total_amount + "");
			// is_qiang_done takes precedence over is_expired; only when neither is 1 is the third
			// status text shown.
			if (hongbaoInfo.is_qiang_done == 1) {
				tv_count.setText("已领取");
			} else {
				if (hongbaoInfo.is_expired == 1) {
					tv_count.setText("红包已过期");
				} else {
					tv_count.setText("未领取");
				}
			}
		}
	}

	// 100: request succeeded, 999: request failed
	private Handler handler = new Handler() {
		// Runs on the main thread that created the handler, so view updates are allowed; both
		// cases stop the loading dialog first.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// setView relies on hongbaoInfo and hongbaoGet, which the worker assigned before
				// sending 100.
				setView();
				super.handleMessage(msg);
				break;
			}
			case 999: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// A null or empty description shows no toast; otherwise MarketUtils maps the
				// description, used as an error code, to the text shown.
				if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
					Toast.makeText(
							Activity_HongBaoDetail.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
			}
		}
	};

	private void HongBaoDetail() {
		// The dialog is shown before the thread starts and dismissed in either handler branch.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// The network call runs off the main thread; its results reach the views only through
		// handler messages.
		new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_HongBaoDetail request = new Request_HongBaoDetail(
						Activity_HongBaoDetail.this, token, hongbao_id);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					// The fields are assigned before sendMessage, so they are already in place
					// when the handler processes 100.
					hongbaoInfo = request.hongbaoInfo;
					hongbaoGet = request.hongbaoGet;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					// The description becomes msg.obj, which the 999 branch turns into a toast.
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}

			}
		}).start();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left: {
			finish();
			break;
		}
		}
	}

	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS in the window's layout params; the change applies
	 * only once setAttributes is called.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// For example, flags 0 with on set becomes just this bit, while clearing masks only
			// this bit and keeps any other flags.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Builds one row per entry in hongbaoGet from item_hongbaodetail, caching child views in a
	 * holder.
	 */
	public class HongBaoDetailAdapter extends BaseAdapter {
		private LayoutInflater _mInflater;
		private myHolder holder;

		public HongBaoDetailAdapter() {
			_mInflater = LayoutInflater.from(Activity_HongBaoDetail.this);
			// This holder is replaced in getView, which either creates a fresh one or reads it
			// from the row's tag.
			holder = new myHolder();
		}

		@Override
		public int getCount() {
			// hongbaoGet must be non-null here; the adapter is only set from setView after the
			// data has loaded.
			return hongbaoGet.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the entry.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A null convertView means a new row, so it is inflated and its child views are cached
			// in the tag; recycled rows reuse the tag and skip the lookups.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_hongbaodetail,
						null);
				holder = new myHolder();
				holder.img_head = (ImageView) convertView
						.findViewById(R.id.img_head);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.tv_amount = (TextView) convertView
						.findViewById(R.id.tv_amount);
				holder.layout_shouqi = (LinearLayout) convertView
						.findViewById(R.id.layout_shouqi);
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			HongBaoInfo model = hongbaoGet.get(position);
			if (!model.photo_url.equals("")) {
				Picasso.with(Activity_HongBaoDetail.this)
						.load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(holder.img_head);
			}
			holder.tv_name.setText(model.username);
			// created_at is passed to MarketUtils.CompareDate only when it is non-empty.
			if (!model.created_at.equals("")) {
				holder.tv_time.setText(MarketUtils.CompareDate(model.created_at));
			}
			if (hongbaoInfo.type.equals("jifen")) {
				holder.tv_amount.setText(model.amount + "积分");
			} else if (hongbaoInfo.type.equals("qiubi")) {
				holder.tv_amount.setText(model.amount + "球币");
			}

			// Uses exact double equality with hongbao_max, so every row with that amount is
			// marked, including ties; two 5.0 shares would both show the marker.
			if (show_max) {
				if (model.amount == hongbao_max) {
					holder.layout_shouqi.setVisibility(View.VISIBLE);
				} else {
					holder.layout_shouqi.setVisibility(View.GONE);
				}
			} else {
				// Each branch sets visibility explicitly so a recycled row does not keep the
				// marker from an earlier position.
				holder.layout_shouqi.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Holds a row's child views and is stored as that row's tag.
		 */
		public class myHolder {
			public ImageView img_head;
			public TextView tv_name;
			public TextView tv_time;
			public TextView tv_amount;
			public LinearLayout layout_shouqi;
		}
	}
}
