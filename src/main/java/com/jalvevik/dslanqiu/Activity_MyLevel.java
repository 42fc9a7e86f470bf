/*
 * Shows the user's level and a list of level tasks with their done state, for the token saved in
 * the "setting" preferences. onCreate sets up the shared title bar, reads the saved flags and then
 * calls GetUserLevel, which fetches the level on a worker thread. That thread stores the result in
 * userLevelInfo and posts message 100, or 999 with an error description, to handler. Only on 100
 * does handler call setView, then initData, then install MyLevelAdapter. userLevelInfo and dataVec
 * are the state shared by these steps, so none of them may run before message 100 arrives.
 */
package com.jalvevik.dslanqiu;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.ListViewForScrollView;
import com.jalvevik.dslanqiu.common.RaceSortComparator_level;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.TaskInfo;
import com.jalvevik.dslanqiu.model.UserLevelInfo;
import com.jalvevik.dslanqiu.net.Request_GetUserLevel;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Vector;

public class Activity_MyLevel extends Activity_Base{
	private Dialog_Loading.Builder dialog_load_1;
	private LinearLayout container;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Filled by the worker thread in GetUserLevel just before message 100 is sent, and null until
	 * then; setView, initData and the adapter all read it, so they run only from the 100 case.
	 */
	private UserLevelInfo userLevelInfo;
	private ImageView img_user_level;
	private TextView tv_user_level,tv_user_level_1;
	private ListViewForScrollView listview_level;
	/**
	 * Rows for the list: the qiandao_level row at index 0, then the ten other tasks in comparator
	 * order; built by initData.
	 */
	private Vector<TaskInfo>  dataVec;
	private String token;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.setContentView(R.layout.activity_mylevel);
		container=(LinearLayout) findViewById(R.id.layout);
		super.SetContentLayout(container);
		
		super.SetNavTitle("我的等级");// 设置标题
		super.SetIsShowLeftButton(true);// 设置是否显示左边按钮
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", 0);
		// Empty when no token has been saved; it is still passed to the request as it is.
		token=sp.getString("token", "");
		
		super.set_currentActivity(this);
		// Records isInMain as false while this screen is shown; commit writes the change
		// synchronously.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		
		// img_yejian is inherited; it is shown only when xianshi_yejian is true, and the default
		// is false.
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		
		dialog_load_1 = new Dialog_Loading.Builder(this);
		initView();
		GetUserLevel();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a loading dialog that is still showing if the screen is closed before the request
		// returns.
		if(dialog_load_1 != null){
			dialog_load_1.DialogStop();
			dialog_load_1 = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}
	
	private void initView(){
		img_user_level=(ImageView) findViewById(R.id.img_user_level);
		tv_user_level=(TextView) findViewById(R.id.tv_user_level);
		tv_user_level_1=(TextView) findViewById(R.id.tv_user_level_1);
		listview_level=(ListViewForScrollView) findViewById(R.id.listview_level);
	}
	
	/**
	 * Ten task entries are sorted with RaceSortComparator_level, and only then is the
	 * qiandao_level entry inserted at index 0, so it stays the first row whatever the comparator
	 * does; the vector ends with eleven entries.
	 */
	private void initData(){
		dataVec=new Vector<TaskInfo>();
		dataVec.add(new TaskInfo("buy_vip", userLevelInfo.buy_vip));
		dataVec.add(new TaskInfo("buy_qiubi", userLevelInfo.buy_qiubi));
		dataVec.add(new TaskInfo("post_comment", userLevelInfo.post_comment));
		dataVec.add(new TaskInfo("post_jingcai", userLevelInfo.post_jingcai));
		dataVec.add(new TaskInfo("post_dongtai", userLevelInfo.post_dongtai));
		dataVec.add(new TaskInfo("has_email", userLevelInfo.has_email));
		dataVec.add(new TaskInfo("has_connects", userLevelInfo.has_connects));
		dataVec.add(new TaskInfo("has_following", userLevelInfo.has_following));
		dataVec.add(new TaskInfo("has_follower", userLevelInfo.has_follower));
		dataVec.add(new TaskInfo("has_share", userLevelInfo.has_share));
		 
		
		RaceSortComparator_level comparator=new RaceSortComparator_level();
		Collections.sort(dataVec, comparator);
		
		dataVec.add(0, new TaskInfo("qiandao_level", userLevelInfo.qiandao_level));
	} 
	
	 
	
	/**
	 * Picks the badge image by level band: 9 or lower gives user_level_1, 10 to 19 gives
	 * user_level_2, 20 to 29 gives user_level_3, and 30 or more gives user_level_4. For example,
	 * level 15 takes the second branch and both labels read "Lv.15". From 30 up, tv_user_level is
	 * hidden and only tv_user_level_1 shows the level.
	 */
	private void setView(){
		if(userLevelInfo.level<=9){
			img_user_level.setImageResource(R.drawable.user_level_1);
			tv_user_level.setVisibility(View.VISIBLE);
			tv_user_level.setText("Lv."+userLevelInfo.level);
			tv_user_level_1.setText("Lv."+userLevelInfo.level);
			// The italic font is loaded from assets on every call, so the file must exist at this
			// path.
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
			tv_user_level.setTypeface(tf);
			tv_user_level_1.setTypeface(tf);
		}else if(userLevelInfo.level>=10&&userLevelInfo.level<=19){
			img_user_level.setImageResource(R.drawable.user_level_2);
			tv_user_level.setVisibility(View.VISIBLE);
			tv_user_level.setText("Lv."+userLevelInfo.level);
			tv_user_level_1.setText("Lv."+userLevelInfo.level);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
			tv_user_level.setTypeface(tf);
			tv_user_level_1.setTypeface(tf);
		}else if(userLevelInfo.level>=20&&userLevelInfo.level<=29){
			img_user_level.setImageResource(R.drawable.user_level_3);
			tv_user_level.setVisibility(View.VISIBLE);
			tv_user_level.setText("Lv."+userLevelInfo.level);
			tv_user_level_1.setText("Lv."+userLevelInfo.level);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
			tv_user_level.setTypeface(tf);
			tv_user_level_1.setTypeface(tf);
		}else if(userLevelInfo.level>=30){
			img_user_level.setImageResource(R.drawable.user_level_4);
			tv_user_level.setVisibility(View.GONE);
			tv_user_level_1.setText("Lv."+userLevelInfo.level);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
			tv_user_level_1.setTypeface(tf);
		} 
	}
	
	/**
	 * Created on the main thread when the activity is built, so its messages run on the UI thread,
	 * where views may be touched; the worker thread only posts to it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 999:{
				if(dialog_load_1!= null){
					dialog_load_1.DialogStop();
				}
				// obj holds the request description, which is treated as an error code and mapped
				// to a readable message.
				if(msg.obj!=null){
					Toast.makeText(Activity_MyLevel.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				
				super.handleMessage(msg);
				break;
			}
			case 100:{
				if(dialog_load_1!= null){
					dialog_load_1.DialogStop();
				}
				
				// Order matters here: setView and initData read userLevelInfo, and dataVec must be
				// filled before the adapter is set, because getCount reads its size.
				container.setVisibility(View.VISIBLE);
				setView(); 
				initData();
				MyLevelAdapter myAdapter=new MyLevelAdapter();
				listview_level.setAdapter(myAdapter);
				super.handleMessage(msg);
				break;
			}
		}
		}
	};
	
	private void GetUserLevel(){
		if(dialog_load_1 != null){
			dialog_load_1.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// DealProcess runs the request synchronously on this worker thread; on success,
				// the parsed result is read from request.model.
				Request_GetUserLevel request = new Request_GetUserLevel(Activity_MyLevel.this,token);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError())// 网络请求数据失败
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
				else
				{
					// 网络请求数据成功
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					// Assigned before sendMessage, so the value is already in place when the
					// handler runs case 100.
					userLevelInfo=request.model;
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
		// Back behaves like the top-left button: the screen only finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 统计时长
	}
	
	
	/**
	 * Binds dataVec rows to item_mylevel views and reuses recycled rows through the myHolder
	 * stored in each view's tag.
	 */
	public class MyLevelAdapter extends BaseAdapter
	{
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_MyLevel.this);
		private Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF"); 
		
		@Override
		public int getCount()
		{
			return dataVec.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position itself, not the TaskInfo; code that needs the row data reads
			// dataVec.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			 
			TaskInfo model=dataVec.get(position);
			 
			// A row is inflated only when no recycled view is supplied; otherwise the holder saved
			// in its tag is reused.
			if (convertView == null)
			{
				convertView = _mInflater.inflate(R.layout.item_mylevel, null);
				holder = new myHolder();
				holder.tv_des = (TextView) convertView.findViewById(R.id.tv_des);
				holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				holder.tv_is_done = (TextView) convertView.findViewById(R.id.tv_is_done);
				convertView.setTag(holder);
			}
			else
			{
				holder = (myHolder) convertView.getTag();
			}
			// Rows are recycled, so every branch sets the visibility of both tv_level and
			// tv_is_done; otherwise state would carry over from an earlier row.
			if(model.title.equals("qiandao_level")){
				// The sign-in row adds a grey HTML suffix with qiandao_times; for example, 7 gives
				// "(已签7次)".
				holder.tv_des.setText(Html.fromHtml(MarketUtils.GetLevelDesByENName(model.title)+"<font color='#909396' size='5'>(已签"+userLevelInfo.qiandao_times+"次)</font>"));
				// is_daily of 0 shows 未升级; any other value shows the level gained in the italic
				// font.
				if(model.is_daily==0){
					holder.tv_level.setVisibility(View.GONE);
					holder.tv_is_done.setVisibility(View.VISIBLE);
					holder.tv_is_done.setText("未升级");
				}else{
					holder.tv_level.setVisibility(View.VISIBLE);
					holder.tv_is_done.setVisibility(View.GONE);
					// Shows the sign-in level gain; for example, a qiandao_level of 3 gives
					// "+Lv.3". tv_is_done is hidden for this row.
					holder.tv_level.setText("+Lv."+userLevelInfo.qiandao_level);
					holder.tv_level.setTypeface(tf); 
				}
			}else{
				holder.tv_des.setText(MarketUtils.GetLevelDesByENName(model.title));
				if(model.is_daily==0){
					holder.tv_level.setVisibility(View.GONE);
					holder.tv_is_done.setVisibility(View.VISIBLE);
					holder.tv_is_done.setText("未升级");
				}else{
					// Other finished tasks show both views: 已升级 and a fixed "+Lv.1".
					holder.tv_level.setVisibility(View.VISIBLE);
					holder.tv_is_done.setVisibility(View.VISIBLE);
					holder.tv_is_done.setText("已升级");
					holder.tv_level.setText("+Lv.1");
					holder.tv_level.setTypeface(tf); 
				}
			} 
			return convertView;
		}
		
		public class myHolder
		{
			public TextView tv_des, tv_level,tv_is_done;
		}
	 } 
	
}
