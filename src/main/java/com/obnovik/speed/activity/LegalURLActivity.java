/*
 * Shows the whitelisted domains, read once from BrowserDao, in a list with an empty view. Below
 * them sit a domain field and an add button whose AddUrlClickListener receives this activity and
 * the field. The keyboard is forced up for the field on creation and hidden again in onPause.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.obnovik.speed.R;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.view.SiteAdapter;

import java.util.List;

/**
 * 合法网址页面
 * 
 */
public class LegalURLActivity extends Activity {

	SiteAdapter adapter;
	/**
	 * The adapter is built over this same list instance.
	 */
	List urls;
	
    /**
     * Clearing focus first and passing the view's window token lets the input method manager close
     * the keyboard attached to this window.
     */
    private void hideKeyboard(View contentView) {
    	contentView.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED shows the keyboard even though the user did not tap the field. toggleSoftInput
     * flips the current state, so calling it while the keyboard is already shown would hide it.
     */
    private void showKeyboard(View view) {
    	view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_legal_url);

		findViewById(R.id.iv_back).setOnClickListener(new LegalUrlFinishListener(this));

		BrowserDao dao = new BrowserDao(this);
		dao.openDatabase(false);
		urls = dao.getWhitelistDomains();
		dao.closeDatabase();

		ListView listView = (ListView) findViewById(R.id.list);
		listView.setEmptyView(findViewById(R.id.empty));
		
		adapter = new SiteAdapter(this, R.layout.whitelist_item, urls);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		final EditText domain = (EditText) findViewById(R.id.domain);
		showKeyboard(domain);

		Button addURL = (Button) findViewById(R.id.add);

		addURL.setOnClickListener(new AddUrlClickListener(this, domain));
	}
	
    @Override
    public void onPause() {
    	// Hidden before super.onPause so the forced keyboard does not stay over the next screen.
    	hideKeyboard(findViewById(R.id.domain)); // 隐藏键盘
    	super.onPause();
    }
}
