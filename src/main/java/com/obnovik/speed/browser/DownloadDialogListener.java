/*
 * Starts a download when the OK button of DownloadHandler's confirmation dialog is pressed, using
 * the URL, content disposition and MIME type captured when the dialog was built.
 */
package com.obnovik.speed.browser;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.obnovik.speed.cache.CleanTasks;

class DownloadDialogListener
        implements DialogInterface.OnClickListener {

    /**
     * The owner.
     */
    final DownloadHandler owner;
    /**
     * The Filename.
     */
    private final String fileName;

    /**
     * The Activity the dialog was shown in, not DownloadHandler's own context.
     */
    private final Context context;
    private final String url;
    private final String contentDisposition;
    private final String mimeType;

    /**
     * Instantiates a new Download dialog listener.
     *
     * @param owner              the owner
     * @param filename           the filename
     * @param context            the context
     * @param url                the url
     * @param contentDisposition the content disposition
     * @param mimetype           the mimetype
     */
    DownloadDialogListener(final DownloadHandler owner, final String filename,
                           Context context, String url, String contentDisposition, String mimetype) {
        super();
        this.owner = owner;
        this.fileName = filename;
        this.context = context;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimetype;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A non-empty decoded file name is passed on; an empty one falls back to the CleanTasks
        // overload that takes no name.
        if (!TextUtils.isEmpty(fileName)) {
            CleanTasks.downloadFile(context, url, fileName, contentDisposition, mimeType);
        } else {
            CleanTasks.downloadFile(context, url, contentDisposition, mimeType);
        }
    }

}
