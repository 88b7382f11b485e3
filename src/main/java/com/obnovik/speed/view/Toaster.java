/*
 * Shows messages through one shared Toast, reusing it by replacing its text, and cancels it two
 * seconds after the most recent show call.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class Toaster {

    /**
     * Created when the class loads, so Toaster must first be used on a thread that has a Looper,
     * normally the main thread.
     */
    private static Handler handler = new Handler();
    private static Runnable cancelTask = new ToastCanceler();

    static Toast toast;

    public static void show(Context context, int messageID) {
        String message = context.getString(messageID);
        show(context, message);
    }

    public static void show(Context context, String message) {
        // Dropping the pending cancel lets a rapid second call restart the two-second window
        // instead of cutting the new message short.
        handler.removeCallbacks(cancelTask);
        if (toast != null) {
            toast.setText(message);
        } else {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }
        // show the toast, cancelling it after two seconds.
        handler.postDelayed(cancelTask, 2000);
        toast.show();
    }

}
