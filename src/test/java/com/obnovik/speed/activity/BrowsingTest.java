/*
 * Drives the browser screen end to end inside Robolectric: the address bar and its suggestions,
 * page progress and history, tabs and swipes, long-press menus, pop-up windows, page dialogs and
 * ad blocking. Helpers from BrowserScreen stand in for typing, touches and the page engine, and
 * shadows record what the WebView was asked to load, reload or navigate. Tests build activities
 * with start when only the focused screen matters, or with a controller when they must pause,
 * resume or destroy it.
 */
package com.obnovik.speed.activity;

import static com.obnovik.speed.activity.BrowserScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.Tab;
import com.obnovik.speed.browser.TabManager;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.database.VisitRecord;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.HistoryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    /**
     * Idle after the click so work the handler posts has run before assertions.
     */
    private static void click(ObnoVikActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void addressBarLoadsAddressesSearchesAndMail() {
        ObnoVikActivity a = start();
        // Whitespace only yields the blank toast.
        go(a, "  ");
        assertEquals(a.getString(R.string.blank), toast());
        go(a, "example.com/news");
        assertEquals("http://example.com/news", loaded(a));
        // Text with a space is searched: the words joined by + after the default search engine
        // string.
        go(a, "speed browser");
        assertEquals(a.getString(R.string.search_engine_default) + "speed+browser", loaded(a));
        go(a, "mailto:ann@example.com?subject=Hi");
        // A mailto address starts an ACTION_SEND with the recipient and with the subject taken
        // from its query.
        Intent mail = shadowOf(a).getNextStartedActivity();
        // the Enter that follows Go reaches no editor: one Go, one mail
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("ann@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // an intent link that no installed app takes leaves the browser as it is
        shadowOf(a.getApplication()).checkActivities(true);
        go(a, "intent://scan/#Intent;scheme=nothing.here;end");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void prepareUrlPassesSchemesThroughAddsOneOrSearches() {
        ObnoVikActivity a = start();
        // Addresses with a scheme come back unchanged, even with a space as in the ftp one.
        for (String url : new String[]{"javascript:go()", "mailto:a@example.com", "intent://scan/#Intent;scheme=x;end", "about:blank", "ftp://example.com/a b"}) {
            assertEquals(url, CleanTasks.prepareUrl(a, url));
        }
        assertEquals("http://example.com", CleanTasks.prepareUrl(a, "example.com"));
        // A stored search engine replaces the default; the query is form-encoded, so a&b c becomes
        // a%26b+c.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString(a.getString(R.string.sp_search_engine), "http://127.0.0.1/?s=").commit();
        assertEquals("http://127.0.0.1/?s=a%26b+c", CleanTasks.prepareUrl(a, "a&b c"));
    }

    @Test
    public void suggestionsComeFromHistoryAndBookmarksAndFollowBroadcasts() throws Exception {
        // Built with a controller so it can be destroyed at the end.
        ActivityController<ObnoVikActivity> controller = Robolectric.buildActivity(ObnoVikActivity.class).setup();
        ObnoVikActivity a = controller.get();
        BrowserDao dao = new BrowserDao(a);
        dao.openDatabase(true);
        dao.insertHistory(new BrowseRecord("Daily news", "http://news.example.com/", 1000));
        dao.insertBookmark(new BrowseRecord("Weather", "http://weather.example.com/", 2000));
        dao.closeDatabase();
        // Sent after the rows are written; the test relies on it so that the bar sees them before
        // filtering.
        a.sendBroadcast(new Intent("ACTION_UPDATE_INPUTBOX"));
        idle();
        ((Filterable) a.urlBar.getAdapter()).getFilter().filter("example");
        // Filtering runs on a worker thread: poll up to 300 times, 10 ms apart, idling so results
        // publish.
        for (int i = 0; i < 300 && a.urlBar.getAdapter().getCount() < 2; i++) {
            Thread.sleep(10);
            idle();
        }
        // The query example matches both the history row and the bookmark.
        assertEquals(2, a.urlBar.getAdapter().getCount());
        // the filter's worker thread matches the next query; the shown rows stay until it is published
        Filter filter = ((Filterable) a.urlBar.getAdapter()).getFilter();
        ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ReflectionHelpers.ClassParameter.from(CharSequence.class, "weather"));
        assertEquals(2, a.urlBar.getAdapter().getCount());
        // Unlike the direct call, filter publishes its result, leaving the one match.
        filter.filter("weather");
        assertEquals(1, a.urlBar.getAdapter().getCount());
        // A throwaway ListView over the same adapter serves as the parent passed to the click.
        ListView list = new ListView(a);
        list.setAdapter(a.urlBar.getAdapter());
        int weather = ((HistoryEntry) list.getItemAtPosition(0)).getUrl().contains("weather") ? 0 : 1;
        // Calling the listener directly loads the picked address and copies it into the bar.
        a.urlBar.getOnItemClickListener().onItemClick(list, null, weather, weather);
        assertEquals("http://weather.example.com/", loaded(a));
        assertEquals("http://weather.example.com/", a.urlBar.getText().toString());

        // ACTION_OPEN_URL with a url extra loads that address in the current page.
        a.sendBroadcast(new Intent("ACTION_OPEN_URL").putExtra("url", "http://example.com/private"));
        idle();
        assertEquals("http://example.com/private", loaded(a));
        controller.pause().stop().destroy();
        // Destroying the screen unregisters its receiver.
        assertFalse(shadowOf(a.getApplication()).hasReceiverForIntent(new Intent("ACTION_OPEN_URL")));
    }

    @Test
    public void pageProgressTitleHistoryAndToolbarButtons() {
        ObnoVikActivity a = start();
        go(a, "example.com/a");
        BrowserWebView web = page(a);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Keeps getProgress in step with the value the callback receives.
        engine(web, 40, null);
        chrome.onProgressChanged(web, 40);
        assertEquals(40, a.progressBar.getProgress());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        engine(web, 100, null);
        chrome.onReceivedTitle(web, "Page A");
        // Reported twice at 100; the bar is hidden afterwards.
        chrome.onProgressChanged(web, 100);
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // The received title shows on the tab's switcher view.
        assertEquals("Page A", ((TextView) web.getTabView().findViewById(R.id.title)).getText().toString());
        BrowserDao dao = new BrowserDao(a);
        dao.openDatabase(false);
        assertEquals(2, dao.getHistory().size());
        assertEquals(2, ((VisitRecord) dao.getVisits().get(0)).getNum());
        // With hide mode on, a further report of 100 leaves the history at two rows.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean(a.getString(R.string.sp_hide_mode), true).commit();
        chrome.onProgressChanged(web, 100);
        assertEquals(2, dao.getHistory().size());
        dao.closeDatabase();

        click(a, R.id.main_omnibox_refresh);
        // Refresh reloads the current WebView exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Two shadow history entries give back and forward somewhere to go.
        shadowOf(web).pushEntryToHistory("http://example.com/a");
        shadowOf(web).pushEntryToHistory("http://example.com/b");
        click(a, R.id.btn_back);
        click(a, R.id.btn_forward);
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        click(a, R.id.btn_back);
        // Back, forward, back: two goBack calls and one goForward.
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        click(a, R.id.btn_back);
        // A back press with no history left turns the tab into page type 258, the type also
        // expected after the last tab closes in the next test, and disables back.
        assertEquals(258, a.currentView.getPageType());
        assertFalse(a.backButton.isEnabled());
    }

    @Test
    public void tabListSwitchesAndClosesTabs() {
        ObnoVikActivity a = start();
        Tab first = a.currentView;
        // Adds a tab and makes it current; the counter reads 2.
        click(a, R.id.btn_add_page);
        Tab second = a.currentView;
        assertNotSame(first, second);
        assertEquals("2", a.tabCountText.getText().toString());
        // Opens the tab switcher; the new tab's view already has a preview image.
        click(a, R.id.btn_album_layout);
        assertEquals(View.VISIBLE, a.findViewById(R.id.switcher_layout).getVisibility());
        assertNotNull(((ImageView) second.getTabView().findViewById(R.id.image)).getDrawable());

        // Clicking a tab's view selects it and closes the switcher.
        first.getTabView().performClick();
        idle();
        assertSame(first, a.currentView);
        assertEquals(View.GONE, a.findViewById(R.id.switcher_layout).getVisibility());

        // closing the current tab shows its left neighbour; closing the last opens a home page
        click(a, R.id.btn_album_layout);
        // Select the second tab, then reopen the switcher, so the deleted tab is the current one.
        second.getTabView().performClick();
        click(a, R.id.btn_album_layout);
        second.getTabView().findViewById(R.id.delete).performClick();
        idle();
        assertSame(first, a.currentView);
        assertEquals("1", a.tabCountText.getText().toString());
        // A 400 px swipe on the only tab's view closes it, and a new home tab takes its place,
        // keeping the count at 1.
        swipe(first.getTabView(), 400);
        assertEquals(1, TabManager.getTabCount());
        assertNotSame(first, a.currentView);
        assertEquals(258, a.currentView.getPageType());
    }

    @Test
    public void swipeAlongAddressBarGoesToNeighbourTabOrANewOne() {
        ObnoVikActivity a = start();
        Tab home = a.currentView;
        // Swiping left along the address bar on the last tab adds a tab after it, switches to it
        // and shows the home_title toast.
        swipe(a.urlBar, -300);
        assertEquals(2, TabManager.getTabCount());
        assertSame(TabManager.getTab(1), a.currentView);
        assertEquals(a.getString(R.string.home_title), toast());
        // The address bar stays focusable after the swipe.
        assertTrue(a.urlBar.isFocusable());
        // Swiping right returns to the left neighbour.
        swipe(a.urlBar, 300);
        assertSame(home, a.currentView);
    }

    @Test
    public void longPressOnLinkOpensItInBackgroundTabOrHandsItOut() {
        ObnoVikActivity a = start();
        go(a, "example.com");
        BrowserWebView web = page(a);
        // Every long press now reports this link.
        engine(web, 100, "http://example.com/story");
        for (String item : new String[]{a.getString(R.string.action_new_tab), a.getString(R.string.action_share)}) {
            long t = SystemClock.uptimeMillis();
            web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // Advancing the clock a second lets the long-press timeout fire before the up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            web.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
            // The first pass opens the link in a background tab, the second shares it.
            pick(item);
        }
        // The background tab left the current page in front.
        assertSame(web, a.currentView);
        assertEquals(2, TabManager.getTabCount());
        assertEquals("http://example.com/story", shadowOf((WebView) TabManager.getTab(1)).getLastLoadedUrl());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The share goes through a chooser wrapping an intent whose data is the link.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://example.com/story", view.getDataString());
    }

    @Test
    public void pageOpeningAWindowGetsANewTabInFront() {
        ObnoVikActivity a = start();
        go(a, "example.com");
        BrowserWebView opener = page(a);
        // WebViewTransport is an inner class, so it needs the opener as its outer instance.
        WebView.WebViewTransport transport = opener.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 1, transport);
        // Not a dialog, with a user gesture; the browser must put its new tab's WebView into the
        // transport.
        shadowOf(opener).getWebChromeClient().onCreateWindow(opener, false, true, message);
        idle();
        assertNotSame(opener, a.currentView);
        assertSame(a.currentView, transport.getWebView());
        assertEquals(2, TabManager.getTabCount());
    }

    @Test
    public void pageDialogsShowOnlyWhileTheScreenIsInFront() {
        // A controller, so the screen can be paused and resumed between page callbacks.
        ActivityController<ObnoVikActivity> controller = Robolectric.buildActivity(ObnoVikActivity.class).setup();
        ObnoVikActivity a = controller.get();
        go(a, "example.com");
        WebViewClient client = shadowOf(page(a)).getWebViewClient();
        String[] signIn = new String[2];
        // Records the credentials the dialog hands to proceed.
        client.onReceivedHttpAuthRequest(page(a), new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                signIn[0] = username;
                signIn[1] = password;
            }
        }, "example.com", "members");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.username)).setText("ann");
        ((EditText) dialog.findViewById(R.id.password)).setText("secret");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new String[]{"ann", "secret"}, signIn);

        boolean[] proceeded = new boolean[1];
        SslErrorHandler ssl = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }
        };
        controller.pause();
        client.onReceivedSslError(page(a), ssl, null);
        // While paused, the SSL error shows no dialog: the latest is still the sign-in one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        controller.resume();
        // Once resumed, the same error shows a dialog whose positive button proceeds.
        client.onReceivedSslError(page(a), ssl, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(proceeded[0]);

        // With no content disposition, the dialog names the file from the URL's last segment.
        shadowOf(page(a)).getDownloadListener().onDownloadStart("http://example.com/f.zip", "agent", null, "application/zip", 10);
        assertEquals("f.zip", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void adBlockingDropsListedHostsUnlessThePageIsWhitelisted() throws Exception {
        ObnoVikActivity a = start();
        go(a, "example.com");
        BrowserWebView web = page(a);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A host the ad block list is expected to hold.
        String ad = "http://www.doubleclick.net/pixel.gif";
        // The block list loads asynchronously: poll up to 300 times, 10 ms apart, until it
        // intercepts.
        for (int i = 0; i < 300 && client.shouldInterceptRequest(web, ad) == null; i++) {
            Thread.sleep(10);
        }
        // A non-null response replaces the request; null lets the WebView fetch it normally.
        assertNotNull(client.shouldInterceptRequest(web, ad));
        assertNull(client.shouldInterceptRequest(web, "http://example.com/app.js"));
        // Whitelisting the host turns blocking off only while the current page is on it; back on
        // example.com, ads are dropped again.
        web.getUrlRewriter().addUserRule("whitelisted.example");
        go(a, "whitelisted.example/news");
        assertNull(client.shouldInterceptRequest(web, ad));
        go(a, "example.com");
        assertNotNull(client.shouldInterceptRequest(web, ad));
        // Turning ad blocking off takes effect after applySettings.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean(a.getString(R.string.sp_ad_block), false).commit();
        web.applySettings();
        assertNull(client.shouldInterceptRequest(web, ad));
    }
}
