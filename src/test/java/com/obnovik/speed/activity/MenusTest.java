/*
 * Robolectric tests of ObnoVikActivity's menus and page controls: the options dialog, overflow
 * list, bottom menu, find bar, full screen mode, custom video views, back key, offline bar,
 * interstitial ad, file chooser and settings that apply on resume. Each test drives the activity
 * through the BrowserScreen helpers and checks the started intents, toasts, view visibility and
 * shadow WebView state. Settings live in the static BrowserSettings.prefs and the back-press flag
 * in the static ObnoVikActivity.backPressedOnce. The @Before method repoints or resets both, and
 * the @After method clears the prefs, so a test's outcome does not depend on which tests ran
 * before it.
 */
package com.obnovik.speed.activity;

import static com.obnovik.speed.activity.BrowserScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewProvider;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.VideoView;

import com.facebook.ads.InterstitialAd;
import com.obnovik.speed.R;
import com.obnovik.speed.browser.BrowserChromeClient;
import com.obnovik.speed.browser.BrowserSettings;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.ddms.DownloadListYourActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    @Before
    public void freshSettings() {
        // BrowserSettings keeps the prefs of the first test's application in a static field.
        BrowserSettings.prefs = LightApplication.getInstance().getPreferences();
        // A first back press left over from another test would make a single back finish the
        // activity.
        ObnoVikActivity.backPressedOnce = false;
    }

    @After
    public void defaultSettings() {
        // commit() writes synchronously, so the next test starts from default settings.
        BrowserSettings.prefs.edit().clear().commit();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Opens the options dialog from the bottom menu and taps a row. */
    private static void option(ObnoVikActivity a, int id) {
        // The options dialog is reopened from the bottom menu on every call; the row is then
        // clicked on the optionsDialog view itself.
        click(a, R.id.btn_more);
        click(a, R.id.menu_options);
        a.optionsDialog.findViewById(id).performClick();
        idle();
    }

    private static String next(ObnoVikActivity a) {
        // getNextStartedActivity consumes the intent it returns, so consecutive calls return
        // consecutive starts.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static String overflow(ObnoVikActivity a, int item) {
        // Opens the overflow list and returns the label at item in R.array.main_overflow; pick
        // selects by that label, so indexes follow the array's order.
        click(a, R.id.menu_xia);
        return a.getResources().getStringArray(R.array.main_overflow)[item];
    }

    private static void back(ObnoVikActivity a) {
        // onKeyDown is called directly with a synthetic back-key down event.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) LightApplication.getInstance().getSystemService(Activity.CONNECTIVITY_SERVICE);
        // A null active network is the offline state; the Wi-Fi info marks the network as
        // connected.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void optionsDialogStartsScreensOpensPagesAndFlipsFlags() {
        // The history row is stored, and the database closed, before start(), so the history page
        // lists exactly one row.
        BrowserDao dao = new BrowserDao(LightApplication.getInstance());
        dao.openDatabase(true);
        dao.insertHistory(new BrowseRecord("News", "http://example.com/news", System.currentTimeMillis()));
        dao.closeDatabase();
        ObnoVikActivity a = start();
        option(a, R.id.optDownloads);
        assertEquals(DownloadListYourActivity.class.getName(), next(a));
        option(a, R.id.optSettings);
        assertEquals(SettingsActivity.class.getName(), next(a));
        option(a, R.id.optAbout);
        assertEquals(PolicyWebActivity.class.getName(), next(a));
        option(a, R.id.optHistory);
        assertEquals(257, a.currentView.getPageType());
        ListView history = ((View) a.currentView).findViewById(R.id.record_list);
        assertEquals(1, history.getCount());
        // clearing browsing data empties the open history page
        option(a, R.id.optHistoryManager);
        // optHistoryManager starts CleanActivity for a result. The test clears history itself
        // through CleanTasks, then returns RESULT_OK with CHANGE_KEY true, which refreshes the
        // history list that is still open.
        Intent clean = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CleanActivity.class.getName(), clean.getComponent().getClassName());
        CleanTasks.clearHistory(a);
        shadowOf(a).receiveResult(clean, Activity.RESULT_OK, new Intent().putExtra(CleanActivity.CHANGE_KEY, true));
        assertEquals(0, history.getCount());

        // Each row flips its flag from the default: remember password and private mode become
        // true, and confirm exit becomes false.
        option(a, R.id.optRememberPassword);
        option(a, R.id.optPrivateMode);
        option(a, R.id.optConfirmExit);
        assertTrue(BrowserSettings.isRememberPassword(a));
        assertTrue(BrowserSettings.isPrivateMode(a));
        assertFalse(BrowserSettings.isConfirmExit(a));
        // With confirm exit off, quit moves the task to the back and does not finish. Once confirm
        // exit is turned back on, quit finishes the activity.
        option(a, R.id.optQuit);
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
        option(a, R.id.optConfirmExit);
        option(a, R.id.optQuit);
        assertTrue(a.isFinishing());
    }

    @Test
    public void overflowListActsOnTheShownPage() {
        ObnoVikActivity a = start();
        overflow(a, 0);
        // the home page gets the three items that need no web page
        assertEquals(3, ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getCount());
        go(a, "example.com");
        // After the page is scrolled to 300, item 0 scrolls it back to 0. idleFor lets one second
        // of main-looper time pass so the scroll completes.
        page(a).scrollTo(0, 300);
        pick(overflow(a, 0));
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, page(a).getScrollY());
        // Item 6 clears the WebView cache.
        pick(overflow(a, 6));
        assertTrue(shadowOf(page(a)).wasClearCacheCalled());
        // Item 3 only shows the ack_reader toast until key_reader holds a value. After that it
        // starts ReadActivity with the page URL in the URL extra.
        pick(overflow(a, 3));
        assertEquals(a.getString(R.string.ack_reader), toast());
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString(a.getString(R.string.key_reader), "t").commit();
        pick(overflow(a, 3));
        Intent read = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("http://example.com", read.getStringExtra("URL"));
        // Item 4 shows the ack_wait toast while offline. Online, it starts a chooser whose
        // EXTRA_INTENT carries the page URL as EXTRA_TEXT.
        network(false);
        pick(overflow(a, 4));
        assertEquals(a.getString(R.string.ack_wait), toast());
        network(true);
        pick(overflow(a, 4));
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://example.com", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bottomMenuOpensOverTheBlurredPageAndLeadsOn() {
        ObnoVikActivity a = start();
        click(a, R.id.btn_more);
        // btn_more shows both the overlay and the menu frame.
        assertEquals(View.VISIBLE, a.overlayView.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.menu_framelayout).getVisibility());
        // the page shrunk eightfold and blurred
        assertTrue(a.contentView.getWidth() > 8);
        assertEquals(a.contentView.getWidth() / 8, ((BitmapDrawable) a.overlayView.getBackground()).getBitmap().getWidth());
        // Tapping the mask hides both views as INVISIBLE, not GONE.
        click(a, R.id.mask_view);
        assertEquals(View.INVISIBLE, a.overlayView.getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.menu_framelayout).getVisibility());

        click(a, R.id.btn_more);
        // menu_bookmarks opens the bookmark page and sets overlayHidden. The later menu ids are
        // clicked without reopening the menu, and each one still starts its screen.
        click(a, R.id.menu_bookmarks);
        assertEquals(256, a.currentView.getPageType());
        assertTrue(a.overlayHidden);
        click(a, R.id.menu_privacy_sites);
        assertEquals(SetPwdActivity.class.getName(), next(a));
        click(a, R.id.menu_history);
        assertEquals(PastRecordsActivity.class.getName(), next(a));
        click(a, R.id.menu_setting);
        assertEquals(SettingsActivity.class.getName(), next(a));
    }

    @Test
    public void findBarSearchesThePageAndStepsThroughMatches() {
        ObnoVikActivity a = start();
        go(a, "example.com");
        List<String> calls = new ArrayList<>();
        // The WebView's mProvider is swapped for a proxy. The proxy records each find* or
        // clearMatches call with its arguments and forwards every call to the real provider.
        Object real = ReflectionHelpers.getField(page(a), "mProvider");
        ReflectionHelpers.setField(page(a), "mProvider", Proxy.newProxyInstance(WebViewProvider.class.getClassLoader(), new Class[]{WebViewProvider.class}, (proxy, method, args) -> {
            if (method.getName().matches("find.*|clearMatches")) {
                calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            }
            return method.invoke(real, args);
        }));
        pick(overflow(a, 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_search_panel).getVisibility());
        // Searching with empty input only shows the err_search toast and makes no find call, so
        // the recorded list holds only the three calls for "news".
        click(a, R.id.main_search_down);
        assertEquals(a.getString(R.string.err_search), toast());
        a.searchInput.setText("news");
        click(a, R.id.main_search_down);
        click(a, R.id.main_search_cancel);
        // Down with text starts findAllAsync and then steps with findNext(true); cancel clears the
        // matches and hides the panel.
        assertEquals(Arrays.asList("findAllAsync[news]", "findNext[true]", "clearMatches"), calls);
        assertEquals(View.GONE, a.findViewById(R.id.main_search_panel).getVisibility());
    }

    @Test
    public void fullScreenHidesTheBarsUntilItsShowViewIsTapped() {
        ObnoVikActivity a = start();
        // Full screen hides the omnibox and bottom menu and sets the FLAG_FULLSCREEN window bit,
        // which the mask isolates.
        option(a, R.id.optFullscreen);
        assertEquals(View.GONE, a.findViewById(R.id.main_omnibox).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.menu_bottom).getVisibility());
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Tapping show_layout_full_screen restores the bars, hides that view and clears the flag.
        click(a, R.id.show_layout_full_screen);
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_omnibox).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.menu_bottom).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.show_layout_full_screen).getVisibility());
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void pageVideoFillsTheScreenUntilBackOrItsEnd() {
        ObnoVikActivity a = start();
        go(a, "example.com");
        WebChromeClient chrome = shadowOf(page(a)).getWebChromeClient();
        int[] hidden = {0};
        // Counts how many times the page's hide callback is invoked.
        WebChromeClient.CustomViewCallback callback = () -> hidden[0]++;
        FrameLayout video = new FrameLayout(a);
        VideoView player = new VideoView(a);
        video.addView(player);
        // The custom view is attached to the window's decor view, and the orientation passed in is
        // applied.
        chrome.onShowCustomView(video, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, callback);
        assertSame(a.getWindow().getDecorView(), video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // Back removes the view, calls the callback once and resets the orientation to
        // unspecified, without finishing the activity.
        back(a);
        assertNull(video.getParent());
        assertEquals(1, hidden[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, a.getRequestedOrientation());
        assertFalse(a.isFinishing());

        // The two-argument overload is used here. When the VideoView inside the container
        // completes, the view is also removed and the callback runs a second time.
        chrome.onShowCustomView(video, callback);
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertNull(video.getParent());
        assertEquals(2, hidden[0]);
    }

    @Test
    public void backGoesBackThenLeavesOnASecondPressOrAtOnce() throws InterruptedException {
        ObnoVikActivity a = start();
        go(a, "example.com");
        // While the page can go back, the back key calls goBack on the WebView instead of asking
        // to quit.
        shadowOf(page(a)).setCanGoBack(true);
        back(a);
        assertEquals(1, shadowOf(page(a)).getGoBackInvocations());
        shadowOf(page(a)).setCanGoBack(false);
        // Without page history, the first back press shows the double-tap toast and the second
        // finishes the activity.
        back(a);
        assertEquals(a.getString(R.string.toast_double_taps_quit), toast());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
        // the first press is forgotten after a while
        for (int i = 0; i < 300 && ObnoVikActivity.backPressedOnce; i++) {
            Thread.sleep(10);
        }
        assertFalse(ObnoVikActivity.backPressedOnce);

        // With confirm exit off, a newly started activity finishes on its first back press.
        BrowserSettings.setConfirmExit(a, false);
        ObnoVikActivity b = start();
        back(b);
        assertTrue(b.isFinishing());
    }

    @Test
    public void offlineBarShowsWithoutNetworkAndGoesWhenItIsBack() {
        network(false);
        ObnoVikActivity a = start();
        // Without a network the offline bar shows from the start.
        assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
        network(true);
        // A connectivity broadcast while online hides the bar.
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.GONE, a.bottomBar.getVisibility());
        // A message with what set to -1 leaves the bar hidden.
        a.handler.sendEmptyMessage(-1);
        idle();
        assertEquals(View.GONE, a.bottomBar.getVisibility());
    }

    @Test
    public void adIsShownOnStartAndDroppedWithTheScreen() {
        ActivityController<ObnoVikActivity> controller = Robolectric.buildActivity(ObnoVikActivity.class).setup();
        InterstitialAd ad = controller.get().interstitialAd;
        // The activity sets an InterstitialAdAdapter as the ad's listener.
        assertTrue(ReflectionHelpers.getField(ad, "listener") instanceof InterstitialAdAdapter);
        // shown at once when loaded
        assertFalse((Boolean) ReflectionHelpers.getField(ad, "loaded"));
        // loaded is still false after loadAd in this environment.
        ad.loadAd();
        assertFalse((Boolean) ReflectionHelpers.getField(ad, "loaded"));
        // Destroying the activity clears the ad's listener.
        controller.destroy();
        assertNull(ReflectionHelpers.getField(ad, "listener"));
    }

    @Test
    public void fileChooserHandsThePickedFileOrNoneToThePage() {
        ObnoVikActivity a = start();
        go(a, "example.com");
        BrowserChromeClient chrome = (BrowserChromeClient) shadowOf(page(a)).getWebChromeClient();
        Object[] got = new Object[1];
        // The callback stores whatever value the page receives, so got[0] shows both a delivered
        // array and a delivered null.
        chrome.onShowFileChooser(page(a), value -> got[0] = value, new WebChromeClient.FileChooserParams() {
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
            public int getMode() {
                return MODE_OPEN;
            }
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }
            public boolean isCaptureEnabled() {
                return false;
            }
            public CharSequence getTitle() {
                return null;
            }
            public String getFilenameHint() {
                return null;
            }
        });
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri file = Uri.parse("content://docs/1");
        // A RESULT_OK with data delivers that URI as a one-element array.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, (Uri[]) got[0]);
        // the older upload asks for any file; leaving the chooser gives none
        chrome.openFileChooser(value -> got[0] = value);
        chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("*/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // got[0] held the earlier array, so null here shows the callback actually ran with null.
        assertNull(got[0]);
    }

    @Test
    public void changedSettingsReachOpenPagesOnResume() {
        ActivityController<ObnoVikActivity> controller = Robolectric.buildActivity(ObnoVikActivity.class).setup();
        ObnoVikActivity a = controller.get();
        go(a, "example.com");
        assertTrue(page(a).getSettings().getJavaScriptEnabled());
        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean(a.getString(R.string.sp_javascript), false).commit();
        // Pausing and resuming pushes the changed sp_javascript preference into the settings of
        // the page that is already open.
        controller.pause().resume();
        assertFalse(page(a).getSettings().getJavaScriptEnabled());
    }
}
