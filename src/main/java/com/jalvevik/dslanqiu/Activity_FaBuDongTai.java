/*
 * Builds a post from a title, text, up to MultiImageSelectorActivity.MAX_COUNT pictures,
 * @-mentions, an optional league and race, and an optional sync flag, then submits it on a
 * background thread. Picked image paths land in pictureVec, and ImagePublishAdapter encodes each
 * one to a Base64 PNG in dataVec the first time its cell is drawn, using tempStr to remember which
 * positions are already done. MyBroadcastReciver receives the results of the follower, league and
 * race pickers and updates the shared selection fields. The submit click validates those fields,
 * then FaBuDongTai runs the request, and the handler reacts on the UI thread.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.imagepicker.MultiImageSelectorActivity;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.net.Request_FaBuDongTai;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Serves as the click listener for every header and sync control that initView registers.
 */
public class Activity_FaBuDongTai extends Activity implements View.OnClickListener{
	/**
	 * 屏幕分辨率
	 */
	private int ScreenWidth,ScreenHeight;
	
	private SharedPreferences sp;
	/**
	 * Read from the "setting" preferences, defaulting to an empty string, and passed unchanged to
	 * the request.
	 */
	private String token;
	private LinearLayout layout_top_left,layout_top_right;
	private EditText et_title,et_content;
	private GridView gridview_picture;
	private Dialog_Loading_2.Builder dialog_load;
	private ImageView img_yejian;//夜间模式
	private LinearLayout layout_tongbu;
	private ImageView img_tongbu;
	
	private ImageView img_choise_league;
	private LinearLayout layout_tongbu_league;
	private TextView tv_tongbu_league;
	private LinearLayout layout_tongbu_race;
	private TextView tv_tongbu_race;
	
	private MyBroadcastReciver myReceiver;
	
	//提交用参数
	private String tempStr;
	/**
	 * Stays null until the picker first returns, and each picker result replaces the whole list.
	 */
	private ArrayList<String> pictureVec;//返回图片列表
	/**
	 * Filled lazily by getView, so its size is the number of pictures encoded so far; submit sends
	 * that size as the picture count and uses it in the empty-post check.
	 */
	private Vector<String> dataVec;//图片序列化字符串
	private String title,text;
	private Bitmap bitmap;
	private Vector<FollowerInfo> atUserVec;//@用户的集合
	/**
	 * 0 means off and 1 means on; only the img_tongbu toggle flips it.
	 */
	private int is_toutiao=0;//是否同步到头条
	/**
	 * A value of 0 means no league or no race is selected, and the submit checks rely on that.
	 */
	private int choise_id,race_id=0;
	private String choise_name;
	/**
	 * Rebuilt from scratch on every submit as comma-separated user ids.
	 */
	private String at_ids="";
	private RaceViewInfo_L raceViewInfo;
	/**
	 * Set by the tongbu_race broadcast and read by setView_tongbu_race.
	 */
	private DiaryInfo_L diaryInfo_tongbu_race;
	
	private ImagePublishAdapter myadapter;
	//选择图片返回值
	private static final int REQUEST_IMAGE = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The no-title feature was requested above, because Android only accepts it before
		// setContentView.
		setContentView(R.layout.activity_fabudongtai);
		// From API 19 the status bar is made translucent and then tinted through
		// SystemBarTintManager.
		if (Build.VERSION.SDK_INT >= 19){
			setTranslucentStatus(true);//透明状态栏
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			// 使用颜色资源
			tintManager.setStatusBarTintResource(R.color.top_bg_color_l);
		}
		// The same preferences also supply is_banzhu and xianshi_yejian.
		sp=getSharedPreferences("setting", MODE_PRIVATE);
		token=sp.getString("token", "");
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		ScreenHeight = wm.getDefaultDisplay().getHeight();
		
		//广播接收器
		myReceiver = new MyBroadcastReciver();
		//艾特用户的广播接收器
		IntentFilter intentFilter_atuser = new IntentFilter();
		intentFilter_atuser.addAction("com.jalvevik.dslanqiu.atuser");
		// One receiver instance is registered three times, once per action, and onReceive branches
		// on the action; the single unregisterReceiver call in onDestroy removes all three
		// registrations.
		registerAppReceiver(myReceiver, intentFilter_atuser);
		//同步比赛的广播接收器
		IntentFilter intentFilter_tongbu_race = new IntentFilter();
		intentFilter_tongbu_race.addAction("com.jalvevik.dslanqiu.tongbu_race");
		registerAppReceiver(myReceiver, intentFilter_tongbu_race);
		//选择联赛的广播接收器
		IntentFilter intentFilter_choise_league = new IntentFilter();
		intentFilter_choise_league.addAction("com.jalvevik.dslanqiu.choise_league");
		registerAppReceiver(myReceiver, intentFilter_choise_league);
		
		// Created before initView and the adapter, because the key listener and getView use these
		// collections.
		dataVec=new Vector<String>();
		atUserVec=new Vector<FollowerInfo>();
		
		// Must run before setView, which reads the raceViewInfo that this sets.
		initParam();
		initView();
		
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
	
		dialog_load=new Dialog_Loading_2.Builder(Activity_FaBuDongTai.this);
		dialog_load.setCannel(false);
		
		myadapter=new ImagePublishAdapter(Activity_FaBuDongTai.this);
		gridview_picture.setAdapter(myadapter);
		//关联比赛判断显示
		setView();
	}
	
	@Override
	protected void onDestroy() {
		// The receiver is unregistered first so no broadcast touches views while the activity is
		// being torn down.
		unregisterReceiver(myReceiver);
		super.onDestroy();
		// The dialog reference is cleared so that handler messages arriving late see null and skip
		// it.
		if(dialog_load!=null){
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initParam(){
		// The "model" extra is optional; when it is absent the value is null and the screen starts
		// with no league or race.
		raceViewInfo=(RaceViewInfo_L) getIntent().getSerializableExtra("model");
	}
	
	/**
	 * On API 33 and later an export flag is required, and RECEIVER_NOT_EXPORTED limits delivery to
	 * broadcasts from inside the app.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter){
		if (Build.VERSION.SDK_INT >= 33){
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			registerReceiver(receiver, filter);
		}
	}
	
	private void initView(){
		layout_top_left=(LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right=(LinearLayout) findViewById(R.id.layout_top_right);
		
		gridview_picture=(GridView) findViewById(R.id.gridview_picture);
		
		et_title=(EditText) findViewById(R.id.et_title);
		et_content=(EditText) findViewById(R.id.et_content);
		
		img_yejian=(ImageView) findViewById(R.id.img_yejian);
		
		layout_tongbu=(LinearLayout) findViewById(R.id.layout_tongbu);
		img_tongbu=(ImageView) findViewById(R.id.img_tongbu);
		layout_tongbu_league=(LinearLayout) findViewById(R.id.layout_tongbu_league);
		tv_tongbu_league=(TextView) findViewById(R.id.tv_tongbu_league);
		img_choise_league=(ImageView) findViewById(R.id.img_choise_league);
		layout_tongbu_race=(LinearLayout) findViewById(R.id.layout_tongbu_race);
		tv_tongbu_race=(TextView) findViewById(R.id.tv_tongbu_race);
		
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		img_tongbu.setOnClickListener(this);
		layout_tongbu_league.setOnClickListener(this);
		layout_tongbu_race.setOnClickListener(this);
		img_choise_league.setOnClickListener(this);
		gridview_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the trailing add cell, whose index equals the picture count, opens the
				// picker; the current selection is passed as default_list so those pictures start
				// out checked.
				if(position==getDataSize()){
					Intent intent = new Intent(Activity_FaBuDongTai.this, MultiImageSelectorActivity.class);
                    //默认选择
                    if(pictureVec!=null&&pictureVec.size()>0) {
                        intent.putExtra("default_list", pictureVec);
                    }
                    startActivityForResult(intent, REQUEST_IMAGE);
				}
			}
		});
		et_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// When the trimmed text ends in "@", the follower search opens; because of the
				// trim, "hi @" and "hi @ " both trigger it. The chosen user comes back through the
				// atuser broadcast.
				if(s.toString().trim().length()>0){
					if(s.toString().trim().substring(s.toString().trim().length()-1).equals("@")){
						Intent intent=new Intent();
						intent.setClass(Activity_FaBuDongTai.this, Activity_SearchFollowUser.class);
						startActivity(intent);
					}
				}
			}
		});
		et_content.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// On a delete key-down, the text from the last "@" to the end is compared with
				// each "@username". On a match that mention is stripped from the text and the user
				// dropped from atUserVec; returning true consumes the key so no single character
				// is also deleted. For example, "hi @Tom" with Tom mentioned becomes "hi ".
				if(keyCode==KeyEvent.KEYCODE_DEL&&event.getAction()==KeyEvent.ACTION_DOWN){
					String temp=et_content.getEditableText().toString();
					int num=temp.lastIndexOf("@");
					if(num>=0){
						String tempStr=temp.substring(num);
						for(int i=0;i<atUserVec.size();i++){
							FollowerInfo model=atUserVec.get(i);
							if(tempStr.equals("@"+model.username)){
								atUserVec.remove(model);
								temp=temp.replace(tempStr, "");
								et_content.setText(temp);
								et_content.setSelection(temp.length());
								return true;
							}
						}
					}
				}
				return false;
			}
		});
	}
	
	private void setView(){
		// Non-moderators never see the sync row; for moderators the switch icon mirrors
		// is_toutiao.
		if(sp.getInt("is_banzhu", 0)==0){//0：不是版主，1：是版主
			layout_tongbu.setVisibility(View.GONE);
		}else{
			layout_tongbu.setVisibility(View.VISIBLE);
			if(is_toutiao==0){
				img_tongbu.setImageResource(R.drawable.btn_switch_off);
			}else{
				img_tongbu.setImageResource(R.drawable.btn_switch_on_l);
			}
		}
		// When a race was passed in, its league and race are prefilled, so submit passes the
		// league and race checks; a positive league id shows the clear icon.
		if(raceViewInfo!=null){
			layout_tongbu_league.setVisibility(View.VISIBLE);
			layout_tongbu_race.setVisibility(View.VISIBLE);
			String league_name=raceViewInfo.leaguesInfo.name;
			String duizhen=raceViewInfo.hostTeamInfo.name+"vs"+raceViewInfo.guestTeamInfo.name;
			tv_tongbu_league.setText(league_name);
			tv_tongbu_race.setText(duizhen);
			choise_id=raceViewInfo.leaguesInfo.id;
			choise_name=league_name;
			race_id=raceViewInfo.id;
			if(choise_id>0){
				img_choise_league.setImageResource(R.drawable.btn_search_del);
			}
		}
	}
	
	private void setView_tongbu_race(){
		// This is called only from the tongbu_race broadcast, after diaryInfo_tongbu_race has been
		// set, so the positive-id branch has a model to read.
		if(race_id>0){
			String content=diaryInfo_tongbu_race.hostTeam.name+"vs"+diaryInfo_tongbu_race.guestTeam.name;
			tv_tongbu_race.setText(content);
		}else{
			tv_tongbu_race.setText("选择比赛");
		}
	}
	
	/**
	 * This is the picture count, and the grid's add cell sits at this index.
	 */
	private int getDataSize() {
		return pictureVec == null ? 0 : pictureVec.size();
	}
	
	/**
	 * The loading dialog is shown, then a worker thread builds the request from the fields that
	 * onClick set just before and runs DealProcess. The outcome goes to the handler as what 100 on
	 * success or what 999 with the error description.
	 */
	private void FaBuDongTai(){
		//打开加载框
		if(dialog_load != null){
			dialog_load.create().show();
		}
		new Thread(new Runnable(){
			@Override
			public void run() {
				ResultPacket resultPacket_out = new ResultPacket();
				Request_FaBuDongTai request=new Request_FaBuDongTai(Activity_FaBuDongTai.this,token,
						title,text,dataVec.size(),dataVec,choise_id,at_ids,race_id,is_toutiao);	
				resultPacket_out = request.DealProcess();
				if(!resultPacket_out.getIsError()){
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what =100;
					handler.sendMessage(message);
				}else{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what =999;
					message.obj = resultPacket_out.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.layout_top_left:
				finish();
				break;
			case R.id.layout_top_right:
				// Each check that fails shows a toast and breaks without sending. The title is
				// limited to 40 characters after trimming.
				title=et_title.getEditableText().toString().trim();
				if(title.length()>40){
					Toast.makeText(Activity_FaBuDongTai.this, "标题字数不能大于40个字", Toast.LENGTH_SHORT).show();
					break;
				}
				text=et_content.getEditableText().toString().trim();
				// The check uses dataVec rather than pictureVec, so a picture counts only once its
				// cell has been encoded.
				if(text.equals("")&&dataVec.size()==0){
					Toast.makeText(Activity_FaBuDongTai.this, "内容和图片不能同时为空", Toast.LENGTH_SHORT).show();
					break;
				}
				//获取艾特的用户ID
				at_ids="";
				// Example: the mentioned users are 5 "Tom" and 9 "Ann", and the text is "@Tom hi";
				// at_ids becomes "5," and the trailing comma is then cut, leaving "5".
				for(int i=0;i<atUserVec.size();i++){
					FollowerInfo model=atUserVec.get(i);
					if(text.indexOf("@"+model.username)>=0){
						at_ids=at_ids+atUserVec.get(i).user_id+",";
					}
				}
				if(at_ids.length()>0){
					at_ids=at_ids.substring(0, at_ids.length()-1);
				}
				
				// With sync on, a league is required. With sync off, any chosen league needs a
				// race, and league id 1881 additionally asks for sync to be turned on.
				if(is_toutiao==1){
					if(choise_id==0){
						Toast.makeText(Activity_FaBuDongTai.this, "请选择一个联赛", Toast.LENGTH_SHORT).show();
						break;
					}
				}else{
					if(choise_id!=0){
						if(choise_id==1881){
							Toast.makeText(Activity_FaBuDongTai.this, "请打开同步按钮", Toast.LENGTH_SHORT).show();
							break;
						}
						if(race_id==0){
							Toast.makeText(Activity_FaBuDongTai.this, "请选择关联的比赛", Toast.LENGTH_SHORT).show();
							break;
						}
					}
				}
				FaBuDongTai();
				break;
			case R.id.img_tongbu:
				if(is_toutiao==0){
					is_toutiao=1;
					img_tongbu.setImageResource(R.drawable.btn_switch_on_l);
				}else{
					is_toutiao=0;
					img_tongbu.setImageResource(R.drawable.btn_switch_off);
				}
				break;
			// The league picker's choice comes back through the choise_league broadcast.
			case R.id.layout_tongbu_league:
				Intent intent=new Intent();
				intent.setClass(Activity_FaBuDongTai.this, Activity_SearchLeague.class);
				startActivity(intent);
				break;
			case R.id.img_choise_league:
				// Clearing the league also clears the race and hides the race row, which returns
				// the form to its no-link state.
				choise_id=0;
				choise_name="";
				img_choise_league.setImageResource(R.drawable.arrow);
				tv_tongbu_league.setText("选择赛事");
				layout_tongbu_race.setVisibility(View.GONE);
				race_id=0;
				tv_tongbu_race.setText("选择比赛");
				break;
			case R.id.layout_tongbu_race:
				Intent raceIntent=new Intent();
				raceIntent.setClass(Activity_FaBuDongTai.this, Activity_TongBu_Race.class);
				// The current league is passed so the race picker can use it, and its choice
				// returns through the tongbu_race broadcast.
				raceIntent.putExtra("league_id", choise_id);
				raceIntent.putExtra("league_name", choise_name);
				startActivity(raceIntent);
				break;
		}
	}
	
	 /**
	  * Created while the activity is being constructed on the main thread, so handleMessage runs
	  * on the UI thread and may touch views.
	  */
	 private Handler handler = new Handler(){
			@Override
			public void handleMessage(Message message) {
				switch (message.what) {
				case 100: //发布动态成功
					if(dialog_load != null){
						dialog_load.DialogStop();
					}
					Toast.makeText(Activity_FaBuDongTai.this, "发布成功", Toast.LENGTH_SHORT).show();
				    //发送发布成功的广播
	                Intent intent = new Intent();
	                // Announces the successful post to any receiver of this action before the
	                // screen closes.
	                intent.setAction("com.jalvevik.dslanqiu.fabudongtai");
					sendBroadcast(intent);
					finish();
					super.handleMessage(message);
					break;
				case 999:
					if(dialog_load != null){
						dialog_load.DialogStop();
					}
					if(message.obj != null){
						// The raw description is mapped to user-facing text before the toast.
						String tip = MarketUtils.GetErrorMessageByErrorCode(message.obj.toString());//弹出错误消息
						Toast.makeText(Activity_FaBuDongTai.this, tip, Toast.LENGTH_SHORT).show();
					}
					super.handleMessage(message);
					break;
				}
			}
		};
	
	/**
	 * 适配器
	 * 内部类：内部类可以直接访问外部类的成员，包括私有变量和方法。
	 */
	public class ImagePublishAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * Example: with a 1080 px wide screen and 30 dp equal to 90 px, each cell is (1080 - 90) /
		 * 3 = 330 px square.
		 */
		private int tempH=0;//设置GridView中加载的imageView尺寸
		
		public ImagePublishAdapter(Context context) {
			mContext = context;
			tempH=(ScreenWidth-MarketUtils.dip2px(mContext, 30))/3;
			// Clears the record of encoded positions when the adapter is created.
			tempStr="";
		}

		@Override
		public int getCount() {
			//最多6张图片，未满时多出一个添加按钮
			if (pictureVec != null && pictureVec.size() > 0) {
				// If there are no pictures, the count is 1 (the add cell only). Below MAX_COUNT it
				// is size + 1, and at MAX_COUNT it is exactly MAX_COUNT, so the add cell
				// disappears.
				return (pictureVec.size() == MultiImageSelectorActivity.MAX_COUNT ? MultiImageSelectorActivity.MAX_COUNT
						: pictureVec.size() + 1);
			}
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// convertView is ignored, so a new cell is inflated for every position on every call.
			View view = View.inflate(mContext,
					R.layout.item_dongtai_picture, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tempH, tempH);
			
			ImageView item_image = (ImageView) view
					.findViewById(R.id.item_image);
			ImageView item_image_del = (ImageView) view
					.findViewById(R.id.item_image_del);
			item_image.setLayoutParams(params);
			if(isShowAddItem(position)){
				item_image.setImageResource(R.drawable.add_photo);
				item_image_del.setVisibility(View.GONE);
			}else{
				String path=pictureVec.get(position);
				File file=new File(path);
				Picasso.with(mContext).load(file)
					.resize(tempH, tempH).centerCrop()
					.into(item_image);
				//添加到数据集合里面
				if(tempStr.indexOf(position+"#")<0){
					bitmap=MarketUtils.decodeBitmap(path);//图片处理
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

					// Strings are appended in the order cells are first drawn, and the decode, PNG
					// compress and Base64 steps all run on the UI thread.
					dataVec.add(Base64.encodeToString(baos.toByteArray(),
							Base64.DEFAULT));
					
					tempStr=tempStr+position+"#";
				}
			}
			
			// The delete icon is hidden on the add cell, so this handler is only reached from
			// picture cells; it removes the path and the encoded string at the same index and
			// redraws the grid.
			item_image_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pictureVec.remove(position);
					dataVec.remove(position);
					myadapter.notifyDataSetChanged();
				}
			});
			
			return view;
		}

		/**
		 * 判断当前index是否等于集合总数
		 * @param position
		 * @return
		 */
		private boolean isShowAddItem(int position) {
			int size = pictureVec == null ? 0 : pictureVec.size();
			// This is true only for the index one past the last picture; at MAX_COUNT getCount
			// stops before that index, so no add cell is drawn.
			return position == size;
		}


	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUEST_IMAGE&&resultCode==RESULT_OK){
			// A new selection resets both tempStr and dataVec, so every picture is encoded again
			// the next time it is drawn.
			tempStr="";
            dataVec=new Vector<String>(); 
			pictureVec = data.getStringArrayListExtra("select_result");
			myadapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes and applies them; onCreate
	 * calls it only with true.
	 */
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	public class MyBroadcastReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The name is appended to the trimmed text followed by a space, keeping the "@" the
			// user already typed; for example "hi @" plus "Tom" gives "hi @Tom ".
			if (action.equals("com.jalvevik.dslanqiu.atuser")) {
				int at_id=intent.getIntExtra("at_id", 0);
				String at_name=intent.getStringExtra("at_name");
				//加@用户名
				String temp=et_content.getEditableText().toString().trim();
				temp=temp+at_name+" ";
				et_content.setText(temp);
				et_content.setSelection(temp.length());
				//加@的用户
				FollowerInfo model=new FollowerInfo();
				model.user_id=at_id;
				model.username=at_name;
				atUserVec.add(model);
			} else if (action.equals("com.jalvevik.dslanqiu.tongbu_race")) {
				// Replaces the selected race and redraws its label.
				diaryInfo_tongbu_race=(DiaryInfo_L) intent.getSerializableExtra("model");
				race_id=diaryInfo_tongbu_race.id;
				//处理比赛显示
				setView_tongbu_race();
			} else if (action.equals("com.jalvevik.dslanqiu.choise_league")) {
				//选择联赛的广播接收器
				int temp_choise_id=intent.getIntExtra("choise_id", 0);
				String temp_choise_name=intent.getStringExtra("choise_name");
				// A different league resets the race to 0, and the race row is hidden for league
				// 1881; choosing the same league again keeps the current race.
				if(temp_choise_id!=choise_id){//重新选择了赛事，清空比赛数据
					choise_id=temp_choise_id;
					choise_name=temp_choise_name;
					tv_tongbu_league.setText(choise_name);
					if(choise_id!=1881){
						layout_tongbu_race.setVisibility(View.VISIBLE);
					}else{
						layout_tongbu_race.setVisibility(View.GONE);
					}
					race_id=0;
					tv_tongbu_race.setText("选择比赛");
				}
				if(choise_id>0){
					img_choise_league.setImageResource(R.drawable.btn_search_del);
				}
			}
		}
	}
}
