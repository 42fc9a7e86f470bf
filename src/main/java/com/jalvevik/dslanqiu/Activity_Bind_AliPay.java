/*
 * Collects an Alipay name and account and binds them to the logged-in account. The top-right
 * confirm button checks both fields and asks for confirmation in a dialog. BindAlipay then sends
 * the request on a worker thread. The result returns through handler on the main thread: success
 * saves both values to the "setting" preferences and closes the screen, and failure shows a
 * message for the returned error code.
 */
package com.jalvevik.dslanqiu;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.net.Request_BindAlipay;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_Bind_AliPay extends Activity_Base {

    private EditText et_alipay_name;

    private EditText et_alipay_account;

    private SharedPreferences sp;

    private String token;

    /**
     * alipay_username and alipay_account are set in TopRightButtonClick_2 and read later by the
     * worker thread and by handler on success, so the saved values are the ones that were sent.
     */
    private String alipay_username;

    private String alipay_account;

    private Dialog_Loading.Builder dialog_load;

    private SharedPreferences.Editor editor;

    /**
     * Created on the main thread; 100 means the bind succeeded, and 999 means it failed, with the
     * server description in msg.obj.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 100:
                    if(dialog_load != null){
                        dialog_load.DialogStop();
                    }
                    Toast.makeText(Activity_Bind_AliPay.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    // Preferences are written only after the server accepts the bind, so a failed
                    // request leaves the stored account unchanged.
                    editor = sp.edit();
                    editor.putString("alipay_account", alipay_account);
                    editor.putString("alipay_username", alipay_username);
                    editor.commit();
                    finish();
                    super.handleMessage(msg);
                    break;
                case 999:
                    if(dialog_load != null){
                        dialog_load.DialogStop();
                    }
                    if(msg.obj != null){
                        Toast.makeText(Activity_Bind_AliPay.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bind_alipay);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        SetContentLayout(layout);
        super.SetNavTitle("绑定支付宝");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton_2(true);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.SetRightButtonText_2("确定");
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("setting", 0);
        token = sp.getString("token", "");
        super.set_currentActivity(this);
        // 加载框
        dialog_load = new Dialog_Loading.Builder(this);
        dialog_load.setCannel(false);
        initView();
        boolean is_yejian ;
        is_yejian = sp.getBoolean("xianshi_yejian", false);
        if(is_yejian){
            img_yejian.setVisibility(View.VISIBLE);
        }else{
            img_yejian.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialog_load != null){
            dialog_load.DialogStop();
            dialog_load = null;
        }
        // mWorkerThread belongs to Activity_Base; it is told to exit and the reference is dropped.
        mWorkerThread.exit();
        mWorkerThread = null;
    }

    private void initView(){
        et_alipay_name = (EditText) findViewById(R.id.et_alipay_name);
        et_alipay_account = (EditText) findViewById(R.id.et_alipay_account);
    }

    /**
     * 绑定支付宝
     */
    private void BindAlipay(){
        if(dialog_load != null){
            dialog_load.create().show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                // Uses the token and the field values as they are when the thread runs.
                Request_BindAlipay request_bindAlipay = new Request_BindAlipay(Activity_Bind_AliPay.this,token,alipay_account,alipay_username);
                resultPacket = request_bindAlipay.DealProcess();
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 100;
                    handler.sendMessage(message);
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
    public void TopLeftButtonClick() {
        finish();
    }

    @Override
    public void TopRightButtonClick_2() {
        // The name is checked before the account is read. Trimming makes input of only spaces
        // count as empty.
        alipay_username = et_alipay_name.getEditableText().toString().trim();
        if(alipay_username.equals("")){
            Toast.makeText(this, "支付宝名不能为空", Toast.LENGTH_SHORT).show();
        }else{
            alipay_account = et_alipay_account.getEditableText().toString().trim();
            if(alipay_account.equals("")){
                Toast.makeText(this, "支付宝账号不能为空", Toast.LENGTH_SHORT).show();
            }else{
                // The confirmation shows both values so the user can check them before anything is
                // sent; only the positive button starts BindAlipay.
                Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
                builder.setCannel(true);
                builder.setMessage("请确认您的支付宝信息：\n支付宝名："+alipay_username+"\n支付宝账号："+alipay_account);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // BindAlipay shows the loading dialog and starts its thread, then this
                        // dialog is dismissed.
                        BindAlipay();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }
}
