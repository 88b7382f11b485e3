/*
 * Reads and writes browser preferences, all in one SharedPreferences object taken from
 * LightApplication when the class loads, so that application must exist before first use. Static
 * setters use commit, which writes synchronously and whose result is ignored; some keys come from
 * string resources and some are fixed literals. The instance fields are separate in-memory values
 * that are never persisted and belong to each instance.
 */
package com.obnovik.speed.browser;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnovik.speed.R;
import com.obnovik.speed.activity.LightApplication;

public class BrowserSettings {
    public static SharedPreferences prefs = LightApplication.getInstance().getPreferences();

    private int retryCount = 0;

    private long lastAccessTime = 0;

    /**
     * Keys from resources need a Context, which is why these methods take one and the literal-key
     * ones do not.
     */
    public static void setRememberPassword(Context context, boolean remember) {
        prefs.edit().putBoolean(context.getString(R.string.pref_remem_password), remember).commit();
    }

    public static void setPassword(String password) {
        prefs.edit().putString("PASSWORD", password).commit();
    }

    public static void setLockOpen(boolean isOpen) {
        prefs.edit().putBoolean("ISOPEN", isOpen).commit();
    }

    public static boolean isRememberPassword(Context context) {
        return prefs.getBoolean(context.getString(R.string.pref_remem_password), false);
    }

    public static String getPassword() {
        return prefs.getString("PASSWORD", "");
    }

    public static void setPrivateMode(Context context, boolean isPrivate) {
        prefs.edit().putBoolean(context.getString(R.string.pref_private), isPrivate).commit();
    }

    public static boolean isPrivateMode(Context context) {
        return prefs.getBoolean(context.getString(R.string.pref_private), false);
    }

    public static void setConfirmExit(Context context, boolean isConfirmExit) {
        prefs.edit().putBoolean(context.getString(R.string.pref_confirm_exit), isConfirmExit).commit();
    }

    /**
     * Auto-suggest and exit confirmation default to on when never set; private mode, remembered
     * password and open lock default to off.
     */
    public static boolean isAutoSuggestEnabled(Context context) {
        return prefs.getBoolean(context.getString(R.string.pref_auto_suggest), true);
    }

    public static boolean isConfirmExit(Context context) {
        return prefs.getBoolean(context.getString(R.string.pref_confirm_exit), true);
    }

    public static boolean isLockOpen() {
        return prefs.getBoolean("ISOPEN", false);
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public void setForgetPassword(String password) {
        prefs.edit().putString("FORGETPASSWORD", password).commit();
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public String getForgetPassword() {
        return prefs.getString("FORGETPASSWORD", "");
    }
}
