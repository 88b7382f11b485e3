/*
 * Robolectric tests that drive the browser's start page through its real views: the grid of saved
 * sites, the omnibox bookmark button, and the bookmark and history record lists. Each test stores
 * its sites or records through SiteDao or BrowserDao before calling start(), so the activity reads
 * them while it builds its first page. Data stored later reaches the screen only after an activity
 * result or a reload. The private helpers find the grid or list inside currentView, bind grid
 * cells through the adapter, and open a row's long-press menu. The statically imported
 * BrowserScreen helpers (start, idle, loaded, pick, toast, go) are also used by the other screen
 * tests.
 */
package com.obnovik.speed.activity;

import static com.obnovik.speed.activity.BrowserScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.Tab;
import com.obnovik.speed.browser.TabManager;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.database.SiteDao;
import com.obnovik.speed.model.Site;
import com.obnovik.speed.utils.AdConfig;
import com.obnovik.speed.view.BaseRelativeLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * The Robolectric application, used to store data before any activity exists.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Must run before start(), or before the activity result that rebuilds the grid, or the stored
     * site is not shown.
     */
    private void site(String title, String url) {
        SiteDao.getInstance().saveWebsite(app, new BrowseRecord(title, url, 0));
    }

    /** The grid cell at position, bound as the grid binds it. */
    private static View cell(ObnoVikActivity a, int position) {
        // Passing a null convertView makes the adapter build a fresh cell, so a cell fetched
        // before a change does not reflect it; the tests call cell again after every step.
        GridView grid = (GridView) ((View) a.currentView).findViewById(R.id.gridview_website);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static int cells(ObnoVikActivity a) {
        // The count includes the trailing add tile, so one saved site gives 2 and two saved sites
        // give 3.
        return ((BaseRelativeLayout) a.currentView).getBrowserTab().getCount();
    }

    /**
     * idle() follows the click so that later assertions see what the click queued.
     */
    private static void click(ObnoVikActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static ListView records(ObnoVikActivity a) {
        return (ListView) ((View) a.currentView).findViewById(R.id.record_list);
    }

    private static void menu(ObnoVikActivity a, int row, String label) {
        ListView list = records(a);
        // Calls the long-click listener directly with a null view, and with the row as both
        // position and id. pick then chooses the menu entry by its label, so callers index
        // R.array.record_menu in its own order.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        pick(label);
    }

    @Test
    public void homeGridOpensSitesAndTheAddScreenAndBadgesNewSites() {
        site("Local", "http://127.0.0.1:9/");
        ObnoVikActivity a = start();
        // The page type start() gives; the test expects the same value again after btn_back and
        // btn_home.
        assertEquals(258, a.currentView.getPageType());
        // One stored site plus the add tile.
        assertEquals(2, cells(a));
        cell(a, 0).performClick();
        assertEquals("http://127.0.0.1:9/", loaded(a));
        click(a, R.id.btn_back);
        assertEquals(258, a.currentView.getPageType());

        // With one site, position 1 is the add tile. It starts AddWebsiteActivity for a result,
        // passing from "add" and request code 1000.
        cell(a, 1).performClick();
        ShadowActivity.IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddWebsiteActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals("add", add.intent.getStringExtra("from"));
        assertEquals(1000, add.requestCode);
        // The site is stored before the result arrives. Delivering code 1000 with null data
        // rebuilds the grid from SiteDao: 2 cells become 3.
        site("Fresh", "http://127.0.0.1:9/fresh");
        shadowOf(a).receiveResult(add.intent, 1000, null);
        assertEquals(3, cells(a));
        // The new site takes position 1, after the older site and before the add tile. Only the
        // new site shows the mark image.
        View fresh = cell(a, 1);
        assertEquals(View.GONE, cell(a, 0).findViewById(R.id.website_mark_imageview).getVisibility());
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.website_mark_imageview).getVisibility());
        fresh.performClick();
        // Clicking a newly added site also queues its URL in AdConfig.pendingAds before the page
        // loads.
        assertTrue(AdConfig.pendingAds.contains("http://127.0.0.1:9/fresh"));
        assertEquals("http://127.0.0.1:9/fresh", loaded(a));
        click(a, R.id.btn_home);
        assertEquals(258, a.currentView.getPageType());
    }

    @Test
    public void longPressSelectsSitesToDeleteUntilDone() {
        site("One", "http://127.0.0.1:9/one");
        site("Two", "http://127.0.0.1:9/two");
        ObnoVikActivity a = start();
        // Delete icons stay hidden until a long press enters edit mode, which also shows
        // btn_edit_done.
        assertEquals(View.GONE, cell(a, 0).findViewById(R.id.website_delete_imageview).getVisibility());
        cell(a, 0).performLongClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_edit_done).getVisibility());
        // In edit mode a cell click opens no page, so the page type is unchanged.
        cell(a, 0).performClick();
        assertEquals(258, a.currentView.getPageType());
        // Position 2 is the add tile, which never gets a delete icon.
        assertEquals(View.GONE, cell(a, 2).findViewById(R.id.website_delete_imageview).getVisibility());
        // The delete icon removes the site from SiteDao and from the grid at once: 3 cells become
        // 2, and "two" moves to position 0.
        cell(a, 0).findViewById(R.id.website_delete_imageview).performClick();
        assertEquals("[http://127.0.0.1:9/two]", SiteDao.getInstance().getWebsiteUrls(a).toString());
        assertEquals(2, cells(a));
        // Done leaves edit mode: the button and the icons hide, and cell clicks load pages again.
        click(a, R.id.btn_edit_done);
        assertEquals(View.GONE, a.findViewById(R.id.btn_edit_done).getVisibility());
        assertEquals(View.GONE, cell(a, 0).findViewById(R.id.website_delete_imageview).getVisibility());
        cell(a, 0).performClick();
        assertEquals("http://127.0.0.1:9/two", loaded(a));
    }

    @Test
    public void siteIconsLoadInTheBackgroundOrShowTheDefault() throws Exception {
        // The path is resolved against the working directory, so the test must run from the module
        // root.
        byte[] png = Files.readAllBytes(Paths.get("res/drawable/site_badge.png"));
        // Port 0 lets the system choose a free port; the site URL is built from the port that was
        // actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /favicon.ico is served, so the icon the test waits for comes from that path on the
        // site's host.
        server.createContext("/favicon.ico", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        site("Served", "http://127.0.0.1:" + server.getAddress().getPort() + "/page");
        // Neither of these two sites ever yields a bitmap here, so both cells keep the default
        // icon.
        site("Plain", "plain.example");
        site("Unreached", "http://127.0.0.1:9/");
        ObnoVikActivity a = start();
        // The Site the adapter binds at position 0; its iconBitmap field is filled once the
        // background load finishes.
        Site served = (Site) ((BaseRelativeLayout) a.currentView).getBrowserTab().getItem(0);
        // Binding cell 0 starts the load. The loop polls up to 300 times with 10 ms sleeps (about
        // 3 s), idling after each sleep so the result can be delivered on the main thread.
        cell(a, 0);
        for (int i = 0; i < 300 && served.iconBitmap == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // Stopped before the assertions, so a failed assertion does not leave the port bound.
        server.stop(0);
        assertNotNull(served.iconBitmap);
        ImageView icon = (ImageView) cell(a, 0).findViewById(R.id.website_icon_imageview);
        // The rebound cell shows the same Bitmap instance that is stored on the Site.
        assertSame(served.iconBitmap, ((BitmapDrawable) icon.getDrawable()).getBitmap());
        ImageView plain = (ImageView) cell(a, 1).findViewById(R.id.website_icon_imageview);
        // getCreatedFromResId shows the drawable came from the default icon resource.
        assertEquals(R.drawable.web_icon_default, shadowOf(plain.getDrawable()).getCreatedFromResId());
        // a row reused for a site whose icon is still loading shows the default, not the last icon
        GridView grid = (GridView) ((View) a.currentView).findViewById(R.id.gridview_website);
        // Cell 0's view, which shows the loaded icon, is passed in as convertView for position 2.
        icon = (ImageView) grid.getAdapter().getView(2, cell(a, 0), grid).findViewById(R.id.website_icon_imageview);
        assertEquals(R.drawable.web_icon_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bookmarkButtonTogglesTheShownPage() {
        ObnoVikActivity a = start();
        // On the start page there is nothing to bookmark, so the button only shows a toast.
        click(a, R.id.main_omnibox_bookmark);
        assertEquals(a.getString(R.string.cannot_bookmark), toast());
        go(a, "example.com/read");
        BrowserDao dao = new BrowserDao(a);
        // Opened after the page loads and closed at the end; the DAO reads what the button clicks
        // write.
        dao.openDatabase(false);
        click(a, R.id.main_omnibox_bookmark);
        assertEquals(a.getString(R.string.page_bookmarked), toast());
        assertTrue(dao.hasBookmark("http://example.com/read"));
        assertTrue(a.bookmarkButton.isSelected());
        // A second click removes the bookmark and deselects the button.
        click(a, R.id.main_omnibox_bookmark);
        assertEquals(a.getString(R.string.page_bookmarked_rem), toast());
        assertFalse(dao.hasBookmark("http://example.com/read"));
        assertFalse(a.bookmarkButton.isSelected());
        dao.closeDatabase();
    }

    @Test
    public void bookmarksPageListsByTitleAndItsRowMenuActs() {
        // Times are relative to now: Zoo was added 5 minutes ago, and Apple 7,200,000 ms (2 hours)
        // ago.
        long now = System.currentTimeMillis();
        BrowserDao dao = new BrowserDao(app);
        dao.openDatabase(true);
        dao.insertBookmark(new BrowseRecord("Zoo", "http://example.com/zoo", now - 300000));
        dao.insertBookmark(new BrowseRecord("Apple", "http://example.com/apple", now - 7200000));
        ObnoVikActivity a = start();
        // Rows are sorted by title, so Apple is row 0 even though it was inserted second.
        a.openPageTab(256);
        assertEquals(256, a.currentView.getPageType());
        View apple = records(a).getAdapter().getView(0, null, records(a));
        assertEquals("Apple", ((TextView) apple.findViewById(R.id.title_txt)).getText().toString());
        // Apple's age of 7,200,000 ms is shown as "2 hours ago".
        assertEquals("2 hours ago", ((TextView) apple.findViewById(R.id.time_txt)).getText().toString());

        Tab page = a.currentView;
        String[] labels = a.getResources().getStringArray(R.array.record_menu);
        // labels[0] opens row 1 in a new tab but keeps this page shown. The tab count reaches 3.
        menu(a, 1, labels[0]);
        assertSame(page, a.currentView);
        assertEquals(3, TabManager.getTabCount());
        assertEquals(a.getString(R.string.action_new_tab_regular), toast());
        // labels[3] opens a dialog holding an EditText. IME_ACTION_DONE with a blank title is
        // refused with the err_search toast; "Zebra" renames the bookmark.
        menu(a, 1, labels[3]);
        EditText title = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        title.setText(" ");
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(a.getString(R.string.err_search), toast());
        title.setText("Zebra");
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Zebra", ((BrowseRecord) dao.getBookmarks().get(0)).getTitle());
        // labels[4] deletes row 0 (Apple) from the database and the list, leaving one row.
        // Clicking that row loads Zoo's URL.
        menu(a, 0, labels[4]);
        assertEquals(a.getString(R.string.message_delete_items), toast());
        assertFalse(dao.hasBookmark("http://example.com/apple"));
        assertEquals(1, records(a).getCount());
        records(a).performItemClick(null, 0, 0);
        assertEquals("http://example.com/zoo", loaded(a));
        dao.closeDatabase();
    }

    @Test
    public void historyPageDeletesRowsAndItsReloadButtonClosesIt() {
        long now = System.currentTimeMillis();
        BrowserDao dao = new BrowserDao(app);
        dao.openDatabase(true);
        // Old is dated three days back and New one minute back. The list shows newest first, so
        // row 1 is Old and deleting it leaves only New.
        dao.insertHistory(new BrowseRecord("Old", "http://example.com/old", now - 3 * 86400000L));
        dao.insertHistory(new BrowseRecord("New", "http://example.com/new", now - 60000));
        ObnoVikActivity a = start();
        Tab home = a.currentView;
        a.openPageTab(257);
        menu(a, 1, a.getResources().getStringArray(R.array.record_menu)[4]);
        List history = dao.getHistory();
        assertEquals(1, history.size());
        assertEquals("New", ((BrowseRecord) history.get(0)).getTitle());
        dao.closeDatabase();
        // On the history page, the refresh button closes the page and returns to the original home
        // tab, leaving a single tab.
        click(a, R.id.main_omnibox_refresh);
        assertSame(home, a.currentView);
        assertEquals(1, TabManager.getTabCount());
    }
}
