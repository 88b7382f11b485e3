/*
 * Ids of custom view attributes, also listed in R$styleable.RecordTimeTextView.
 */
package com.obnovik.speed;

public final class R$attr {
    public static final int relativeTimePrefix = 2130771968;
    public static final int relativeTimeSuffix = 2130771969;
    public static final int referenceTime = 2130771970;
}
