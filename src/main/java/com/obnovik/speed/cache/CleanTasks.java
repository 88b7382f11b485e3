/*
 * Static helpers around addresses and page data. prepareUrl turns typed text into a loadable
 * address or a search. The download methods name a file and queue it with the app's DdmsClient,
 * and saveBitmap writes a PNG. Each clear method empties one store: WebView cache, cookies, form
 * data and passwords through the platform, history and search words through BrowserDao.
 */
package com.obnovik.speed.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import com.obnovik.speed.R;
import com.obnovik.speed.activity.LightApplication;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.ddms.FileUtils;
import com.obnovik.speed.ddms.StorageUtil;
import com.obnovik.speed.view.Toaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Address helpers, downloads, saved pictures and the clean-up tasks of CleanActivity.
 */
public class CleanTasks {

    /**
     * Compared against the lower-cased input, so "JavaScript:" passes as well.
     */
    private static final String[] PASS_THROUGH = {"javascript:", "mailto:", "intent://", "about:", "file:", "content:", "data:"};

    /**
     * A domain such as example.com or a whole address; AdBlocker matches it as a substring.
     */
    public static boolean isValidUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * The address escaped for Html.fromHtml, so the shown text is exactly the address.
     */
    public static String toHtml(String url) {
        return TextUtils.htmlEncode(url);
    }

    /**
     * Typed text becomes an address: a scheme is added to a bare domain, and anything else is
     * searched with the engine chosen in the settings. Script, mail, intent and about addresses
     * pass unchanged.
     */
    public static String prepareUrl(Context context, String input) {
        String lower = input.toLowerCase();
        for (String prefix : PASS_THROUGH) {
            if (lower.startsWith(prefix)) {
                return input;
            }
        }
        if (lower.matches("^[a-z][a-z0-9+.-]*://.*")) {
            return input;
        }
        if (!input.contains(" ") && Patterns.WEB_URL.matcher(input).matches()) {
            return "http://" + input;
        }
        String engine = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.sp_search_engine), context.getString(R.string.search_engine_default));
        try {
            // The encoded text is appended straight to the engine string, so "a b" adds "a+b".
            return engine + URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch does not run in
            // practice.
            return engine + input;
        }
    }

    /**
     * Hands the address to the apps that can view it.
     */
    public static void openExternal(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The chooser is titled with the address and lists every app that accepts ACTION_VIEW for
        // it.
        context.startActivity(Intent.createChooser(intent, url));
    }

    public static void saveImage(Context context, String url, String contentDisposition, String mimeType) {
        downloadFile(context, url, contentDisposition, mimeType);
    }

    /**
     * Downloads url under the name the server or address suggests.
     */
    public static void downloadFile(Context context, String url, String contentDisposition, String mimeType) {
        // URLUtil.guessFileName takes a name from contentDisposition first, then from the address,
        // and picks an extension from mimeType.
        downloadFile(context, url, URLUtil.guessFileName(url, contentDisposition, mimeType), contentDisposition, mimeType);
    }

    /**
     * Enqueues url with the app's download manager, into a new file named fileName (numbered if
     * taken) in the download folder; the download runs in the background.
     */
    public static void downloadFile(Context context, String url, String fileName, String contentDisposition, String mimeType) {
        File file = FileUtils.createUniqueFile(StorageUtil.getDownloadDir(context), fileName);
        // The provider row gets the final file name as its title and the full path as its
        // destination.
        LightApplication.getInstance().getDdmsClient().enqueue(url, file.getName(), mimeType, file.getPath());
        Toaster.show(context, R.string.toast_start_download);
    }

    /**
     * Writes the bitmap as baseName.png into the app's pictures folder and returns its path, or
     * null when it can't be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String baseName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir gives null when shared storage is unavailable, so the internal
            // files folder is used instead.
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // An existing file with the same base name is overwritten.
        File file = new File(dir, baseName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public static void clearCache(Context context) {
        // A throwaway WebView is enough: clearCache(true) empties the cache that all the app's
        // WebViews share, disk files included.
        new WebView(context).clearCache(true);
    }

    public static void clearHistory(Context context) {
        BrowserDao dao = new BrowserDao(context);
        dao.openDatabase(true);
        // The database is opened just for this call and closed right after.
        dao.clearHistory();
        dao.closeDatabase();
    }

    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removal runs asynchronously with no callback; flush then writes the cookie store to
        // disk.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public static void clearFormData(Context context) {
        WebViewDatabase.getInstance(context).clearFormData();
    }

    public static void clearSearchHistory(Context context) {
        BrowserDao dao = new BrowserDao(context);
        dao.openDatabase(true);
        dao.clearHotwords();
        dao.closeDatabase();
    }

    public static void clearPasswords(Context context) {
        WebViewDatabase database = WebViewDatabase.getInstance(context);
        database.clearUsernamePassword();
        // Saved site logins and HTTP authentication entries are separate stores, so both are
        // cleared.
        database.clearHttpAuthUsernamePassword();
    }
}
