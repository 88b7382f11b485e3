/*
 * Holds permission names as public static final Strings; as compile-time constants they are
 * inlined into each class that uses them, so a changed name needs those callers recompiled.
 */
package com.obnovik.speed;

/**
 * Names of app-defined permissions. All three share the prefix com.obnovik.speed.permission.
 */
public final class DownloadPermissions {

    public static final String DOWNLOAD_MANAGER_PERMISSION = "com.obnovik.speed.permission.ACCESS_DOWNLOAD_MANAGER";

    public static final String DOWNLOAD_MANAGER_ADVANCED_PERMISSION = "com.obnovik.speed.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";

    public static final String SEND_DOWNLOAD_COMPLETED_INTENTS_PERMISSION = "com.obnovik.speed.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
}
