/*
 * Static holder for the current browser screen, which page dialogs are shown on. Also builds the
 * intents that share a page or compose mail, and sets the hidden-mode and lock flags.
 */
package com.obnovik.speed.cache;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;

import com.obnovik.speed.R;
import com.obnovik.speed.activity.LightApplication;
import com.obnovik.speed.browser.BrowserSettings;

/**
 * The screen that page dialogs are shown on, the hidden-mode and lock flags, and the intents
 * that hand a page or a mail address to other apps.
 */
public class ShareFlags {
    /**
     * Static, so it keeps whatever screen setContext last stored.
     */
    private static Context context;

    /**
     * The browser screen while it is in front, else null, so page dialogs are not shown on a
     * finished screen.
     */
    public static Context getContext() {
        return context;
    }

    public static void setContext(Context current) {
        context = current;
    }

    public static Intent createEmailIntent(MailTo mailTo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to mail apps rather than every text handler.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
        intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
        intent.putExtra(Intent.EXTRA_CC, mailTo.getCc());
        return intent;
    }

    public static void shareText(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // The chooser is titled with the page title, and the address travels as the text body.
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Hidden mode is the preference BrowserWebView reads before it writes history.
     */
    public static void setHidden(boolean hidden) {
        Context app = LightApplication.getInstance();
        // commit writes synchronously before returning, so the next read sees the new value.
        BrowserSettings.prefs.edit().putBoolean(app.getString(R.string.sp_hide_mode), hidden).commit();
    }

    public static void setLocked(boolean locked) {
        BrowserSettings.setLockOpen(locked);
    }
}
