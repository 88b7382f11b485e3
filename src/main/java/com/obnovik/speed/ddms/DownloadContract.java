/*
 * Constants shared by the provider, the download thread and the list, so that the uri, column
 * names and status codes agree everywhere. isCompleted is the one test that splits rows into
 * running and ended.
 */
package com.obnovik.speed.ddms;

import android.net.Uri;

/**
 * The downloads table of DownloadProvider: its address, columns and statuses. The statuses
 * follow the platform's download manager: 1xx waiting or running, 200 done, 4xx and 5xx failed
 * (an HTTP error keeps the server's code).
 */
public class DownloadContract {

    public static final String AUTHORITY = "com.obnovik.speed.downloads";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloads");

    /**
     * These names must match the columns that DownloadDbHelper creates, or getColumnIndexOrThrow
     * in DownloadItem fails.
     */
    public static final String ID = "_id";
    public static final String URI = "uri";
    public static final String TITLE = "title";
    public static final String DATA = "_data";
    public static final String MIME_TYPE = "mimetype";
    public static final String STATUS = "status";
    public static final String VISIBILITY = "visibility";
    public static final String TOTAL_BYTES = "total_bytes";
    public static final String CURRENT_BYTES = "current_bytes";
    /** The package told when the download ends. */
    public static final String PACKAGE = "notificationpackage";

    public static final int STATUS_PENDING = 190;
    public static final int STATUS_RUNNING = 192;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_FILE_ERROR = 492;
    public static final int STATUS_HTTP_DATA_ERROR = 495;

    /** Shown, and the completion dialog still to come. */
    public static final int VISIBILITY_VISIBLE_NOTIFY_COMPLETED = 1;

    /** Sent to the enqueuing package when a download ends, with the long extra EXTRA_ID. */
    public static final String ACTION_DOWNLOAD_COMPLETE = "ACTION_DOWNLOAD_COMPLETE";
    public static final String EXTRA_ID = "download_id";

    /**
     * Whether the download has ended, well or not.
     */
    public static boolean isCompleted(int status) {
        // For example, 190 and 192 give false, while 200, 404 and 495 give true; failures count as
        // ended too.
        return status >= 200 && status < 600;
    }
}
