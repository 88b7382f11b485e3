/*
 * Lists bookmarks with a tick on those whose url is already saved in the website table (source
 * "add") or the private site table (source "privacy"). The list is drawn by LabelAdapter, and the
 * same list instance is given to LabelItemClickListener. Matching is exact string equality on the
 * url.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.obnovik.speed.R;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.database.SiteDao;
import com.obnovik.speed.database.BrowseRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 网址大全
 */
public class LabelActivity extends Activity {

	Context context;
	String source;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		
		setContentView(R.layout.activity_label);

		source = getIntent().getStringExtra("from");

		findViewById(R.id.iv_back).setOnClickListener(new LabelFinishListener(this));
		
		loadSites();

	}
	
	
	private void loadSites(){
		
		BrowserDao dao = new BrowserDao(this);
		dao.openDatabase(false);
		List list = dao.getBookmarks();
		dao.closeDatabase();

		// The loop below calls contains on this list, so the "from" extra must be "add" or
		// "privacy" for it to be filled.
		ArrayList checkedUrls = null;

		if ("add".equals(source)) {

			checkedUrls = SiteDao.getInstance().getWebsiteUrls(this);
		} else if ("privacy".equals(source)) {

			checkedUrls = SiteDao.getInstance().getPrivacyUrls(this);
		}

		// Every bookmark's flag is overwritten: a bookmark whose url is in checkedUrls becomes
		// true, and all others become false.
		for (int i = 0; i < list.size(); i++) {

			if (checkedUrls.contains(((BrowseRecord)list.get(i)).getUrl())) {
				((BrowseRecord)list.get(i)).setCheck(true);
			} else {
				((BrowseRecord)list.get(i)).setCheck(false);
			}
		}

        ListView listView = (ListView) findViewById(R.id.lv_site); // 网址
        // 设置空界面
        listView.setEmptyView(findViewById(R.id.tv_nohotsite));

        final LabelAdapter adapter = new LabelAdapter(this, this, R.layout.list_item_sites, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LabelItemClickListener(this, list, adapter));
	}
}
