/*
 * Checks the first-launch flow: MainActivity sends a fresh install to the guide, whose start
 * button stores the first-launch flag, opens the browser and finishes, after which MainActivity
 * goes straight to the browser. The guide's policy link opens a page that loads a copy of the
 * policy from the cache directory.
 */
package com.obnovik.speed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.obnovik.speed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * setupActivity runs the activity to resumed; the result is the first activity it started, or
     * null.
     */
    private <T extends android.app.Activity> Intent startedBy(Class<T> activity) {
        return shadowOf(Robolectric.setupActivity(activity)).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsGuideThenStartStoresFlagAndOpensBrowser() {
        Intent guide = startedBy(MainActivity.class);
        assertEquals(OnlyActivity.class.getName(), guide.getComponent().getClassName());

        OnlyActivity only = Robolectric.setupActivity(OnlyActivity.class);
        only.findViewById(R.id.startView).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The default true is passed, so false proves a stored value.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isFirst", true));
        assertEquals(ObnoVikActivity.class.getName(), shadowOf(only).getNextStartedActivity().getComponent().getClassName());
        assertTrue(only.isFinishing());

        assertEquals(ObnoVikActivity.class.getName(), startedBy(MainActivity.class).getComponent().getClassName());
    }

    @Test
    public void policyLinkShowsBundledPolicyPage() {
        OnlyActivity only = Robolectric.setupActivity(OnlyActivity.class);
        only.findViewById(R.id.linkView).performClick();
        Intent policy = shadowOf(only).getNextStartedActivity();
        assertEquals(PolicyWebActivity.class.getName(), policy.getComponent().getClassName());

        PolicyWebActivity page = Robolectric.buildActivity(PolicyWebActivity.class, policy).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wb)).getLastLoadedUrl();
        // The policy is copied to policy.html in the cache directory and loaded by its file URL; a
        // non-empty copy shows content was written.
        File copy = new File(page.getCacheDir(), "policy.html");
        assertEquals("file://" + copy.getPath(), url);
        assertTrue(copy.length() > 0);
    }
}
