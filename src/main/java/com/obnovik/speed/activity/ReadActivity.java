/*
 * onCreate builds the request and runs it off the UI thread through ArticleLoadRunnable.
 * showArticle, called on the main looper by ReadHandler, renders the JSON answer. A missing or
 * empty URL skips the request and goes straight to the empty state.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.obnovik.speed.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reader mode: asks the article parser service (address from the settings) for the readable
 * text of the page in extra "URL", sending the stored token, and shows its title and paragraphs.
 * The request runs on its own thread; ReadHandler brings the answer back.
 */
public class ReadActivity extends Activity {

    final ReadHandler handler = new ReadHandler(this);
    String url;
    private View progress;
    private WebView webView;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readability);
        progress = findViewById(R.id.readability_progress);
        webView = (WebView) findViewById(R.id.readability_webview);
        emptyView = findViewById(R.id.readability_empty);

        url = getIntent().getStringExtra("URL");
        if (TextUtils.isEmpty(url)) {
            showArticle(null);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String server = prefs.getString(getString(R.string.sp_reader_server), getString(R.string.reader_server_default));
        // Adds a parse path segment to the server address, then token and url as query parameters.
        // Uri.Builder encodes each value, so a page URL that holds ? or & stays one parameter.
        String request = Uri.parse(server).buildUpon().appendPath("parse")
                .appendQueryParameter("token", prefs.getString(getString(R.string.sp_readability_token), ""))
                .appendQueryParameter("url", url).build().toString();
        new Thread(new ArticleLoadRunnable(this, request)).start();
    }

    /**
     * Shows the parser's answer, {"title": ..., "paragraphs": [...]}, or the empty state when
     * there is none or it can't be read.
     */
    final void showArticle(String json) {
        progress.setVisibility(View.GONE);
        try {
            // A null answer becomes an empty string, which the JSONObject constructor rejects with
            // JSONException. A failed load therefore ends in the same catch as bad JSON.
            JSONObject article = new JSONObject(json == null ? "" : json);
            // The title and each paragraph are HTML-encoded, so any markup in the parsed text
            // shows as plain text and is not rendered.
            StringBuilder html = new StringBuilder("<html><body><h1>")
                    .append(TextUtils.htmlEncode(article.getString("title"))).append("</h1>");
            JSONArray paragraphs = article.getJSONArray("paragraphs");
            for (int i = 0; i < paragraphs.length(); i++) {
                html.append("<p>").append(TextUtils.htmlEncode(paragraphs.getString(i))).append("</p>");
            }
            html.append("</body></html>");
            webView.loadDataWithBaseURL(url, html.toString(), "text/html", "utf-8", null);
            webView.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            // A missing title or paragraphs key also throws, so a partial answer shows the empty
            // view, and the WebView is never made visible.
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
