package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.util.TimerTask;
import java.util.Vector;

public class Activity_Main extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener {

	private int index = 1;
	
//1.篮球部分
    //1.1 赛程及赛果之赛程
		private int index_first_l = 1;	//是否首次进入赛程
		private Vector<DiaryInfo_L> diaryInfoVec_schedule_l=null;
		/**
		 * 赛程的适配器
		 * */
		public class ScheduleLQAdapter extends SwipeRecyclerViewAdapter{
		    private Context context;
		    private Vector<PictureInfo> ad_vector;

		    /**
		     * Item types start at 10 so they never clash with TYPE_FOOTER (1) or TYPE_NULL (-1).
		     */
		    protected static final int TYPE_ITEM_1 =10; //比赛已结束
		    protected static final int TYPE_ITEM_2 =11; //比赛未开始
		    protected static final int TYPE_ITEM_3 =12; //比赛进行中
		    protected static final int TYPE_ITEM_4 =13; //本地广告
		    private final static int TYPE_FOOTER = 1;
		    private final static int TYPE_NULL = -1; 
		    
		    
		    
		    public ScheduleLQAdapter(final Vector<PictureInfo> _ad_vector) {
				super();
				// The adapter is an inner class of the activity, so the activity itself serves as
				// the context.
				context=Activity_Main.this;
				this.ad_vector=_ad_vector;
			}
		    //构造广告viewholder
		    public class ItemViewHolder_ad extends  RecyclerView.ViewHolder{ 
		        public ImageView img_ad;
		        public ItemViewHolder_ad(final View v) {
		            super(v); 
		            img_ad=(ImageView)v.findViewById(R.id.img_ad);
		        }
		    }
		    
		    /**
		     * This count covers matches plus ads only. getItemViewType treats the slot at
		     * getItemCount() - 1 as the end row.
		     */
		    @Override
		    public int GetItemCount() {  
		    	// Null or empty ad lists count as zero ads, so the total is just the matches plus
		    	// the ads that are present.
		    	int len_ad=ad_vector==null?0:ad_vector.size();
		    	if(ad_vector==null || ad_vector.size()<=0){
		    		len_ad=0;
		    	}
		    	// diaryInfoVec_schedule_l starts out null and must be assigned before the list
		    	// asks for its size.
		    	int count=diaryInfoVec_schedule_l.size()+len_ad;
		        return count;
		    }
		     
		    @Override
		    public int getItemViewType(final int position) {

		    	DiaryInfo_L model;
		    
		    	// The last adapter position is always the extra end row rather than a match: a
		    	// loading footer when isFullScreen is true, or an empty placeholder when the list
		    	// does not fill the screen.
		    	if(ScheduleLQAdapter.this.isFullScreen==false && position+1==getItemCount()) {
		    		return TYPE_NULL;
		    	}else if(ScheduleLQAdapter.this.isFullScreen==true && position+1==getItemCount()){
		    		return TYPE_FOOTER;
		    	}else {//未达末尾
		    		int type=TYPE_ITEM_1;
		    		
		    		//本地广告位置
		    		boolean is_have=false;
		    		if(ad_vector!=null && ad_vector.size()>0){//正常广告
		    			
		                for(int i=0;i<ad_vector.size();i++){
		                    // order_id is compared with the adapter position, so it gives the ad's
		                    // final slot in the mixed list, not a slot among the matches.
		                    if(position==ad_vector.get(i).order_id){
		                    	type=TYPE_ITEM_4;
		                    	is_have=true;
		                        break;
		                    }
		                }	
		                
		    			if(is_have==false){
		    				//原位置
		    				int tempNum=MarketUtils.GetbeforeAdCount(position,ad_vector);
		    				model=diaryInfoVec_schedule_l.get(position-tempNum);
		    				// "全" gives the finished layout and "未" the not-started layout. Any
		    				// other status value gives the in-progress layout, and a null status
		    				// throws here.
		    				if(model.status.equals("全")){
		    					type=TYPE_ITEM_1;
		    				}else if(model.status.equals("未")){
		    					type=TYPE_ITEM_2;
		    				}else{
		    					type=TYPE_ITEM_3;
		    				}	
		    			}
		    			return type;
		    		}
		    		//无广告时按原位置取
		    		model=diaryInfoVec_schedule_l.get(position);
		    		if(model.status.equals("全")){
		    			type=TYPE_ITEM_1;
		    		}else if(model.status.equals("未")){
		    			type=TYPE_ITEM_2;
		    		}else{
		    			type=TYPE_ITEM_3;
		    		}
		    		return type;
		    	}
		    }
		    @Override
		    public RecyclerView.ViewHolder onCreateItemViewHolder( final ViewGroup parent,final int _type) {
		    	RecyclerView.ViewHolder holder=null;
		    	if(_type==TYPE_FOOTER) {
		    	       // The view is inflated without a parent, so its root layout params are not
		    	       // applied. Width and height are set by hand so the row fills the list
		    	       // width.
		    	       View foot=LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer,null);
		    	       ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		    	       foot.setLayoutParams(lp1); 
		    	       // The footer holder is also kept in footerHolder so the base adapter can
		    	       // reach the footer later.
		    	       footerHolder=new FooterViewHolder(foot);
		    	       holder=footerHolder;
		    	}else if(_type==TYPE_NULL){
		    		// A bare TextView fills the end slot when the list is short, so no footer
		    		// shows.
		    		holder=new NullViewHolder(new TextView(parent.getContext()));
		    	}else if(_type==TYPE_ITEM_1){
			        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_yjjs_l,null);
			        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				    v.setLayoutParams(lp1); 
			        holder=new ItemViewHolder_yjjs(v); 
			    }else if(_type==TYPE_ITEM_2){
			        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_l, null);
			        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				    v.setLayoutParams(lp1); 
			        holder=new ItemViewHolder_jjks(v);
			    }else if(_type==TYPE_ITEM_3){
			        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race_zzjx_l, null);
			        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				    v.setLayoutParams(lp1); 
			        holder=new ItemViewHolder_zzjx(v);
			    }else if(_type==TYPE_ITEM_4){
			        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad,null);
			        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			        v.setLayoutParams(lp1); 
			        holder=new ItemViewHolder_ad(v); 
			    } 
		        // A view type that matches none of the branches above returns null.
		        return holder;
		    } 
		    
		    
		}
		
		
		
		private SharedPreferences sp;
		/**
		 * This runs on the timer thread, so it only posts message 10002 to handler and leaves the
		 * UI work to that handler. It fires only when index is 1, this is the first entry to the
		 * schedule, and "isInMain" is true. A missing key counts as true, and sp must be set
		 * before the timer starts.
		 */
		private class MyTimerTask_L extends TimerTask{

			@Override
			public void run() {
				if(index==1 && index_first_l==1 && sp.getBoolean("isInMain", true)){
			    	  Message message=new Message();
			          message.what=10002;
			          handler.sendMessage(message); 	    	    	  
			    }
			}
			
		} 
    //1.2 赛程及赛果之我的
		//我的赛程适配器
		public class MyFavLQAdapter extends SwipeRecyclerViewAdapter{
		    //构造广告viewholder
		    public class ItemViewHolder_ad extends  RecyclerView.ViewHolder{ 
		        public ImageView img_ad;
		        public ItemViewHolder_ad(final View v) {
		            super(v); 
		            img_ad=(ImageView)v.findViewById(R.id.img_ad);
		        }
		    }
		    
		    //构造赛程viewholder
		    public class ItemViewHolder_jjks extends RecyclerView.ViewHolder{
		    	public LinearLayout layout_sub;
		    	public RelativeLayout layout_leagueName;
		        public TextView tv_leagueName;
		        public ImageView img_country;
		        public LinearLayout layout_stat;
		        public ImageView img_stat;
		        public TextView tv_comment_count;
		        public TextView tv_host_name,tv_guest_name,tv_race_time,tv_pankou;
		        public ImageView img_live_video;
		        public TextView tv_jieshu;
		        public TextView tv_time;
		        /**
		         * Each lookup gives null if the inflated layout lacks that id, so the layout and
		         * the holder must keep the same ids.
		         */
		        public ItemViewHolder_jjks(final View v) {
		            super(v); 
		            layout_sub=(LinearLayout)v.findViewById(R.id.layout_sub);
		            layout_leagueName=(RelativeLayout)v.findViewById(R.id.layout_leagueName);
		            tv_leagueName=(TextView) v.findViewById(R.id.tv_leagueName);
		            img_country=(ImageView)v.findViewById(R.id.img_country);
		            layout_stat=(LinearLayout)v.findViewById(R.id.layout_stat);
		            img_stat=(ImageView)v.findViewById(R.id.img_stat);
		            tv_comment_count=(TextView) v.findViewById(R.id.tv_comment_count);
		            tv_guest_name=(TextView) v.findViewById(R.id.tv_guest_name);
		            tv_race_time=(TextView) v.findViewById(R.id.tv_race_time);
		            tv_host_name=(TextView) v.findViewById(R.id.tv_host_name);
		            tv_pankou=(TextView) v.findViewById(R.id.tv_pankou);
		            img_live_video=(ImageView)v.findViewById(R.id.img_live_video);
		            tv_jieshu=(TextView) v.findViewById(R.id.tv_jieshu);
		            tv_time=(TextView) v.findViewById(R.id.tv_time);
		        }
		    }
		  
		    //构造赛果viewholder
		    public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder{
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
		        public TextView tv_host_name,tv_host_q1,tv_host_q2,tv_host_q3,tv_host_q4,tv_host_ot,tv_host_total;
		          
		        public TextView tv_jieshu;
		        public ItemViewHolder_yjjs(final View v) {
		            super(v); 
		            layout_sub=(LinearLayout)v.findViewById(R.id.layout_sub);
		            layout_leagueName=(RelativeLayout)v.findViewById(R.id.layout_leagueName);
		            tv_leagueName=(TextView) v.findViewById(R.id.tv_leagueName);
		            img_country=(ImageView)v.findViewById(R.id.img_country);
		            tv_race_time=(TextView) v.findViewById(R.id.tv_race_time);
		            tv_chupan=(TextView) v.findViewById(R.id.tv_chupan);
		            layout_stat=(LinearLayout)v.findViewById(R.id.layout_stat);
		            img_stat=(ImageView)v.findViewById(R.id.img_stat);
		            tv_comment_count=(TextView) v.findViewById(R.id.tv_comment_count);
		            
		            tv_guest_name=(TextView) v.findViewById(R.id.tv_guest_name);
		            tv_guest_q1=(TextView) v.findViewById(R.id.tv_guest_q1);
		            tv_guest_q2=(TextView) v.findViewById(R.id.tv_guest_q2);
		            tv_guest_q3=(TextView) v.findViewById(R.id.tv_guest_q3);
		            tv_guest_q4=(TextView) v.findViewById(R.id.tv_guest_q4);
		            tv_guest_ot=(TextView) v.findViewById(R.id.tv_guest_ot);
		            tv_guest_total=(TextView) v.findViewById(R.id.tv_guest_total);
		            
		            tv_host_name=(TextView) v.findViewById(R.id.tv_host_name);
		            tv_host_q1=(TextView) v.findViewById(R.id.tv_host_q1);
		            tv_host_q2=(TextView) v.findViewById(R.id.tv_host_q2);
		            tv_host_q3=(TextView) v.findViewById(R.id.tv_host_q3);
		            tv_host_q4=(TextView) v.findViewById(R.id.tv_host_q4);
		            tv_host_ot=(TextView) v.findViewById(R.id.tv_host_ot);
		            tv_host_total=(TextView) v.findViewById(R.id.tv_host_total);
		            
		            tv_jieshu=(TextView) v.findViewById(R.id.tv_jieshu);
		        }
		    } 
		    //构造直播viewholder
		    public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder{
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
		        public TextView tv_host_name,tv_rangfen,tv_host_q1,tv_host_q2,tv_host_q3,tv_host_q4,tv_host_ot,tv_host_total;
		       
		        public ImageView img_live_video;
		        public TextView tv_jieshu;
		        public TextView tv_time;
		        public ItemViewHolder_zzjx(final View v) {
		            super(v); 
		            layout_sub=(LinearLayout)v.findViewById(R.id.layout_sub);
		            layout_leagueName=(RelativeLayout)v.findViewById(R.id.layout_leagueName);
		            tv_leagueName=(TextView) v.findViewById(R.id.tv_leagueName);
		            img_country=(ImageView)v.findViewById(R.id.img_country);
		            tv_race_time=(TextView) v.findViewById(R.id.tv_race_time);
		            tv_chupan=(TextView) v.findViewById(R.id.tv_chupan);
		            layout_stat=(LinearLayout)v.findViewById(R.id.layout_stat);
		            img_stat=(ImageView)v.findViewById(R.id.img_stat);
		            tv_comment_count=(TextView) v.findViewById(R.id.tv_comment_count);
		            
		            tv_guest_name=(TextView) v.findViewById(R.id.tv_guest_name);
		            tv_daxiao=(TextView) v.findViewById(R.id.tv_daxiao);
		            tv_guest_q1=(TextView) v.findViewById(R.id.tv_guest_q1);
		            tv_guest_q2=(TextView) v.findViewById(R.id.tv_guest_q2);
		            tv_guest_q3=(TextView) v.findViewById(R.id.tv_guest_q3);
		            tv_guest_q4=(TextView) v.findViewById(R.id.tv_guest_q4);
		            tv_guest_ot=(TextView) v.findViewById(R.id.tv_guest_ot);
		            tv_guest_total=(TextView) v.findViewById(R.id.tv_guest_total);
		            
		            tv_host_name=(TextView) v.findViewById(R.id.tv_host_name);
		            tv_rangfen=(TextView) v.findViewById(R.id.tv_rangfen);
		            tv_host_q1=(TextView) v.findViewById(R.id.tv_host_q1);
		            tv_host_q2=(TextView) v.findViewById(R.id.tv_host_q2);
		            tv_host_q3=(TextView) v.findViewById(R.id.tv_host_q3);
		            tv_host_q4=(TextView) v.findViewById(R.id.tv_host_q4);
		            tv_host_ot=(TextView) v.findViewById(R.id.tv_host_ot);
		            tv_host_total=(TextView) v.findViewById(R.id.tv_host_total);
		             
		            img_live_video=(ImageView)v.findViewById(R.id.img_live_video);
		            tv_jieshu=(TextView) v.findViewById(R.id.tv_jieshu);
		            tv_time=(TextView) v.findViewById(R.id.tv_time);
		        }
		    } 
		}
}
