/*
 * Lists the private sites from SiteDao in a ListView that has an empty view, and wires taps, row
 * actions and the add button to their listeners. The add button starts AddWebsiteActivity under
 * REQUEST_ADD. When a result for that request comes back, onActivityResult reloads the sites into
 * the same adapter instead of building a new one.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.obnovik.speed.R;
import com.obnovik.speed.database.SiteDao;

import java.util.ArrayList;

/**
 * The private sites: a tap opens one in the browser, a row's action deletes it, and the add
 * control picks more through AddWebsiteActivity.
 */
public class PrivateRoomActivity extends Activity {

    /** AddWebsiteActivity answers 2000 for "privacy", so the request takes the same number. */
    static final int REQUEST_ADD = 2000;

    Context context;
    ArrayList sites;
    private PrivateRoomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_private_space);

        // The adapter counts sites and deletes from its items: both must be this one list.
        sites = SiteDao.getInstance().getPrivacySites(this);
        adapter = new PrivateRoomAdapter(this, this, sites);
        ListView listView = (ListView) findViewById(R.id.setting_private_space_lv);
        listView.setEmptyView(findViewById(R.id.setting_private_space_empty));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PrivateRoomClickListener(this));
        findViewById(R.id.add_privacy_space).setOnClickListener(new PrivateRoomAddClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers the reload, so a cancelled add still refreshes. setItems puts
        // the adapter and the field on the one new list, which the rule in onCreate needs.
        if (requestCode == REQUEST_ADD) {
            sites = SiteDao.getInstance().getPrivacySites(this);
            adapter.setItems(sites);
            adapter.notifyDataSetChanged();
        }
    }
}
