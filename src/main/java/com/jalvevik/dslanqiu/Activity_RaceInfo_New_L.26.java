package com.jalvevik.dslanqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DaXiaoSPInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.RangFenSPInfo;
import com.jalvevik.dslanqiu.model.SPFBetSPInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Match detail page: a timer refreshes it while the match is in progress, and a receiver reloads
 * comments and guesses after actions done on other pages.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{

	private RaceViewInfo_L raceViewInfo;	//比赛信息
	private int race_id;	//比赛ID
	private boolean isInActivity=false;	//页面是否活跃
	private boolean have_hongbao;//是否有红包
	private int index = 5;
	private int index_sanheyi = 2;

	//竞猜相关
	private int index_jingcai = 1;
	private int page_shoufei = 1;
	private int flash_type_shoufei = 1;
	private int page_guanzhu = 1;
	private int flash_type_guanzhu = 1;
	private int flash_type_jingcaiStat = 1;

	//评论相关
	private SwipeRecyclerView listview_comment;
	private CommentAdapter commentAdapter;
	private int page_comment=1;					//评论页码
	private int flash_type_comment=1;			//评论更新方式
	private int min_comment_id=0;
	/**
	 * Set to true whenever comments are reloaded after this user posts one.
	 */
	private boolean is_comment_login = false; // 判断 是否该评论区内容是否是登录状态下加载的
	private Vector<SPFBetSPInfo> spfBetSPVec_show;
	private Vector<RangFenSPInfo> rangfenSPVec_show;
	private Vector<DaXiaoSPInfo> daxiaoSPVec_show;
	private int comment_view_user_id=0;

	private String token;

	private SharedPreferences sp;
	private ImageView img_comment_follow;
	//接收评论等操作的广播
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			//发表评论
			if(action.equals("com.jalvevik.dslanqiu.fabiaopinglun")){
				// Clearing isLoading and isComplete lets the list load more pages again after the
				// reload. page_comment and min_comment_id go back to the start so the query
				// fetches from the first page.
				listview_comment.isLoading=false;
				if(commentAdapter!=null){
					commentAdapter.isComplete=false;
				}
				flash_type_comment=4;
				page_comment=1;
				min_comment_id=0;
				is_comment_login = true;
				have_hongbao=false;
				QueryComment();
			}
			//竞猜
			if(action.equals("com.jalvevik.dslanqiu.fabujingcai")) {
				// Only marks the guess tabs to reload from page 1. No query is started here.
				index = 4;
				index_jingcai = 3;
				flash_type_guanzhu = 4;
				page_guanzhu = 1;
				flash_type_shoufei = 4;
				page_shoufei = 1;
				flash_type_jingcaiStat = 2;
			} else if(action.equals("com.jalvevik.dslanqiu.fahongbao")){
				listview_comment.isLoading=false;
				if(commentAdapter!=null){
					commentAdapter.isComplete=false;
				}
				flash_type_comment=4;
				page_comment=1;
				min_comment_id=0;
				is_comment_login = true;
				have_hongbao=false;
				QueryComment();
			}	//回复
			else if(action.equals("com.jalvevik.dslanqiu.comment_huifu")){
				// Declared final so the dialog click listeners can use it. The same applies to the
				// blacklist and report branches.
				final CommentInfo model=(CommentInfo) intent.getSerializableExtra("commentInfo");
				// Every comment action except "view user" sends a user without a token to login,
				// passing this page as "from".
				if(token==null||token.equals("")){
					Intent intent1=new Intent();
					intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
					intent1.putExtra("from", "Activity_RaceInfo_New_L");
					startActivity(intent1);
				}else{
					if(sp.getString("mobile", "").equals("")){
						// With no mobile bound, an email containing either listed domain is sent
						// to account binding, and any other user to phone binding.
						if ((sp.getString("email","").indexOf("@site-a.example")<0)&&(sp.getString("email","").indexOf("@site-b.example")<0)) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
							builder.setCannel(true);
							builder.setMessage("发表评论需先绑定手机");
							builder.setNegativeButton("取消",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});

							builder.setPositiveButton("确定",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
											intent.putExtra("type", 1);
											startActivity(intent);
											dialog.dismiss();
										}
									});

							builder.create().show();
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
							builder.setCannel(true);
							builder.setMessage("发表评论需先绑定手机");
							builder.setNegativeButton("取消",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});

							builder.setPositiveButton("确定",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
											intent.putExtra("type", 1);
											startActivity(intent);
											dialog.dismiss();
										}
									});

							builder.create().show();
						}
					}else{
						Intent intent1=new Intent();
						intent1.setClass(Activity_RaceInfo_New_L.this,Activity_ReleaseComment.class);
						intent1.putExtra("race_id", model.race_id);
						intent1.putExtra("reply_to", model.id);
						intent1.putExtra("reply_name", model.username);
						// Passes type 2 with reply_to and reply_name, so the release page answers
						// this comment rather than posting a new one.
						intent1.putExtra("type", 2);
						intent1.putExtra("race_type", 2);
						startActivity(intent1);
					}
				}
			}//拉黑
			else if(action.equals("com.jalvevik.dslanqiu.comment_heimingdan")){
				final CommentInfo model=(CommentInfo)intent.getSerializableExtra("commentInfo");
				if(token==null||token.equals("")){
					Intent intent1=new Intent();
					intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
					intent1.putExtra("from", "Activity_RaceInfo_New_L");
					startActivity(intent1);
				}else{
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
					builder.setCannel(true);
					builder.setMessage("确定把 "+model.username+" 加入黑名单？加入后您将无法看到Ta的评论。");
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// Blacklisting goes by the author's user_id, while reporting
									// below goes by the comment's own id.
									UserBlock(model.user_id);
									dialog.dismiss();
								}
							});

					builder.create().show();
				}
			}//举报
			else if(action.equals("com.jalvevik.dslanqiu.comment_jubao")){
				final CommentInfo model=(CommentInfo)intent.getSerializableExtra("commentInfo");
				if(token==null||token.equals("")){
					Intent intent1=new Intent();
					intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
					intent1.putExtra("from", "Activity_RaceInfo_New_L");
					startActivity(intent1);
				}else{
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
					builder.setCannel(true);
					builder.setMessage("确定举报 "+model.username+" 的此条评论?");
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									CommentReport(model.id);
									dialog.dismiss();
								}
							});

					builder.create().show();
				}
			}//私信
			else if(action.equals("com.jalvevik.dslanqiu.comment_sixin")){
				CommentInfo model=(CommentInfo)intent.getSerializableExtra("commentInfo");
				if(token==null||token.equals("")){
					Intent intent1=new Intent();
					intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
					intent1.putExtra("from", "Activity_RaceInfo_New_L");
					startActivity(intent1);
				}else{
					Intent intent1=new Intent();
					intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Message.class);
					intent1.putExtra("user_id", model.user_id);
					intent1.putExtra("user_name", model.username);
					startActivity(intent1);
				}
			}//只看Ta
			else if(action.equals("com.jalvevik.dslanqiu.comment_view_user")){
				CommentInfo model=(CommentInfo)intent.getSerializableExtra("commentInfo");
				// Limits the comment list to this user and restarts it from the first page. The
				// follow icon is switched to show the filter is on.
				comment_view_user_id=model.user_id;
				img_comment_follow.setImageResource(R.drawable.has_comment_follow_activity_l);
				min_comment_id=0;
				flash_type_comment=4;
				page_comment=1;
				have_hongbao=false;
				QueryComment();
			}
		}

	}

	//比赛进行中时定时发送刷新消息
	private class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			// Posts to the handler instead of touching views, because TimerTask.run executes on
			// the timer's thread. Message 2000 is sent only while the page is active and the
			// status is neither of the two listed values; raceViewInfo must already be set when
			// the timer fires.
			if(!raceViewInfo.status.equals("未")&&!raceViewInfo.status.equals("全")&&isInActivity){
				Message msg=new Message();
				msg.what=2000;
				handler.sendMessage(msg);
			}
		}
	}

	public class SanHeYiAdapter extends  BaseAdapter {

		public class myHolder {
			public LinearLayout layout_title;
			public TextView tv_race_sanheyi_1;
			public TextView tv_race_sanheyi_2;
			public TextView tv_race_sanheyi_3;
			public LinearLayout layout_sub;
			public TextView tv_1;
			public TextView tv_2;
			public TextView tv_3;
			public TextView tv_4;
			public TextView tv_5;
			public TextView tv_6;
		}


		public class myHolder_2 {
			public ViewPager viewpager_pankouzoushi;
			public RelativeLayout layout_bottom;
			public LinearLayout layout_dian;
			public ImageView img_panlu_dian_1,img_panlu_dian_2,img_panlu_dian_3,img_panlu_dian_4,img_panlu_dian_5;
			public TextView tv_sanheyi_is_free;
			public ImageView img_sanheyi_vip;
		}

		private myHolder holder = new myHolder();
		private myHolder_2 holder_2 = new myHolder_2();

		/**
		 * Values 1 and 2 are the two row layouts returned by getItemViewType.
		 */
		private final int TYPE_1 = 1;//两种不同布局的视图标志
		private final int TYPE_2 = 2;

		private LayoutInflater _mInflater;
		private Context context;

		public SanHeYiAdapter() {
			super();
			_mInflater = LayoutInflater.from(Activity_RaceInfo_New_L.this);
			this.context = Activity_RaceInfo_New_L.this;
		}

		@Override
		public int getItemViewType(int position) {

			// Position 0 is always the header layout (myHolder_2); every other position is a data
			// row (myHolder).
			if (position == 0) {
				return TYPE_2;
			} else {
				return TYPE_1;
			}

		}

		@Override
		public int getViewTypeCount() {
			// Adapter view types must lie in 0..getViewTypeCount()-1, so both TYPE_1 (1) and
			// TYPE_2 (2) have to stay below this value.
			return 3;
		}

		@Override
		public int getCount() {
			// One extra row for the position 0 header; e.g. 4 rangfen entries give 5 rows. Any
			// index_sanheyi other than 1, 2 or 3 yields 0 rows.
			int count = 0;
			if (index_sanheyi == 1) {
				count = spfBetSPVec_show.size() + 1;
			} else if (index_sanheyi == 2) {
				count = rangfenSPVec_show.size() + 1;
			}else if (index_sanheyi == 3) {
				count = daxiaoSPVec_show.size() + 1;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}


}
