/*
 * Shows a full-screen guide dialog that moves through up to three screen-sized images, one per
 * tap, and records in the "setting" preferences that the guide was seen. Builder stores the
 * context, a type and the display size. create() inflates the layout, sizes the three images and
 * attaches a tap listener to the item layout that depends on the type. The listener counts taps in
 * the Builder's index field. On the tap after the last page it commits a boolean flag under a key
 * for that type and dismisses the dialog.
 */
package com.jalvevik.dslanqiu.common;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvevik.dslanqiu.R;

public class Dialog_YongHuYinDao extends Dialog{
	
	public Dialog_YongHuYinDao(Context context)
	{
		super(context);
	}

	public Dialog_YongHuYinDao(Context context, int theme)
	{
		super(context, theme);
		
	}
	
	/**
	 * Holds the options and the view references that the tap listeners read and change after
	 * create() returns; index starts at 1, meaning the first image is showing.
	 */
	public static class Builder
	{
		//上下文
		private Context context;
		private boolean isCannel=true;
		private int type;
		SharedPreferences sp;
		SharedPreferences.Editor editor;
		private int ScreenWidth;
		private int ScreenHeight;
		ImageView imageView_1, imageView_2, imageView_3;
		int index = 1;
		
		
		
		public Builder(Context sContext, int sType)
		{
			context= sContext;
			type = sType;
			// The "seen" flags are written to this same "setting" file when the guide finishes.
			sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
			
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			// Pixel size of the default display, read once here; every image later gets exactly
			// this width and height.
			ScreenWidth = wm.getDefaultDisplay().getWidth();
			ScreenHeight = wm.getDefaultDisplay().getHeight();
			
		}
		
		public void setCannel(boolean sisCannel)
		{
			this.isCannel = sisCannel;
		}
		
        //Dialog创建函数
		public Dialog_YongHuYinDao create()
		{
			//获取一个布局文件管理者
			LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_YongHuYinDao dialog = new Dialog_YongHuYinDao(context,R.style.MyDialog_2);
			// isCannel is read only at this point, so calling setCannel after create() does not
			// affect a dialog that is already built.
			dialog.setCancelable(isCannel );  //返回键是否起作用
		    
			/**
			 * 显示内容区域
			 */
			View layout;
			//动态加载Dialog的XML布局文件
			layout = layoutInflater.inflate(R.layout.dialog_yonghuyindao, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			
			LinearLayout layout_item = (LinearLayout)layout.findViewById(R.id.layout_item);
			
			imageView_1 = (ImageView)layout.findViewById(R.id.imageView_1);
			imageView_2 = (ImageView)layout.findViewById(R.id.imageView_2);
			imageView_3 = (ImageView)layout.findViewById(R.id.imageView_3);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenWidth, ScreenHeight);
			imageView_1.setLayoutParams(lp);
			imageView_2.setLayoutParams(lp);
			imageView_3.setLayoutParams(lp);
			
			// Type 2 has three pages. Taps move index from 1 to 2 (second image), then from 2 to 3
			// (third image). The next tap makes index 4, which falls into the else branch, saves
			// the flag and closes the dialog.
			if(type==2)
			{
				imageView_1.setVisibility(View.VISIBLE);
				imageView_2.setVisibility(View.GONE);
				imageView_3.setVisibility(View.GONE);
				
				imageView_1.setBackgroundResource(R.drawable.yonghuyindao_l_1);
				imageView_2.setBackgroundResource(R.drawable.yonghuyindao_l_2);
				imageView_3.setBackgroundResource(R.drawable.yonghuyindao_l_3);
				
				layout_item.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v) {
						index++;
						if(index==2)
						{
							imageView_1.setVisibility(View.GONE);
							imageView_2.setVisibility(View.VISIBLE);
							imageView_3.setVisibility(View.GONE);
						}
						else if(index==3)
						{
							imageView_1.setVisibility(View.GONE);
							imageView_2.setVisibility(View.GONE);
							imageView_3.setVisibility(View.VISIBLE);
						}
						else
						{
							// commit() writes synchronously, so the flag is stored before the
							// dialog is dismissed.
							editor = sp.edit();
							editor.putBoolean("is_show_yindao_zzjx_l", true);
							editor.commit();
							
							dialog.dismiss();
						}
						
					}
				});
			}
			else if(type==4)
			{
				// Type 4 has two pages. The first tap makes index 2 and shows the second image.
				// The second tap makes index 3, takes the else branch and finishes.
				imageView_1.setVisibility(View.VISIBLE);
				imageView_2.setVisibility(View.GONE);
				imageView_3.setVisibility(View.GONE);
				
				imageView_1.setBackgroundResource(R.drawable.yonghuyindao_l_4);
				imageView_2.setBackgroundResource(R.drawable.yonghuyindao_l_5);
				
				layout_item.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v) {
						index++;
						if(index==2)
						{
							imageView_1.setVisibility(View.GONE);
							imageView_2.setVisibility(View.VISIBLE);
							imageView_3.setVisibility(View.GONE);
						}
						else
						{
							editor = sp.edit();
							editor.putBoolean("is_show_yindao_raceview_l", true);
							editor.commit();
							
							dialog.dismiss();
						}
						
					}
				});
			}
			else if(type==6)
			{
				// Type 6 is a single page: the first tap writes its flag and dismisses, without
				// using index.
				imageView_1.setVisibility(View.VISIBLE);
				imageView_2.setVisibility(View.GONE);
				imageView_3.setVisibility(View.GONE);
				
				imageView_1.setBackgroundResource(R.drawable.yonghuyindao_l_6);
				
				layout_item.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v) {
						editor = sp.edit();
						editor.putBoolean("is_show_yindao_pyq", true);
						editor.commit();
						
						dialog.dismiss();
					}
				});
			}
			
			
			// For a type other than 2, 4 or 6 no tap listener is attached, so only the back key
			// closes the dialog, and only when it is cancelable.
			dialog.setContentView(layout);
			return dialog;
		}
	}

}
