/*
 * Converts a dp length to whole screen pixels for the current display density.
 */
package com.obnovik.speed.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * Rounds to the nearest pixel, so 10dp at density 1.5 gives 15.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
