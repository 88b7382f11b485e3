package com.obnovik.speed.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.obnovik.speed.R;
import com.obnovik.speed.browser.BrowserCallback;
import com.obnovik.speed.browser.Tab;
import com.obnovik.speed.browser.TabManager;
import com.obnovik.speed.cache.ImageCache;
import com.obnovik.speed.cache.ShareFlags;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.database.SiteDao;
import com.obnovik.speed.dialog.OptionsDialog;
import com.obnovik.speed.model.Site;
import com.obnovik.speed.utils.Weather;
import com.obnovik.speed.utils.WeatherService;
import com.obnovik.speed.view.BarSwipeListener;
import com.obnovik.speed.view.BaseRelativeLayout;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.HistoryAdapter;
import com.obnovik.speed.view.RecordAdapter;
import com.obnovik.speed.view.TextListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The browser screen. Its tabs (TabManager) are web pages (BrowserWebView, type 259) and native
 * pages (BaseRelativeLayout: 256 bookmarks, 257 history, 258 home); the current one fills
 * main_content and each has a row in the tab list.
 */
public class ObnoVikActivity extends Activity implements BrowserCallback {

    private static final String PART_3 = "Browser screen, part 3: options dialog, overflow list, bottom menu, find in page, full screen, exit, offline bar, weather, ad";

    static boolean ignoreEvents;

    Context context = this;
    Tab currentView;
    AutoCompleteTextView urlBar;
    EditText searchInput;
    View backButton;
    View forwardButton;
    TextView bookmarkButton;
    TextView refreshButton;
    ProgressBar progressBar;
    View editDoneButton;
    View switcherLayout;
    ScrollView scrollView;
    LinearLayout tabContainer;
    TextView tabCountText;
    View overlayView;
    boolean overlayHidden;
    FrameLayout contentView;
    View bottomBar;
    Handler handler;
    View weatherLayout;
    TextView locationView;
    TextView conditionView;
    TextView temperatureView;
    String location;
    Weather weather;
    List forecasts;
    WeatherService weatherService;
    ImageCache imageCache;
    InterstitialAd interstitialAd;
    OptionsDialog optionsDialog;
    BrowserBroadcastReceiver receiver;
    boolean clicksBlocked;
    float captureWidth;
    float captureHeight;
    float thumbWidth;
    float thumbHeight;
    int animDuration;
    int dismissDelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_top);
        // the tabs belong to this screen: a new one starts with none
        TabManager.clearTabs();

        captureWidth = getResources().getDimension(R.dimen.layout_width_152dp);
        captureHeight = getResources().getDimension(R.dimen.layout_height_114dp);
        thumbWidth = captureWidth;
        thumbHeight = captureHeight;
        animDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        dismissDelay = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // address bar
        urlBar = (AutoCompleteTextView) findViewById(R.id.main_omnibox_input);
        urlBar.setOnEditorActionListener(new SearchEditorActionListener3(this));
        urlBar.setOnItemClickListener(new SuggestionItemClickListener(this));
        urlBar.setOnTouchListener(new BarSwipeListener(urlBar, new UrlBarController(this)));
        updateInputBox();
        bookmarkButton = (TextView) findViewById(R.id.main_omnibox_bookmark);
        bookmarkButton.setOnClickListener(new BookmarkClickListener2(this));
        refreshButton = (TextView) findViewById(R.id.main_omnibox_refresh);
        refreshButton.setOnClickListener(new ReloadStopClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.main_progress_bar);

        // toolbar
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackButtonClickListener(this));
        forwardButton = findViewById(R.id.btn_forward);
        forwardButton.setOnClickListener(new ForwardButtonClickListener(this));
        findViewById(R.id.btn_album_layout).setOnClickListener(new ToolbarClickListener(this));
        findViewById(R.id.btn_home).setOnClickListener(new MenuToggleClickListener(this));
        editDoneButton = findViewById(R.id.btn_edit_done);
        editDoneButton.setOnClickListener(new EditDoneClickListener(this));

        // tab list
        switcherLayout = findViewById(R.id.switcher_layout);
        scrollView = (ScrollView) findViewById(R.id.switcher_scroller);
        tabContainer = (LinearLayout) findViewById(R.id.switcher_container);
        tabCountText = (TextView) findViewById(R.id.album_num_textview);
        tabContainer.setOnHierarchyChangeListener(new TabCountListener(this));
        findViewById(R.id.btn_add_page).setOnClickListener(new ActivityActionClickListener(this));

        // the current tab
        contentView = (FrameLayout) findViewById(R.id.main_content);

        // broadcasts from the other screens
        receiver = new BrowserBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_DOWNLOAD_COMPLETE");
        filter.addAction("ACTION_UPDATE_INPUTBOX");
        filter.addAction("ACTION_OPEN_URL");
        registerReceiver(receiver, filter);

        openPageTab(258);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // page dialogs (sign-in, certificate, resubmission, download) show on this screen
        ShareFlags.setContext(this);
    }

    @Override
    protected void onPause() {
        if (ShareFlags.getContext() == this) {
            ShareFlags.setContext(null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        TabManager.clearTabs();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from AddWebsiteActivity: the home grid may have new sites
        if (requestCode == 1000) {
            refreshWebsites();
        }
    }

    static void hideKeyboard(ObnoVikActivity activity, View view) {
        view.clearFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    void hideKeyboard(View view) {
        hideKeyboard(this, view);
    }

    static void openUrl(ObnoVikActivity activity, String url) {
        activity.loadUrl(url);
    }

    /**
     * Opens a web tab after the current one: in the background loading url, or in front, where
     * it loads url or becomes the window a page asked for (resultMsg).
     */
    static void updateEntry(ObnoVikActivity activity, String title, String url, boolean foreground, Message resultMsg) {
        BrowserWebView webView = activity.createWebView();
        webView.setTitle(title);
        activity.addTab(webView, TabManager.indexOfTab(activity.currentView) + 1);
        if (foreground) {
            webView.setVisibility(View.INVISIBLE);
            activity.contentView.addView(webView);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.tab_show);
            animation.setAnimationListener(new NewTabAnimationListener(activity, webView, webView, url, resultMsg));
            webView.startAnimation(animation);
        } else {
            webView.loadUrl(url);
        }
    }

    static void setBarsHidden(ObnoVikActivity activity, boolean hidden) {
        throw new UnsupportedOperationException(PART_3);
    }

    static void access$2700(ObnoVikActivity activity, int type) {
        activity.openPageTab(type);
    }

    static void access$3400(ObnoVikActivity activity, String url) {
        activity.loadUrl(url);
    }

    static void access$3700(ObnoVikActivity activity, boolean on) {
        activity.setEditMode(on);
    }

    // ---- tabs

    BrowserWebView createWebView() {
        BrowserWebView webView = new BrowserWebView(this);
        webView.setCallback(this);
        return webView;
    }

    void addTab(Tab tab, int index) {
        TabManager.insertTab(tab, index);
        tabContainer.addView(tab.getWebView(), index);
    }

    /**
     * Opens a new native page tab and shows it: 256 bookmarks, 257 history, 258 home.
     */
    void openPageTab(int type) {
        BaseRelativeLayout page = createPageTab(type);
        addTab(page, TabManager.getTabCount());
        showTab(page, false, true, false);
        scrollView.post(new ScrollCaptureRunnableAlt(this));
    }

    BaseRelativeLayout createPageTab(int type) {
        BaseRelativeLayout page;
        if (type == 258) {
            page = buildHomePage();
            page.setTitle(getString(R.string.home_title));
        } else {
            page = buildRecordPage(type);
            page.setTitle(getString(type == 256 ? R.string.bookmarks_title : R.string.history_title));
        }
        page.setProgress(type);
        page.setPageHandler(this);
        page.postDelayed(new ThumbnailRunnable(this, page), animDuration);
        return page;
    }

    /**
     * Puts tab in the place of the current one, which is closed.
     */
    void replaceTab(Tab tab) {
        Tab old = currentView;
        int index = TabManager.indexOfTab(old);
        tabContainer.addView(tab.getWebView(), index);
        tabContainer.removeView(old.getWebView());
        showTab(tab, false, true, false);
        TabManager.replaceTab(tab, index);
    }

    /**
     * Makes tab the current one. Animated, it fades in over the current one first. The list of
     * tabs closes with hideList; capture renders its thumbnail afterwards.
     */
    void showTab(Tab tab, boolean animate, boolean hideList, boolean capture) {
        View view = (View) tab;
        if (animate) {
            view.setVisibility(View.INVISIBLE);
            if (view.getParent() == null) {
                contentView.addView(view);
            }
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.tab_show);
            animation.setAnimationListener(new ShowViewAnimationListener(this, view, tab));
            view.startAnimation(animation);
            return;
        }
        if (currentView != null && currentView != tab) {
            currentView.stopLoading2();
        }
        contentView.removeAllViews();
        view.setVisibility(View.VISIBLE);
        contentView.addView(view);
        currentView = tab;
        tab.reload2();
        if (hideList) {
            switcherLayout.setVisibility(View.GONE);
        }
        if (tab instanceof BrowserWebView) {
            BrowserWebView webView = (BrowserWebView) tab;
            urlBar.setText(webView.getUrl(), false);
            updateProgress(webView.getProgress());
        } else {
            urlBar.setText("", false);
            updateProgress(100);
        }
        refreshBookmarkState();
        contentView.postDelayed(new ConditionalCaptureRunnable(this, capture), animDuration);
    }

    void showWebView(BrowserWebView webView, boolean animate, boolean hideList, boolean capture) {
        showTab(webView, animate, hideList, capture);
    }

    /**
     * Closes tab. When it was the current one its neighbour is shown (faded in when animate), or
     * a new home page when it was the last.
     */
    void closeTab(Tab tab, boolean animate) {
        int index = TabManager.indexOfTab(tab);
        tabContainer.removeView(tab.getWebView());
        if (tab == currentView) {
            contentView.removeView((View) tab);
            currentView = null;
        }
        TabManager.removeTab(tab);
        if (currentView != null) {
            return;
        }
        if (TabManager.getTabCount() == 0) {
            openPageTab(258);
        } else {
            showTab(TabManager.getTab(Math.max(0, index - 1)), animate, animate, animate);
        }
    }

    /**
     * The tab beside the current one (the next when next is set), or a new home page there when
     * there is none.
     */
    Tab newTab(boolean next) {
        int index = TabManager.indexOfTab(currentView) + (next ? 1 : -1);
        if (index >= 0 && index < TabManager.getTabCount()) {
            return TabManager.getTab(index);
        }
        BaseRelativeLayout home = createPageTab(258);
        addTab(home, Math.max(0, index));
        return home;
    }

    void showTabList() {
        if (switcherLayout.getVisibility() == View.VISIBLE) {
            switcherLayout.setVisibility(View.GONE);
        } else {
            switcherLayout.setVisibility(View.VISIBLE);
            scrollView.post(new ScrollCaptureRunnable(this));
        }
    }

    // ---- pages

    void loadUrl(String url) {
        if (currentView instanceof BrowserWebView) {
            ((BrowserWebView) currentView).loadUrl(url);
            return;
        }
        BrowserWebView webView = createWebView();
        replaceTab(webView);
        // the new page has no address until it starts: the bar keeps what was asked for
        urlBar.setText(url, false);
        webView.loadUrl(url);
    }

    /**
     * Shows the home page in the current tab's place, unless it is the home page.
     */
    void showHomePage() {
        if (currentView instanceof BaseRelativeLayout && currentView.getProgress2() == 258) {
            return;
        }
        replaceTab(createPageTab(258));
    }

    /**
     * A web page with an address and a title is shown (bookmarks are sorted by title).
     */
    boolean hasCurrentPage() {
        if (!(currentView instanceof BrowserWebView)) {
            return false;
        }
        BrowserWebView webView = (BrowserWebView) currentView;
        return !TextUtils.isEmpty(webView.getUrl()) && !TextUtils.isEmpty(webView.getTitle());
    }

    void updateProgress(int progress) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        refreshToolbar();
    }

    void refreshToolbar() {
        boolean page = currentView instanceof BrowserWebView;
        backButton.setEnabled(page);
        forwardButton.setEnabled(page && ((BrowserWebView) currentView).canGoForward());
        if (page) {
            refreshButton.setText(((BrowserWebView) currentView).isFullyLoaded() ? R.string.action_reload : R.string.action_stop);
        } else if (currentView != null) {
            refreshButton.setText(currentView.getProgress2() == 258 ? R.string.action_reload : R.string.action_close);
        }
    }

    void refreshBookmarkState() {
        boolean marked = false;
        if (hasCurrentPage()) {
            BrowserDao dao = new BrowserDao(this);
            dao.openDatabase(false);
            marked = dao.hasBookmark(((BrowserWebView) currentView).getUrl());
            dao.closeDatabase();
        }
        bookmarkButton.setSelected(marked);
        bookmarkButton.setText(marked ? R.string.bookmark_on : R.string.bookmark_off);
    }

    /**
     * Suggestions for the address bar from history and bookmarks.
     */
    void updateInputBox() {
        BrowserDao dao = new BrowserDao(this);
        dao.openDatabase(false);
        List records = dao.getHistory();
        records.addAll(dao.getBookmarks());
        dao.closeDatabase();
        urlBar.setAdapter(new HistoryAdapter(this, R.layout.complete_item, records));
    }

    // ---- home page

    private BaseRelativeLayout buildHomePage() {
        BaseRelativeLayout page = (BaseRelativeLayout) getLayoutInflater().inflate(R.layout.home, null);
        BookmarkListAdapter adapter = new BookmarkListAdapter(this, this, loadWebsites(null), 2);
        page.setBrowserTab(adapter);
        ((GridView) page.findViewById(R.id.gridview_website)).setAdapter(adapter);
        return page;
    }

    /**
     * The user's sites, each with its favicon address, then the add cell. A site missing from
     * shown (the sites shown so far) is new and gets the badge.
     */
    private List loadWebsites(List shown) {
        List sites = SiteDao.getInstance().getWebsites(this);
        List shownUrls = new ArrayList();
        if (shown != null) {
            for (Object item : shown) {
                shownUrls.add(((Site) item).url);
            }
        }
        for (Object item : sites) {
            Site site = (Site) item;
            site.removable = true;
            site.showBadge = shown != null && !shownUrls.contains(site.url);
            Uri uri = Uri.parse(site.url);
            if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && uri.getHost() != null) {
                site.iconUrl = uri.getScheme() + "://" + uri.getAuthority() + "/favicon.ico";
            }
        }
        Site add = new Site();
        add.title = getString(R.string.add_label);
        sites.add(add);
        return sites;
    }

    void refreshWebsites() {
        for (Object tab : TabManager.getTabs()) {
            if (tab instanceof BaseRelativeLayout && ((Tab) tab).getProgress2() == 258) {
                BookmarkListAdapter adapter = ((BaseRelativeLayout) tab).getBrowserTab();
                adapter.setItems(loadWebsites(adapter.items));
                adapter.notifyDataSetChanged();
            }
        }
        contentView.postDelayed(new PageCaptureRunnable(this), animDuration);
    }

    /**
     * Selection mode of the home grid: site taps are ignored and the done control shows.
     */
    void setEditMode(boolean on) {
        clicksBlocked = on;
        editDoneButton.setVisibility(on ? View.VISIBLE : View.GONE);
        if (!on && currentView instanceof BaseRelativeLayout) {
            BookmarkListAdapter adapter = ((BaseRelativeLayout) currentView).getBrowserTab();
            if (adapter != null) {
                adapter.setSelectionMode(false);
            }
        }
    }

    // ---- bookmarks and history pages

    private BaseRelativeLayout buildRecordPage(int type) {
        BaseRelativeLayout page = (BaseRelativeLayout) getLayoutInflater().inflate(R.layout.record_list, null);
        BrowserDao dao = new BrowserDao(this);
        dao.openDatabase(false);
        List records = type == 256 ? dao.getBookmarks() : dao.getHistory();
        dao.closeDatabase();
        if (type == 256) {
            Collections.sort(records, new TitleComparator(this));
        }
        RecordAdapter adapter = new RecordAdapter(this, R.layout.record_item, records);
        ListView list = (ListView) page.findViewById(R.id.record_list);
        list.setEmptyView(page.findViewById(R.id.record_list_empty));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new BookmarkItemClickListener2(this, records));
        list.setOnItemLongClickListener(new RecordLongClickListener(this, adapter, records));
        return page;
    }

    void showRecordMenu(RecordAdapter adapter, List entries, int position) {
        String[] labels = getResources().getStringArray(R.array.record_menu);
        List items = new ArrayList(Arrays.asList(labels));
        BrowseRecord record = (BrowseRecord) entries.get(position);
        ListView list = new ListView(this);
        list.setAdapter(new TextListAdapter(this, R.layout.dialog_text_item, items));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(record.getTitle()).setView(list).create();
        list.setOnItemClickListener(new BookmarkItemClickListener(this, items, labels, record, adapter, entries, position, dialog));
        dialog.show();
    }

    /**
     * The rename dialog of a bookmark or history row.
     */
    void removeRecord(RecordAdapter adapter, List entries, int position) {
        BrowseRecord record = (BrowseRecord) entries.get(position);
        EditText input = (EditText) getLayoutInflater().inflate(R.layout.dialog_edit, null);
        input.setText(record.getTitle());
        input.setSelection(input.getText().length());
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.edit_title).setView(input).create();
        input.setOnEditorActionListener(new SearchEditorActionListener(this, input, record, adapter, dialog));
        dialog.show();
    }

    void refreshBookmarks() {
        refreshBookmarkState();
        contentView.postDelayed(new PageCaptureRunnable(this), animDuration);
    }

    // ---- menus (part 3)

    void hideMenu() {
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    void showMenu() {
        throw new UnsupportedOperationException(PART_3);
    }

    void toggleMainMenu() {
        throw new UnsupportedOperationException(PART_3);
    }

    void showSettings() {
        throw new UnsupportedOperationException(PART_3);
    }

    void showFindBar() {
        throw new UnsupportedOperationException(PART_3);
    }

    boolean hasNetwork() {
        throw new UnsupportedOperationException(PART_3);
    }

    void clearCache() {
        throw new UnsupportedOperationException(PART_3);
    }

    void onMediaCompletion() {
        throw new UnsupportedOperationException(PART_3);
    }

    void bottomShowView(View view) {
        throw new UnsupportedOperationException(PART_3);
    }

    void bottomDismissView(View view) {
        throw new UnsupportedOperationException(PART_3);
    }

    void showOverlay() {
        throw new UnsupportedOperationException(PART_3);
    }

    // ---- BrowserCallback: what each tab reports

    @Override
    public void onUploadRequested(ValueCallback uploadFile) {
        throw new UnsupportedOperationException(PART_3);
    }

    /**
     * A long-pressed link: its menu.
     */
    @Override
    public void onUrlRequested(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List items = new ArrayList();
        items.add(getString(R.string.action_new_tab));
        items.add(getString(R.string.action_share));
        items.add(getString(R.string.action_download));
        ListView list = new ListView(this);
        list.setAdapter(new TextListAdapter(this, R.layout.dialog_text_item, items));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(url).setView(list).create();
        list.setOnItemClickListener(new UrlMenuItemClickListener(this, items, url, dialog));
        dialog.show();
    }

    /**
     * The current page's address, as it starts, gets its title and finishes.
     */
    @Override
    public void onUrlLoaded(String url) {
        urlBar.setText(url, false);
    }

    @Override
    public void onFileChooserRequested(ValueCallback callback, WebChromeClient.FileChooserParams fileChooserParams) {
        throw new UnsupportedOperationException(PART_3);
    }

    /**
     * A page opens a window: it gets a new tab in front.
     */
    @Override
    public void onNewWindowRequested(WebView view, Message resultMsg) {
        contentView.post(new ShowMessageRunnable(this, resultMsg));
    }

    /**
     * A visit was written to history: it joins the suggestions.
     */
    @Override
    public void onPageChanged() {
        updateInputBox();
    }

    /**
     * A tab row was deleted or swiped away.
     */
    @Override
    public void onTabOpened(Tab tab) {
        closeTab(tab, false);
    }

    /**
     * A tab row was tapped.
     */
    @Override
    public void onTabOpenedWithOptions(Tab tab, boolean foreground, boolean private2, boolean dismiss) {
        showTab(tab, foreground, private2, dismiss);
    }

    /**
     * A tab got its title (and address).
     */
    @Override
    public void onTabAttached(BrowserWebView tab) {
        if (tab == currentView) {
            refreshBookmarkState();
        }
    }

    /**
     * The current page's load progress.
     */
    @Override
    public void onTabSwitched(int progress) {
        updateProgress(progress);
    }

    /**
     * The current page started, changed or stopped loading.
     */
    @Override
    public void onDestroyed() {
        refreshToolbar();
    }

    @Override
    public boolean handleBackPressed() {
        throw new UnsupportedOperationException(PART_3);
    }

    @Override
    public boolean onCustomViewShown(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        throw new UnsupportedOperationException(PART_3);
    }

    @Override
    public boolean onCustomViewShownWithOrientation(View view, int orientation, WebChromeClient.CustomViewCallback customViewCallback) {
        throw new UnsupportedOperationException(PART_3);
    }
}
