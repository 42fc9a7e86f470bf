/*
 * Shows a post's pictures full-screen in a swipeable pager and, on request, saves one of them as a
 * JPEG on external storage. onCreate registers a receiver for the save broadcast, reads the start
 * index and the DongTaiInfo model from the intent, and builds one page per picture. When a
 * broadcast names a URL that belongs to the shown pictures and no file of that name exists yet, a
 * worker thread downloads and decodes the image. It then posts the bitmap to connectHanlder, which
 * writes the file on the main thread and shows a toast.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_OperatePicture;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Activity_ShowPicture extends Activity {

	private ViewPager viewPager;
	private List<View> views;
	private String filePath;
	private MyBroadcastReciver myReceiver;
	private int index;
	private String mFileName;
    private DongTaiInfo dongtaiInfo;
    
	/**
	 * Built once when the class loads and ends with a slash, because file names are appended
	 * directly; for example, a picture saved as p1.jpg lands at SAVE_PATH + "p1.jpg".
	 */
	private static final String SAVE_PATH = Environment.getExternalStorageDirectory().getPath()+"/besget/picture/";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The framework requires requestWindowFeature before setContentView; calling it later
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showpicture);
		
		// Registered before the views exist and released in onDestroy, so the receiver lives
		// exactly as long as the activity.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_choisedate = new IntentFilter();
		intentFilter_choisedate.addAction("com.jalvevik.dslanqiu.baocuntupian");
		registerReceiver(myReceiver, intentFilter_choisedate);
		
		initParam();
		initViews();
	}
	
	protected void onDestroy() {
		unregisterReceiver(myReceiver);
		super.onDestroy();
	}
	
	private void initParam() {
		// A missing index falls back to 0, the first page; the model must carry a non-null
		// pictureVec because initViews iterates it without a check.
		index = getIntent().getIntExtra("index", 0);
		dongtaiInfo = (DongTaiInfo)getIntent().getSerializableExtra("model");
	}
	
	
	private void initViews() {
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		views = new ArrayList<View>();
		
		// Every page is built up front, one per picture; pictureInfo is final so each page's
		// long-press listener keeps its own URL.
		for(int i = 0; i < dongtaiInfo.pictureVec.size(); i++){
			final PictureInfo pictureInfo = dongtaiInfo.pictureVec.get(i);
			View item_view = inflater.inflate(R.layout.item_showpicture, null);
			ImageView img_picture = (ImageView)item_view.findViewById(R.id.img_picture);
			// Picasso loads asynchronously and shows the placeholder drawable until the image
			// arrives.
			Picasso.with(this).load(pictureInfo.picture_f)
			.placeholder(R.drawable.dongtai_default).into(img_picture);
			
			img_picture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			img_picture.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					Dialog_OperatePicture.Builder builder = new Dialog_OperatePicture.Builder(
							Activity_ShowPicture.this, Activity_ShowPicture.this, pictureInfo.picture_f);
					builder.setCannel(true);
					builder.create().show();
					// Returning true consumes the press, so the click listener that finishes the
					// activity does not run on release.
					return true;
				}
			});
			
			views.add(item_view);
		}

		PictureViewPagerAdapter myAdapter = new PictureViewPagerAdapter(views);
		viewPager.setAdapter(myAdapter);
		// Must follow setAdapter; ViewPager clamps an out-of-range index into 0..count-1.
		viewPager.setCurrentItem(index);
	}
	
	/**
	 * Exact string match against each picture_f, so a save broadcast carrying a URL that is not
	 * one of this post's pictures is ignored; a null model or list yields false.
	 */
	private boolean isShownPicture(String path) {
		if (dongtaiInfo == null || dongtaiInfo.pictureVec == null) {
			return false;
		}
		for (int i = 0; i < dongtaiInfo.pictureVec.size(); i++) {
			if (path.equals(dongtaiInfo.pictureVec.get(i).picture_f)) {
				return true;
			}
		}
		return false;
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
	
	public class MyBroadcastReciver extends BroadcastReceiver {  
		  
        @Override  
        public void onReceive(Context context, Intent intent) {  
        	// The path is kept in the filePath field, and an empty path is skipped.
        	if(intent.getAction().equals("com.jalvevik.dslanqiu.baocuntupian")){
        		filePath = intent.getStringExtra("filePath");
        		if(!filePath.equals("") && isShownPicture(filePath)){
        			mFileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        			File myCaptureFile = new File(SAVE_PATH + mFileName);
        			// An existing file of the same name stops the save, so this path never
        			// overwrites a saved picture.
        			if(myCaptureFile.exists()){
        				Toast.makeText(Activity_ShowPicture.this, "该图片已存在", Toast.LENGTH_SHORT).show();
        			}else{
        				// Copied into locals so the worker uses this broadcast's values even if a
        				// later broadcast overwrites the fields first.
        				final String path = filePath;
        				final String fileName = mFileName;
        				new Thread(new Runnable() {
        					public void run() {
        						downloadPicture(path, fileName);
        					}
        				}).start();
        			}
        		}
        	}
        }  
    }  
    
     /**
      * Runs on a worker thread; the download passes its own path, name and bitmap to the handler.
      */
	private void downloadPicture(String path, String fileName) {
		try {
			//连接网络
			byte[] data = getImage(path);
			if(data != null){
				// decodeByteArray returns null for bytes that are not an image, and the handler
				// reports that as a save failure; the file name travels in the message bundle.
				Message msg = connectHanlder.obtainMessage(0, BitmapFactory.decodeByteArray(data, 0, data.length));
				msg.getData().putString("fileName", fileName);
				connectHanlder.sendMessage(msg);
			}else{
				// A null result (non-200 status) and any exception both send what=1, the
				// network-error toast.
				connectHanlder.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			connectHanlder.sendEmptyMessage(1);
		}
	}
	
	/**
	 * Created on the main thread with its looper, so handleMessage and the toasts it shows run on
	 * the UI thread; what=1 is checked first, then a null bitmap, and only then is the file
	 * written.
	 */
	private Handler connectHanlder = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast.makeText(Activity_ShowPicture.this, "无法链接网络", Toast.LENGTH_SHORT).show();
				return;
			}
			if (msg.obj == null) {
				Toast.makeText(Activity_ShowPicture.this, "图片保存失败", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
			    saveFile((Bitmap) msg.obj, msg.getData().getString("fileName"));
			    Toast.makeText(Activity_ShowPicture.this, "图片保存成功", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				Toast.makeText(Activity_ShowPicture.this, "图片保存失败", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	};
	
	//读取网络的信息
		public byte[] getImage(String path) throws Exception {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only the connection phase is bounded, at 5000 ms.
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			InputStream inStream = conn.getInputStream();
			// For error statuses getInputStream itself throws, which downloadPicture handles like
			// a null result.
			if (conn.getResponseCode() == 200) {
				return readStream(inStream);
			}
			return null;
		}
		
		//返回字节流
		public static byte[] readStream(InputStream inStream) throws Exception {
			// Copies the stream in 1024-byte chunks until read returns -1, then closes both
			// streams.
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			outStream.close();
			inStream.close();
			return outStream.toByteArray();
		}
		
		//保存图片至SD卡
		public void saveFile(Bitmap bm, String fileName) throws IOException {  
		    // Creates the folder tree on the first save.
		    File dirFile = new File(SAVE_PATH);  
		       
		    if(!dirFile.exists()){ 
		        dirFile.mkdirs();   
		    }  
		      
		    File myCaptureFile = new File(SAVE_PATH + fileName);  
		      
		    // A failure here is swallowed; FileOutputStream below creates or truncates the file
		    // itself.
		    if(!myCaptureFile.exists()){  
		        try {  
		            myCaptureFile.createNewFile();  
		        } catch (Exception e) { 
		        	
		        }  
		    }  
		          
		    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile)); // BufferedOutputStream:BufferedOutputStream是缓冲输出流。在使用BufferedOutputStream时，会利用缓冲区写数据。  
		    // Always re-encodes as JPEG at quality 80, whatever the original format or the file
		    // extension.
		    bm.compress(Bitmap.CompressFormat.JPEG, 80, bos); // 将bitmap压缩成JPEG格式的输出流  
		    bos.flush();  
		    bos.close();  
		}
		
	/**
	 * Serves the prebuilt page list; instantiateItem adds the stored view and returns it as the
	 * key, so isViewFromObject can compare by identity.
	 */
	public class PictureViewPagerAdapter extends PagerAdapter{
		
		private List<View> views;
		
		public PictureViewPagerAdapter(List<View> views){
			this.views = views;
		}
		
		public int getCount() {
			return views.size();
		}

		public void destroyItem(View view, int arg1, Object object) {
			((ViewPager)view).removeView(views.get(arg1));
		}

		public void finishUpdate(View view) {
		}

		/**
		 * The child index 0 does not affect placement, because ViewPager positions each page by
		 * its item position.
		 */
		public Object instantiateItem(View view, int arg1) {
			((ViewPager)view).addView(views.get(arg1), 0);
			return views.get(arg1);
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
			
		}

		/**
		 * Returning null persists nothing, so page state is not restored after recreation.
		 */
		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View view) {
			
			
		}

	}
}
