/*
 * Receives WebView download requests. With an Activity available from ShareFlags it shows a
 * confirmation dialog naming the file and leaves the download to DownloadDialogListener; otherwise
 * it downloads at once with the context given at construction.
 */
package com.obnovik.speed.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.obnovik.speed.R;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.cache.ShareFlags;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DownloadHandler implements DownloadListener {

    /**
     * Used only on the path where no Activity is available.
     */
    private Context context;

    public DownloadHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
        final Context context2 = ShareFlags.getContext();
        if (context2 == null || !(context2 instanceof Activity)) {
            CleanTasks.downloadFile(this.context, url, contentDisposition, mimetype);
            return;
        }
        AlertDialog.Builder downloadBuilder = new AlertDialog.Builder(context2);
        downloadBuilder.setCancelable(false);
        downloadBuilder.setTitle(R.string.dialog_download);
        // The name is guessed from URL, disposition and MIME type, then URL-decoded, so
        // "annual%20report.pdf" is shown and saved as "annual report.pdf".
        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        if (!TextUtils.isEmpty(filename)) {
            try {
                filename = URLDecoder.decode(filename, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                // a bare '%' is no escape: the name stays as it came
            }
        }
        downloadBuilder.setMessage(filename);
        downloadBuilder.setPositiveButton(R.string.action_ok, new DownloadDialogListener(
                this, filename, context2, url, contentDisposition, mimetype));
        // Cancel has no listener: it just closes the dialog and nothing is downloaded.
        downloadBuilder.setNegativeButton(R.string.action_cancel, null);
        downloadBuilder.create().show();
    }

}
