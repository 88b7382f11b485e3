/*
 * Receives the app's own broadcasts and routes them by action string to the activity: a finished
 * download opens a download dialog, an input-box update refreshes the address bar, and an open-url
 * request loads the given address. A null intent or an unknown action is ignored.
 */
package com.obnovik.speed.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obnovik.speed.dialog.DownloadDialog;
import com.obnovik.speed.cache.Logger;

/**
 * 响应对外的广播
 */
class BrowserBroadcastReceiver extends BroadcastReceiver {
    final ObnoVikActivity activity;

    BrowserBroadcastReceiver(ObnoVikActivity activity) {
        this.activity = activity;
    }

    /**
     * 意图信息为下载完成时候,打开下载对话框
     * 意图信息为更新地址栏时,更新地址栏UI
     * 意图信息为打开地址时,打开地址
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Logger.logInfo("debug", "BrowserActivity action: " + action);
            if ("ACTION_DOWNLOAD_COMPLETE".equals(action)) {
                // A missing extra defaults to 0, and only positive ids reach the dialog, so a
                // broadcast without a download id does nothing.
                long id = intent.getLongExtra("download_id", 0L);
                if (id > 0L) {
                    Logger.logInfo("debug", "download_id: " + id);
                    new DownloadDialog(activity.context, 0).showDownload(id);
                }
            } else if ("ACTION_UPDATE_INPUTBOX".equals(action)) {
                activity.updateInputBox();
            } else if ("ACTION_OPEN_URL".equals(action)) {
                String url = intent.getStringExtra("url");
                ObnoVikActivity.openUrl(activity, url);
            }
        }
    }


}
