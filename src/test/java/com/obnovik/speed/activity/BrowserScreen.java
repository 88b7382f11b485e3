/*
 * Test helpers that build the browser screen, type into its address bar, drain the main looper,
 * read the last loaded address and toast, and act as the WebView engine or a finger. Most end with
 * idle so work posted by the action has run before the caller asserts.
 */
package com.obnovik.speed.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewProvider;
import android.widget.ListView;

import com.obnovik.speed.view.BrowserWebView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/** Starts the browser screen as the app does, and acts as the finger and the page engine would. */
final class BrowserScreen {

    static ObnoVikActivity start() {
        return focused(ObnoVikActivity.class);
    }

    /** In touch mode and with the window focused, as the launcher gives it, so keys reach the focused view. */
    static <T extends Activity> T focused(Class<T> screen) {
        new Instrumentation().setInTouchMode(true);
        return Robolectric.buildActivity(screen).setup().windowFocusChanged(true).get();
    }

    static void idle() {
        // Runs every message queued on the main looper, including ones the action just posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the address bar, types into it and presses Go. */
    static void go(ObnoVikActivity a, String text) {
        a.urlBar.requestFocus();
        a.urlBar.setText(text);
        // Fires the editor action listener as the keyboard's Go key would.
        a.urlBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    static BrowserWebView page(ObnoVikActivity a) {
        // Throws ClassCastException when the current tab is not a BrowserWebView.
        return (BrowserWebView) a.currentView;
    }

    static String loaded(ObnoVikActivity a) {
        return shadowOf(page(a)).getLastLoadedUrl();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The engine under the WebView reports this load progress, and href as the link under a long press. */
    static void engine(WebView webView, int progress, String href) {
        // Relies on WebView's private mProvider field; a second call wraps the first proxy, so the
        // newest values win.
        Object real = ReflectionHelpers.getField(webView, "mProvider");
        Object fake = Proxy.newProxyInstance(WebViewProvider.class.getClassLoader(), new Class[]{WebViewProvider.class}, (proxy, method, args) -> {
            if (method.getName().equals("getProgress")) {
                return progress;
            }
            if (method.getName().equals("requestFocusNodeHref")) {
                // The engine's reply arrives as this message: href goes under key url and the
                // message is sent to its handler.
                Message message = (Message) args[0];
                message.getData().putString("url", href);
                message.sendToTarget();
                return null;
            }
            return method.invoke(real, args);
        });
        ReflectionHelpers.setField(webView, "mProvider", fake);
    }

    /** Picks the row with this label in the list dialog shown last. */
    static void pick(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        for (int i = 0; i < list.getCount(); i++) {
            // Every row equal to label is clicked, not just the first.
            if (label.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /** A finger along view, dx to the side. */
    static void swipe(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // A leftward swipe starts at 5 - dx so it ends at x = 5: dx = -300 runs from 305 to 5;
        // rightward swipes start at 5.
        float x = dx < 0 ? 5 - dx : 5;
        // Down, a move halfway, a move to the end, and up at the end, each 10 ms apart at y = 5.
        float[] xs = {x, x + dx / 2, x + dx, x + dx};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], 5, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }
}
