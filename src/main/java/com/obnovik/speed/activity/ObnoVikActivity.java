package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.facebook.ads.InterstitialAd;
import com.obnovik.speed.browser.BrowserCallback;
import com.obnovik.speed.browser.Tab;
import com.obnovik.speed.cache.ImageCache;
import com.obnovik.speed.utils.Weather;
import com.obnovik.speed.utils.WeatherService;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.RecordAdapter;
import java.util.List;

// Declared so the tree builds; written by the issue "Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs".
public class ObnoVikActivity extends Activity implements BrowserCallback {

    static boolean ignoreEvents;

    Context context = this;
    Tab currentView;
    AutoCompleteTextView urlBar;
    EditText searchInput;
    View backButton;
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
    boolean clicksBlocked;
    float captureWidth;
    float captureHeight;
    float thumbWidth;
    float thumbHeight;
    int animDuration;
    int dismissDelay;

    static void hideKeyboard(ObnoVikActivity activity, View view) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    static void openUrl(ObnoVikActivity activity, String url) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    static void updateEntry(ObnoVikActivity activity, String title, String url, boolean foreground, Message resultMsg) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    static void setBarsHidden(ObnoVikActivity activity, boolean hidden) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    static void access$2700(ObnoVikActivity activity, int type) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    static void access$3400(ObnoVikActivity activity, String url) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    static void access$3700(ObnoVikActivity activity, boolean on) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void showHomePage() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    boolean hasCurrentPage() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void refreshBookmarkState() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void refreshToolbar() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void removeRecord(RecordAdapter adapter, List entries, int position) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void refreshBookmarks() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void updateInputBox() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void loadUrl(String url) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void hideKeyboard(View view) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void showFindBar() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    boolean hasNetwork() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void clearCache() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void showMenu() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void hideMenu() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void toggleMainMenu() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void showSettings() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void showTabList() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void closeTab(Tab tab, boolean show) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void showTab(Tab tab, boolean a, boolean b, boolean capture) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void showWebView(BrowserWebView webView, boolean a, boolean b, boolean capture) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    Tab newTab(boolean home) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void updateProgress(int progress) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void onMediaCompletion() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void bottomShowView(View view) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void bottomDismissView(View view) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void showOverlay() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    void refreshWebsites() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public void onUploadRequested(ValueCallback uploadFile) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public void onUrlRequested(String url) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public void onUrlLoaded(String url) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public void onFileChooserRequested(ValueCallback callback, WebChromeClient.FileChooserParams fileChooserParams) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public void onNewWindowRequested(WebView view, Message resultMsg) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public void onPageChanged() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public void onTabOpened(Tab tab) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public void onTabOpenedWithOptions(Tab tab, boolean foreground, boolean private2, boolean dismiss) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public void onTabAttached(BrowserWebView tab) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public void onTabSwitched(int tab) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public void onDestroyed() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public boolean handleBackPressed() {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public boolean onCustomViewShown(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }

    @Override
    public boolean onCustomViewShownWithOrientation(View view, int orientation, WebChromeClient.CustomViewCallback customViewCallback) {
        throw new UnsupportedOperationException("Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs");
    }
}
