/*
 * Ids of two integer resources, resolved to actual numbers through Resources.getInteger.
 */
package com.obnovik.speed;

public final class R$integer {
    public static final int seek_bar_max = 2131492865;
    public static final int seek_bar_min = 2131492864;
}
