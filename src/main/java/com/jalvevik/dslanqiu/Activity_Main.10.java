package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.ImageService;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.BannerInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.net.Request_Diary_L;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_Score_L;
import com.jalvevik.dslanqiu.net.Request_UnFav;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.io.IOException;
import java.util.Vector;

public class Activity_Main extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener
{
	private BannerInfo bannerInfo_first_screen = null;
	private BannerInfo bannerInfo_window = null;
	private BannerInfo bannerInfo_live_top = null;
	
	/**
	 * Page size sent with every diary request, for both lists.
	 */
	private int per_page = 20;
	
    ////////////////////////////zzjx_l////////////////////////
	private Vector<ScoreInfo_L> scoreInfoVec_l ;
	private boolean isShowLoad_l = true;
	/**
	 * Marker sent to Request_Score_L. It starts at 0 and advances only when a response returns
	 * rows.
	 */
	private long mt_zzjx_l = 0;
	private int flashtype_zzjx_l = 1;
	
    ////////////////////////////jjks_l////////////////////////

	private int page_jjks_l = 1;
	private int flashtype_jjks_l = 1;
	private int filter_type_jjks_l = 1;
	private String choise_content_jjks_l = "";
	
    ////////////////////////////yjjs_l////////////////////////

	private int page_yjjs_l = 1;
	private int flashtype_yjjs_l = 1;
	private int filter_type_yjjs_l = 1;
	private String choise_content_yjjs_l = "";
	
    ////////////////////////comman objects//////////////////////////
	
	
	private Vector<DiaryInfo_L> diaryInfoVec_l ;
	private Vector<DiaryInfo_L> diaryInfoVec_end_l ;
	
	private int total_jjks_l;
	private int total_yjjs_l;
	

	private RelativeLayout layout_pushwindow;
	private ImageView img_push;
	private int ScreenWidth;
	private int ScreenHeight;
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading.Builder dialog_load;
	private DSLQApplication application;
	private String token;
	
	private void OperateBannerPush(Vector<BannerInfo> bannerInfoVec)
	{
		boolean is_first_screen = false; 
		boolean is_window = false;
		boolean is_live_top = false;
		
		// If a type appears more than once, the later entry wins for that slot. A banner whose
		// type matches none of the three is ignored.
		for (int i = 0; i < bannerInfoVec.size(); i++)
		{
			BannerInfo model = bannerInfoVec.get(i);
			if(model.type.equals("first_screen"))
			{
				is_first_screen = true;
				bannerInfo_first_screen = model;
			}
			if(model.type.equals("window"))
			{
				is_window = true;
				bannerInfo_window = model;
			}
			if(model.type.equals("live_top"))
			{
				is_live_top = true;
				bannerInfo_live_top = model;
			}
		}	
		
		if(is_first_screen)
		{
			String first_screen_path = sp.getString("first_screen_path", "");
			// The image is downloaded again only when the stored path differs from the new
			// banner's path. When the path is the same, the else branch refreshes the metadata and
			// keeps the cached image.
			if(!first_screen_path.equals(bannerInfo_first_screen.bannerPath))
			{
				new Thread(new Runnable() 
				{
					@Override
					public void run() 
					{

						byte[] data = null;
						try
						{
							data = ImageService.getImage(bannerInfo_first_screen.bannerPath);
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						// A failed or empty download writes nothing, not even the new path. The
						// stored path therefore still differs from the banner, and the next call
						// retries the download.
						if (data!=null && data.length!=0) 
						{
							// The image bytes are stored as Base64 text under "first_screen",
							// because SharedPreferences holds no raw byte arrays.
							String data_base64 = Base64.encodeToString(data, Base64.DEFAULT);
							editor = sp.edit();
							editor.putInt("first_screen_id", bannerInfo_first_screen.id);
							editor.putInt("first_screen_skip_vip", bannerInfo_first_screen.skip_vip);
							editor.putString("first_screen", data_base64);
							editor.putString("first_screen_url", bannerInfo_first_screen.url);
							editor.putString("first_screen_title", bannerInfo_first_screen.title);
							editor.putString("first_screen_path", bannerInfo_first_screen.bannerPath);
							
							editor.putString("first_screen_click_operation", bannerInfo_first_screen.click_operation);
							editor.putString("first_screen_click_value", bannerInfo_first_screen.click_value);
							
							editor.putInt("first_screen_race_id", bannerInfo_first_screen.race_id);
							editor.putString("first_screen_league_name", bannerInfo_first_screen.league_name);
							editor.putInt("first_screen_dongtai_id", bannerInfo_first_screen.dongtai_id);
							editor.putLong("first_screen_start_time", bannerInfo_first_screen.start_time);
							editor.putLong("first_screen_end_time", bannerInfo_first_screen.end_time);
							
							editor.commit();	
						}

					}
				}).start();
			}
			else
			{
				editor = sp.edit();
				editor.putInt("first_screen_id", bannerInfo_first_screen.id);
				editor.putInt("first_screen_skip_vip", bannerInfo_first_screen.skip_vip);
				editor.putString("first_screen_url", bannerInfo_first_screen.url);
				editor.putString("first_screen_title", bannerInfo_first_screen.title);
				editor.putString("first_screen_path", bannerInfo_first_screen.bannerPath);
				
				editor.putString("first_screen_click_operation", bannerInfo_first_screen.click_operation);
				editor.putString("first_screen_click_value", bannerInfo_first_screen.click_value);
				
				editor.putInt("first_screen_race_id", bannerInfo_first_screen.race_id);
				editor.putString("first_screen_league_name", bannerInfo_first_screen.league_name);
				editor.putInt("first_screen_dongtai_id", bannerInfo_first_screen.dongtai_id);
				editor.putLong("first_screen_start_time", bannerInfo_first_screen.start_time);
				editor.putLong("first_screen_end_time", bannerInfo_first_screen.end_time);

				editor.commit();
			}
		}else 
		{
			// With no first_screen banner in the list, every first_screen key is reset to "" or 0.
			// A previously cached splash image is dropped as well.
			editor = sp.edit();
			editor.putInt("first_screen_id", 0);
			editor.putString("first_screen", "");
			editor.putString("first_screen_url", "");
			editor.putString("first_screen_title", "");
			editor.putString("first_screen_path", "");
			
			editor.putInt("first_screen_skip_vip", 0);
			editor.putString("first_screen_click_operation", "");
			editor.putString("first_screen_click_value", "");
			
			editor.putInt("first_screen_race_id",0);
			editor.putString("first_screen_league_name","");
			editor.putInt("first_screen_dongtai_id", 0);
			editor.putLong("first_screen_start_time", 0);
			editor.putLong("first_screen_end_time", 0);
			
			editor.commit();
		}
		
		if(is_live_top)
		{
			int live_top_id = sp.getInt("live_top_id", 0);
			String live_top_bannerPath = sp.getString("live_top_bannerPath", "");
			// The live_top banner stays set only when its id or its path differs from what is
			// stored. A match on both nulls the field.
			if( live_top_id ==bannerInfo_live_top.id && live_top_bannerPath.equals(bannerInfo_live_top.bannerPath))
			{
				bannerInfo_live_top = null;
			}
		}
		
		if(is_window)
		{
			int window_id = sp.getInt("window_id", 0);
			// A window banner is shown at most once per id: any id equal to the stored window_id
			// is hidden.
			if( window_id ==bannerInfo_window.id)
			{
				layout_pushwindow.setVisibility(View.GONE);
			}
			else
			{
				// Times are compared in epoch seconds, and both ends are inclusive. A banner
				// outside [start_time, end_time] leaves the layout in its current visibility.
				long current = System.currentTimeMillis()/1000;
				if(current >= bannerInfo_window.start_time && current <= bannerInfo_window.end_time)
				{
					// The id is recorded before the image download starts. A window whose download
					// then fails still counts as shown.
					editor = sp.edit();
					editor.putInt("window_id", bannerInfo_window.id);	
					editor.commit();
					
					new Thread(new Runnable() 
					{
						@Override
						public void run() 
						{
							
							byte[] data = null;
							try
							{
								data = ImageService.getImage(bannerInfo_window.bannerPath);
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}
							if (data!=null && data.length!=0) 
							{
								Thread.currentThread().interrupt();
								Message message = new Message();
								// Code 3400 hands the raw image bytes to the handler, which builds
								// the bitmap on the UI thread.
								message.what = 3400;
								message.obj = data;
								handler.sendMessage(message);
							}
						}
					}).start();
				}
			}
		}
		else 
		{
			layout_pushwindow.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fits the bitmap inside the screen less 40dp of width and 200dp of height, keeping its aspect
	 * ratio, and centres it.
	 */
	private void SetPushWindow(Bitmap bitmap)
	{
		layout_pushwindow.setVisibility(View.VISIBLE);
		
		int margin_w = MarketUtils.dip2px(this, 40.0F);
		int margin_h = MarketUtils.dip2px(this, 200.0F);
		
		int tempW = ScreenWidth - margin_w;
		int tempH = ScreenHeight - margin_h;
		
		double ScreenScale = DoubleUtils.div(tempW, tempH);
		
		
		int bitmap_w = bitmap.getWidth();
		int bitmap_h = bitmap.getHeight();
		double bitmapScale = DoubleUtils.div(bitmap_w, bitmap_h);
		
		
		// A bitmap relatively wider than the free area fills the width; otherwise it fills the
		// height. Example: with 1000x1600 free (ratio 0.625), an 800x600 image (1.33) becomes
		// 1000x750. A 400x1000 image (0.4) becomes 640x1600.
		if(bitmapScale >= ScreenScale)
		{
			double t = DoubleUtils.div(tempW, bitmap_w);
			int temp = (int) (t * bitmap_h);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tempW, temp);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			img_push.setLayoutParams(params);
			img_push.setImageBitmap(bitmap);
		}
		else
		{
			double t = DoubleUtils.div(tempH, bitmap_h);
			int temp = (int) (t * bitmap_w);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(temp, tempH);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			img_push.setLayoutParams(params);
			img_push.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * flashtype 2 always hits the network, passing mt_zzjx_l as the marker for the update. Other
	 * flashtypes reuse a non-empty scoreInfoVec_l and only re-filter it locally.
	 */
	private void QueryScore_L()
	{
		if(flashtype_zzjx_l == 2)
		{
			new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					ResultPacket resultPacket = new ResultPacket();
					Request_Score_L request = new Request_Score_L(Activity_Main.this,mt_zzjx_l, token,scoreInfoVec_l);
					resultPacket = request.DealProcess();
					if(!resultPacket.getIsError())
					{//success
						Thread.currentThread().interrupt();
						Message message = new Message();
						// 10000 carries the score list and 10001 the error text; both go to the
						// handler.
						message.what = 10000;
						message.obj = request.scoreInfoVec;
						// An empty result leaves mt_zzjx_l unchanged, so the next poll asks from
						// the same marker.
						if(request.scoreInfoVec.size() > 0)
						{
							mt_zzjx_l = request.newmt;
						}
						// After a flashtype 2 success the field gets a fresh empty vector. The
						// rows just fetched travel only in message.obj.
						scoreInfoVec_l = new Vector<ScoreInfo_L>();
						handler.sendMessage(message);
					}
					else
					{//fail
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 10001;
						message.obj = (String)resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
		else
		{
			if(scoreInfoVec_l.size() > 0)
			{
				filtersort_zzjx_l();
			}
			else
			{
				// The loading dialog appears only for a full load with isShowLoad_l set and a
				// loading builder present.
				if(isShowLoad_l &&flashtype_zzjx_l != 2 &&  dialog_load != null)dialog_load.create().show();
				new Thread(new Runnable() 
				{
					@Override
					public void run() 
					{
						ResultPacket resultPacket = new ResultPacket();
						Request_Score_L request = new Request_Score_L(Activity_Main.this,mt_zzjx_l, token,scoreInfoVec_l);
						resultPacket = request.DealProcess();
						if(!resultPacket.getIsError())
						{//success
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 10000;
							message.obj = request.scoreInfoVec;
							if(request.scoreInfoVec.size() > 0)
							{
								mt_zzjx_l = request.newmt;
							}
							handler.sendMessage(message);
						}
						else
						{//fail
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 10001;
							message.obj = (String)resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
			}
		}
	}
	
	/**
	 * On success, the race id is posted with code 200 (201 in UnFav). Any failure posts code 999
	 * with the server description.
	 */
	private void Fav(final int raceid)
	{
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_Fav request = new Request_Fav(Activity_Main.this,token, raceid);
				resultPacket = request.DealProcess();
				if(!resultPacket.getIsError())
				{//success
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					message.obj = (int)raceid;
					handler.sendMessage(message);
				}
				else
				{//fail
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = (String)resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	private void UnFav(final int raceid)
	{
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFav request = new Request_UnFav(Activity_Main.this,token, raceid);
				resultPacket = request.DealProcess();
				if(!resultPacket.getIsError())
				{//success
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 201;
					message.obj = (int)raceid;
					handler.sendMessage(message);
				}
				else
				{//fail
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = (String)resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	/**
	 * The request reads page_jjks_l, not the page argument, so callers set that field first. With
	 * flashtype 1 or 2, a non-empty diaryInfoVec_l is kept and no request is made. Any other
	 * flashtype always fetches.
	 */
	private void QueryDiary_L(int page)
	{
		if(flashtype_jjks_l ==1 || flashtype_jjks_l ==2)
		{
			if(diaryInfoVec_l != null && diaryInfoVec_l.size() > 0)
			{//data is exist
				
			}
			else
			{//data not exist
				// Only flashtype 1 shows the loading dialog; flashtype 2 loads without it.
				if( flashtype_jjks_l ==1)if(dialog_load != null)dialog_load.create().show();
				new Thread(new Runnable() 
				{
					@Override
					public void run() 
					{
						ResultPacket resultPacket = new ResultPacket();
						Request_Diary_L request = new Request_Diary_L(Activity_Main.this,token,"","",page_jjks_l,per_page,filter_type_jjks_l,choise_content_jjks_l);
						
						resultPacket = request.DealProcess();
						if(!resultPacket.getIsError())
						{//success
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 10301;
							message.obj = request.diaryInfoVec;
							// total_jjks_l and the application's filter lists are set before
							// sendMessage. The handler running message 10301 therefore already
							// sees them.
							total_jjks_l = request.total;
							
							application.set_diaryFilterInfoVec_jjks_league_l(request.diaryFilterInfoVec_league);
							application.set_diaryFilterInfoVec_jjks_country_l(request.diaryFilterInfoVec_country);
							
							application.set_diaryFilterInfoVec_jjks_rangfen_l(request.diaryFilterInfoVec_rangfen);
							application.set_diaryFilterInfoVec_jjks_daxiao_l(request.diaryFilterInfoVec_daxiao);
							
							handler.sendMessage(message);
						}
						else
						{//fail
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = (String)resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
			}
		}
		else
		{
			new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					ResultPacket resultPacket = new ResultPacket();
					Request_Diary_L request = new Request_Diary_L(Activity_Main.this,token,"","",page_jjks_l,per_page,filter_type_jjks_l,choise_content_jjks_l);

					resultPacket = request.DealProcess();
					if(!resultPacket.getIsError())
					{//success
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 10301;
						message.obj = request.diaryInfoVec;
						total_jjks_l = request.total;
						
						application.set_diaryFilterInfoVec_jjks_league_l(request.diaryFilterInfoVec_league);
						application.set_diaryFilterInfoVec_jjks_country_l(request.diaryFilterInfoVec_country);
						
						application.set_diaryFilterInfoVec_jjks_rangfen_l(request.diaryFilterInfoVec_rangfen);
						application.set_diaryFilterInfoVec_jjks_daxiao_l(request.diaryFilterInfoVec_daxiao);
						
						handler.sendMessage(message);
					}
					else
					{//fail
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = (String)resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}

	/**
	 * This mirrors QueryDiary_L but uses the yjjs fields, passes "1" as the third request argument
	 * and reports with code 10302. It also reads page_yjjs_l rather than the page argument.
	 */
	private void QueryDiary_End_L(int page)
	{
		if(flashtype_yjjs_l ==1 || flashtype_yjjs_l ==2)
		{
			if(diaryInfoVec_end_l != null &&diaryInfoVec_end_l.size() > 0)
			{//data is exist

			}
			else
			{//data not exist
				if( flashtype_yjjs_l ==1)if(dialog_load != null)dialog_load.create().show();
				new Thread(new Runnable() 
				{
					@Override
					public void run() 
					{
						ResultPacket resultPacket = new ResultPacket();
						Request_Diary_L request = new Request_Diary_L(Activity_Main.this,token,"1","",page_yjjs_l,per_page,filter_type_yjjs_l,choise_content_yjjs_l);
						
						resultPacket = request.DealProcess();
						if(!resultPacket.getIsError())
						{//success
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 10302;
							message.obj = request.diaryInfoVec;
							// total_yjjs_l and the yjjs filter lists are updated before the
							// message is posted, so the handler sees them.
							total_yjjs_l = request.total;
							
							application.set_diaryFilterInfoVec_yjjs_league_l(request.diaryFilterInfoVec_league);
							application.set_diaryFilterInfoVec_yjjs_country_l(request.diaryFilterInfoVec_country);
							
							application.set_diaryFilterInfoVec_yjjs_rangfen_l(request.diaryFilterInfoVec_rangfen);
							application.set_diaryFilterInfoVec_yjjs_daxiao_l(request.diaryFilterInfoVec_daxiao);
							
							handler.sendMessage(message);
						}
						else
						{//fail
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = (String)resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
			}
		}	
		else
		{
			new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					ResultPacket resultPacket = new ResultPacket();
					Request_Diary_L request = new Request_Diary_L(Activity_Main.this,token,"1","",page_yjjs_l,per_page,filter_type_yjjs_l,choise_content_yjjs_l);

					resultPacket = request.DealProcess();
					if(!resultPacket.getIsError())
					{//success
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 10302;
						message.obj = request.diaryInfoVec;
						total_yjjs_l = request.total;
						
						application.set_diaryFilterInfoVec_yjjs_league_l(request.diaryFilterInfoVec_league);
						application.set_diaryFilterInfoVec_yjjs_country_l(request.diaryFilterInfoVec_country);
						
						application.set_diaryFilterInfoVec_yjjs_rangfen_l(request.diaryFilterInfoVec_rangfen);
						application.set_diaryFilterInfoVec_yjjs_daxiao_l(request.diaryFilterInfoVec_daxiao);
						
						handler.sendMessage(message);
					}
					else
					{//fail
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = (String)resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}
	
}
