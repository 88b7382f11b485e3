/*
 * Captures the web page as a PNG for cropping: onPreExecute renders it on the UI thread,
 * doInBackground writes page_shot.png to the cache folder and frees the bitmap, and onPostExecute
 * either toasts a failure or starts AdvancedShotctivity with the file's path under image_path.
 * Each run overwrites the same file.
 */
package com.obnovik.speed.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import com.obnovik.speed.R;
import com.obnovik.speed.activity.AdvancedShotctivity;
import com.obnovik.speed.activity.ObnoVikActivity;
import com.obnovik.speed.cache.BitmapRenderer;
import com.obnovik.speed.cache.BitmapUtil;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.Toaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws the page into a picture, writes it to the cache folder and opens it in AdvancedShotctivity
 * for cropping.
 */
public class PageSaveTask extends AsyncTask<Void, Void, String> {

    private final ObnoVikActivity activity;
    private final BrowserWebView webView;
    private Bitmap bitmap;

    public PageSaveTask(ObnoVikActivity activity, BrowserWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Views draw on the UI thread only, so the page is drawn here and written in the background.
     * The whole page is taken from its top, down to MAX_SIDE, when its height is known; else the
     * part in sight.
     */
    @Override
    protected void onPreExecute() {
        // getContentHeight is in CSS pixels; multiplying by the scale gives view pixels, so 2000
        // at scale 1.5 is 3000.
        int pageHeight = (int) (webView.getContentHeight() * webView.getScale());
        if (pageHeight > 0) {
            bitmap = BitmapRenderer.renderToBitmap(webView, webView.getWidth(),
                    Math.min(pageHeight, BitmapUtil.MAX_SIDE), false, Bitmap.Config.RGB_565);
        } else {
            bitmap = BitmapRenderer.renderToBitmap(webView, webView.getWidth(), webView.getHeight(),
                    true, Bitmap.Config.RGB_565);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        File file = new File(activity.getCacheDir(), "page_shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A null path makes onPostExecute show the failure toast.
            return null;
        } finally {
            // Recycled in finally so the pixels are freed whether or not the write worked; the
            // bitmap is unusable afterwards.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            Toaster.show(activity, R.string.toast_screenshot_failed);
            return;
        }
        Intent intent = new Intent(activity, AdvancedShotctivity.class);
        intent.putExtra("image_path", path);
        activity.startActivity(intent);
    }
}
