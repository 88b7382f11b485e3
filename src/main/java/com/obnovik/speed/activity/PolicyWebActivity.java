/*
 * Loads one local page into the WebView: policy.html from the app's cache directory, passed as a
 * file URI. The page can only show once that file exists there.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.obnovik.speed.R;

import java.io.File;

/**
 * Shows the privacy policy page that AssetCopier put in the cache folder.
 */
public class PolicyWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_policy_web);
		WebView webView = (WebView) findViewById(R.id.wb);
		webView.loadUrl(Uri.fromFile(new File(getCacheDir(), "policy.html")).toString());
	}
}
