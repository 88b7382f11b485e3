/*
 * Robolectric tests cover the settings activity and the screens it opens: preference defaults and
 * keys, the cleaning screen, the domain whitelist, the token screen and the reader. The default
 * shared preferences and the BrowserDao database connect them, since tests write through one
 * screen or the DAO and read back through the other. Helpers resolve string-resource keys, click
 * preference rows by key and poll the main looper for background work. The reader test starts two
 * local HTTP servers on free loopback ports and stops them in a finally block.
 */
package com.obnovik.speed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.AdBlocker;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.stub.ArticleServer;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.UserAgentPreference;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * JUnit creates a new test object for each method, so these fields are built again for every
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Preference keys are string resources, so tests compare against the resolved text, not the
     * resource id.
     */
    private String key(int id) {
        return app.getString(id);
    }

    private void assertToast(int id) {
        assertEquals(key(id), ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the settings row holding the preference, as a tap on the list would. */
    private void click(SettingsActivity settings, String key) {
        // The root adapter lists categories and rows in display order, so index i is the ListView
        // position that performItemClick expects.
        ListAdapter rows = settings.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof Preference && key.equals(((Preference) rows.getItem(i)).getKey())) {
                settings.getListView().performItemClick(null, i, i);
                // Idles the looper so that an activity start or dialog caused by the click exists
                // before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails with the key as its message when no row holds it.
        fail(key);
    }

    @Test
    public void settingsHoldTheKeysTheBrowserReadsWithItsDefaultsAndOpenTheirScreens() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Each of these check boxes must start checked, and the stored value must already be true,
        // since the lookup falls back to false.
        int[] on = {R.string.sp_images, R.string.sp_javascript, R.string.sp_location, R.string.sp_passwords, R.string.sp_text_reflow,
                R.string.sp_scroll_bar, R.string.sp_ad_block, R.string.pref_auto_suggest, R.string.pref_confirm_exit, R.string.preference_key_opt_speed};
        for (int id : on) {
            assertTrue(key(id), ((CheckBoxPreference) settings.findPreference(key(id))).isChecked());
            assertTrue(key(id), prefs.getBoolean(key(id), false));
        }
        assertFalse(((CheckBoxPreference) settings.findPreference(key(R.string.sp_multiple_windows))).isChecked());
        // sp_weather is looked up by a literal key, unlike the others, and starts unchecked.
        assertFalse(((CheckBoxPreference) settings.findPreference("sp_weather")).isChecked());
        ListPreference rendering = (ListPreference) settings.findPreference(key(R.string.sp_rendering));
        // The rendering list offers values 0 to 3 and stores "0" by default.
        assertEquals("[0, 1, 2, 3]", Arrays.toString(rendering.getEntryValues()));
        assertEquals("0", prefs.getString(key(R.string.sp_rendering), null));
        UserAgentPreference agent = (UserAgentPreference) settings.findPreference(key(R.string.sp_user_agent));
        // The user-agent list offers three values, with "0" selected.
        assertEquals("[0, 1, 2]", Arrays.toString(agent.getEntryValues()));
        assertEquals("0", agent.getValue());
        // With nothing written yet, the engine preference holds the search_engine_default string.
        assertEquals(key(R.string.search_engine_default), prefs.getString(key(R.string.sp_search_engine), null));

        // Each pair maps a preference key to the activity class that a tap on it must start.
        String[][] entries = {{"whitelist", LegalURLActivity.class.getName()}, {"token", TokensActivity.class.getName()},
                {"privacy", Setting.class.getName()}, {"clean", CleanActivity.class.getName()}};
        for (String[] entry : entries) {
            click(settings, entry[0]);
            // getNextStartedActivity consumes one intent per call, so each click is checked
            // against its own start.
            assertEquals(entry[1], shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        // the user agent's custom entry stores choice "2" and the text the browser then uses
        EditText field = customAgentField(settings);
        field.setText("Custom/1.0");
        // Done on the custom field stores both the choice and the text.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("2", prefs.getString(key(R.string.sp_user_agent), null));
        assertEquals("Custom/1.0", prefs.getString(key(R.string.sp_user_agent_custom), null));
        // Reopening the dialog shows the saved text, so the field is filled from preferences.
        assertEquals("Custom/1.0", customAgentField(settings).getText().toString());
    }

    /**
     * Opens the user-agent dialog and presses its neutral button, then finds the custom text field
     * in the newest dialog after idling the looper.
     */
    private EditText customAgentField(SettingsActivity settings) {
        click(settings, key(R.string.sp_user_agent));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_settings_user_agent_edittext);
    }

    /**
     * Opens with true for the inserts and false for the reads; every caller closes the DAO before
     * the screen under test uses the database.
     */
    private BrowserDao dao(boolean write) {
        BrowserDao dao = new BrowserDao(app);
        dao.openDatabase(write);
        return dao;
    }

    @Test
    public void cleanClearsTheCheckedDataAndReportsTheChange() {
        // Seeds one history row and one hotword so that the clean run has something to remove.
        BrowserDao dao = dao(true);
        dao.insertHistory(new BrowseRecord("A", "http://a.example/", 1));
        dao.insertHotword("kittens");
        dao.closeDatabase();

        CleanActivity clean = Robolectric.setupActivity(CleanActivity.class);
        // The options live in a PreferenceFragment inside clean_content, found through the
        // fragment manager.
        PreferenceFragment options = (PreferenceFragment) clean.getFragmentManager().findFragmentById(R.id.clean_content);
        int[] keys = {R.string.p_key_clearcache, R.string.p_key_clearhistory, R.string.p_key_clearcookie,
                R.string.p_key_clearform, R.string.p_key_clearsearch, R.string.p_key_clearpassword};
        // Expected start states in the same order as keys: only history and search start checked.
        boolean[] defaults = {false, true, false, false, true, false};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(key(keys[i]), defaults[i], ((CheckBoxPreference) options.findPreference(key(keys[i]))).isChecked());
        }
        // With the defaults, one click empties both the history and the hotword table and shows
        // the success toast.
        clean.findViewById(R.id.btn_clean).performClick();
        assertToast(R.string.clean_success);
        dao = dao(false);
        assertTrue(dao.getHistory().isEmpty());
        assertTrue(dao.getHotwords().isEmpty());
        dao.closeDatabase();

        // history unchecked: kept
        ((CheckBoxPreference) options.findPreference(key(R.string.p_key_clearhistory))).setChecked(false);
        dao = dao(true);
        dao.insertHistory(new BrowseRecord("B", "http://b.example/", 2));
        dao.closeDatabase();
        clean.findViewById(R.id.btn_clean).performClick();
        dao = dao(false);
        // Only the newly inserted row remains, because history is now unchecked and skipped.
        assertEquals(1, dao.getHistory().size());
        dao.closeDatabase();

        clean.findViewById(R.id.iv_back).performClick();
        // Leaving through the back button sets RESULT_OK with CHANGE_KEY true, telling the caller
        // that data was cleaned.
        assertEquals(Activity.RESULT_OK, shadowOf(clean).getResultCode());
        assertTrue(shadowOf(clean).getResultIntent().getBooleanExtra(CleanActivity.CHANGE_KEY, false));
    }

    /**
     * Request URL expected to be on the AdBlocker host list.
     */
    private static final String AD = "https://doubleclick.net/ad.js";

    @Test
    public void whitelistAddsRemovesAndUnblocksDomains() throws InterruptedException {
        LegalURLActivity legal = Robolectric.setupActivity(LegalURLActivity.class);
        EditText domain = (EditText) legal.findViewById(R.id.domain);
        // Each pair is an input and the toast it must produce: blank, a non-domain, a first add,
        // then a duplicate; the order matters because the duplicate relies on the earlier success.
        Object[][] tries = {{" ", R.string.blank}, {"not a domain", R.string.legal_add_invalid_pattern},
                {"example.com", R.string.legal_add_success}, {"example.com", R.string.already_legal_url}};
        for (Object[] t : tries) {
            domain.setText((String) t[0]);
            legal.findViewById(R.id.add).performClick();
            assertToast((Integer) t[1]);
        }
        ListView list = (ListView) legal.findViewById(R.id.list);
        // Only the one valid domain is listed; the duplicate was not stored a second time.
        assertEquals(1, list.getAdapter().getCount());
        // a page of a whitelisted domain loads its ad hosts
        BrowserWebView tab = new BrowserWebView(legal);
        WebViewClient client = shadowOf(tab).getWebViewClient();
        AdBlocker blocker = new AdBlocker(app);
        // The host list loads in the background; waiting up to about five seconds until the ad URL
        // counts as blocked ensures the null below comes from the whitelist and not from a list
        // that has not loaded yet.
        for (int i = 0; i < 500 && !blocker.isBlockedHost(AD); i++) {
            Thread.sleep(10);
        }
        tab.loadUrl("https://example.com/news");
        // A null from shouldInterceptRequest lets the WebView load the request normally, so the ad
        // is allowed on the whitelisted page.
        assertNull(client.shouldInterceptRequest(tab, AD));

        // Builds the row view from the adapter to read its domain and press its cancel button.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("example.com", ((TextView) row.findViewById(R.id.whilelist_item_domain)).getText().toString());
        row.findViewById(R.id.whilelist_item_cancel).performClick();
        assertEquals(0, list.getAdapter().getCount());
        tab.loadUrl("https://example.com/news");
        // Once the domain is removed, the same request is intercepted again, and the DAO confirms
        // that the domain is gone.
        assertNotNull(client.shouldInterceptRequest(tab, AD));
        BrowserDao dao = dao(false);
        assertFalse(dao.isWhitelisted("example.com"));
        dao.closeDatabase();
    }

    @Test
    public void tokenIsSavedUnderTheReaderKeyAndBlankIsRefused() {
        TokensActivity tokens = Robolectric.setupActivity(TokensActivity.class);
        EditText input = (EditText) tokens.findViewById(R.id.token_edit);
        // Whitespace only is refused and nothing is stored under key_reader.
        input.setText("  ");
        tokens.findViewById(R.id.token_add).performClick();
        assertToast(R.string.toast_input_empty);
        assertNull(prefs.getString(key(R.string.key_reader), null));
        // Surrounding spaces are trimmed before the token is saved.
        input.setText(" abc123 ");
        tokens.findViewById(R.id.token_add).performClick();
        assertToast(R.string.toast_add_token_successful);
        assertEquals("abc123", prefs.getString(key(R.string.key_reader), null));
        // Tapping the title finishes the screen.
        tokens.findViewById(R.id.token_title).performClick();
        assertTrue(tokens.isFinishing());
    }

    /**
     * Starts the reader with the page under the "URL" extra and polls while the progress view is
     * visible, up to 1000 times at 10 ms; on timeout it simply returns and the caller's assertions
     * fail.
     */
    private ReadActivity read(String page) throws InterruptedException {
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra("URL", page)).setup().get();
        View progress = read.findViewById(R.id.readability_progress);
        for (int i = 0; i < 1000 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return read;
    }

    @Test
    public void readerShowsTheParsedArticleAndAnEmptyStateWhenRefused() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress().
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The page has an escaped ampersand in its title, a div and two paragraphs, one
                // with a class and a bold tag; the expected output drops the div, strips the
                // attribute and inline tag, and keeps the entity escaped.
                byte[] html = ("<html><head><title>Moon &amp; Sun</title></head><body><div>menu</div>"
                        + "<p>First paragraph.</p><p class=\"x\">Second <b>bold</b> one.</p></body></html>").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, html.length);
                OutputStream out = exchange.getResponseBody();
                out.write(html);
                out.close();
            }
        });
        site.start();
        // ArticleServer answers the reader's parse requests; its URL and the token are written to
        // preferences before the activity starts.
        HttpServer parser = ArticleServer.start(0);
        try {
            prefs.edit().putString(key(R.string.sp_reader_server), "http://127.0.0.1:" + parser.getAddress().getPort() + "/")
                    .putString(key(R.string.sp_readability_token), "t0k").commit();
            String page = "http://127.0.0.1:" + site.getAddress().getPort() + "/story";
            ReadActivity read = read(page);
            WebView web = (WebView) read.findViewById(R.id.readability_webview);
            ShadowWebView.LoadDataWithBaseURL shown = shadowOf(web).getLastLoadDataWithBaseURL();
            // The article is loaded with the page URL as base, so relative links resolve against
            // the original page.
            assertEquals(page, shown.baseUrl);
            assertTrue(shown.data, shown.data.contains("<h1>Moon &amp; Sun</h1><p>First paragraph.</p><p>Second bold one.</p>"));
            assertEquals(View.VISIBLE, web.getVisibility());
            assertEquals(View.GONE, read.findViewById(R.id.readability_empty).getVisibility());

            // without a token the parser refuses
            prefs.edit().putString(key(R.string.sp_readability_token), "").commit();
            read = read(page);
            assertEquals(View.VISIBLE, read.findViewById(R.id.readability_empty).getVisibility());
            // The refused parse shows the empty view and loads nothing into the WebView.
            assertNull(shadowOf((WebView) read.findViewById(R.id.readability_webview)).getLastLoadDataWithBaseURL());
        } finally {
            // Both servers stop in finally so that their ports close even when an assertion fails.
            parser.stop(0);
            site.stop(0);
        }
    }
}
