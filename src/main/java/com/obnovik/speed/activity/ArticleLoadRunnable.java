/*
 * Fetches one address with a blocking HTTP request and hands the decoded body to ReadActivity's
 * handler. Blocking network I/O must run off Android's main thread, or the platform throws. Every
 * outcome ends in the same single message: the text on a 200 answer, otherwise null.
 */
package com.obnovik.speed.activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the article parser for one page and hands the answer (null on any failure) to
 * ReadActivity's handler.
 */
class ArticleLoadRunnable implements Runnable {
    final ReadActivity activity;
    private final String request;

    ArticleLoadRunnable(ReadActivity activity, String request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        // Starts as null, so every path that does not finish reading reports null.
        String body = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Only a 200 answer is read. Any other status leaves body null, and the handler cannot
            // tell it from an I/O failure.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // Decoded as UTF-8 whatever charset the server declares.
                body = out.toString("UTF-8");
            }
            connection.disconnect();
        } catch (IOException e) {
            body = null;
        }
        // Sent as message 0 with the body, or null, as obj. It is handled on the handler's own
        // looper thread, where views can be touched.
        activity.handler.obtainMessage(0, body).sendToTarget();
    }
}
