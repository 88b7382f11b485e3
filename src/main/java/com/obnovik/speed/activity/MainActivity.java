/*
 * Launch router. The "isFirst" default preference, true until OnlyActivity stores false, sends the
 * user to the one-time guide or straight to ObnoVikActivity. This activity then finishes so it
 * does not stay in the back stack.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * 如果是第一次启动，则显示启动画面，
 * 否则直接进入浏览器页面。
 * 
 */
public class MainActivity extends Activity {

	private SharedPreferences preferences; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (preferences.getBoolean("isFirst", true)) {
			startActivity(new Intent(this, OnlyActivity.class));
		} else {
			startActivity(new Intent(this, ObnoVikActivity.class));
		}
		finish();
	}
	
}
