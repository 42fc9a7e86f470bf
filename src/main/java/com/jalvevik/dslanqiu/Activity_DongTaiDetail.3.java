package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.net.Request_DeleteDongTai;
import com.jalvevik.dslanqiu.net.Request_DongTaiVote;
import com.jalvevik.dslanqiu.net.Request_DongTai_Block;
import com.jalvevik.dslanqiu.net.Request_DongTai_Closed;
import com.jalvevik.dslanqiu.net.Request_DongTai_DeleteComment;
import com.jalvevik.dslanqiu.net.Request_DongTai_Report;
import com.jalvevik.dslanqiu.net.Request_DongTai_UnClosed;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_UnFollow;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import java.util.Vector;

/**
 * Detail screen for one post and its paged comment list. It also handles actions on the post, its
 * comments and its author.
 */
public class Activity_DongTaiDetail extends Activity_Base implements
        SwipeRecyclerView.OnRefreshAndLoadListener,View.OnClickListener

{
	private SwipeRecyclerView listview_comment;
	private int flash_type_comment=1;

	private DongTaiInfo dongtaiInfo;
	private int dongtai_id;
	private ImageView img_share;
	private LinearLayout layout_fabiaopinglun;
	private DongtaiDetailAdapter myAdapter;

	private SharedPreferences sp;
	private String token;
	private Dialog_Loading_1.Builder dialog_load;
	
	private Vector<CommentInfo>commentInfoVec;
	/**
	 * Adapter for the detail list. Position 0 shows the post, the following positions show
	 * comments, and the last position is a footer or an empty placeholder.
	 */
	public class DongtaiDetailAdapter extends SwipeRecyclerViewAdapter
	{
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		private static final int TYPE_NULL = -1;

		private LayoutInflater _mInflater = LayoutInflater.from(Activity_DongTaiDetail.this);

		private Context context = Activity_DongTaiDetail.this;
		
		@Override
		public int GetItemCount()
		{
			// One extra slot beyond the loaded comments. Position 0 uses the item_dongtai_1
			// layout, later positions use item_comment_1, and the last position from
			// getItemCount() is a footer or an empty placeholder.
			return commentInfoVec.size() + 1;
		}

		
		@Override
		public int getItemViewType(int position)
		{
			// The trailing-slot checks must run before the position 0 check. If the list holds
			// only one slot, that slot becomes the footer or the empty placeholder, not the post
			// card.
			if (!isFullScreen && position + 1 == getItemCount())
			{
				return TYPE_NULL;
			}
			if (isFullScreen && position + 1 == getItemCount())
			{
				return TYPE_FOOTER;
			}
			if (position==0){
				return TYPE_ITEM_1;
			}else {
				return TYPE_ITEM_2;
			}
			
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
											 int viewType)
		{
			if (viewType == TYPE_FOOTER)
			{
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is kept in footerHolder as well as returned, so the adapter
				// can still reach the footer after creating it.
				footerHolder = new FooterViewHolder(view);

				return (RecyclerView.ViewHolder) footerHolder;
			}else if (viewType == TYPE_NULL)
			{
				// The last slot still needs a holder when the list is not full screen, so a bare
				// TextView fills it.
				return new NullViewHolder(new TextView(parent.getContext()));
			}else if (viewType==TYPE_ITEM_1){
				
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_dongtai_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				return  new ItemViewHolder(view);
			}else {
				
				View view = LayoutInflater.from(parent.getContext()).inflate(
	                     R.layout.item_comment_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				return  new ItemViewHolder_1(view);
			}
		}
	}

	private int page_comment=1;
	private int total_comment=0;
	
	private boolean mIsRefreshing=false;
	
	@Override
	public void onRefresh()
	{
		// A pull-to-refresh clears the loading and completion flags before querying, so that
		// load-more can fire again on the fresh first page.
		mIsRefreshing=true;
		
		listview_comment.isLoading=false;
		
		myAdapter.isComplete=false;
	
		// 4 marks this query as a refresh and 3 marks it as load-more. page_comment restarts at 1
		// either way.
		flash_type_comment=4;
		page_comment=1;
		
		// The argument passed to QueryDongTaiComment depends only on whether dongtai_id is 0.
		// onUpLoad makes the same choice.
		if (dongtai_id == 0)
		{
			QueryDongTaiComment(0);
		} else
		{
			QueryDongTaiComment(1);
		}
		
	}

	@Override
	public void onUpLoad() {
		// Paging stops once the loaded comments reach total_comment. For example, with
		// total_comment 25 and 20 comments loaded, page_comment goes from 1 to 2 and one more page
		// is requested. At 25 of 25 the list is marked fully loaded instead.
		if (commentInfoVec.size() >= total_comment)
		{
			listview_comment.completeAllLoad("");
		}else {
			flash_type_comment = 3;
			page_comment++;
			if (dongtai_id == 0)
			{
				QueryDongTaiComment(0);
			} else
			{
				QueryDongTaiComment(1);
			}
		}
		
	}
	
	
	private void DeleteComment(final int dongtai_id, final int comment_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		// The request runs off the main thread and reports back only through handler, because
		// views must not be touched from a worker thread. Code 600 means success and 999 means
		// failure, with the server description in obj.
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_DeleteComment request = new Request_DongTai_DeleteComment(
						Activity_DongTaiDetail.this, token, dongtai_id,comment_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 600;// 删除评论
					handler.sendMessage(message);
				} else
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	/**
	 * Shows the loading dialog only when dialog_load exists. Each call builds and shows a new
	 * dialog.
	 */
	private void OperateDongTaiVote(final int vote, final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTaiVote request = new Request_DongTaiVote(
						Activity_DongTaiDetail.this, token, dongtai_id, vote);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 700;// 动态投票
					// The vote value travels back as the message object, so the handler can apply
					// it once the request succeeds.
					message.obj = vote;
					handler.sendMessage(message);
				} else
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	private void FollowUser(final int userid)
	{
		// No loading dialog is shown for follow or unfollow. The user id is returned in obj with
		// code 2300.
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_Follow request = new Request_Follow(
						Activity_DongTaiDetail.this, token,
						String.valueOf(userid));
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2300;// 关注用户
					message.obj = userid;
					handler.sendMessage(message);
				} else
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	private void UnFollowUser(final int userid)
	{
		
		// Mirrors FollowUser but reports code 2400.
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFollow request = new Request_UnFollow(
						Activity_DongTaiDetail.this, token, userid);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2400;// 解除关注用户
					message.obj = userid;
					handler.sendMessage(message);
				} else
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	private void DeleteDongTai(final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DeleteDongTai request = new Request_DeleteDongTai(
						Activity_DongTaiDetail.this, token,dongtai_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2800;// 删除动态
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	private void DongTai_Close_PingLun(final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_Closed request = new Request_DongTai_Closed(
						Activity_DongTaiDetail.this, token,dongtai_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 5000;// 动态评论关闭
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	private void DongTai_UnClose_PingLun(final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_UnClosed request = new Request_DongTai_UnClosed(
						Activity_DongTaiDetail.this, token,dongtai_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 5100;// 动态评论被打开
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	private void DongTai_Report(final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_Report request = new Request_DongTai_Report(
						Activity_DongTaiDetail.this, token,dongtai_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4200;// 动态被举报
					// Unlike the other success messages, code 4200 carries no object.
					handler.sendMessage(message);
				} else
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	private void DongTai_Block(final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_Block request = new Request_DongTai_Block(
						Activity_DongTaiDetail.this, token,dongtai_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4300;// 动态被屏蔽
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else
				{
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
	public void onClick(View v)
	{
		switch (v.getId())
		{
		
		case R.id.img_share:
			// With no title, the generic share is opened. Otherwise the link is built from the
			// post id, the first picture's thumbnail is used when there is one, and an empty
			// picture url is used when there is none.
			if(dongtaiInfo.title.equals("")){
				MarketUtils.openShare(Activity_DongTaiDetail.this,Activity_DongTaiDetail.this);
			}else {
				String share_url="https://www.sports-a.example/new_article/"+dongtaiInfo.id;
				String pic_url="";
				if(dongtaiInfo.pictureVec!=null&&dongtaiInfo.pictureVec.size()>0){
					pic_url=dongtaiInfo.pictureVec.get(0).picture_t;
				}
				String content="";
				// Share text is capped at 20 characters. A 35-character post shares only its first
				// 20.
				if(dongtaiInfo.dongtai.equals("")||dongtaiInfo.dongtai.length()<=20){
					content=dongtaiInfo.dongtai;
				}else {
					content=dongtaiInfo.dongtai.substring(0,20);
				}
				MarketUtils.openShare(Activity_DongTaiDetail.this,
						Activity_DongTaiDetail.this,dongtaiInfo.title,content,
						share_url,pic_url);
			}


			break;
		case R.id.layout_fabiaopinglun:// 发表评论
			// A missing or empty token means not logged in. The login screen is told it was opened
			// from this activity.
			if (token == null || token.equals(""))
			{// 说明未登录
				Intent intent = new Intent();
				intent.setClass(Activity_DongTaiDetail.this,
						Activity_Login.class);
				intent.putExtra("from", "Activity_DongTaiDetail");
				startActivity(intent);
			} else
			{// 说明已经登录
				// With no stored mobile number, commenting is blocked until a phone is bound. The
				// email domain decides whether the account-binding screen or the phone-binding
				// screen is offered.
				if (sp.getString("mobile", "").equals(""))
				{
	
					if (sp.getString("email", "").indexOf("@sports-a.example") >= 0
							|| sp.getString("email", "").indexOf("@sports-b.example") >= 0)
					{
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_DongTaiDetail.this);
						builder.setCannel(true);
						builder.setMessage("发表评论需先绑定手机");
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
											int which)
									{
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
											int which)
									{
										Intent intent = new Intent();
										intent.setClass(
												Activity_DongTaiDetail.this,
												Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else
					{
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_DongTaiDetail.this);
						builder.setCannel(true);
						builder.setMessage("发表评论需先绑定手机");
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
											int which)
									{
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
											int which)
									{
										Intent intent = new Intent();
										intent.setClass(
												Activity_DongTaiDetail.this,
												Activity_BindPhone.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				} else
				{
					// Logged in with a phone bound, the user goes straight to the comment editor
					// for this post.
					Intent intent = new Intent();
					intent.setClass(Activity_DongTaiDetail.this,
							Activity_ReleaseComment.class);
					intent.putExtra("commentType", 2);
					intent.putExtra("dongtai_id", dongtaiInfo.id);
					intent.putExtra("type", 1);
					startActivity(intent);
				}
			}

			break;
		default:
			break;
		}
		
		
	}

	@Override
	public void TopLeftButtonClick()
	{
		finish();
	}
	
	@Override
	public void TopRightButtonClick_2()
	{
		Intent intent = new Intent();
		intent.setClass(Activity_DongTaiDetail.this,
				Activity_ZhuanTi_PingLun.class);
		Bundle bundle = new Bundle();
		// The whole post is passed as a Serializable extra, so DongTaiInfo must stay serializable.
		bundle.putSerializable("model", dongtaiInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean tag;
		switch (keyCode)
		{
		// Back closes the screen directly and consumes the key. Other keys keep the default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			tag = true;
			break;
		default:
			tag = super.onKeyDown(keyCode, event);
		}
		return tag;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		// Analytics session start. It must stay paired with onPause.
		MobclickAgent.onResume( this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause( this );
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to UMShareAPI so that share flows started from the share button
		// can finish.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}

}
