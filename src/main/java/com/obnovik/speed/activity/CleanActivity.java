/*
 * Clears browser data according to switches stored in default shared preferences, with
 * CleanFragment placed into the content area. cleanData reads six flags and calls each selected
 * CleanTasks step in a fixed order while a non-cancellable progress dialog is shown, then records
 * that data changed. Any key press returns RESULT_OK with that flag under CHANGE_KEY.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.obnovik.speed.R;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.fragment.CleanFragment;
import com.obnovik.speed.view.Toaster;

public class CleanActivity extends Activity {

	/**
	 * Extra key for the boolean sent back in onKeyDown.
	 */
	public static final String CHANGE_KEY = "DB_CHANGE";
	
	/**
	 * Becomes true after the first cleanData call and is never reset, so the result reports
	 * whether any clean ran during this visit.
	 */
	boolean dataChanged = false;
	
	final void cleanData(){
		
		// 获取参数
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		
		// These defaults apply to switches never saved. With no stored values, only history and
		// search history are cleared.
		boolean cache = settings.getBoolean(getString(R.string.p_key_clearcache), false); // 清理缓存
		boolean history = settings.getBoolean(getString(R.string.p_key_clearhistory), true); // 清理历史记录
		boolean cookie = settings.getBoolean(getString(R.string.p_key_clearcookie), false); // 清理cookies
		boolean formdata = settings.getBoolean(getString(R.string.p_key_clearform), false); // 清理表单数据
		boolean search = settings.getBoolean(getString(R.string.p_key_clearsearch), true); // 清理搜索记录
		boolean pwd = settings.getBoolean(getString(R.string.p_key_clearpassword), false); // 清理密码记录
		
		// The dialog is shown and dismissed within this single call, around the clearing steps.
		ProgressDialog mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(getString(R.string.clean_tip));
		mProgressDialog.show();
		
		if (cache) {
			CleanTasks.clearCache(this); //清除缓存
		}
		
		if (history) {
			CleanTasks.clearHistory(this); //清除历史
		}
		
		if (cookie) {
			CleanTasks.clearCookies(this); //清除Cookie
		}
		
		if (formdata) {
			CleanTasks.clearFormData(this); //清除表单数据
		}
		
		if (search) {
			CleanTasks.clearSearchHistory(this); //清理搜索历史记录
		}
		
		if (pwd) {
			CleanTasks.clearPasswords(this); //清除密码记录
		}
		
		mProgressDialog.hide();
		mProgressDialog.dismiss();
		
		// Set even when every flag was false and nothing was cleared.
		dataChanged = true;
		Toaster.show(this, R.string.clean_success);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean);

		findViewById(R.id.iv_back).setOnClickListener(new CleanResultClickListener(this));

		findViewById(R.id.btn_clean).setOnClickListener(new CleanButtonListener(this));

		// 设置默认
		getFragmentManager().beginTransaction().replace(R.id.clean_content,
				new CleanFragment()).commit();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Runs for every key code, not only back, and returns true so no key reaches the default
		// handling.
		Intent i = new Intent();
		i.putExtra(CHANGE_KEY, dataChanged);
		setResult(Activity.RESULT_OK, i);
		finish();
		return true;
	}
}
