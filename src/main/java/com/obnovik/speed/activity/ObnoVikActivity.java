/*
 * Runs the browser's main screen. onCreate wires every bar, menu and list to small listener
 * classes. Open tabs live in the static TabManager and are mirrored, in the same order, as rows in
 * tabContainer, while the current tab, currentView, fills contentView. All tab changes go through
 * addTab, replaceTab, showTab and closeTab, which keep the two lists aligned. Web pages report
 * back through the BrowserCallback methods, which update the address bar, progress, toolbar and
 * bookmark button. Offline-bar and weather updates arrive as handler messages, and the receivers
 * registered in onCreate are unregistered in onDestroy.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import android.widget.VideoView;

import com.facebook.ads.InterstitialAd;
import com.obnovik.speed.R;
import com.obnovik.speed.browser.BrowserCallback;
import com.obnovik.speed.browser.BrowserSettings;
import com.obnovik.speed.browser.Tab;
import com.obnovik.speed.browser.TabManager;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.cache.ImageCache;
import com.obnovik.speed.cache.ShareFlags;
import com.obnovik.speed.database.AdPlacements;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.database.SiteDao;
import com.obnovik.speed.ddms.DownloadListYourActivity;
import com.obnovik.speed.dialog.OptionListener;
import com.obnovik.speed.dialog.OptionsDialog;
import com.obnovik.speed.model.Site;
import com.obnovik.speed.utils.ConnectivityUtils;
import com.obnovik.speed.utils.Weather;
import com.obnovik.speed.utils.WeatherService;
import com.obnovik.speed.view.BarSwipeListener;
import com.obnovik.speed.view.BaseRelativeLayout;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.HistoryAdapter;
import com.obnovik.speed.view.RecordAdapter;
import com.obnovik.speed.view.TextListAdapter;
import com.obnovik.speed.view.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * The browser screen. Its tabs (TabManager) are web pages (BrowserWebView, type 259) and native
 * pages (BaseRelativeLayout: 256 bookmarks, 257 history, 258 home); the current one fills
 * main_content and each has a row in the tab list.
 */
public class ObnoVikActivity extends Activity implements BrowserCallback, OptionListener, View.OnClickListener {

    /** Request codes: the file a page uploads, clearing browsing data. */
    static final int PICK_FILE = 1001;
    static final int CLEAN_DATA = 1002;
    /** How long a first back press waits for the second that leaves (ms). */
    static final int EXIT_DELAY = 2000;

    /**
     * Static, so every instance of the screen shares it. The first back press with confirm-exit on
     * sets it, and while it stays true the next back press finishes the screen.
     */
    static boolean backPressedOnce;

    Context context = this;
    /**
     * The tab shown in contentView. It is null only briefly inside closeTab; instanceof checks
     * elsewhere are false for null.
     */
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
    View addressBar;
    View toolbar;
    View showBarsButton;
    View findBar;
    View bottomMenu;
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Pending file-chooser answer in the single-Uri form, set by onUploadRequested. The PICK_FILE
     * result answers it and then clears it.
     */
    ValueCallback uploadCallback;
    /**
     * Pending file-chooser answer in the Uri-array form, set by onFileChooserRequested and cleared
     * with uploadCallback.
     */
    ValueCallback filesCallback;
    NetworkStateReceiver networkReceiver;
    ScrollView scrollView;
    LinearLayout tabContainer;
    TextView tabCountText;
    View overlayView;
    /**
     * True while the bottom menu overlay is not showing. hideOverlay returns early on it, so
     * closing an overlay that is not open does nothing.
     */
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
    /**
     * Thumbnail sizes in pixels, read from dimension resources in onCreate. The thumb pair starts
     * equal to the capture pair.
     */
    float captureWidth;
    float captureHeight;
    float thumbWidth;
    float thumbHeight;
    /**
     * The system medium animation time in ms. It delays thumbnail captures and capture runnables
     * so they run after a tab has been shown. dismissDelay holds the short time.
     */
    int animDuration;
    int dismissDelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // saving a page draws all of it, which a WebView only does when asked before the first exists
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.main_top);
        // the tabs belong to this screen: a new one starts with none
        TabManager.clearTabs();

        // getDimension converts the dp resources to pixels for the screen's density.
        captureWidth = getResources().getDimension(R.dimen.layout_width_152dp);
        captureHeight = getResources().getDimension(R.dimen.layout_height_114dp);
        thumbWidth = captureWidth;
        thumbHeight = captureHeight;
        animDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        dismissDelay = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // address bar
        urlBar = (AutoCompleteTextView) findViewById(R.id.main_omnibox_input);
        urlBar.setOnEditorActionListener(new UrlBarEditorActionListener(this));
        urlBar.setOnItemClickListener(new SuggestionItemClickListener(this));
        urlBar.setOnTouchListener(new BarSwipeListener(urlBar, new UrlBarController(this)));
        // Fills the address bar's suggestions once here. onPageChanged and refreshRecords refill
        // them later.
        updateInputBox();
        bookmarkButton = (TextView) findViewById(R.id.main_omnibox_bookmark);
        bookmarkButton.setOnClickListener(new BookmarkToggleClickListener(this));
        refreshButton = (TextView) findViewById(R.id.main_omnibox_refresh);
        refreshButton.setOnClickListener(new ReloadStopClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.main_progress_bar);
        addressBar = findViewById(R.id.main_omnibox);

        // find in page
        findBar = findViewById(R.id.main_search_panel);
        searchInput = (EditText) findViewById(R.id.main_search_box);
        searchInput.addTextChangedListener(new FindTextWatcher(this));
        findViewById(R.id.main_search_down).setOnClickListener(new FindNextClickListener(this));
        // The cancel button has no listener class of its own. The activity's onClick handles it by
        // id, as it does the overlay and three menu entries.
        findViewById(R.id.main_search_cancel).setOnClickListener(this);

        // toolbar
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackButtonClickListener(this));
        forwardButton = findViewById(R.id.btn_forward);
        forwardButton.setOnClickListener(new ForwardButtonClickListener(this));
        findViewById(R.id.btn_album_layout).setOnClickListener(new ToolbarClickListener(this));
        findViewById(R.id.btn_home).setOnClickListener(new MenuToggleClickListener(this));
        editDoneButton = findViewById(R.id.btn_edit_done);
        editDoneButton.setOnClickListener(new EditDoneClickListener(this));
        findViewById(R.id.btn_more).setOnClickListener(new WallpaperCaptureClickListener(this));
        toolbar = findViewById(R.id.menu_bottom);

        // tab list
        switcherLayout = findViewById(R.id.switcher_layout);
        scrollView = (ScrollView) findViewById(R.id.switcher_scroller);
        tabContainer = (LinearLayout) findViewById(R.id.switcher_container);
        tabCountText = (TextView) findViewById(R.id.album_num_textview);
        // TabCountListener is called on every row added to or removed from tabContainer. Any tab
        // change that touches rows therefore keeps the count label current.
        tabContainer.setOnHierarchyChangeListener(new TabCountListener(this));
        findViewById(R.id.btn_add_page).setOnClickListener(new AddPageClickListener(this));

        // the current tab
        contentView = (FrameLayout) findViewById(R.id.main_content);

        // overlays: the bottom menu over a blurred picture of the page, the offline bar, the view
        // that leaves full screen
        overlayView = findViewById(R.id.mask_view);
        overlayView.setOnClickListener(this);
        // The overlay starts hidden, so an early hideOverlay call is ignored.
        overlayHidden = true;
        bottomMenu = findViewById(R.id.menu_framelayout);
        findViewById(R.id.menu_bookmarks).setOnClickListener(this);
        findViewById(R.id.menu_privacy_sites).setOnClickListener(this);
        findViewById(R.id.menu_history).setOnClickListener(this);
        findViewById(R.id.menu_setting).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.menu_options).setOnClickListener(new ObnoVikClickListener(this));
        findViewById(R.id.menu_xia).setOnClickListener(new MainMenuClickListener(this));
        bottomBar = findViewById(R.id.offline_bar);
        showBarsButton = findViewById(R.id.show_layout_full_screen);
        showBarsButton.setOnClickListener(new ShowBarsClickListener(this));
        // -1 and -2 for the offline bar, 100 for the weather
        handler = new WeatherHandler(this);

        // broadcasts from the other screens
        receiver = new BrowserBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        // Custom action strings sent by the app's other screens. Only broadcasts with exactly
        // these actions reach BrowserBroadcastReceiver.
        filter.addAction("ACTION_DOWNLOAD_COMPLETE");
        filter.addAction("ACTION_UPDATE_INPUTBOX");
        filter.addAction("ACTION_OPEN_URL");
        // Registered here and unregistered in onDestroy, so both receivers listen for the whole
        // life of the screen, not only while it is visible.
        registerReceiver(receiver, filter);
        networkReceiver = new NetworkStateReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Must follow the setup above: buildHomePage posts to handler, and showTab uses urlBar,
        // progressBar, switcherLayout and contentView. The first home page also creates the
        // weather views the handler fills.
        openPageTab(258);

        // Read before the first weather request. onResume reads it again, so a place changed in
        // settings is used on return.
        location = weatherPlace();
        weatherService = new WeatherService(new WeatherUpdateCallback(this));
        weatherService.update(new WeatherLoadRunnable(this));

        // Loading starts at once. InterstitialAdAdapter receives the ad's events, and onDestroy
        // destroys the ad.
        interstitialAd = new InterstitialAd(this, AdPlacements.AD_PLACEMENT_1);
        interstitialAd.setAdListener(new InterstitialAdAdapter(this));
        interstitialAd.loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // page dialogs (sign-in, certificate, resubmission, download) show on this screen
        ShareFlags.setContext(this);
        // Posted on every resume: -1 is the same code NetworkStateReceiver sends when no network
        // is available.
        handler.sendEmptyMessage(-1);
        // settings changed meanwhile reach the open pages and the weather
        for (Object tab : TabManager.getTabs()) {
            if (tab instanceof BrowserWebView) {
                ((BrowserWebView) tab).applySettings();
            }
        }
        location = weatherPlace();
        weatherService.update(new WeatherLoadRunnable(this));
    }

    /**
     * The place the home page shows the weather of, as set in the settings.
     */
    String weatherPlace() {
        return PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.sp_weather_location), getString(R.string.weather_location_default));
    }

    @Override
    protected void onPause() {
        // Cleared only if it still points at this screen, so a context another screen has set is
        // left alone.
        if (ShareFlags.getContext() == this) {
            ShareFlags.setContext(null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        unregisterReceiver(networkReceiver);
        interstitialAd.destroy();
        // Tabs live in the static TabManager. Clearing them here and in onCreate keeps one
        // screen's tabs from outliving it or leaking into the next.
        TabManager.clearTabs();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from AddWebsiteActivity: the home grid may have new sites
        if (requestCode == 1000) {
            refreshWebsites();
        } else if (requestCode == PICK_FILE) {
            // the page gets the picked file, or none when the chooser was left
            Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
            // Whichever callback a page set gets the answer. The single form gets the Uri or null;
            // the array form gets a one-element array, or null rather than an empty array when
            // nothing was picked.
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(uri);
            }
            if (filesCallback != null) {
                filesCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            }
            // Both are cleared, so a later PICK_FILE result cannot answer the same request twice.
            uploadCallback = null;
            filesCallback = null;
        } else if (requestCode == CLEAN_DATA && data != null && data.getBooleanExtra(CleanActivity.CHANGE_KEY, false)) {
            refreshRecords();
        } else if (requestCode == 3000 && resultCode == RESULT_OK) {
            // SetPwdActivity answers RESULT_OK once the password is set or given right
            startActivity(new Intent(this, PrivateRoomActivity.class));
        }
    }

    /**
     * Back leaves full-screen video, then goes back in the page, then leaves the browser: with
     * confirm-exit on only when pressed again within EXIT_DELAY.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Full-screen video comes first: such a press only leaves the video.
        if (handleBackPressed()) {
            return true;
        }
        // Page history comes before leaving, so back never exits while the web page can still go
        // back.
        if (currentView instanceof BrowserWebView && ((BrowserWebView) currentView).canGoBack()) {
            ((BrowserWebView) currentView).goBack();
        } else if (BrowserSettings.isConfirmExit(this) && !backPressedOnce) {
            // Example with confirm-exit on: a press at t=0 shows the toast and schedules the timer
            // task for 2000 ms. A press at t=1500 finds the flag set and reaches finish(). With
            // confirm-exit off, the first press finishes at once.
            backPressedOnce = true;
            Toaster.show(this, R.string.toast_double_taps_quit);
            Timer timer = new Timer();
            timer.schedule(new ResetFlagTimerTask(this, timer), EXIT_DELAY);
        } else {
            finish();
        }
        // Every back press is consumed here, so the system's default back handling never runs.
        return true;
    }

    static void hideKeyboard(ObnoVikActivity activity, View view) {
        // The view must be attached; getWindowToken is null for a detached view, and then no
        // keyboard is hidden.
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
    static void openWebTab(ObnoVikActivity activity, String title, String url, boolean foreground, Message resultMsg) {
        BrowserWebView webView = activity.createWebView();
        webView.setTitle(title);
        // indexOfTab(current) + 1 places the new tab directly after the current one, in TabManager
        // and in the row list alike. Example: current at 2 gives the new tab index 3, and later
        // tabs shift right.
        activity.addTab(webView, TabManager.indexOfTab(activity.currentView) + 1);
        if (foreground) {
            // Attached invisible and revealed by the show animation. The url is not loaded here;
            // it is passed with resultMsg to NewTabAnimationListener.
            webView.setVisibility(View.INVISIBLE);
            activity.contentView.addView(webView);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.tab_show);
            animation.setAnimationListener(new NewTabAnimationListener(activity, webView, webView, url, resultMsg));
            webView.startAnimation(animation);
        } else {
            // A background tab starts loading at once but is never added to contentView; only its
            // row in the tab list shows.
            webView.loadUrl(url);
        }
    }

    /**
     * Full screen: the address bar, the toolbar and the status bar go, and a view to bring them
     * back shows.
     */
    static void setBarsHidden(ObnoVikActivity activity, boolean hidden) {
        activity.addressBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
        activity.toolbar.setVisibility(hidden ? View.GONE : View.VISIBLE);
        activity.showBarsButton.setVisibility(hidden ? View.VISIBLE : View.GONE);
        if (hidden) {
            // FLAG_FULLSCREEN also hides the status bar. showBarsButton, handled by
            // ShowBarsClickListener, is the only control shown here that brings the bars back.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // ---- tabs

    BrowserWebView createWebView() {
        BrowserWebView webView = new BrowserWebView(this);
        // Every web tab reports to this activity, which is how onProgressChanged, onTitleReceived
        // and the other callbacks reach it.
        webView.setCallback(this);
        return webView;
    }

    void addTab(Tab tab, int index) {
        // Both lists take the same index, which keeps TabManager's order equal to the row order.
        // The index must lie between 0 and getTabCount().
        TabManager.insertTab(tab, index);
        tabContainer.addView(tab.getTabView(), index);
    }

    /**
     * Opens a new native page tab and shows it: 256 bookmarks, 257 history, 258 home.
     */
    void openPageTab(int type) {
        BaseRelativeLayout page = createPageTab(type);
        // Native pages always go to the end of the list, unlike openWebTab, which inserts right
        // after the current tab.
        addTab(page, TabManager.getTabCount());
        // Shown without animation, with the list closed and no capture requested. The scroll
        // runnable runs later on the UI thread, after this call returns.
        showTab(page, false, true, false);
        scrollView.post(new ScrollCaptureRunnable(this));
    }

    BaseRelativeLayout createPageTab(int type) {
        BaseRelativeLayout page;
        // Any type other than 258 builds a record list. The title picks bookmarks only for 256, so
        // 257 and any other value get the history title.
        if (type == 258) {
            page = buildHomePage();
            page.setTitle(getString(R.string.home_title));
        } else {
            page = buildRecordPage(type);
            page.setTitle(getString(type == 256 ? R.string.bookmarks_title : R.string.history_title));
        }
        page.setPageType(type);
        page.setPageHandler(this);
        // The thumbnail runnable waits animDuration, so it runs after the page has been laid out
        // and shown.
        page.postDelayed(new ThumbnailRunnable(this, page), animDuration);
        return page;
    }

    /**
     * Puts tab in the place of the current one, which is closed.
     */
    void replaceTab(Tab tab) {
        Tab old = currentView;
        // currentView must be set. The new row is inserted at the old index, pushing the old row
        // one place right, and then the old row is removed. Example: old at 1, new inserted at 1,
        // old moves to 2 and is removed, leaving the new row at 1.
        int index = TabManager.indexOfTab(old);
        tabContainer.addView(tab.getTabView(), index);
        tabContainer.removeView(old.getTabView());
        // showTab deactivates the old tab and empties contentView before TabManager swaps the
        // entry, so TabManager still lists the old tab during showTab.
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
            // A view that already has a parent is not added again, since addView would throw. It
            // only replays the fade-in.
            if (view.getParent() == null) {
                contentView.addView(view);
            }
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.tab_show);
            // On this path currentView, the list and the bars are not changed here; only the
            // animation listener is given the view and tab.
            animation.setAnimationListener(new ShowViewAnimationListener(this, view, tab));
            view.startAnimation(animation);
            return;
        }
        // Re-showing the current tab skips deactivate but still calls activate below.
        if (currentView != null && currentView != tab) {
            currentView.deactivate();
        }
        // Also drops any tab left in contentView by an animated showTab, so exactly this tab
        // remains.
        contentView.removeAllViews();
        view.setVisibility(View.VISIBLE);
        contentView.addView(view);
        currentView = tab;
        tab.activate();
        if (hideList) {
            switcherLayout.setVisibility(View.GONE);
        }
        if (tab instanceof BrowserWebView) {
            BrowserWebView webView = (BrowserWebView) tab;
            // Passing false keeps the AutoCompleteTextView from filtering and opening its
            // suggestion list for text set in code.
            urlBar.setText(webView.getUrl(), false);
            updateProgress(webView.getProgress());
        } else {
            urlBar.setText("", false);
            // Native pages have nothing loading. 100 hides the progress bar and lets
            // refreshToolbar show reload or close.
            updateProgress(100);
        }
        refreshBookmarkState();
        // Always posted, even when capture is false; the runnable receives the flag and runs after
        // animDuration.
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
        tabContainer.removeView(tab.getTabView());
        // Only the current tab's view sits in contentView. A background tab only loses its row and
        // its TabManager entry.
        if (tab == currentView) {
            contentView.removeView((View) tab);
            currentView = null;
        }
        TabManager.removeTab(tab);
        // Closing a background tab stops here and leaves the current tab unchanged.
        if (currentView != null) {
            return;
        }
        // The list is never left empty: closing the last tab opens a fresh home page.
        if (TabManager.getTabCount() == 0) {
            openPageTab(258);
        } else {
            // Its left neighbour is shown. Example: closing index 3 shows the tab now at 2.
            // Closing index 0 shows the tab that moved into 0. The one animate flag drives
            // hideList and capture as well.
            showTab(TabManager.getTab(Math.max(0, index - 1)), animate, animate, animate);
        }
    }

    /**
     * The tab beside the current one (the next when next is set), or a new home page there when
     * there is none.
     */
    Tab tabBeside(boolean next) {
        // Example: current at 0 with next false gives -1, so a home page is inserted at 0 through
        // Math.max. Current at 4 of 5 tabs with next true gives 5, so one is appended at 5.
        int index = TabManager.indexOfTab(currentView) + (next ? 1 : -1);
        if (index >= 0 && index < TabManager.getTabCount()) {
            return TabManager.getTab(index);
        }
        BaseRelativeLayout home = createPageTab(258);
        // The new home page is only added, not shown; the caller decides what to show.
        addTab(home, Math.max(0, index));
        return home;
    }

    void showTabList() {
        // A toggle. Only opening the list schedules ScrollCaptureRunnable.
        if (switcherLayout.getVisibility() == View.VISIBLE) {
            switcherLayout.setVisibility(View.GONE);
        } else {
            switcherLayout.setVisibility(View.VISIBLE);
            scrollView.post(new ScrollCaptureRunnable(this));
        }
    }

    // ---- pages

    void loadUrl(String url) {
        // A web tab loads the address in place, keeping its own back history.
        if (currentView instanceof BrowserWebView) {
            ((BrowserWebView) currentView).loadUrl(url);
            return;
        }
        BrowserWebView webView = createWebView();
        // A native page is swapped for a new web tab at the same position, not given a tab of its
        // own.
        replaceTab(webView);
        // the new page has no address until it starts: the bar keeps what was asked for
        urlBar.setText(url, false);
        webView.loadUrl(url);
    }

    /**
     * Shows the home page in the current tab's place, unless it is the home page.
     */
    void showHomePage() {
        if (currentView instanceof BaseRelativeLayout && currentView.getPageType() == 258) {
            return;
        }
        // replaceTab drops the previous tab from both lists, so this replaces rather than adds.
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
        // Any value under 100 shows the bar; 100 or more hides it. refreshToolbar follows so the
        // reload/stop label tracks loading.
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        refreshToolbar();
    }

    void refreshToolbar() {
        boolean page = currentView instanceof BrowserWebView;
        backButton.setEnabled(page);
        // The cast runs only when page is true, because && stops at the first false operand.
        forwardButton.setEnabled(page && ((BrowserWebView) currentView).canGoForward());
        if (page) {
            refreshButton.setText(((BrowserWebView) currentView).isFullyLoaded() ? R.string.action_reload : R.string.action_stop);
        } else if (currentView != null) {
            refreshButton.setText(currentView.getPageType() == 258 ? R.string.action_reload : R.string.action_close);
        }
    }

    void refreshBookmarkState() {
        boolean marked = false;
        // Only a web page with a URL and title is looked up; anything else shows as unmarked. The
        // database opens read-only (false) and closes right after.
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
     * Builds a new adapter on each call, reading the database again.
     */
    void updateInputBox() {
        urlBar.setAdapter(suggestions(this));
    }

    /**
     * Suggestions for an address box from history and bookmarks.
     */
    static HistoryAdapter suggestions(Context context) {
        BrowserDao dao = new BrowserDao(context);
        dao.openDatabase(false);
        List records = dao.getHistory();
        // addAll changes the list getHistory returned, so that list must accept additions. History
        // comes first, then bookmarks; nothing here removes a URL found in both.
        records.addAll(dao.getBookmarks());
        dao.closeDatabase();
        return new HistoryAdapter(context, R.layout.complete_item, records);
    }

    // ---- home page

    private BaseRelativeLayout buildHomePage() {
        BaseRelativeLayout page = (BaseRelativeLayout) getLayoutInflater().inflate(R.layout.home, null);
        // The adapter is also stored on the page with setBrowserTab, which is how refreshWebsites
        // and setEditMode find it later.
        BookmarkListAdapter adapter = new BookmarkListAdapter(this, this, loadWebsites(null), 2);
        page.setBrowserTab(adapter);
        ((GridView) page.findViewById(R.id.gridview_website)).setAdapter(adapter);
        // the newest home page shows the weather, filled now from what was fetched last
        weatherLayout = page.findViewById(R.id.layout_weather);
        temperatureView = (TextView) page.findViewById(R.id.tv_temp);
        conditionView = (TextView) page.findViewById(R.id.tv_text);
        locationView = (TextView) page.findViewById(R.id.tv_city);
        // Posted, not run now, so the weather views are filled after this method returns and the
        // page is in place.
        handler.sendEmptyMessage(100);
        return page;
    }

    /**
     * The user's sites, each with its favicon address, then the add cell. A site missing from
     * shown (the sites shown so far) is new and gets the badge.
     */
    private List loadWebsites(List shown) {
        List sites = SiteDao.getInstance().getWebsites(this);
        List shownUrls = new ArrayList();
        // A null shown, as for a new home page, means no site gets the badge.
        if (shown != null) {
            for (Object item : shown) {
                shownUrls.add(((Site) item).url);
            }
        }
        for (Object item : sites) {
            Site site = (Site) item;
            site.removable = true;
            // Example: shown holds sites a and b, and the database now has a, b and c, so only c
            // gets the badge.
            site.showBadge = shown != null && !shownUrls.contains(site.url);
            Uri uri = Uri.parse(site.url);
            // Only http and https addresses with a host get an icon address. It is the scheme,
            // then the authority, then /favicon.ico, so any port or user info in the authority is
            // kept and the path is dropped.
            if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && uri.getHost() != null) {
                site.iconUrl = uri.getScheme() + "://" + uri.getAuthority() + "/favicon.ico";
            }
        }
        // The add cell is always last and has no url. When refreshWebsites passes the list back in
        // as shown, this cell's url goes into shownUrls too.
        Site add = new Site();
        add.title = getString(R.string.add_label);
        sites.add(add);
        return sites;
    }

    void refreshWebsites() {
        // Every open home page is refreshed, not only the current one.
        for (Object tab : TabManager.getTabs()) {
            if (tab instanceof BaseRelativeLayout && ((Tab) tab).getPageType() == 258) {
                BookmarkListAdapter adapter = ((BaseRelativeLayout) tab).getBrowserTab();
                adapter.setItems(loadWebsites(adapter.items));
                adapter.notifyDataSetChanged();
            }
        }
        // The capture waits animDuration so the grids have redrawn with the new items.
        contentView.postDelayed(new PageCaptureRunnable(this), animDuration);
    }

    /**
     * Selection mode of the home grid: site taps are ignored and the done control shows.
     */
    void setEditMode(boolean on) {
        clicksBlocked = on;
        editDoneButton.setVisibility(on ? View.VISIBLE : View.GONE);
        // Only the current tab's adapter leaves selection mode; other open home pages keep theirs.
        if (!on && currentView instanceof BaseRelativeLayout) {
            BookmarkListAdapter adapter = ((BaseRelativeLayout) currentView).getBrowserTab();
            // getBrowserTab can be null for a page that never had an adapter set; buildRecordPage
            // sets none.
            if (adapter != null) {
                adapter.setSelectionMode(false);
            }
        }
    }

    // ---- bookmarks and history pages

    private BaseRelativeLayout buildRecordPage(int type) {
        BaseRelativeLayout page = (BaseRelativeLayout) getLayoutInflater().inflate(R.layout.record_list, null);
        List records = loadRecords(type);
        RecordAdapter adapter = new RecordAdapter(this, R.layout.record_item, records);
        ListView list = (ListView) page.findViewById(R.id.record_list);
        list.setEmptyView(page.findViewById(R.id.record_list_empty));
        list.setAdapter(adapter);
        // The listeners get the same records list the adapter shows, so a row position indexes the
        // right entry.
        list.setOnItemClickListener(new RecordItemClickListener(this, records));
        list.setOnItemLongClickListener(new RecordLongClickListener(this, adapter, records));
        return page;
    }

    private List loadRecords(int type) {
        BrowserDao dao = new BrowserDao(this);
        dao.openDatabase(false);
        List records = type == 256 ? dao.getBookmarks() : dao.getHistory();
        dao.closeDatabase();
        // Only bookmarks are sorted, by title through TitleComparator; history keeps the order
        // getHistory returns.
        if (type == 256) {
            Collections.sort(records, new TitleComparator(this));
        }
        return records;
    }

    /**
     * Browsing data was cleared: the suggestions and the open bookmarks and history pages read
     * theirs again.
     */
    void refreshRecords() {
        updateInputBox();
        for (Object item : TabManager.getTabs()) {
            Tab tab = (Tab) item;
            // Every native page other than the home page is treated as a record page with a
            // record_list.
            if (tab instanceof BaseRelativeLayout && tab.getPageType() != 258) {
                RecordAdapter adapter = (RecordAdapter) ((ListView) ((View) tab).findViewById(R.id.record_list)).getAdapter();
                // the adapter's list is the one its row listeners read
                List records = loadRecords(tab.getPageType());
                // clear and addAll change the adapter's list in place and refresh the ListView, so
                // no new adapter or listener is needed.
                adapter.clear();
                adapter.addAll(records);
            }
        }
        // refreshBookmarks then redraws the bookmark button and schedules a page capture.
        refreshBookmarks();
    }

    void showRecordMenu(RecordAdapter adapter, List entries, int position) {
        String[] labels = getResources().getStringArray(R.array.record_menu);
        List items = new ArrayList(Arrays.asList(labels));
        // position indexes entries directly, so entries must be the list the tapped row came from.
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
    void showRenameDialog(RecordAdapter adapter, List entries, int position) {
        BrowseRecord record = (BrowseRecord) entries.get(position);
        EditText input = (EditText) getLayoutInflater().inflate(R.layout.dialog_edit, null);
        input.setText(record.getTitle());
        // Puts the cursor at the end of the old title.
        input.setSelection(input.getText().length());
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.edit_title).setView(input).create();
        // The dialog has no buttons: the rename is applied only from the keyboard's editor action
        // on the input.
        input.setOnEditorActionListener(new RenameEditorActionListener(this, input, record, adapter, dialog));
        dialog.show();
    }

    void refreshBookmarks() {
        refreshBookmarkState();
        contentView.postDelayed(new PageCaptureRunnable(this), animDuration);
    }

    // ---- menus

    void hideMenu() {
        // Does nothing before the first showMenu or when the dialog is already closed.
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * The options dialog; it reports the option picked to onOptionSelected.
     */
    void showMenu() {
        hideOverlay();
        // A new dialog on every call; optionsDialog keeps only the newest for hideMenu.
        optionsDialog = new OptionsDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        optionsDialog.show();
    }

    @Override
    public void onOptionSelected(int key) {
        switch (key) {
            case R.id.optHistory:
                openPageTab(257);
                break;
            case R.id.optHistoryManager:
                startActivityForResult(new Intent(this, CleanActivity.class), CLEAN_DATA);
                break;
            case R.id.optSettings:
            // Two option ids share the settings action.
            case R.id.optSettingsRoot:
                showSettings();
                break;
            case R.id.optDownloads:
                startActivity(new Intent(this, DownloadListYourActivity.class));
                break;
            case R.id.optFullscreen:
                setBarsHidden(this, true);
                break;
            case R.id.optRememberPassword:
                // These three options each flip a stored setting; nothing else in this method
                // applies the change.
                BrowserSettings.setRememberPassword(this, !BrowserSettings.isRememberPassword(this));
                break;
            case R.id.optPrivateMode:
                BrowserSettings.setPrivateMode(this, !BrowserSettings.isPrivateMode(this));
                break;
            case R.id.optConfirmExit:
                BrowserSettings.setConfirmExit(this, !BrowserSettings.isConfirmExit(this));
                break;
            case R.id.optQuit:
                // With confirm-exit on, quit finishes the screen. Otherwise the task only moves to
                // the back, and the tabs stay open.
                if (BrowserSettings.isConfirmExit(this)) {
                    finish();
                } else {
                    moveTaskToBack(true);
                }
                break;
            case R.id.optAbout:
                startActivity(new Intent(this, PolicyWebActivity.class));
                break;
        }
    }

    /**
     * The overflow list. Its first five items act on a web page, so a native page lists the
     * other three only.
     */
    void toggleMainMenu() {
        hideOverlay();
        String[] labels = getResources().getStringArray(R.array.main_overflow);
        List items = new ArrayList(Arrays.asList(labels));
        if (!(currentView instanceof BrowserWebView)) {
            // subList(5, 8) keeps the items at 5, 6 and 7, so the array needs at least eight
            // entries or this throws. The copy detaches the result from the full list.
            items = new ArrayList(items.subList(5, 8));
        }
        ListView list = new ListView(this);
        list.setAdapter(new TextListAdapter(this, R.layout.dialog_text_item, items));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(list).create();
        // The listener receives the full labels array as well as the items actually shown.
        list.setOnItemClickListener(new MainMenuItemClickListener(this, items, labels, PreferenceManager.getDefaultSharedPreferences(this), dialog));
        dialog.show();
    }

    void showSettings() {
        hideOverlay();
        startActivity(new Intent(this, SettingsActivity.class));
    }

    void showFindBar() {
        findBar.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
    }

    boolean hasNetwork() {
        return ConnectivityUtils.isNetworkAvailable(this);
    }

    /**
     * The WebView cache, which all pages share.
     */
    void clearCache() {
        // A web tab clears through its WebView, where true also removes files on disk. Without a
        // current web tab, CleanTasks does the work.
        if (currentView instanceof BrowserWebView) {
            ((BrowserWebView) currentView).clearCache(true);
        } else {
            CleanTasks.clearCache(this);
        }
    }

    void onMediaCompletion() {
        // Called when a full-screen video ends or fails. It leaves full screen as a back press
        // would, and the result is ignored.
        handleBackPressed();
    }

    void bottomShowView(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_bottom));
    }

    /**
     * The animation still plays on the gone view: its parent draws children that animate.
     */
    void bottomDismissView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.out_to_bottom));
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The bottom menu slides in over the blurred page (the overlay's background).
     */
    void showOverlay() {
        // The flag is set first, so hideOverlay works even while the open animation is still
        // playing.
        overlayHidden = false;
        overlayView.setVisibility(View.VISIBLE);
        overlayView.startAnimation(AnimationUtils.loadAnimation(this, R.anim._slidedialog_overlay_open));
        bottomShowView(bottomMenu);
    }

    /**
     * The bottom menu slides out; the overlay goes when it has (HideOverlayAnimationListener).
     */
    void hideOverlay() {
        if (overlayHidden) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.out_to_bottom);
        animation.setAnimationListener(new HideOverlayAnimationListener(this));
        bottomMenu.startAnimation(animation);
        bottomMenu.setVisibility(View.INVISIBLE);
    }

    /**
     * The bottom menu's entries without a listener of their own, the overlay and the find bar's
     * close button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mask_view:
                hideOverlay();
                break;
            case R.id.menu_bookmarks:
                hideOverlay();
                openPageTab(256);
                break;
            case R.id.menu_privacy_sites:
                hideOverlay();
                // the keypad first, as for the privacy tile of the visited records
                startActivityForResult(new Intent(this, SetPwdActivity.class), 3000);
                break;
            case R.id.menu_history:
                hideOverlay();
                startActivity(new Intent(this, PastRecordsActivity.class));
                break;
            case R.id.main_search_cancel:
                // Closing the find bar also hides the keyboard and, on a web page, removes the
                // highlighted matches.
                findBar.setVisibility(View.GONE);
                hideKeyboard(searchInput);
                if (currentView instanceof BrowserWebView) {
                    ((BrowserWebView) currentView).clearMatches();
                }
                break;
        }
    }

    // ---- BrowserCallback: what each tab reports

    @Override
    public void onUploadRequested(ValueCallback uploadFile) {
        uploadCallback = uploadFile;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is accepted. The picked Uri comes back in onActivityResult under
        // PICK_FILE.
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, null), PICK_FILE);
    }

    /**
     * A long-pressed link: its menu.
     */
    @Override
    public void onUrlRequested(String url) {
        // A null or empty URL shows no menu.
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
        filesCallback = callback;
        // The page's own accept types and options come through fileChooserParams.createIntent().
        // The answer arrives through PICK_FILE, as for uploads.
        startActivityForResult(Intent.createChooser(fileChooserParams.createIntent(), null), PICK_FILE);
    }

    /**
     * A page opens a window: it gets a new tab in front.
     */
    @Override
    public void onNewWindowRequested(WebView view, Message resultMsg) {
        // Posted rather than run now, so the tab is created after this WebView callback has
        // returned.
        contentView.post(new NewWindowRunnable(this, resultMsg));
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
    public void onTabClosed(Tab tab) {
        closeTab(tab, false);
    }

    /**
     * A tab row was tapped.
     */
    @Override
    public void onTabSelected(Tab tab, boolean animate, boolean hideList, boolean capture) {
        showTab(tab, animate, hideList, capture);
    }

    /**
     * A tab got its title (and address).
     */
    @Override
    public void onTitleReceived(BrowserWebView tab) {
        // Titles arriving for background tabs leave the bookmark button alone.
        if (tab == currentView) {
            refreshBookmarkState();
        }
    }

    /**
     * The current page's load progress.
     */
    @Override
    public void onProgressChanged(int progress) {
        updateProgress(progress);
    }

    /**
     * The current page started, changed or stopped loading.
     */
    @Override
    public void onLoadStateChanged() {
        refreshToolbar();
    }

    /**
     * Leaves full-screen video, if it shows, and tells the page.
     */
    @Override
    public boolean handleBackPressed() {
        if (customView == null) {
            return false;
        }
        ((ViewGroup) getWindow().getDecorView()).removeView(customView);
        customView = null;
        // Unspecified lets the system choose the orientation again after
        // onCustomViewShownWithOrientation forced one.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // cleared first: the page may report the video hidden back through handleBackPressed
        WebChromeClient.CustomViewCallback callback = customViewCallback;
        customViewCallback = null;
        callback.onCustomViewHidden();
        return true;
    }

    /**
     * A page's video goes full screen over everything; a video view in it ends it when it ends.
     */
    @Override
    public boolean onCustomViewShown(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // A second full-screen request while one is showing is refused at once: its view is told
        // it is hidden, and false is returned.
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return false;
        }
        customView = view;
        this.customViewCallback = customViewCallback;
        // Only a FrameLayout whose first child is a VideoView gets listeners; any other
        // full-screen view leaves only through back.
        if (view instanceof FrameLayout && ((FrameLayout) view).getChildAt(0) instanceof VideoView) {
            VideoView video = (VideoView) ((FrameLayout) view).getChildAt(0);
            // One listener object handles both completion and errors of the video.
            PlaybackCompletionListener listener = new PlaybackCompletionListener(this);
            video.setOnCompletionListener(listener);
            video.setOnErrorListener(listener);
        }
        ((ViewGroup) getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    @Override
    public boolean onCustomViewShownWithOrientation(View view, int orientation, WebChromeClient.CustomViewCallback customViewCallback) {
        boolean shown = onCustomViewShown(view, customViewCallback);
        // The orientation is forced only when the view was accepted; handleBackPressed resets it
        // to unspecified.
        if (shown) {
            setRequestedOrientation(orientation);
        }
        return shown;
    }
}
