package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.Dialog_YongHuYinDao;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;

/**
 * Main screen. When it gains focus or receives a new intent, it acts on a pending notification or
 * first-screen click stored in SharedPreferences, routing by post_type to the matching detail
 * screen.
 */
public class Activity_Main extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private Dialog_Loading.Builder dialog_load;
    private Dialog_Loading_1.Builder dialog_load_1;
    private Dialog_Loading_2.Builder dialog_load_2;
    private SharedPreferences.Editor editor;
    private RelativeLayout layout_bottom_item1;
    private RelativeLayout layout_bottom_item4;
    private RelativeLayout layout_bottom_item5;
    private MyBroadcastReciver myReceiver;
    private SoundPool soundPool;
    private SharedPreferences sp;
    private HashMap<Integer, Integer> spMap;
    private String token;
    private boolean is_show_yindao_l = false;
    private int index = 1;
    private int index_first_l = 1;
    private int flashtype_zzjx_l = 1;
    private int index_fifth = 1;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {

            if (!is_show_yindao_l) {
                // A missing X-TYPE counts as type 2, so the guide check applies by default.
                int client_type = sp.getInt("X-TYPE", 2);

                if (client_type == 2) {
                    boolean is_show_yindao_zzjx_l = sp.getBoolean("is_show_yindao_zzjx_l", false);

                    if (!is_show_yindao_zzjx_l) {
                        // This is set before showing the dialog, so the guide appears at most once
                        // per activity instance. Without it, dismissing the dialog would regain
                        // focus and show it again. The stored is_show_yindao_zzjx_l is only read
                        // here.
                        is_show_yindao_l = true;

                        Dialog_YongHuYinDao.Builder build_yinadao = new Dialog_YongHuYinDao.Builder(Activity_Main.this, 2);
                        build_yinadao.setCannel(false);
                        build_yinadao.create().show();

                    }

                }
            }


            boolean click_notification = sp.getBoolean("click_notification", false);

            if (click_notification) {
                String post_type = sp.getString("post_type", "");

                if (post_type.equals("jingcai")) {//推荐了晶彩推送到个人主页

                    int post_user_id = sp.getInt("jingcai_user_id", 0);

                    // A pending "jingcai" click is acted on only with a non-empty token. Without
                    // one, all its keys stay set, so it is tried again on the next focus gain or
                    // new intent.
                    if (post_user_id > 0 && !token.equals("")) {
                        // This block runs on every focus gain, so each branch clears its own keys
                        // and click_notification before starting the screen. Otherwise, returning
                        // to this window would open the same target again.
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("jingcai_user_id", 0);
                        editor.putInt("is_inplay", 0);
                        editor.putBoolean("click_notification", false);
                        // commit() writes synchronously, so the keys are already cleared when the
                        // started activity takes focus and control later returns here.
                        editor.commit();

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
                        // With CLEAR_TOP plus SINGLE_TOP, an existing Activity_YongHuZhuYe in the
                        // task is reused and its onNewIntent is called, instead of stacking a
                        // second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("userid", post_user_id);
                        intent.putExtra("index", 2);
                        startActivity(intent);


                    }

                } else if (post_type.equals("post_dongtai")) {

                    int user_id = sp.getInt("dongtai_user_id", 0);

                    if (user_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_user_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("userid", user_id);
                        intent.putExtra("index", 1);
                        startActivity(intent);

                    }

                } else if (post_type.equals("get_reward")) {
                    int jingcai_id = sp.getInt("reward_jingcai_id", 0);
                    int dongtai_id = sp.getInt("reward_dongtai_id", 0);

                    // The two reward checks are independent. If both ids are set, both screens
                    // start, and the dongtai detail ends up on top.
                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                        intent.putExtra("jingcai_id", jingcai_id);
                        intent.putExtra("from", "canturn");
                        startActivity(intent);

                    }


                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_dongtai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
                        intent.putExtra("dongtai_id", dongtai_id);
                        startActivity(intent);
                    }


                } else if (post_type.equals("sell_jingcai")) {
                    int jingcai_id = sp.getInt("sell_jingcai_id", 0);

                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("sell_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                        intent.putExtra("jingcai_id", jingcai_id);
                        intent.putExtra("from", "canturn");
                        startActivity(intent);
                    }

                } else if (post_type.equals("dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    int is_zhuanti = sp.getInt("is_zhuanti", 0);


                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putInt("is_zhuanti", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        if (is_zhuanti == 0) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent);
                        }

                    }


                } else if (post_type.equals("race")) {
                    int post_race_id = sp.getInt("race_id", 0);
                    String post_league_name = sp.getString("league_name", "");

                    // Only click_notification is cleared here, not post_type. That is enough to
                    // stop re-entry, because every branch is gated on that flag.
                    if (post_race_id > 0) {
                        editor = sp.edit();
                        editor.putInt("race_id", 0);
                        editor.putString("league_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
                        intent.putExtra("raceid", post_race_id);
                        intent.putExtra("leagueName", post_league_name);
                        startActivity(intent);

                    }


                } else if (post_type.equals("new_pm")) {
                    int plid = sp.getInt("sixin_plid", 0);
                    int user_id = sp.getInt("sixin_user_id", 0);
                    String user_name = sp.getString("sixin_user_name", "");

                    // Both a user id and a non-empty name are required. plid may still be 0 and is
                    // passed through unchanged.
                    if (user_id > 0 && !user_name.equals("")) {
                        editor = sp.edit();
                        editor.putInt("sixin_plid", 0);
                        editor.putInt("sixin_user_id", 0);
                        editor.putString("sixin_user_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_Message.class);
                        intent.putExtra("plid", plid);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("user_name", user_name);
                        startActivity(intent);

                    }

                }
            }


            boolean first_screen_user_click = sp.getBoolean("first_screen_user_click", false);
            if (first_screen_user_click) {
                // The flag is cleared before the value is checked, so it is consumed once even
                // when the value is not "bk_race" or the race id is 0.
                editor = sp.edit();
                editor.putBoolean("first_screen_user_click", false);
                editor.commit();

                String first_screen_click_value = sp.getString("first_screen_click_value", "");

                if (first_screen_click_value.equals("bk_race")) {
                    int race_id = sp.getInt("first_screen_race_id", 0);
                    String league_name = sp.getString("first_screen_league_name", "");

                    if (race_id > 0) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
                        intent.putExtra("raceid", race_id);
                        intent.putExtra("leagueName", league_name);
                        startActivity(intent);

                    }

                }

            }

        }

    }

    /**
     * This repeats the focus handler's dispatch. Whichever of the two runs first clears the keys,
     * and the other then finds click_notification false and does nothing. Any exception thrown
     * during dispatch is caught here and not rethrown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            // This makes later getIntent() calls return this newest intent instead of the one that
            // first launched the activity.
            setIntent(intent);

            boolean click_notification = sp.getBoolean("click_notification", false);

            if (click_notification) {
                String post_type = sp.getString("post_type", "");

                if (post_type.equals("jingcai")) {//推荐了晶彩推送到个人主页

                    int post_user_id = sp.getInt("jingcai_user_id", 0);

                    if (post_user_id > 0 && !token.equals("")) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("jingcai_user_id", 0);
                        editor.putInt("is_inplay", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
                        intent_1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent_1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent_1.putExtra("userid", post_user_id);
                        intent_1.putExtra("index", 2);
                        startActivity(intent_1);

                    }

                } else if (post_type.equals("post_dongtai")) {

                    int user_id = sp.getInt("dongtai_user_id", 0);

                    if (user_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_user_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
                        intent_1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent_1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent_1.putExtra("userid", user_id);
                        intent_1.putExtra("index", 1);
                        startActivity(intent_1);

                    }

                } else if (post_type.equals("get_reward")) {
                    int jingcai_id = sp.getInt("reward_jingcai_id", 0);
                    int dongtai_id = sp.getInt("reward_dongtai_id", 0);

                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                        intent_1.putExtra("jingcai_id", jingcai_id);
                        intent_1.putExtra("from", "canturn");
                        startActivity(intent_1);

                    }


                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_dongtai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
                        intent_1.putExtra("dongtai_id", dongtai_id);
                        startActivity(intent_1);
                    }


                } else if (post_type.equals("sell_jingcai")) {
                    int jingcai_id = sp.getInt("sell_jingcai_id", 0);

                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("sell_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                        intent_1.putExtra("jingcai_id", jingcai_id);
                        intent_1.putExtra("from", "canturn");
                        startActivity(intent_1);

                    }

                } else if (post_type.equals("dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    int is_zhuanti = sp.getInt("is_zhuanti", 0);


                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putInt("is_zhuanti", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        if (is_zhuanti == 0) {
                            Intent intent_1 = new Intent();
                            intent_1.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
                            intent_1.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent_1);
                        } else {
                            Intent intent_1 = new Intent();
                            intent_1.setClass(Activity_Main.this, Activity_ZhuanTi_Detail.class);
                            intent_1.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent_1);
                        }

                    }


                } else if (post_type.equals("race")) {
                    int post_race_id = sp.getInt("race_id", 0);
                    String post_league_name = sp.getString("league_name", "");

                    if (post_race_id > 0) {
                        editor = sp.edit();
                        editor.putInt("race_id", 0);
                        editor.putString("league_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
                        intent_1.putExtra("raceid", post_race_id);
                        intent_1.putExtra("leagueName", post_league_name);
                        startActivity(intent_1);

                    }


                } else if (post_type.equals("new_pm")) {
                    int plid = sp.getInt("sixin_plid", 0);
                    int user_id = sp.getInt("sixin_user_id", 0);
                    String user_name = sp.getString("sixin_user_name", "");

                    if (user_id > 0 && !user_name.equals("")) {
                        editor = sp.edit();
                        editor.putInt("sixin_plid", 0);
                        editor.putInt("sixin_user_id", 0);
                        editor.putString("sixin_user_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_Message.class);
                        intent_1.putExtra("plid", plid);
                        intent_1.putExtra("user_id", user_id);
                        intent_1.putExtra("user_name", user_name);
                        startActivity(intent_1);

                    }

                }
            }

        } catch (Exception e) {

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The token is read again on every restart, so changes made while this activity was
        // stopped are picked up.
        token = sp.getString("token", "");

        boolean isInApp = sp.getBoolean("isInApp", false);

        // User info is fetched only while isInApp is false. isInApp is then set to true, so later
        // restarts skip the fetch until something else resets it.
        if (!isInApp) {
            GetUserInfo();
        }

        editor = sp.edit();
        editor.putBoolean("isInApp", true);
        editor.putBoolean("isInMain", true);
        editor.commit();

        setView_notice_tishi();

        // On restart, the current bottom tab is clicked again. index and flashtype_zzjx_l are set
        // before the click, so onClick sees the adjusted values.
        if (index == 1) {


            if (index_first_l == 1) {
                index = 4;
                flashtype_zzjx_l = 2;
                onClick(layout_bottom_item1);
            }


        } else if (index == 4) {

            onClick(layout_bottom_item4);

        } else if (index == 5) {

            if (index_fifth == 1) {

                // Tab 5 is clicked again only when a token is present, and index is set to 1
                // first.
                if (token != null && !token.equals("")) {
                    index = 1;
                    onClick(layout_bottom_item5);
                }

            }

        }

    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * so myReceiver must be registered before this runs.
     */
    @Override
    protected void onDestroy() {
        //注销广播
        unregisterReceiver(myReceiver);

        super.onDestroy();

        // Each loading builder may never have been created, so each one is stopped only if
        // non-null and then dropped.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }

        if (dialog_load_1 != null) {
            dialog_load_1.DialogStop();
            dialog_load_1 = null;
        }

        if (dialog_load_2 != null) {
            dialog_load_2.DialogStop();
            dialog_load_2 = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume must be paired with onPause below to keep session statistics
        // balanced.
        MobclickAgent.onResume(this);    //友盟用户数据统计

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);    //友盟用户数据统计

    }

    /**
     * This builds a pool of at most 5 simultaneous streams on the music stream (legacy type 3 is
     * AudioManager.STREAM_MUSIC). spMap maps keys 1 to 3 to the ids returned by load(). Loading is
     * asynchronous, so a play right after InitSound may be silent.
     */
    public void InitSound() {
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(5);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(3);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            // This is the pre-21 constructor with the same 5 streams and the music stream. The
            // last argument (sample-rate quality) is 0.
            soundPool = new SoundPool(5, 3, 0);
        }
        spMap = new HashMap<>();
        spMap.put(1, soundPool.load(this, R.raw.sound, 1));
        spMap.put(2, soundPool.load(this, R.raw.sound_g, 1));
        spMap.put(3, soundPool.load(this, R.raw.sound_qiangdui_lose, 1));
    }

    // plays at the current music-stream volume relative to its maximum
    public void playSound(int sound, int number) {
        // "audio" is the value of Context.AUDIO_SERVICE.
        AudioManager am = (AudioManager) getSystemService("audio");
        float audioMaxVolumn = am.getStreamMaxVolume(3);
        float volumnCurrent = am.getStreamVolume(3);
        // The current music volume becomes a 0–1 gain. For example, a current volume of 9 with a
        // maximum of 15 gives 0.6 for both channels. A current volume of 0 plays silently.
        float volumnRatio = volumnCurrent / audioMaxVolumn;
        // InitSound must have run first, and sound must be 1, 2 or 3; any other key unboxes null
        // and throws. number is the loop count: 0 plays once, n plays n+1 times, and -1 loops
        // until stopped. Priority is 1 and the rate of 1.0 is normal speed.
        soundPool.play(spMap.get(sound).intValue(), volumnRatio, volumnRatio, 1, number, 1.0F);
    }

}
