/*
 * One compile-time true flag; branches on it are fixed when compiled.
 */
package com.obnovik.speed;

public final class FeatureFlags {
    public static final boolean ENABLED = true;
}
