/*
 * Tests the page screenshot flow. Overflow item 2 draws the current WebView into a saved file and
 * starts AdvancedShotctivity with the file's path as image_path. That screen shows the picture in
 * a DefinedShotView, where a drag selects a crop rectangle that can be saved, retaken or
 * discarded. cropScreen saves a blank 160x235 picture through CleanTasks.saveBitmap and opens the
 * crop screen on it. save() clicks a menu view, takes the file path from the success toast and
 * reads only the file's header to report its size.
 */
package com.obnovik.speed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.obnovik.speed.R;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.defined.DefinedShotView;
import com.obnovik.speed.view.BrowserWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PageShotTest {

    /** The crop screen on a 160x235 picture, which fills its 320x470 view at scale 2. */
    private AdvancedShotctivity cropScreen() {
        // saveBitmap returns the path of the stored file, which becomes the image_path extra.
        String path = CleanTasks.saveBitmap(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(160, 235, Bitmap.Config.RGB_565), "page");
        Intent intent = new Intent().putExtra("image_path", path);
        return Robolectric.buildActivity(AdvancedShotctivity.class, intent).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event's down time and event time are both now, and its meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    /** Clicks a menu view and returns the size of the picture the toast names. */
    private static String save(AdvancedShotctivity screen, int id) {
        screen.findViewById(id).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        // The path begins at the first '/' in the toast; comparing the whole toast with the
        // formatted string checks that cut.
        String path = toast.substring(toast.indexOf('/'));
        assertEquals(screen.getString(R.string.screenshot_save_sucess, path), toast);
        assertTrue(screen.isFinishing());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without decoding any pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        return size.outWidth + "x" + size.outHeight;
    }

    private static String cropSize(DefinedShotView view) {
        Bitmap crop = view.getCroppedBitmap();
        return crop.getWidth() + "x" + crop.getHeight();
    }

    @Test
    public void savePageInOverflowListOpensCropScreenWithPagePicture() throws InterruptedException {
        ObnoVikActivity browser = Robolectric.buildActivity(ObnoVikActivity.class).setup().get();
        BrowserWebView webView = new BrowserWebView(browser);
        // A bare BrowserWebView is set as currentView so that the menu acts on it without any page
        // being loaded.
        browser.currentView = webView;
        String[] labels = browser.getResources().getStringArray(R.array.main_overflow);
        // Item 2 of the overflow labels is the save-page entry. The capture completes
        // asynchronously, so the loop idles the main looper for up to 500 sleeps of 10 ms until
        // the start of the next activity appears.
        new MainMenuItemClickListener(browser, Arrays.asList(labels), labels,
                PreferenceManager.getDefaultSharedPreferences(browser),
                new AlertDialog.Builder(browser).create()).onItemClick(null, null, 2, 2);

        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(browser).getNextStartedActivity();
        }
        assertEquals(AdvancedShotctivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("image_path")).length() > 0);
        // Robolectric's WebView never gets a size, so the page is drawn as one blank pixel
        AdvancedShotctivity screen = Robolectric.buildActivity(AdvancedShotctivity.class, next).setup().get();
        assertEquals(1, ((DefinedShotView) screen.findViewById(R.id.screen_view)).getBitmap().getWidth());
    }

    @Test
    public void cropScreenSavesDraggedPartOrWholePicture() {
        AdvancedShotctivity screen = cropScreen();
        // At scale 2, the view drag from (20,40) to (120,240) covers picture pixels (10,20) to
        // (60,120), which is 50x100.
        drag(screen.findViewById(R.id.screen_view), 20, 40, 120, 240);
        assertEquals("50x100", save(screen, R.id.shot_full_screen_save));

        screen = cropScreen();
        drag(screen.findViewById(R.id.screen_view), 20, 40, 120, 240);
        // shot_save writes the whole 160x235 picture and ignores the dragged rectangle.
        assertEquals("160x235", save(screen, R.id.shot_save));

        screen = cropScreen();
        // Cancel finishes the screen and leaves the view without a bitmap.
        screen.findViewById(R.id.shot_cancel).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(null, ((DefinedShotView) screen.findViewById(R.id.screen_view)).getBitmap());
    }

    @Test
    public void cropRectangleStaysOnPictureAndRetakeClearsIt() {
        AdvancedShotctivity screen = cropScreen();
        DefinedShotView view = (DefinedShotView) screen.findViewById(R.id.screen_view);
        // dragged up and left past the picture's corner
        drag(view, 300, 300, -50, -80);
        assertEquals("150x150", cropSize(view));
        // dragged down and right past the picture's corner
        drag(view, 20, 40, 500, 900);
        assertEquals("150x215", cropSize(view));

        // Retake resets the crop to the whole picture; a new drag then selects 50x100 again.
        screen.findViewById(R.id.shot_repaint).performClick();
        assertEquals("160x235", cropSize(view));
        drag(view, 20, 40, 120, 240);
        assertEquals("50x100", cropSize(view));
    }
}
