/*
 * Groups attribute ids for obtainStyledAttributes.
 */
package com.obnovik.speed;

public final class R$styleable {
    public static final int[] RecordTimeTextView = {2130771968, 2130771969, 2130771970};
    /**
     * Index 0 matches 2130771968, the relativeTimePrefix id in R$attr, and picks that slot in the
     * returned TypedArray.
     */
    public static final int RecordTimeTextView_relativeTimePrefix = 0;
    public static final int RecordTimeTextView_relativeTimeSuffix = 1;
    public static final int RecordTimeTextView_referenceTime = 2;
}
