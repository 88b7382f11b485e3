/*
 * Shows a bottom sheet for one download. showDownload reads the row from the download provider,
 * clears its notification, fills in the title and the open button, and shows the dialog. A button
 * tap records the view and dismisses; after the close animation, onDismissed opens the file only
 * when the open button was pressed. filePath and mimeType persist between the two calls, so the
 * file opened is the last row loaded.
 */
package com.obnovik.speed.dialog;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.ddms.DownloadContract;
import com.obnovik.speed.ddms.DownloadListYourActivity;
import com.obnovik.speed.ddms.FileUtils;

import java.io.File;

public class DownloadDialog extends SlideDialog implements View.OnClickListener {
    private TextView titleView;
    private Button cancelButton, openButton;
    private String title, filePath, fileName, mimeType;

    private View pendingView;

    @SuppressWarnings("boxing")
    public DownloadDialog(Context context, int theme) {
	super(context, android.R.style.Theme_Light_NoTitleBar);
	setCanceledOnTouchOutside(false);
    }

    /**
     * A path without a URI scheme, such as /sdcard/a.pdf, becomes a file URI, while a path that
     * already has a scheme is used as parsed. If no app handles the view intent, the download list
     * screen opens instead.
     */
    private void openFile(Context context, String fullyQualifiedPath, String mimeType) {
	Uri fileUri = Uri.parse(fullyQualifiedPath);
	if (fileUri.getScheme() == null) {
	    fileUri = Uri.fromFile(new File(fullyQualifiedPath));
	}
	Intent openFile = new Intent(Intent.ACTION_VIEW);
	openFile.setDataAndType(fileUri, FileUtils.getMimeType(new File(fullyQualifiedPath).getName(), mimeType));
	// NEW_TASK lets startActivity work when context is not an Activity.
	openFile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	try {
	    context.startActivity(openFile);
	} catch (ActivityNotFoundException e) {
	    Intent open = new Intent(context, DownloadListYourActivity.class);
	    open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(open);
	}
    }

    @Override
    protected View createContentView() {
	LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout._slidedialog_download, null);

	titleView = (TextView) root.findViewById(R.id.download_title);
	cancelButton = (Button) root.findViewById(R.id.download_button_cancel);
	openButton = (Button) root.findViewById(R.id.download_button_open);

	cancelButton.setOnClickListener(this);
	openButton.setOnClickListener(this);

	return root;
    }

    public void showDownload(long id) {
	Uri uri = ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id);
	if (uri != null) {
	    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
	    if (cursor != null) {
		try {
		    if (cursor.moveToFirst()) {
			NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The notification id is the download id cast to int, so id 42 cancels notification
			// 42.
			notificationMgr.cancel((int) id);
			int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
			int visibility = cursor.getInt(cursor.getColumnIndexOrThrow("visibility"));
			if (DownloadContract.isCompleted(status) && visibility == 1) {
			    ContentValues values = new ContentValues();
			    values.put("visibility", 0);
			    context.getContentResolver().update(uri, values, null, null);
			}

			title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
			filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
			mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));

			fileName = FileUtils.getFileName(context, filePath);

			titleView.setText(title);
			openButton.setText(fileName);
		    } else {
			// With no row, the cursor is still closed in finally and the dialog is not shown.
			return;
		    }
		} finally {
		    cursor.close();
		}
		// This is reached only after the finally block has closed the cursor.
		show();
	    }
	}
    }

    @Override
    protected void onDismissed() {
	super.onDismissed();
	if (pendingView != null) {
	    if (R.id.download_button_open == pendingView.getId()) {
		openFile(context, filePath, mimeType);
	    } else {
		pendingView.getId();
	    }
	}
	pendingView = null;
    }

    @Override
    public void onClick(View v) {
	pendingView = v;
	dismiss();
    }
}
