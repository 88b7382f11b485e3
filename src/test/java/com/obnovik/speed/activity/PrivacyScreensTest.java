/*
 * Tests the password keypad and the screens it guards. SetPwdActivity either sets a new password,
 * entered twice, or checks the stored one, and reports the outcome through its result code. The
 * grid of PastRecordsActivity and the bottom menu of the browser both ask the keypad before
 * starting PrivateRoomActivity. The private sites list and the Setting switches are tested
 * directly. The password lives in BrowserSettings, whose prefs field is static, so @Before points
 * it at the current application. The keypad reacts to touch events rather than clicks, and its
 * timed steps run when after() advances the main looper's clock.
 */
package com.obnovik.speed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.BrowserSettings;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.database.SiteDao;
import com.obnovik.speed.database.VisitRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivacyScreensTest {

    /**
     * Indexed by the digit character minus '0'; type() maps '<' to the cancel key instead.
     */
    private static final int[] DIGITS = {R.id.pwdBtn0, R.id.pwdBtn1, R.id.pwdBtn2, R.id.pwdBtn3, R.id.pwdBtn4,
            R.id.pwdBtn5, R.id.pwdBtn6, R.id.pwdBtn7, R.id.pwdBtn8, R.id.pwdBtn9};

    @Before
    public void freshPrefs() {
        // BrowserSettings keeps the prefs of the first test's application in a static field.
        BrowserSettings.prefs = LightApplication.getInstance().getPreferences();
    }

    /** Presses keys as a finger does: touch-down reports the key, touch-up releases it. */
    private static void type(Activity activity, String keys) {
        for (char c : keys.toCharArray()) {
            View key = activity.findViewById(c == '<' ? R.id.pwdBtnCancel : DIGITS[c - '0']);
            // The event time is 0 and the touch lands at (1,1), inside the key.
            key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
    }

    private static void after(int millis) {
        // Advances the main looper's clock, so delayed keypad steps run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void visitedPagesToastAddressAndPrivacyTileOpensSitesAfterPassword() {
        BrowserDao dao = new BrowserDao(LightApplication.getInstance());
        dao.openDatabase(true);
        // Two visits are stored and Often's entry is then updated; the grid shows 6 tiles for
        // them.
        dao.insertVisit(new VisitRecord("Often", "http://often.test/", 1, 1));
        dao.insertVisit(new VisitRecord("Rare", "http://rare.test/", 2, 1));
        dao.updateVisitCount(new VisitRecord("Often", "http://often.test/", 3, 7));
        dao.closeDatabase();

        PastRecordsActivity activity = Robolectric.setupActivity(PastRecordsActivity.class);
        AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.gridview_most_visit);
        assertEquals(6, grid.getCount());
        // Tapping a visited tile toasts its address; tile 3 shows no toast, so the count stays at
        // 1.
        tap(grid, 0);
        assertEquals("http://often.test/", ShadowToast.getTextOfLatestToast());
        tap(grid, 3);
        assertEquals(1, ShadowToast.shownToastCount());

        // Tile 5 asks SetPwdActivity first. A canceled result starts nothing, and RESULT_OK opens
        // PrivateRoomActivity.
        tap(grid, 5);
        ShadowActivity shadow = shadowOf(activity);
        Intent pwd = shadow.getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), pwd.getComponent().getClassName());
        shadow.receiveResult(pwd, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadow.getNextStartedActivity());
        shadow.receiveResult(pwd, Activity.RESULT_OK, null);
        assertEquals(PrivateRoomActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** The bottom menu's Private sites entry: the keypad's answer goes back to the browser. */
    private static SetPwdActivity privateSitesFromMenu(ObnoVikActivity browser) {
        browser.findViewById(R.id.btn_more).performClick();
        browser.findViewById(R.id.menu_privacy_sites).performClick();
        // The keypad is built from the very intent the browser started, so its result can be
        // matched back to that request.
        Intent asked = shadowOf(browser).getNextStartedActivity();
        return Robolectric.buildActivity(SetPwdActivity.class, asked).setup().get();
    }

    private static void answer(ObnoVikActivity browser, SetPwdActivity keypad) {
        // Returns the keypad's current result code to the browser, as if the keypad had just
        // closed.
        shadowOf(browser).receiveResult(keypad.getIntent(), shadowOf(keypad).getResultCode(), null);
    }

    @Test
    public void bottomMenuPrivateSitesOpenOnlyAfterThePassword() {
        ObnoVikActivity browser = BrowserScreen.start();
        SetPwdActivity keypad = privateSitesFromMenu(browser);
        assertEquals(keypad.getString(R.string.enter_password_new), text(keypad, R.id.settingPasswordTv));
        // With no password stored, answering before typing opens nothing.
        answer(browser, keypad);
        assertEquals(null, shadowOf(browser).getNextStartedActivity());

        BrowserSettings.setPassword("2580");
        keypad = privateSitesFromMenu(browser);
        // A wrong entry opens nothing, while the stored password leads to PrivateRoomActivity.
        type(keypad, "1111");
        answer(browser, keypad);
        assertEquals(null, shadowOf(browser).getNextStartedActivity());
        keypad = privateSitesFromMenu(browser);
        type(keypad, "2580");
        answer(browser, keypad);
        assertEquals(PrivateRoomActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keypadSetsPasswordTwiceThenChecksIt() {
        SetPwdActivity first = Robolectric.setupActivity(SetPwdActivity.class);
        assertEquals(first.getString(R.string.enter_password_new), text(first, R.id.settingPasswordTv));
        type(first, "2580");
        // After the first four digits and a 400 ms wait, the prompt asks for the password again,
        // and nothing is stored yet.
        after(400);
        assertEquals(first.getString(R.string.enter_password_new_once), text(first, R.id.settingPasswordTv));
        assertEquals("", BrowserSettings.getPassword());
        type(first, "2580");
        // A matching repeat stores the password and sets RESULT_OK; the screen finishes 400 ms
        // later.
        assertEquals("2580", BrowserSettings.getPassword());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        after(400);
        assertTrue(first.isFinishing());

        // Once a password is stored, a new keypad asks for it and accepts the match.
        SetPwdActivity check = Robolectric.setupActivity(SetPwdActivity.class);
        assertEquals(check.getString(R.string.enter_password), text(check, R.id.settingPasswordTv));
        type(check, "2580");
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        after(400);
        assertTrue(check.isFinishing());
    }

    @Test
    public void wrongEntryShowsErrorThenEmptiesAndCancelTakesBackADigit() {
        BrowserSettings.setPassword("1234");
        SetPwdActivity activity = Robolectric.setupActivity(SetPwdActivity.class);
        // A wrong four-digit entry shows the error and leaves RESULT_CANCELED. After 1100 ms the
        // error hides, and the activity stays open for another try.
        type(activity, "1235");
        View error = activity.findViewById(R.id.passwordErrorView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.password_error), text(activity, R.id.passwordErrorView));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        after(1100);
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertFalse(activity.isFinishing());

        // 1, 2 and 9 are typed, then cancel removes the 9, then 3 and 4 complete 1234.
        type(activity, "129<34");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void mismatchedRepeatStartsNewPasswordOver() {
        SetPwdActivity activity = Robolectric.setupActivity(SetPwdActivity.class);
        type(activity, "1111");
        after(400);
        // A repeat that differs shows password_not_equal. After 1100 ms, entry starts again from
        // the first prompt, and nothing is stored.
        type(activity, "2222");
        assertEquals(activity.getString(R.string.password_not_equal), text(activity, R.id.passwordErrorView));
        after(1100);
        assertEquals(activity.getString(R.string.enter_password_new), text(activity, R.id.settingPasswordTv));
        assertEquals("", BrowserSettings.getPassword());
        type(activity, "2222");
        after(400);
        type(activity, "2222");
        assertEquals("2222", BrowserSettings.getPassword());
    }

    @Test
    public void privateSitesOpenDeleteAndReloadAfterAdd() {
        LightApplication app = LightApplication.getInstance();
        SiteDao.getInstance().savePrivacySite(app, new BrowseRecord("One", "http://one.test/", 1));
        SiteDao.getInstance().savePrivacySite(app, new BrowseRecord("Two", "http://two.test/", 2));

        PrivateRoomActivity activity = Robolectric.setupActivity(PrivateRoomActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.setting_private_space_lv);
        assertEquals(2, list.getCount());
        // The button in row 0 removes "One" from SiteDao and from the list. After idling, the
        // remaining row shows "Two".
        list.getChildAt(0).findViewById(R.id.add_website_button).performClick();
        assertEquals(1, SiteDao.getInstance().getPrivacySites(app).size());
        assertEquals(1, list.getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Two", text(activity, R.id.record_item_title));

        // Adding starts AddWebsiteActivity with from "privacy". The site is stored before result
        // code 2000 is delivered, so the reload lists 2 rows.
        activity.findViewById(R.id.add_privacy_space).performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddWebsiteActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals("privacy", add.intent.getStringExtra("from"));
        SiteDao.getInstance().savePrivacySite(app, new BrowseRecord("Three", "http://three.test/", 3));
        shadowOf(activity).receiveResult(add.intent, 2000, null);
        assertEquals(2, list.getCount());

        // Tapping row 0 sends an ACTION_OPEN_URL broadcast, limited to this app's package, with
        // that row's URL, and then finishes the screen.
        tap(list, 0);
        Intent open = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("ACTION_OPEN_URL", open.getAction());
        assertEquals("http://two.test/", open.getStringExtra("url"));
        assertEquals(app.getPackageName(), open.getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingSwitchesStartFromStoredFlagsAndSaveStoresThem() {
        // The lock flag is set before the activity starts, so that switch begins checked while the
        // hide-mode switch begins unchecked.
        BrowserSettings.setLockOpen(true);
        Setting activity = Robolectric.setupActivity(Setting.class);
        android.widget.Switch hidden = (android.widget.Switch) activity.findViewById(R.id.switch_hide_mode);
        android.widget.Switch lock = (android.widget.Switch) activity.findViewById(R.id.switch_lock);
        assertFalse(hidden.isChecked());
        assertTrue(lock.isChecked());
        // Both switches are flipped before saving. Save stores hide mode as true in the default
        // preferences and the lock flag as false, then finishes.
        hidden.performClick();
        lock.performClick();
        activity.findViewById(R.id.setting_save).performClick();
        // BrowserWebView.onPageFinished skips history while this default preference is set.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean(activity.getString(R.string.sp_hide_mode), false));
        assertFalse(BrowserSettings.isLockOpen());
        assertTrue(activity.isFinishing());
    }
}
