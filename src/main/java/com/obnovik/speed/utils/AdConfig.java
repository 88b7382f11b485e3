/*
 * One process-wide set of strings; adding an entry twice has no effect.
 */
package com.obnovik.speed.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Sites whose "new" badge was dismissed by a first tap. Kept in memory only, so the badges come
 * back after a restart.
 */
public class AdConfig {
    public static final Set<String> pendingAds = new HashSet<String>();
}
