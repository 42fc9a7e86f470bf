/*
 * Copies every extra of the tap intent into the "setting" preferences, Integers as ints and
 * everything else as strings. It then sets the click_notification flag and starts the main screen
 * when the stored isAppRunning flag is true, or the splash screen otherwise.
 */
package com.jalvevik.dslanqiu.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jalvevik.dslanqiu.Activity_Main;
import com.jalvevik.dslanqiu.Activity_Splash;

/**
 * Handles a notification tap by storing the tapped message's values and "click_notification", then
 * opening the app.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    	// The tapped notification's own values are stored again, over those of any later message.
    	Bundle extras = intent.getExtras();
    	if(extras != null)
    	{
    		editor = sp.edit();
    		for(String key : extras.keySet())
    		{
    			Object value = extras.get(key);
    			// Any value that is not an Integer, including Long, Boolean or null, is saved
    			// through String.valueOf, so a null extra is stored as the text "null".
    			if(value instanceof Integer) editor.putInt(key, (Integer) value);
    			else editor.putString(key, String.valueOf(value));
    		}
    		editor.commit();
    	}
    	boolean isAppRunning = sp.getBoolean("isAppRunning", false); //读取app是否运行
    	if(isAppRunning)
    	{
        	editor = sp.edit();
        	editor.putBoolean("click_notification", true);   
        	editor.commit();
        	
        	
    		// FLAG_ACTIVITY_NEW_TASK is needed because the context passed to a receiver is not an
    		// activity.
    		Intent jupintent = new Intent(context, Activity_Main.class)
    		.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(jupintent);
    	}
    	else
    	{
        	editor = sp.edit();
        	editor.putBoolean("click_notification", true); 
        	editor.commit();
        	
        	
    		Intent jupintent = new Intent(context, Activity_Splash.class)
    		.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //如果app没有运行，开启activity_splash进行跳转
            context.startActivity(jupintent);
            
    	}
    	
    }
}
