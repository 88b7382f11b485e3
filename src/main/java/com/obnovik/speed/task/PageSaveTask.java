package com.obnovik.speed.task;

import android.os.AsyncTask;
import com.obnovik.speed.activity.ObnoVikActivity;
import com.obnovik.speed.view.BrowserWebView;

// Declared so the tree builds; written by the issue "Save page as a picture and crop it: task.PageSaveTask, defined.DefinedShotView, AdvancedShotctivity".
public class PageSaveTask extends AsyncTask<Void, Void, String> {

    public PageSaveTask(ObnoVikActivity activity, BrowserWebView webView) {
    }

    @Override
    protected String doInBackground(Void... params) {
        throw new UnsupportedOperationException("Save page as a picture and crop it: task.PageSaveTask, defined.DefinedShotView, AdvancedShotctivity");
    }
}
