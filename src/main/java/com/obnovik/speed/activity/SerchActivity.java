/*
 * onCreate builds the screen: a BrowserWebView created in code and added to the content frame, the
 * input box with its suggestions, the three toolbar buttons, and a SearchUpdateReceiver for
 * ACTION_UPDATE_INPUTBOX broadcasts. Queries arrive typed in the box, from the search button, or
 * as ACTION_SEARCH intents at start or through onNewIntent. All of them end in search, which loads
 * the query and records the WebView as currentView. onDestroy unregisters the receiver and
 * destroys the view, pairing with onCreate.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.BrowserCallback;
import com.obnovik.speed.browser.Tab;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.TextListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's search screen: an input box with suggestions from history and bookmarks, and its own
 * BrowserWebView for the results. It is also that view's callback, which here only shows the
 * progress and the page title; the tab, window and custom-view requests have no place on it.
 */
public class SerchActivity extends Activity implements BrowserCallback {

    Context context;
    AutoCompleteTextView inputBox;
    // Null until the first search, so reload has no page before it.
    View currentView;
    private BrowserWebView webView;
    private ProgressBar progressBar;
    private SearchUpdateReceiver updateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_serch_column);
        progressBar = (ProgressBar) findViewById(R.id.main_progress_bar);

        webView = new BrowserWebView(this);
        // With the activity as the view's callback, progress goes to progressBar and the title
        // goes to the window title.
        webView.setCallback(this);
        // Only an active view reports its progress to the callback.
        webView.activate();
        ((FrameLayout) findViewById(R.id.main_content)).addView(webView);

        inputBox = (AutoCompleteTextView) findViewById(R.id.main_omnibox_input);
        inputBox.setOnEditorActionListener(new SearchInputActionListener(this));
        inputBox.setOnItemClickListener(new SuggestionClickListener(this));
        inputBox.requestFocus();
        updateInputBox();

        findViewById(R.id.main_omnibox_url).setOnClickListener(new SearchPrimaryClickListener(this));
        findViewById(R.id.main_omnibox_refresh).setOnClickListener(new SearchReloadClickListener(this));
        findViewById(R.id.main_omnibox_overflow).setOnClickListener(new SearchOverflowClickListener(this));

        updateReceiver = new SearchUpdateReceiver(this);
        // Registered here and unregistered in onDestroy. Each onCreate makes a new receiver, so
        // the pair must stay matched or the receiver leaks.
        registerReceiver(updateReceiver, new IntentFilter("ACTION_UPDATE_INPUTBOX"));
        // The launching intent is checked last, after the view and the box exist, because
        // searchIntent writes to both.
        searchIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest search intent rather than the first one.
        setIntent(intent);
        searchIntent(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateReceiver);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * A search intent, from the system's search or another app, brings the query to search.
     */
    private void searchIntent(Intent intent) {
        String query = intent.getStringExtra(SearchManager.QUERY);
        // Needs ACTION_SEARCH and a query with text. The box gets the untrimmed query while search
        // gets it trimmed: " cats " shows as typed but loads "cats".
        if (Intent.ACTION_SEARCH.equals(intent.getAction()) && query != null && !query.trim().isEmpty()) {
            inputBox.setText(query);
            search(query.trim());
            hideKeyboard(this, inputBox);
        }
    }

    /**
     * Hides the keyboard opened for the given view.
     */
    static void hideKeyboard(SerchActivity activity, View view) {
        view.clearFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * BrowserWebView.loadUrl makes an address of a domain and a search of anything else.
     */
    void search(String query) {
        webView.loadUrl(query);
        currentView = webView;
    }

    /**
     * The search button does what go does on the input box.
     */
    void onPrimaryAction() {
        // Passes IME_ACTION_GO and a null event. The listener ignores both, so the outcome matches
        // pressing go on the keyboard.
        new SearchInputActionListener(this).onEditorAction(inputBox, EditorInfo.IME_ACTION_GO, null);
    }

    /**
     * Clears the WebView cache, as the browser's menu item at the same place does.
     */
    void onMenuAction() {
        webView.clearCache(true);
    }

    void updateInputBox() {
        // A new adapter replaces the old one on each call rather than updating it.
        inputBox.setAdapter(ObnoVikActivity.suggestions(this));
    }

    /**
     * Lists the overflow entries SearchMenuItemClickListener acts on: lock, clear cache and check
     * connection (main_overflow 5 to 7).
     */
    void showMenu() {
        String[] options = getResources().getStringArray(R.array.main_overflow);
        // subList(5, 8) takes entries 5, 6 and 7, because the end index is exclusive.
        // main_overflow must hold at least 8 entries, or subList throws. Copying into an ArrayList
        // detaches the list from the array view.
        List items = new ArrayList(Arrays.asList(options).subList(5, 8));
        ListView list = new ListView(this);
        list.setAdapter(new TextListAdapter(this, R.layout.dialog_text_item, items));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(list).create();
        // The listener is attached after create so that it can be handed the dialog it closes.
        list.setOnItemClickListener(new SearchMenuItemClickListener(this, items, options, dialog));
        dialog.show();
    }

    @Override
    public void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
        // Any value below 100 shows the bar and 100 hides it: 40 shows the bar at 40.
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTitleReceived(BrowserWebView tab) {
        // The title the view's bar holds: the page's, or "untitled".
        setTitle(tab.getBarTitle());
    }

    @Override
    public void onPageChanged() {
        // The finished page went into history.
        updateInputBox();
    }

    @Override
    public void onUploadRequested(ValueCallback uploadFile) {
        // No file picking here: answering null lets the page ask again.
        uploadFile.onReceiveValue(null);
    }

    @Override
    public void onFileChooserRequested(ValueCallback callback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Gives the same answer as onUploadRequested: null ends the FileChooserParams request with
        // no file.
        callback.onReceiveValue(null);
    }

    @Override
    public void onUrlRequested(String url) {
    }

    @Override
    public void onUrlLoaded(String url) {
    }

    /**
     * Left empty, so a page's request for a new window is never answered and no window opens.
     */
    @Override
    public void onNewWindowRequested(WebView view, Message resultMsg) {
    }

    @Override
    public void onTabClosed(Tab tab) {
    }

    @Override
    public void onTabSelected(Tab tab, boolean animate, boolean hideList, boolean capture) {
    }

    @Override
    public void onLoadStateChanged() {
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public boolean onCustomViewShown(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // No full screen here: the video stays in the page.
        customViewCallback.onCustomViewHidden();
        return false;
    }

    @Override
    public boolean onCustomViewShownWithOrientation(View view, int orientation, WebChromeClient.CustomViewCallback customViewCallback) {
        // Refuses in the same way as onCustomViewShown, whatever the orientation.
        customViewCallback.onCustomViewHidden();
        return false;
    }
}
