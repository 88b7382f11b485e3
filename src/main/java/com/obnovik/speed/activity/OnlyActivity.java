/*
 * First-run guide with an underlined policy link and a start button. The link opens
 * PolicyWebActivity. The start button stores "isFirst" as false in default preferences, the key
 * MainActivity checks at launch, then opens ObnoVikActivity and closes the guide.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obnovik.speed.R;

/**
 * 只显示一次的引导界面
 * 初次启动时显示
 * 
 */
public class OnlyActivity extends Activity implements View.OnClickListener{

	private TextView policyLink;
	private Button startButton;
	
	private void initViews() {
		policyLink = (TextView) findViewById(R.id.linkView);
		// 添加下划属性
		policyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		startButton = (Button) findViewById(R.id.startView);
		
		policyLink.setOnClickListener(this);
		startButton.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			// The policy page opens without finishing this activity, so back returns to the guide.
			case R.id.linkView:{
				// 跳转到政策信息页
				startActivity(new Intent(this, PolicyWebActivity.class));
				break;
			}
			case R.id.startView:{
				// 标志已经显示过
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this); 
				Editor edit = preferences.edit(); 
				// commit writes synchronously, so the flag is stored before the next screen
				// starts, and later launches skip the guide.
				edit.putBoolean("isFirst", false).commit(); 
				startActivity(new Intent(this, ObnoVikActivity.class));
				// 销毁自己
				finish();
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_only);
		
		initViews();
	}
}
