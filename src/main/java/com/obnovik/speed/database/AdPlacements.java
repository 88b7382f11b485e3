/*
 * Four ad placement ID strings exposed as public constants; being compile-time constants, their
 * values are inlined into callers.
 */
package com.obnovik.speed.database;

public class AdPlacements {

    public static final String AD_PLACEMENT_1 = "YOUR_PLACEMENT_ID_1";
    public static final String AD_PLACEMENT_2 = "YOUR_PLACEMENT_ID_2";
    public static final String AD_PLACEMENT_3 = "YOUR_PLACEMENT_ID_3";
    public static final String AD_PLACEMENT_4 = "YOUR_PLACEMENT_ID_4";


}
