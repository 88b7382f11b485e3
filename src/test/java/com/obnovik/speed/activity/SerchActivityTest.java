/*
 * Robolectric tests drive SerchActivity through its input box, omnibox buttons, overflow menu,
 * search intents and WebChromeClient. They read results back from the WebView that is the first
 * child of main_content and from shadowed toasts, keyboard and started activities. A @Before step
 * writes a loopback search prefix into the default shared preferences, so a typed query is
 * expected as that prefix plus the form-encoded text. Tests that post work call idle() to drain
 * the main looper before asserting.
 */
package com.obnovik.speed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.BrowserSettings;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.view.HistoryEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SerchActivityTest {
    /**
     * Search prefix the activity puts in front of the encoded query; the expected URLs in the
     * assertions are built from it.
     */
    private static final String ENGINE = "http://127.0.0.1/?q=";

    /**
     * Runs before each test; commit() writes synchronously, so the activity created next already
     * reads ENGINE.
     */
    @Before
    public void searchEngineOnLoopback() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.sp_search_engine), ENGINE).commit();
    }

    /**
     * Assumes the browsing WebView is child 0 of main_content; if the layout puts another view
     * there, this cast fails in every test that reads the page.
     */
    private static WebView page(SerchActivity a) {
        return (WebView) ((ViewGroup) a.findViewById(R.id.main_content)).getChildAt(0);
    }

    /**
     * Null until a URL has been loaded into the page, which lets tests assert that nothing was
     * searched.
     */
    private static String loaded(SerchActivity a) {
        return shadowOf(page(a)).getLastLoadedUrl();
    }

    /**
     * Runs the tasks queued on the main looper so posted work and delivered broadcasts take effect
     * before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goSearchesTypedTextAndHidesKeyboardBlankToasts() {
        SerchActivity a = BrowserScreen.focused(SerchActivity.class);
        // Whitespace-only input counts as blank: a toast is shown and the page loads nothing.
        a.inputBox.setText("   ");
        a.inputBox.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(a.getString(R.string.toast_input_empty), ShadowToast.getTextOfLatestToast());
        assertNull(loaded(a));

        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard first, so the later assertion proves that Go hides it.
        imm.showSoftInput(a.inputBox, 0);
        a.inputBox.setText(" cheap flights ");
        a.inputBox.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Surrounding spaces are trimmed and the inner space becomes '+', giving ENGINE followed
        // by cheap+flights.
        assertEquals(ENGINE + "cheap+flights", loaded(a));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // the Enter that follows Go reaches no editor: one Go, one mail
        a.inputBox.requestFocus();
        a.inputBox.setText("mailto:ann@example.com");
        a.inputBox.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        // A mailto input starts an ACTION_SEND activity instead of loading a page; the second poll
        // returning null proves exactly one was started.
        assertEquals(Intent.ACTION_SEND, shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void updateBroadcastRefreshesSuggestionsFromHistoryAndBookmarksAndTapSearches() throws Exception {
        SerchActivity a = Robolectric.setupActivity(SerchActivity.class);
        BrowserDao dao = new BrowserDao(a);
        // Opened for writing (true) so history and bookmark rows can be inserted, and closed
        // before the activity rereads them.
        dao.openDatabase(true);
        dao.insertHistory(new BrowseRecord("Example news", "http://example.com/news", 1));
        dao.insertBookmark(new BrowseRecord("Example shop", "http://example.org/shop", 2));
        dao.closeDatabase();
        // idle() delivers the broadcast and lets the activity reload its suggestion adapter from
        // the database.
        a.sendBroadcast(new Intent("ACTION_UPDATE_INPUTBOX"));
        idle();

        ListAdapter adapter = a.inputBox.getAdapter();
        // One-element array so the anonymous listener can store the match count; -1 means
        // filtering has not finished.
        final int[] count = {-1};
        ((Filterable) adapter).getFilter().filter("Example", new Filter.FilterListener() {
            public void onFilterComplete(int n) {
                count[0] = n;
            }
        });
        // Filtering runs off the calling thread, so the loop polls up to 500 times at 10 ms, about
        // five seconds, idling the looper each time so the completion callback can run.
        for (int i = 0; i < 500 && count[0] < 0; i++) {
            Thread.sleep(10);
            idle();
        }
        // Both records match "Example", one from history and one from bookmarks; their order is
        // not fixed, hence the combined check below.
        assertEquals(2, count[0]);
        String first = ((HistoryEntry) adapter.getItem(0)).getUrl();
        String second = ((HistoryEntry) adapter.getItem(1)).getUrl();
        assertTrue((first + second).contains("example.com/news") && (first + second).contains("example.org/shop"));

        // A throwaway ListView carries the adapter so the click listener can look up the item at
        // position 1.
        ListView list = new ListView(a);
        list.setAdapter(adapter);
        a.inputBox.getOnItemClickListener().onItemClick(list, null, 1, 1);
        // Tapping a suggestion loads its URL unchanged and copies it into the input box.
        assertEquals(second, loaded(a));
        assertEquals(second, a.inputBox.getText().toString());
    }

    @Test
    public void reloadNeedsAPageAndSearchButtonSearchesInput() {
        SerchActivity a = Robolectric.setupActivity(SerchActivity.class);
        // With no page loaded yet, refresh only shows a failure toast.
        a.findViewById(R.id.main_omnibox_refresh).performClick();
        assertEquals(a.getString(R.string.toast_refresh_failed), ShadowToast.getTextOfLatestToast());
        // The search button with empty input gives the same empty-input toast as Go.
        a.findViewById(R.id.main_omnibox_url).performClick();
        assertEquals(a.getString(R.string.toast_input_empty), ShadowToast.getTextOfLatestToast());

        a.inputBox.setText("example.com");
        a.findViewById(R.id.main_omnibox_url).performClick();
        assertEquals("http://example.com", loaded(a));

        // The page is still loading (progress below 100): the button stops it, no reload, no toast.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.main_omnibox_refresh).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(0, shadowOf(page(a)).getReloadInvocations());
    }

    /**
     * Returns the list of the most recently shown dialog, so tests call it again after an item
     * click has closed the menu.
     */
    private static ListView openMenu(SerchActivity a) {
        a.findViewById(R.id.main_omnibox_overflow).performClick();
        return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    @Test
    public void menuLocksAndClearsCache() {
        SerchActivity a = Robolectric.setupActivity(SerchActivity.class);
        String[] labels = a.getResources().getStringArray(R.array.main_overflow);
        ListView menu = openMenu(a);
        // The first two menu rows show labels[5] and labels[6] of main_overflow, so menu positions
        // and array indices differ.
        assertEquals(labels[5], menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        // Item 0 turns the lock on, read back through a static BrowserSettings call, and dismisses
        // the dialog.
        assertTrue(BrowserSettings.isLockOpen());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        menu = openMenu(a);
        assertEquals(labels[6], menu.getAdapter().getItem(1));
        menu.performItemClick(null, 1, 1);
        // Item 1 clears the WebView cache.
        assertTrue(shadowOf(page(a)).wasClearCacheCalled());
    }

    @Test
    public void searchIntentSearchesItsQueryOnOpenAndWhenReused() {
        // The package restriction limits the lookup to this app; its first match must be
        // SerchActivity, which shows that the manifest declares it for ACTION_SEARCH.
        Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SerchActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(search, 0).get(0).activityInfo.name);

        ActivityController<SerchActivity> c = Robolectric.buildActivity(SerchActivity.class,
                search.putExtra(SearchManager.QUERY, "robolectric tips")).setup();
        // The QUERY extra is searched when the activity is created and is also shown in the input
        // box.
        assertEquals(ENGINE + "robolectric+tips", loaded(c.get()));
        assertEquals("robolectric tips", c.get().inputBox.getText().toString());
        c.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "example.org"));
        assertEquals("http://example.org", loaded(c.get()));
    }

    @Test
    public void pageProgressAndTitleReachTheScreen() {
        SerchActivity a = Robolectric.setupActivity(SerchActivity.class);
        WebView p = page(a);
        // Calls the WebChromeClient the activity registered on the page directly, as the WebView
        // would.
        WebChromeClient chrome = shadowOf(p).getWebChromeClient();
        ProgressBar bar = (ProgressBar) a.findViewById(R.id.main_progress_bar);
        chrome.onProgressChanged(p, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Progress 100 hides the bar.
        chrome.onProgressChanged(p, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // The received page title becomes the activity title.
        chrome.onReceivedTitle(p, "Cheap flights");
        assertEquals("Cheap flights", a.getTitle().toString());
    }
}
