/*
 * Shows a feedback form and sends its text to the server on a background thread, along with a
 * contact e-mail. The e-mail is the stored one, or the one the user types if none is stored. A
 * submit press runs the same checks whether it comes from the navigation bar's second right button
 * or from the in-layout button: a one-minute throttle based on the last successful send, non-empty
 * content of at most 500 characters, and a typed e-mail when have_email is false. Feedback() shows
 * a loading dialog and runs Request_Feedback off the main thread, then reports success or failure
 * through the handler. The handler stops the dialog and shows a toast, and on success it also
 * records the send time and closes the screen.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.net.Request_Feedback;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Activity_Feedback extends Activity_Base implements OnClickListener{
	
	private EditText et_email,et_content;
	private Button btn_tijiao;
	
	/**
	 * Preferences file "setting", from which the token, the stored e-mail, the xianshi_yejian flag
	 * and the last feedback time are all read.
	 */
	private SharedPreferences sp;
	private Editor editor;
    /**
     * Read once in onCreate and passed unchanged to the request; it is an empty string when no
     * token is stored.
     */
    private String token;
    
    private String content;
    private String email;
    
    /**
     * Set by setView. When true, the stored e-mail is sent and the e-mail field stays hidden; when
     * false, the address typed into et_email is used instead.
     */
    private boolean have_email = false;
    
    private Dialog_Loading_2.Builder dialog_load ;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);
		LinearLayout container=(LinearLayout)findViewById(R.id.layout);
		SetContentLayout(container);
		
		super.SetNavTitle("意见反馈");
	    super.SetIsShowLeftButton(true);
	    super.SetIsShowRightButton_2(true);
	    super.SetLeftButtonBG(R.drawable.btn_back);
	
		super.onCreate(savedInstanceState);
		
		sp=getSharedPreferences("setting", Context.MODE_PRIVATE);
		token=sp.getString("token", "");
		
	    super.set_currentActivity(this);
		editor=sp.edit();
		// commit() writes synchronously, so the flag is saved before setup continues.
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		super.ShowRightButtonSetText_2(true,"提交",R.drawable.btn_fabu_bg,R.color.bottom_color_on_l);
		
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		
		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);
		
        initView();
        setView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog_load!=null){
	   		dialog_load.DialogStop();
			dialog_load=null;
	    }
		mWorkerThread.exit();
		mWorkerThread = null;
	}
	
	private void initView(){
		et_email=(EditText)this.findViewById(R.id.et_email);
		et_content=(EditText)this.findViewById(R.id.et_content);
		btn_tijiao=(Button)this.findViewById(R.id.btn_tijiao);
		btn_tijiao.setOnClickListener(this);
	}
	
	private void setView(){
		email=sp.getString("email", "");
		// Placeholder addresses on the app's own domains mean the user has no real e-mail yet
		if(email.equals("")||(email.indexOf("@football-app.example")>=0)||(email.indexOf("@basketball-app.example")>=0)){
			have_email=false;
			et_email.setVisibility(View.VISIBLE);
		}else{
			have_email=true;
			et_email.setVisibility(View.GONE);
		}
		
		// The hint always shows the stored value, so it may be empty or a placeholder address even
		// when the user will type a different one.
		et_content.setHint("请输入您的反馈，如果我们回复您，会发送邮件至此邮箱："+email);
	}
	
	/**
	 * Returns false only when a previous send time is stored, it parses, and dateDiff in "mi"
	 * units against now is below 1; a send stored a few seconds ago gives 0 and blocks. An empty
	 * or unparseable stored value lets the send through.
	 */
	private boolean CheckFeedBackTime(){
		boolean result=true;
		String last_time=sp.getString("feedback_time", "");
		if(!last_time.equals("")){
			try {
				Calendar cal_current = Calendar.getInstance();
				cal_current.setTime(new Date());
				
				// Must match the pattern the handler uses when it writes feedback_time; otherwise
				// parsing fails and the throttle is skipped.
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = sdf.parse(last_time);
				Calendar cal_last = Calendar.getInstance();
				cal_last.setTime(date);
				
				long minute=MarketUtils.dateDiff("mi",cal_last,cal_current);
				if(minute<1){
					result=false;
				}
				
				return result;
			} catch (Exception e) {
				return result;
			}
		}
		return result;
	}
	
	/**
     * 请求发送数据到服务端线程
     */
	private void Feedback() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				ResultPacket resultPacket = new ResultPacket();
				// content and email are the fields the click handlers set just before calling
				// Feedback(), so the request sees the checked values.
				Request_Feedback request = new Request_Feedback(Activity_Feedback.this,token,content,email);
				
				resultPacket = request.DealProcess();
				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;//feedback sent
					handler.sendMessage(message);
				}
				else{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;//feedback failed
					// The description goes to the handler, which turns it into a readable message
					// through GetErrorMessageByErrorCode unless it is empty.
					message.obj=resultPacket.getDescription();
					handler.sendMessage(message);
				}
				
			}
		}).start();
	}
	
	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and can
	 * touch the dialog and toasts that the worker thread must not.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 999:
				//feedback failed
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				
			    if(!msg.obj.toString().equals("")){
			    	Toast.makeText(Activity_Feedback.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),Toast.LENGTH_SHORT).show();
			    }
				
				super.handleMessage(msg);
				break;
			case 100:
				//feedback sent
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				
				Toast.makeText(Activity_Feedback.this, "非常感谢您的宝贵意见", Toast.LENGTH_SHORT).show();
				
				// finish() only schedules closing, so the lines below still run and store the send
				// time that CheckFeedBackTime reads on the next attempt.
				Activity_Feedback.this.finish();
				
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date   curDate   =   new   Date(System.currentTimeMillis());
				String formatted_time =sdf.format(curDate);
				editor=sp.edit();
				editor.putString("feedback_time", formatted_time);
				editor.commit();
				
				super.handleMessage(msg);
				break;
			default:
			}
		}
	};

	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
	@Override
	public void TopRightButtonClick_2() {
		
		boolean cansend=CheckFeedBackTime();
		if(!cansend){
			Toast.makeText(Activity_Feedback.this, "操作频繁，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Trimming first makes whitespace-only text count as empty, and the 500-character limit
		// counts only the trimmed text.
		content=et_content.getEditableText().toString().trim();
		if(content.equals("")){
			Toast.makeText(Activity_Feedback.this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(content.length()>500){
			Toast.makeText(Activity_Feedback.this, "反馈内容字数限制最多500", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(!have_email){
			// Replaces the email field with the typed address for this send only; it is not
			// written back to the preferences.
			email=et_email.getEditableText().toString().trim();
			if(email.equals("")){
				Toast.makeText(Activity_Feedback.this, "请留下邮箱以便我们跟您联系", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		Feedback();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tijiao:
			boolean cansend=CheckFeedBackTime();
			if(!cansend){
				Toast.makeText(Activity_Feedback.this, "操作频繁，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			}
			
			content=et_content.getEditableText().toString().trim();
			if(content.equals("")){
				Toast.makeText(Activity_Feedback.this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			
			if(content.length()>500){
				Toast.makeText(Activity_Feedback.this, "反馈内容字数限制最多500", Toast.LENGTH_SHORT).show();
				break;
			}
			
			if(!have_email){
				email=et_email.getEditableText().toString().trim();
				if(email.equals("")){
					Toast.makeText(Activity_Feedback.this, "请留下邮箱以便我们跟您联系", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			Feedback();
			break;
		default:
			break;
		}
	}
	
}
