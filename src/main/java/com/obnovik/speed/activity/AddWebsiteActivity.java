/*
 * Builds a checkable list of browsing history records and wires the two add buttons and a manual
 * add dialog, handing this activity to each listener. The "from" extra picks which saved table the
 * history is compared with: "add" uses the website table, "privacy" uses the private site table,
 * and any other value leaves the records' flags as the DAO returned them. Leaving with the back
 * key reports 1000 or 2000 as the result code so the caller can tell which list was open.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.obnovik.speed.R;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.database.SiteDao;

import java.util.ArrayList;
import java.util.List;

public class AddWebsiteActivity extends Activity {

	Context context;
	/**
	 * Holds the intent's "from" extra. It is null when the extra is absent, and null matches
	 * neither "add" nor "privacy" below.
	 */
	String source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.activity_add_website);

        source = getIntent().getStringExtra("from");

		findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

		bindButtons();
		
		loadSites();

	}
	
	private void bindButtons(){
		
		Button btnAddOpen = (Button)findViewById(R.id.btn_add_otherway); // 高级添加网址(打开网址大全)
        Button btnAddCustom = (Button)findViewById(R.id.btn_add); // 添加网址

        btnAddOpen.setOnClickListener(new OpenLabelClickListener(this));
        btnAddCustom.setOnClickListener(new AddWebsiteClickListener(this));

	}
	
	private void loadSites(){
		
		// The history is read inside one open/close span of the DAO, and everything after works
		// only on the returned list.
		BrowserDao dao = new BrowserDao(this);
		dao.openDatabase(false);
		List list = dao.getHistoryByUrl();
		dao.closeDatabase();

		// Each record is ticked exactly when its url is among the website table's urls, and
		// cleared otherwise. ArrayList.contains uses String equality, so an entry differing only
		// by a trailing slash stays unticked.
		if ("add".equals(source)) {

			ArrayList whiteList = SiteDao.getInstance().getWebsiteUrls(this);

			for (int i = 0; i < list.size(); i++) {

				if (whiteList.contains(((BrowseRecord) list.get(i)).getUrl())) {
					((BrowseRecord) list.get(i)).setCheck(true);
				} else {
					((BrowseRecord) list.get(i)).setCheck(false);
				}
			}
		} else if ("privacy".equals(source)) {
			// Same marking, checked against the private site table's urls.
			ArrayList privacyList = SiteDao.getInstance().getPrivacyUrls(this);

			for (int i = 0; i < list.size(); i++) {

				if (privacyList.contains(((BrowseRecord) list.get(i)).getUrl())) {
					((BrowseRecord) list.get(i)).setCheck(true);
				} else {
					((BrowseRecord) list.get(i)).setCheck(false);
				}
			}
		}

        ListView listView = (ListView) findViewById(R.id.lv_site); // 热门网址
        // 设置空界面
        listView.setEmptyView(findViewById(R.id.tv_nohotsite));

        // The adapter and the item click listener receive the same list instance.
        final AddWebsiteAdapter adapter = new AddWebsiteAdapter(this, this, R.layout.list_item_sites, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AddWebsiteItemClickListener(this, list, adapter));
	}

	
	/**
     * 显示对话框（添加网址）
     */
	protected void showAddDialog() {
		
		View view = LayoutInflater.from(this).inflate(R.layout.add_website_dialog, null);

		final EditText urlText = (EditText) view.findViewById(R.id.et_url);
		final EditText titleText = (EditText) view.findViewById(R.id.et_title);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.add_label);
		builder.setView(view);

		// The neutral button is the only button on the dialog. Both EditTexts are passed to its
		// listener.
		builder.setNeutralButton(R.string.dialog_ok, new AddWebsiteDialogListener(this, urlText, titleText));

		builder.create().show();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back returns 1000 for "add" and 2000 for "privacy". Any other source finishes without
		// calling setResult, so the caller gets the default RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ("add".equals(source)) {
				setResult(1000);
			} else if ("privacy".equals(source)) {
				setResult(2000);
			}
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
