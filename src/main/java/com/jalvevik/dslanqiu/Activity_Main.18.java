package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.model.UserInfo_PaiHang;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.squareup.picasso.Picasso;
import java.util.Vector;

public class Activity_Main extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private RelativeLayout layout;
		
	private SharedPreferences sp;
	private String token;	
	
	private Vector<UserInfo_PaiHang> userinfoVec_mingdeng;
	private int type_mingdengbang = 1; // 1:周排行 2:月排行 3:季排行

	// 排名榜Adapter
	public class MingdengBangAdapter extends SwipeRecyclerViewAdapter {

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;// 正常条目
		private Context context = Activity_Main.this;
		
		@Override
		public int GetItemCount() {
			// Counts only ranking entries and excludes the footer row, so userinfoVec_mingdeng
			// must be non-null before the list binds.
			return userinfoVec_mingdeng.size();
		}
		
		@Override
		public int getItemViewType(int position) {
			// The adapter's last position is always reserved for a non-data row: a loading footer
			// when isFullScreen is true, otherwise an empty placeholder. Every earlier position is
			// a ranking entry.
			if(!isFullScreen && position + 1 == getItemCount())
				return TYPE_NULL;// 隐藏布局
			else if(isFullScreen && position + 1 == getItemCount())
				return TYPE_FOOTER ;// footer view
			else
				return TYPE_ITEM ;// item view

		}
		
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				// The view was inflated without a parent, which drops the XML root's layout
				// params. Without this, the footer would not stretch to full width.
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(view);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// A bare TextView fills the reserved last row without showing anything.
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mingdengbang, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			}
			return holder;
		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_userhead,img_uservip;
			public TextView tv_no,tv_username,tv_jingcai_count,tv_shenglv,tv_yinglilv;
			public ImageView img_guanzhu;
			
			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_no = (TextView)itemView.findViewById(R.id.tv_no);
				tv_username = (TextView)itemView.findViewById(R.id.tv_username);
				tv_jingcai_count = (TextView)itemView.findViewById(R.id.tv_jingcai_count);
				tv_shenglv = (TextView)itemView.findViewById(R.id.tv_shenglv);
				tv_yinglilv = (TextView)itemView.findViewById(R.id.tv_yinglilv);
				img_guanzhu = (ImageView) itemView.findViewById(R.id.img_guanzhu);
			}
		}
		
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder vholder,
				final int position) {
			if (vholder instanceof FooterViewHolder) {
				FooterViewHolder holder = (FooterViewHolder) vholder;
				holder.footerRiv.setVisibility(View.GONE);
			}else if(vholder instanceof ItemViewHolder){
				final UserInfo_PaiHang model = userinfoVec_mingdeng.get(position);
				final ItemViewHolder holder = (ItemViewHolder)vholder;
				
				// Both branches are needed because holders are recycled. Odd positions (the 2nd,
				// 4th, … rows) get item_paihang_bg and even ones get white.
				if(position % 2==1){
					((ItemViewHolder) vholder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
				}else{
					((ItemViewHolder) vholder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
				}
				
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(holder.img_userhead);
				// Listeners are set again on every bind so that they capture this row's model and
				// not the one from a recycled holder.
				holder.img_userhead.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A null or empty token counts as logged out, so the user is sent to
						// login, tagged with where the request came from.
						if(token==null||token.equals("")){
							Intent intent = new Intent();
							intent.setClass(Activity_Main.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}else{
							// 进入用户主页或个人主页
							if(model.user_id==sp.getInt("user_id", 0)){
								Intent intent = new Intent();
								intent.setAction("com.jalvevik.dslanqiu.gerenzhuye");
								sendBroadcast(intent);
							}else{
								Intent intent = new Intent();
								intent.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
								intent.putExtra("userid", model.user_id);
								startActivity(intent); 
							}
						}
					}
				});
				
				// The VIP badge is hidden for every row.
				holder.img_uservip.setVisibility(View.GONE);
				
				// 显示排名和用户名
				holder.tv_no.setText(position + 1 + "");
				if(position == 0){
					holder.tv_no.setTextColor(getResources().getColor(R.color.paihang_no_1));
				}else if(position == 1){
					holder.tv_no.setTextColor(getResources().getColor(R.color.paihang_no_2));
				}else if(position == 2){
					holder.tv_no.setTextColor(getResources().getColor(R.color.paihang_no_3));
				}else{
					holder.tv_no.setTextColor(getResources().getColor(R.color.paihang_no_4));
				}
				holder.tv_username.setText(model.username);
				
				// 竞猜次数、胜率和盈利率
				if(type_mingdengbang==1){
					holder.tv_jingcai_count.setText("竞猜" + model.week_cnt + "次");
					holder.tv_shenglv.setText(model.week_shenglv + "%");
					holder.tv_yinglilv.setText(model.week_yinglilv + "%");
				}else if(type_mingdengbang==2){
					holder.tv_jingcai_count.setText("竞猜" + model.month_cnt + "次");
					holder.tv_shenglv.setText( model.month_shenglv + "%");
					holder.tv_yinglilv.setText(model.month_yinglilv + "%");
				}else if(type_mingdengbang==3){
					holder.tv_jingcai_count.setText("竞猜" + model.quarter_cnt + "次");
					holder.tv_shenglv.setText(model.quarter_shenglv + "%");
					holder.tv_yinglilv.setText(model.quarter_yinglilv + "%");
				}
				
				//是否显示关注按钮
				if(model.user_id==sp.getInt("user_id", 0)){
					holder.img_guanzhu.setVisibility(View.GONE);
				}else{
					holder.img_guanzhu.setVisibility(View.VISIBLE);
					if(model.isFollow==1)
						holder.img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
					else if(model.isFollow==0)
						holder.img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
				}
				
				// 关注按钮
				holder.img_guanzhu.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(token==null||token.equals("")){
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注");
							builder.setNegativeButton("取消", 
									new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("登录", 
									new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {								
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}else{
							// Only isFollow == 1 unfollows. Any other value follows.
							if(model.isFollow==1){
								UnFollowUser(model.user_id);
							}else{
								FollowUser(model.user_id);
							}
						}
					}
				});
			}
		}

	}

}
