/*
 * Binds either a phone number or an email to the logged-in account, chosen by the intent's "type"
 * extra. Binding takes two steps through the same request class. Tapping tv_code sends only the
 * address (step 1) so a code is sent, and tapping tv_bangding sends address, code and password
 * (step 2). Each request runs on its own thread and posts a numbered message to handler, which
 * updates views on the main thread. A successful bind chains into GetUserInfo, whose result is
 * saved to the "setting" preferences and broadcast before the screen closes. A country broadcast
 * handled by MyBroadcastReciver sets the dial prefix and region code sent with phone binds.
 */
package com.jalvevik.dslanqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.PopWindow_ChoiseCountry;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_BindEmail;
import com.jalvevik.dslanqiu.net.Request_BindPhone;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Implements View.OnClickListener so one onClick serves the code button, the bind button and the
 * country row.
 */
public class Activity_BindPhone extends Activity_Base implements View.OnClickListener {

    private EditText et_phone,et_code,et_password;

    private TextView tv_code;

    /**
     * phone, code and password are read from the inputs in onClick just before a request starts,
     * then read later by worker threads; token is read from preferences in onCreate and is empty
     * when none is stored.
     */
    private String phone,code,password,token;

    //1-绑定手机,2-绑定邮箱
    private int type = 1;

    private TextView tv_bangding;

    /**
     * Seconds left in the resend countdown; reset to 60 on each code-send success and lowered once
     * a second by the Daojishi thread, which stops at 0.
     */
    private int backtime = 60;

    /**
     * Selected region index, 1 to 4, handed to the country popup and updated by
     * MyBroadcastReciver; the default 1 matches the default mobile_country "cn".
     */
    private int choisecountry = 1;

    /**
     * Region code sent with every phone bind request; stays "cn" until a country broadcast changes
     * it, and email binds never send it.
     */
    private String mobile_country = "cn";

    private LinearLayout layout_mobile_country;

    private TextView tv_mobile_country;

    private MyBroadcastReciver myReceiver;

    private SharedPreferences sp;

    private SharedPreferences.Editor editor;

    /**
     * Loading dialog shown by each request method and stopped by every handler case that ends a
     * request.
     */
    private Dialog_Loading_2.Builder dialog_load;

    /**
     * Created on the main thread, so messages posted by worker threads are handled where views may
     * be touched. Codes: 100 code sent, 200 phone bound, 400 email bound, 300 user info loaded,
     * 301 countdown finished, 302 countdown tick, 999 request failed with msg.obj holding the
     * error code text.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 100:
                    if(dialog_load != null){
                        dialog_load.DialogStop();
                    }
                    Toast.makeText(Activity_BindPhone.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                    // Disables the code button and restarts the 60-second countdown, so no new
                    // code can be requested until case 301 enables it again.
                    tv_code.setBackgroundColor(getResources().getColor(R.color.reg_code_unclick));
                    tv_code.setEnabled(false);
                    backtime =60;
                    Daojishi();
                    super.handleMessage(msg);
                    break;
                case 200:
                    if(dialog_load != null){
                        dialog_load.DialogStop();
                    }
                    Toast.makeText(Activity_BindPhone.this, "绑定手机成功", Toast.LENGTH_SHORT).show();
                    // The bind succeeded; load the user record again so the stored copy reflects
                    // the new binding.
                    GetUserInfo();
                    super.handleMessage(msg);
                    break;
                case 300:
                    if(dialog_load != null){
                        dialog_load.DialogStop();
                    }
                    // Reached after both phone and email binds. It stores the fresh profile and
                    // sends the jingcai_bindphone broadcast so other screens can react, then
                    // closes this screen.
                    UserInfo userInfo = (UserInfo) msg.obj;
                    MarketUtils.SaveUserInfo(sp, userInfo);
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.jingcai_bindphone");
                    sendBroadcast(intent);
                    finish();
                    super.handleMessage(msg);
                    break;
                case 400:
                    if(dialog_load != null){
                        dialog_load.DialogStop();
                    }
                    Toast.makeText(Activity_BindPhone.this, "绑定邮箱成功", Toast.LENGTH_SHORT).show();
                    GetUserInfo();
                    super.handleMessage(msg);
                    break;
                case 301:
                    tv_code.setBackgroundResource(R.drawable.btn_reg_code);
                    tv_code.setText("重新获取");
                    tv_code.setEnabled(true);
                    super.handleMessage(msg);
                    break;
                case 302:
                    // Countdown tick: shows the retry label followed by the seconds left, e.g.
                    // backtime 42 gives "重新获取42".
                    tv_code.setText("重新获取"+backtime);
                    super.handleMessage(msg);
                    break;
                case 999:
                    if(dialog_load != null){
                        dialog_load.DialogStop();
                    }
                    // GetUserInfo failures post 999 without obj, so then only the loader is
                    // dismissed and no toast appears.
                    if(msg.obj != null){
                        Toast.makeText(Activity_BindPhone.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        // initParam must run before anything else because type picks the title here and, after
        // initView, the hint, input type and country row visibility.
        initParam();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bindphone);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        SetContentLayout(layout);
        if(type == 1){
            super.SetNavTitle("绑定手机");
        }else if(type == 2){
            super.SetNavTitle("绑定邮箱");
        }
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back_1);
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("setting", 0);
        token = sp.getString("token", "");
        super.set_currentActivity(this);
        super.setView_top(0);
        super.SetTopTitleColor(R.color.siheyi_textcolor);
        editor = sp.edit();
        // Clears the isInMain flag in the "setting" preferences; commit writes it synchronously
        // before the screen continues.
        editor.putBoolean("isInMain", false);
        editor.commit();

        boolean is_yejian ;
        is_yejian = sp.getBoolean("xianshi_yejian", false);
        // img_yejian is shown only when the xianshi_yejian preference is true; when the key is
        // missing it stays hidden.
        if(is_yejian){
            img_yejian.setVisibility(View.VISIBLE);
        }else{
            img_yejian.setVisibility(View.GONE);
        }
        // 加载框
        dialog_load = new Dialog_Loading_2.Builder(this);
        dialog_load.setCannel(false);
        // Listens for the choisecountry action from the country picker; onDestroy unregisters this
        // receiver.
        myReceiver = new MyBroadcastReciver();
        IntentFilter intentFilter_choisecountry = new IntentFilter();
        intentFilter_choisecountry.addAction("com.jalvevik.dslanqiu.choisecountry");
        registerReceiver(myReceiver, intentFilter_choisecountry);
        initView();
        if(type == 1){
            tv_bangding.setText("绑定手机");
            et_phone.setHint("手机号码");
            et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
            layout_mobile_country.setVisibility(View.VISIBLE);
        }else if(type == 2){
            tv_bangding.setText("绑定邮箱");
            et_phone.setHint("电子邮箱");
            et_phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            layout_mobile_country.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call in onCreate; without it the receiver would outlive
        // the activity.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        if(dialog_load != null){
            dialog_load.DialogStop();
            dialog_load = null;
        }
        // mWorkerThread belongs to Activity_Base; it is told to exit and the reference is dropped.
        mWorkerThread.exit();
        mWorkerThread = null;
    }

    private void initParam(){
        // Defaults to 1 (phone) when the intent has no "type" extra; any value other than 1 or 2
        // matches neither setup branch in onCreate.
        type = getIntent().getIntExtra("type", 1);
    }

    private void initView(){
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_bangding = (TextView) findViewById(R.id.tv_bangding);
        tv_code.setOnClickListener(this);
        tv_bangding.setOnClickListener(this);
        layout_mobile_country = (LinearLayout) findViewById(R.id.layout_mobile_country);
        tv_mobile_country = (TextView) findViewById(R.id.tv_mobile_country);
        layout_mobile_country.setOnClickListener(this);
    }

    /**
     * Counts backtime down once a second on a new thread, posting 302 after each tick and 301 when
     * it reaches 0. Starting from 60, that is 59 messages of 302 and then one 301 about a minute
     * later.
     */
    private void Daojishi() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while(backtime >0){
                    try {
                        Thread.sleep(1000);
                        backtime --;
                        if(backtime == 0){
                            Message message = new Message();
                            message.what = 301;
                            handler.sendMessage(message);
                        }else{
                            Message message = new Message();
                            message.what = 302;
                            handler.sendMessage(message);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 绑定手机
     */
    private void BindPhone(final int step) {
        // The same request serves both steps. Step 1 sends no code or password, and step chooses
        // which success code is posted: 100 for step 1, 200 for step 2.
        if(dialog_load != null){
            dialog_load.create().show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                Request_BindPhone request_bindPhone = new Request_BindPhone(Activity_BindPhone.this, token, phone , step == 1 ? null : code, step == 1 ? null : password, mobile_country);
                resultPacket = request_bindPhone.DealProcess();
                // On failure the server description travels as msg.obj to case 999, which maps it
                // to readable text through MarketUtils.
                if (!resultPacket.getIsError()) {
                    if (step == 1) {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 100;
                        handler.sendMessage(message);
                    } else if (step == 2) {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 200;
                        handler.sendMessage(message);
                    }
                }else{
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
     * 绑定邮箱
     */
    private void BindEmail(final int step) {
        if(dialog_load != null){
            dialog_load.create().show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                Request_BindEmail request_bindEmail = new Request_BindEmail(Activity_BindPhone.this, token, phone , step == 1 ? null : code, step == 1 ? null : password, "");
                resultPacket = request_bindEmail.DealProcess();
                if (!resultPacket.getIsError()) {
                    if (step == 1) {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 100;
                        handler.sendMessage(message);
                    } else if (step == 2) {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 400;
                        handler.sendMessage(message);
                    }
                }else{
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
     * 获取用户信息
     */
    private void GetUserInfo(){
        if(dialog_load != null){
            dialog_load.create().show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                Request_UserInfo request_userInfo = new Request_UserInfo(Activity_BindPhone.this, token);
                resultPacket = request_userInfo.DealProcess();
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 300;
                    message.obj = request_userInfo.userInfo;
                    handler.sendMessage(message);
                } else {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 999;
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
        // The back key closes the screen directly and consumes the event, the same as the top-left
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics: onResume and onPause calls are paired so each visible period is
        // tracked.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_code:
                // The address is trimmed, so input made only of spaces counts as empty and no
                // request is sent.
                phone = et_phone.getEditableText().toString().trim();
                if(type == 1){
                    if(phone.equals("")){
                        Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    }else{
                        BindPhone(1);
                    }
                }else if(type == 2){
                    if(phone.equals("")){
                        Toast.makeText(this, "电子邮箱不能为空", Toast.LENGTH_SHORT).show();
                    }else{
                        BindEmail(1);
                    }
                }
                break;
            case R.id.layout_mobile_country:
                // The popup receives this activity in both of its first two arguments plus the
                // current index; MyBroadcastReciver handles the choisecountry action that updates
                // the selection.
                PopWindow_ChoiseCountry popWindow_choisecountry = new PopWindow_ChoiseCountry(this, this, choisecountry);
                popWindow_choisecountry.showPopupWindow(layout_mobile_country);
                break;
            case R.id.tv_bangding:
                // Step 2 needs both a code and a password, and the code is checked first, so with
                // both empty only the code message shows. phone is not read again here, so the
                // address from the last code request is the one that gets bound.
                code = et_code.getEditableText().toString().trim();
                if(code.equals("")){
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    password = et_password.getEditableText().toString().trim();
                    if(password.equals("")){
                        Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    }else{
                        if(type == 1){
                            BindPhone(2);
                        }else if(type == 2){
                            BindEmail(2);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the choisetype index to a dial prefix and region code: 1 gives +86 cn, 2 gives +852 hk,
     * 3 gives +853 mo, 4 gives +886 tw. Any other index changes choisecountry but leaves the label
     * and mobile_country as they were.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.jalvevik.dslanqiu.choisecountry")) {
                choisecountry = intent.getIntExtra("choisetype", 1);
                if(choisecountry ==1){
                    tv_mobile_country.setText("+86");
                    mobile_country = "cn";
                }else if(choisecountry ==2){
                    tv_mobile_country.setText("+852");
                    mobile_country = "hk";
                }else if(choisecountry ==3){
                    tv_mobile_country.setText("+853");
                    mobile_country = "mo";
                }else if(choisecountry ==4){
                    tv_mobile_country.setText("+886");
                    mobile_country = "tw";
                }
            }
        }
    }
}
