/*
 * Lists either the countries of a continent or the leagues of a country, with a side strip of
 * initials that jumps to the first matching row. A positive country_id extra selects league mode,
 * and that choice drives the query, the row click and the adapter. onCreate sets up the base
 * layout and preferences, then starts QueryCountry or QueryLeague. The worker thread stores its
 * result in dataVec and posts a what code to handler. The handler closes the loading dialog and,
 * when rows arrived, builds the sidebar and adapter; a tapped row opens the league page or
 * Activity_CountryList for the country.
 */
package com.jalvevik.dslanqiu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.net.Request_Country;
import com.jalvevik.dslanqiu.net.Request_League;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_ShuJuList extends Activity_Base {

	/**
	 * Used only by the country query; country_id > 0 switches every mode check to leagues.
	 */
	private int continent_id;
	private int country_id;
	private String name;
	private Vector<LeaguesInfo> dataVec;
	private Dialog_Loading_1.Builder dialog_load;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	
	private ListView listview_shuju;
	private LinearLayout layout_sidebar;
	private SaiShiShuJuAdapter myAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Runs first because name is needed by SetNavTitle before super.onCreate.
		initParam();
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_shujulist);

		LinearLayout layout = (LinearLayout) this.findViewById(R.id.layout);
		// The layout and nav-bar settings are handed to Activity_Base before its onCreate runs.
		this.SetContentLayout(layout);
		this.SetNavTitle(name);
		this.SetIsShowLeftButton(true);
		this.SetIsShowRightButton(false);
		this.SetLeftButtonBG(R.drawable.btn_back);

		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		super.set_currentActivity(this);
		editor = sp.edit();
		// commit writes synchronously, so the flag is stored before the query starts.
		editor.putBoolean("isInMain", false);
		editor.commit();

		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		
		// The inherited img_yejian view follows the xianshi_yejian preference, which defaults to
		// false (hidden).
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian == true) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		
		// Defaults to an empty string when none is saved; both requests receive it.
		token = sp.getString("token", "");
		
		initView();
		
		// For example, country_id 5 queries that country's leagues, while 0 or a missing extra
		// queries the countries of continent_id.
		if(country_id > 0){
			QueryLeague();
		}else{
			QueryCountry();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}
	
	private void initParam(){
		continent_id = getIntent().getIntExtra("continent_id", 0);
		country_id = getIntent().getIntExtra("country_id", 0);
		name = getIntent().getStringExtra("name");
	}
	
	private void initView(){
		
		listview_shuju = (ListView)findViewById(R.id.listview_shuju);
		layout_sidebar = (LinearLayout)findViewById(R.id.layout_sidebar);
		
		listview_shuju.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes dataVec directly because the adapter wraps the same vector.
				LeaguesInfo model = dataVec.get(position);
				if(country_id > 0){
					Intent intent = new Intent();
					intent.setClass(Activity_ShuJuList.this, Activity_LeagueZhuYe_L.class);
					intent.putExtra("league_name", model.name);
					intent.putExtra("league_id", model.id);
					startActivity(intent);
				}else{
					// In country mode, the tapped country's id is passed on as country_id.
					Intent intent = new Intent();
					intent.setClass(Activity_ShuJuList.this, Activity_CountryList.class);
					intent.putExtra("name", model.name);
					intent.putExtra("country_id", model.id);
					startActivity(intent);
				}
			}

		});
	}
	
	
	private void setView_shuju(){
		// Collects distinct initials in first-appearance order: initials A, A, B, C, B give [A, B,
		// C], so the strip is only as sorted as the data.
		Vector<String> sortVec = new Vector<String>();
		for(int i = 0; i < dataVec.size(); i++){
			LeaguesInfo model = dataVec.get(i);
			if(!sortVec.contains(model.initial)){
				sortVec.add(model.initial);
			}
		}
		
		// Clears the previous letters so a second load does not duplicate them.
		layout_sidebar.removeAllViewsInLayout();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		for (int i = 0; i <sortVec.size(); i++) {
			TextView tv = new TextView(this);
			final String temp = sortVec.get(i);
			tv.setText(temp);
			tv.setTextColor(getResources().getColor(R.color.text_color_5));  
			tv.setTextSize(13);
			// All letters share one params object; each pass sets the same 3dp top margin, so
			// sharing it changes nothing.
			params.setMargins(0, MarketUtils.dip2px(this, 3), 0, 0);
			tv.setLayoutParams(params);
			tv.setGravity(Gravity.CENTER);
			tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A linear scan that selects the first row whose initial matches the tapped
					// letter.
					for (int i=0; i< dataVec.size(); i++) {
						LeaguesInfo model = dataVec.get(i);
						String temp1 = model.initial;
						if(temp.equals(temp1)){
							listview_shuju.setSelection(i);
							break;
						}
					}
				}
			});
			layout_sidebar.addView(tv);
		}
		
		myAdapter = new SaiShiShuJuAdapter(dataVec);
		listview_shuju.setAdapter(myAdapter);
	}


	private void QueryCountry() {// 获取数据
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {// 提交数据并做出相应
					@Override
					public void run() {

						ResultPacket resultPacket = new ResultPacket();
						Request_Country request = new Request_Country(Activity_ShuJuList.this, token, continent_id);
						resultPacket = request.DealProcess();
						// dataVec is assigned on the worker before sendMessage; handing it off
						// through the message queue makes the new list visible to the handler.
						// interrupt only sets the finishing worker's own flag.
						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 100;
							dataVec = request.countryVec;
							handler.sendMessage(message);
						} else {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							// The raw description is later mapped to user text by
							// MarketUtils.GetErrorMessageByErrorCode.
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
	}

	private void QueryLeague() {// 获取数据
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {// 提交数据并做出相应
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						// Only country_id varies here; the other arguments are fixed.
						Request_League request = new Request_League(Activity_ShuJuList.this,
								token, 0, 0, country_id, "");
						resultPacket = request.DealProcess();
						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 200;
							dataVec = request.leaguesVec;
							handler.sendMessage(message);
						} else {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
	}
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 100 and 200 are handled the same way; a null or empty list closes the dialog
			// but leaves the previous list and sidebar unchanged.
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				if(dataVec != null && dataVec.size() > 0){
					setView_shuju();
				}
				
				super.handleMessage(msg);
				break;
				
			case 200:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				if(dataVec != null && dataVec.size() > 0){
					setView_shuju();
				}
				
				super.handleMessage(msg);
				break;

			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// No toast is shown when the request returned no description.
				if (msg.obj != null) {
					Toast.makeText(Activity_ShuJuList.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;

			default:
				break;
			}
		}
	};
	
	public class SaiShiShuJuAdapter extends BaseAdapter {
		private Vector vector;
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater;

		public SaiShiShuJuAdapter(Vector vector) {
			this.vector = vector;
			_mInflater = LayoutInflater.from(Activity_ShuJuList.this);
		}

		public int getCount() {
			return vector.size();
		}

		/**
		 * Returns the position rather than the model; the click handler reads dataVec itself.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(int position, View convertView,
				ViewGroup parent) {
			// Recycles rows through the tag, so the two TextViews are looked up only once per
			// inflated row.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_saishi,
						null);
				holder = new myHolder();
				holder.tv_tag = (TextView) convertView
						.findViewById(R.id.tv_tag);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);

				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			LeaguesInfo model = (LeaguesInfo) vector.get(position);

			// Rows with isTag 1 show a section header holding the initial; visibility is set on
			// every call because a recycled row keeps its old state.
			if(model.isTag == 1){
				holder.tv_tag.setVisibility(View.VISIBLE);
				holder.tv_tag.setText(model.initial);
			}else{
				holder.tv_tag.setVisibility(View.GONE);
			}
			
			if(country_id > 0){
				holder.tv_name.setText(model.name);
			}else{
				holder.tv_name.setText(model.name);
			}
			
			return convertView;
		}

		public class myHolder {
			public TextView tv_tag,tv_name;
		}

	}

}
