/*
 * Holds one raw resource id, opened as a stream through Resources.openRawResource.
 */
package com.obnovik.speed;

public final class R$raw {
    public static final int daemon = 2131099648;
}
