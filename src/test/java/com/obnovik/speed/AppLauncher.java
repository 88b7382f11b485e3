/*
 * Walks the app's launch chain from MainActivity, building each started activity from its own
 * intent until one starts nothing, and logs each hop to standard output.
 */
package com.obnovik.speed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.obnovik.speed.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would, inside Robolectric: MainActivity, then each activity it
 * starts, and prints the screen that stays. -Dreturning=true starts it as a later launch.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        // Written and committed before MainActivity is built, so its first-launch check sees it:
        // isFirst is true unless the system property returning is true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirst", !Boolean.getBoolean("returning")).commit();
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        Intent next;
        // Each call takes the next recorded start, so the loop ends once an activity starts
        // nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("started " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        System.out.println("showing " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The component's class name must resolve on the test class path; a miss becomes
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
