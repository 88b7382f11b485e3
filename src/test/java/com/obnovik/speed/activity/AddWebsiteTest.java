/*
 * Drives the add-site screens against rows written through BrowserDao and SiteDao: history and
 * bookmark rows shown with Add or Added, a click saving a row, and the manual-entry dialog. The
 * from extra decides whether saved entries join the website list or the privacy list, and which
 * result code the back button returns.
 */
package com.obnovik.speed.activity;

import static com.obnovik.speed.activity.BrowserScreen.idle;
import static com.obnovik.speed.activity.BrowserScreen.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.database.SiteDao;
import com.obnovik.speed.model.Site;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddWebsiteTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SiteDao sites = SiteDao.getInstance();

    /**
     * Each screen gets its source through the from extra and is run to resumed by setup.
     */
    private <T extends Activity> T open(Class<T> screen, String from) {
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("from", from)).setup().get();
    }

    /**
     * Builds the row view afresh with a null convert view, so the text reflects the adapter's
     * current data rather than a recycled row.
     */
    private static String status(Activity a, int row, int id) {
        ListView list = (ListView) a.findViewById(R.id.lv_site);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static void typeSite(Activity a, String url, String title) {
        a.findViewById(R.id.btn_add).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_url)).setText(url);
        ((EditText) dialog.findViewById(R.id.et_title)).setText(title);
        // Pressing neutral saves the entry here; idle lets its toast and posted work run.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
    }

    @Test
    public void addScreenMarksAddedHistoryAndSavesPickedAndTypedSites() {
        BrowserDao dao = new BrowserDao(app);
        dao.openDatabase(true);
        // Only Kept is saved below, so the expected Added at row 0 and Add at row 1 place Kept
        // first.
        dao.insertHistory(new BrowseRecord("Kept", "http://example.com/kept", 2000));
        dao.insertHistory(new BrowseRecord("Other", "http://example.com/other", 1000));
        dao.closeDatabase();
        sites.saveWebsite(app, new BrowseRecord("Kept", "http://example.com/kept", 0));
        AddWebsiteActivity a = open(AddWebsiteActivity.class, "add");
        assertEquals("Added", status(a, 0, R.id.add_website_button));
        assertEquals("Add", status(a, 1, R.id.add_website_button));
        ((ListView) a.findViewById(R.id.lv_site)).performItemClick(null, 1, 1);
        assertEquals("Added", status(a, 1, R.id.add_website_button));
        assertTrue(sites.getWebsiteUrls(a).contains("http://example.com/other"));

        // An empty address is refused with the url_not_empty toast.
        typeSite(a, "", "Nothing");
        assertEquals(a.getString(R.string.url_not_empty), toast());
        typeSite(a, "http://example.com/typed", "Typed");
        assertEquals(a.getString(R.string.add_url_succeed), toast());
        // Index 2 follows Kept and Other, which also shows the empty entry added nothing.
        Site typed = (Site) sites.getWebsites(a).get(2);
        assertEquals("Typed", typed.title);
        assertEquals("http://example.com/typed", typed.url);

        a.findViewById(R.id.btn_add_otherway).performClick();
        Intent label = shadowOf(a).getNextStartedActivity();
        assertEquals(LabelActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("add", label.getStringExtra("from"));
        a.findViewById(R.id.iv_back).performClick();
        // Opened from add, the back button sets result code 1000 and finishes.
        assertEquals(1000, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void siteListAndTypedSitesGoToTheListTheScreenWasOpenedFor() {
        BrowserDao dao = new BrowserDao(app);
        dao.openDatabase(true);
        dao.insertBookmark(new BrowseRecord("Mark", "http://example.com/mark", 1000));
        dao.closeDatabase();
        // The same bookmark is added once from each source screen; the two lists then hold it once
        // each.
        for (String from : new String[]{"add", "privacy"}) {
            LabelActivity label = open(LabelActivity.class, from);
            assertEquals("Add", status(label, 0, R.id.label_add));
            ((ListView) label.findViewById(R.id.lv_site)).performItemClick(null, 0, 0);
            assertEquals("Added", status(label, 0, R.id.label_add));
        }
        assertEquals("[http://example.com/mark]", sites.getWebsiteUrls(app).toString());
        assertEquals("[http://example.com/mark]", sites.getPrivacyUrls(app).toString());

        AddWebsiteActivity a = open(AddWebsiteActivity.class, "privacy");
        typeSite(a, "http://example.com/secret", "Secret");
        // The typed site follows the bookmark in the privacy list and leaves the website list at
        // its single entry.
        List privacy = sites.getPrivacySites(a);
        assertEquals("Secret", ((Site) privacy.get(1)).title);
        assertEquals(1, sites.getWebsites(a).size());
        a.findViewById(R.id.iv_back).performClick();
        // Opened from privacy, the result code is 2000 instead.
        assertEquals(2000, shadowOf(a).getResultCode());
    }
}
