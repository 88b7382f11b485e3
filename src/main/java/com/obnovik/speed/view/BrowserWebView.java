/*
 * Hosts one browser tab as a WebView that is set up from shared preferences and wired to the app's
 * web view client, chrome client, download handler, ad blocker and a tab bar controller. The
 * constructor builds these parts and then configures the view, the settings, the preferences and
 * the toolbar, in that order. Progress updates arrive through onProgressChanged. It refreshes the
 * tab thumbnail, and once a page reaches 100 percent it applies the scrollbar preference and
 * records history and visit counts in the database. The active flag, set by activate and cleared
 * by deactivate, decides whether load, progress and title events go on to the BrowserCallback
 * given through setCallback.
 */
package com.obnovik.speed.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.MailTo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.AdBlocker;
import com.obnovik.speed.browser.BrowserCallback;
import com.obnovik.speed.browser.BrowserChromeClient;
import com.obnovik.speed.browser.BrowserWebViewClient;
import com.obnovik.speed.browser.DownloadHandler;
import com.obnovik.speed.browser.LongPressGestureListener;
import com.obnovik.speed.browser.Tab;
import com.obnovik.speed.browser.UrlMessageHandler;
import com.obnovik.speed.cache.BitmapRenderer;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.cache.ShareFlags;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.database.VisitRecord;

import java.net.URISyntaxException;
import java.util.List;

public class BrowserWebView extends WebView implements Tab {
	/**
	 * Color matrix that maps each RGB channel c to 255 - c and leaves alpha unchanged, so a red
	 * value of 200 renders as 55.
	 */
	private static final float[] invertMatrix = new float[] {
		-1.0f, 0, 0, 0, 255,
		0, -1.0f, 0, 0, 255,
		0, 0, -1.0f, 0, 255,
		0, 0, 0, 1.0f, 0
	};

	private AdBlocker urlRewriter;
	private BarController tabBar;

	private BrowserWebViewClient webViewClient;
	private BrowserChromeClient webChromeClient;
	private int pageType = 259;
	/**
	 * Markers used only inside onProgressChanged to choose between updating an existing visit row
	 * and inserting a new one.
	 */
	private int newVisitType = 1;
	private int repeatVisitType = 2;

	/**
	 * Stays null until setCallback is called. showPage and onProgressChanged call it without a
	 * null check, so setCallback must run before either is reached.
	 */
	private BrowserCallback browserCallback = null;

	private DownloadHandler downloadListener;
	/**
	 * True only between activate and deactivate; starts false.
	 */
	private boolean active;
	/**
	 * Platform short animation time in milliseconds, used as the delay before the second thumbnail
	 * capture in onProgressChanged.
	 */
	private int animationDuration;
	/**
	 * Default user agent recorded in configureSettings; applySettings falls back to it.
	 */
	private String userAgent;
	private UrlMessageHandler hrefHandler;
	private Context context;
	/**
	 * Thumbnail size in pixels from dimension resources, also read by ThumbnailTask.
	 */
	float previewWidth;
	float previewHeight;
	/**
	 * WebViewTouchListener, installed by configureView, feeds every touch event to this detector.
	 */
	GestureDetector gestureDetector;

	public BrowserWebView(Context context) {
		super(context);
		this.context = context;
		previewWidth = getResources().getDimensionPixelSize(R.dimen.layout_width_152dp);
		previewHeight = getResources().getDimensionPixelSize(R.dimen.layout_height_114dp);
		animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
		active = false;

		urlRewriter = new AdBlocker(this.context);
		// The bar receives browserCallback while it is still null; setCallback hands it the real
		// callback later.
		tabBar = new BarController(this.context, this, browserCallback);
		webViewClient = new BrowserWebViewClient(this);
		webChromeClient = new BrowserChromeClient(this);
		downloadListener = new DownloadHandler(this.context);

		hrefHandler = new UrlMessageHandler(this);
		gestureDetector = new GestureDetector(context, new LongPressGestureListener(this));

		// Order matters: configureView attaches the clients built above, and configureSettings
		// must record the default user agent before applySettings uses it as a fallback.
		configureView();
		configureSettings();
		applySettings();
		initToolbar();
	}

	/**
	 * Applies a rendering mode to the whole view through the paint of a hardware layer: 0 none, 1
	 * grayscale, 2 inverted, 3 grayscale then inverted. Any other value clears the filter.
	 */
	private void applyColorFilter(int mode) {
		Paint paint = new Paint();

		switch (mode) {
			case 0:
				paint.setColorFilter(null);
				break;

			case 1:
				ColorMatrix matrix = new ColorMatrix();
				matrix.setSaturation(0);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
				paint.setColorFilter(filter);
				break;

			case 2:
				paint.setColorFilter(new ColorMatrixColorFilter(invertMatrix));
				break;

			case 3:
				ColorMatrix invert = new ColorMatrix();
				invert.set(invertMatrix);
				ColorMatrix grayscale = new ColorMatrix();
				grayscale.setSaturation(0);

				ColorMatrix filterMatrix = new ColorMatrix();
				// setConcat(invert, grayscale) applies grayscale first and inversion second, so a
				// gray pixel of 100 becomes 155.
				filterMatrix.setConcat(invert, grayscale);

				paint.setColorFilter(new ColorMatrixColorFilter(filterMatrix));
				break;

			default:
				paint.setColorFilter(null);
				break;
		}

		// The color filter reaches what the view draws only through this layer paint; modes
		// without a filter still set a hardware layer.
		this.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
	}

	private synchronized void configureView() {
		setAlwaysDrawnWithCacheEnabled(true);
		setAnimationCacheEnabled(true);
		setDrawingCacheBackgroundColor(0x00000000);
		setDrawingCacheEnabled(true);
		setWillNotCacheDrawing(false);
		setSaveEnabled(true);

		// Remove backgrounds
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			setBackground(null);
			getRootView().setBackground(null);
		} else {
			setBackgroundDrawable(null);
			getRootView().setBackgroundDrawable(null);
		}

		// After the backgrounds are cleared above, a solid white color from resources is set in
		// their place.
		setBackgroundColor(context.getResources().getColor(R.color.white));
		setFocusable(true);
		setFocusableInTouchMode(true);

		// Configure scrollbars
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setScrollbarFadingEnabled(true);

		// Connect web view client and chrome client to webview
		setWebViewClient(webViewClient);
		setWebChromeClient(webChromeClient);

		// Set download listener for the web view
		setDownloadListener(downloadListener);

		// Forward touch events to the gesture detector
		setOnTouchListener(new WebViewTouchListener(this));
	}

	private synchronized void configureSettings() {
		WebSettings webSettings = getSettings();

		// Grab the default user agent, we might need it later
		userAgent = webSettings.getUserAgentString();

		// Enable webpage content access to the device
		webSettings.setAllowContentAccess(true);

		// Enable webview file access to the device
		webSettings.setAllowFileAccess(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Keep javascript in local files from reading other files or origins
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}

		// Enable webview caching
		webSettings.setAppCacheEnabled(true);
		// App cache files go under the app's cache directory, and geolocation data goes under its
		// files directory.
		webSettings.setAppCachePath(context.getCacheDir().toString());
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationDatabasePath(context.getFilesDir().toString());

		// Enable zooming in webview
		webSettings.setSupportZoom(true);

		//enable internal zoom controls
		webSettings.setBuiltInZoomControls(true);

		//disable display of zoom controls
		webSettings.setDisplayZoomControls(false);

		// Set default text encoding for the webpage
		webSettings.setDefaultTextEncodingName("UTF-8");

		// Load images automatically only on KitKat and newer
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webSettings.setLoadsImagesAutomatically(true);
		} else {
			webSettings.setLoadsImagesAutomatically(false);
		}
	}

	private synchronized void initToolbar() {
		tabBar.setImage(null);
		tabBar.setTitle(context.getString(R.string.album_untitled));
		tabBar.setPageHandler(browserCallback);
	}

	private boolean hasLoadedPage() {
		String title = getTitle();
		String url = getUrl();
		return title != null && !title.isEmpty() && url != null && !url.isEmpty() && !url.startsWith("about:") && !url.startsWith("mailto:") && !url.startsWith("intent://");
	}

	/**
	 * Returns pageType, not the load progress. isFullyLoaded reads WebView.getProgress instead.
	 */
	@Override
	public int getPageType() {
		return pageType;
	}

	@Override
	public void setPageType(int type) {
		pageType = type;
	}

	@Override
	public void setThumbnail(Bitmap icon) {
		tabBar.setImage(icon);
	}

	/**
	 * Also forwards the callback to the tab bar, replacing the null one passed in the constructor.
	 */
	public void setCallback(BrowserCallback callback) {
		browserCallback = callback;
		tabBar.setPageHandler(browserCallback);
	}

	@Override
	public void setTitle(String title) {
		tabBar.setTitle(title);
	}

	/**
	 * Always updates and reports the title; load state and URL are reported only for the active
	 * tab.
	 */
	public synchronized void showPage(String title, String url) {
		tabBar.setTitle(title);
		browserCallback.onTitleReceived(this);

		if (active) {
			browserCallback.onLoadStateChanged();
			browserCallback.onUrlLoaded(url);
		}
	}

	@Override
	public void setNetworkImages(boolean enabled) {
		// Reloads so the new image blocking flag takes effect on the current page.
		getSettings().setBlockNetworkImage(!enabled);
		reload();
	}

	@Override
	public View getTabView() {
		return tabBar.getView();
	}

	/**
	 * Every call refreshes the thumbnail and forwards progress for the active tab. The later steps
	 * run only once getProgress reaches 100.
	 */
	public synchronized void onProgressChanged(int progress) {
		if (active) {
			browserCallback.onProgressChanged(progress);
		}

		// Removes the night mode style element, if the page has one, before the thumbnail is
		// rendered.
		disableNightMode();
		setThumbnail(BitmapRenderer.renderToBitmap(this, previewWidth, previewHeight, false, Bitmap.Config.RGB_565));

		if (!isFullyLoaded()) {
			return;
		}

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

		// Show scrollbars if enabled in the preferences
		if (settings.getBoolean(context.getString(R.string.sp_scroll_bar), true)) {
			setHorizontalScrollBarEnabled(true);
			setVerticalScrollBarEnabled(true);
		} else {
			setHorizontalScrollBarEnabled(false);
			setVerticalScrollBarEnabled(false);
		}

		setScrollbarFadingEnabled(true);
		// Captures a second thumbnail after the short animation delay, replacing the one taken
		// above.
		new Handler().postDelayed(new ThumbnailTask(this), animationDuration);

		// Skip recording history when the preference is set
		if (!hasLoadedPage() || settings.getBoolean(context.getString(R.string.sp_hide_mode), false)) {
			return;
		}

		// Each finished load adds a history row with the current time, then updates or creates the
		// visit record for the URL.
		long time = System.currentTimeMillis();
		BrowserDao db = new BrowserDao(context);
		db.openDatabase(true);
		db.insertHistory(new BrowseRecord(getTitle(), getUrl(), time));
		List visitList = db.getVisits();

		int type = newVisitType;

		// Linear scan for a visit with exactly the same URL string; the first match wins.
		for (int i = 0; i < visitList.size(); i++) {
			VisitRecord visit = (VisitRecord) visitList.get(i);
			if (getUrl().equals(visit.getUrl())) {
				// A visit seen 3 times is stored again with count 4 and the new title and time.
				db.updateVisitCount(new VisitRecord(getTitle(), getUrl(), time, visit.getNum() + 1));
				type = repeatVisitType;
				break;
			}
		}

		// No matching URL was found, so the URL gets a new visit record with count 1.
		if (type == newVisitType) {
			db.insertVisit(new VisitRecord(getTitle(), getUrl(), time, 1));
		}

		db.closeDatabase();
		// Reached only after history was written; the early returns above skip it.
		browserCallback.onPageChanged();
	}

	@Override
	public String getBarTitle() {
		return tabBar.getTitle();
	}

	/**
	 * Marks this tab active. active gates the callbacks in showPage, onProgressChanged and loadUrl,
	 * and deactivate reverses it.
	 */
	@Override
	public synchronized void activate() {
		requestFocus();
		active = true;
		tabBar.highlight();
	}

	@Override
	public synchronized void destroy() {
		// Stops loading and clears state before super.destroy, since the platform allows no
		// further calls on a WebView after destroy.
		stopLoading();
		onPause();
		clearHistory();
		setVisibility(View.GONE);
		removeAllViews();
		destroyDrawingCache();
		super.destroy();
	}

	@Override
	public synchronized void deactivate() {
		clearFocus();
		active = false;
		tabBar.unhighlight();
	}

	public AdBlocker getUrlRewriter() {
		return urlRewriter;
	}

	public boolean isActive() {
		return active;
	}

	public String getDefaultUserAgent() {
		return userAgent;
	}

	public BrowserCallback getCallback() {
		return browserCallback;
	}

	/**
	 * Copies preferences into WebSettings and the client. The constructor calls it after
	 * configureSettings, and later calls reapply changed preferences. The user agent and rendering
	 * preferences are stored as strings and parsed with Integer.valueOf, so a non-numeric value
	 * throws NumberFormatException.
	 */
	public synchronized void applySettings() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		WebSettings webSettings = getSettings();

		// Enable zoom out
		webSettings.setLoadWithOverviewMode(true);

		// Disable text zoom
		webSettings.setTextZoom(100);

		// Enable wide view port
		webSettings.setUseWideViewPort(true);

		// Block images if preference is set
		webSettings.setBlockNetworkImage(!settings.getBoolean(context.getString(R.string.sp_images), true));

		// Enable/disable javascript support
		webSettings.setJavaScriptEnabled(settings.getBoolean(context.getString(R.string.sp_javascript), true));
		// Pop-up window opening follows the same JavaScript preference.
		webSettings.setJavaScriptCanOpenWindowsAutomatically(settings.getBoolean(context.getString(R.string.sp_javascript), true));

		// Enable/disable location support
		webSettings.setGeolocationEnabled(settings.getBoolean(context.getString(R.string.sp_location), true));

		// Enable/disable multiple window support
		webSettings.setSupportMultipleWindows(settings.getBoolean(context.getString(R.string.sp_multiple_windows), false));

		// Enable/disable form data saving
		webSettings.setSaveFormData(settings.getBoolean(context.getString(R.string.sp_passwords), true));

		// Set line rendering style according to preference
		if (settings.getBoolean(context.getString(R.string.sp_text_reflow), true)) {
			// NARROW_COLUMNS is set first and stays in place if TEXT_AUTOSIZING throws on KitKat
			// and newer.
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				try {
					webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
				} catch (Exception e) {
				}
			}
		} else {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		}

		// Set user agent for the webpage
		int agentChoice = Integer.valueOf(settings.getString(context.getString(R.string.sp_user_agent), "0"));

		// Choice 1 sets a fixed built-in string, choice 2 sets the custom preference with the
		// default agent as fallback, and any other value sets the default.
		if (agentChoice == 1) {
			webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1) " +
					"AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
		} else if (agentChoice == 2) {
			webSettings.setUserAgentString(settings.getString(context.getString(R.string.sp_user_agent_custom),
					userAgent));
		} else {
			webSettings.setUserAgentString(userAgent);
		}

		// Set webview color filter
		applyColorFilter(Integer.valueOf(settings.getString(context.getString(R.string.sp_rendering), "0")));

		// Enable/disable ad-blocker
		webViewClient.setBlockingEnabled(settings.getBoolean(context.getString(R.string.sp_ad_block), true));
	}

	/**
	 * onPause pauses only this view, while pauseTimers pauses JavaScript and layout timers for
	 * every WebView in the process; resumeWebView undoes both.
	 */
	public synchronized void pauseWebView() {
		onPause();
		pauseTimers();
	}

	public synchronized void resumeWebView() {
		onResume();
		resumeTimers();
	}

	@Override
	public synchronized void loadUrl(String url) {
		if (url == null || url.trim().isEmpty()) {
			Toaster.show(context, R.string.toast_load_error);
			return;
		}

		url = CleanTasks.prepareUrl(context, url.trim());

		if (url.startsWith("mailto:")) {
			MailTo mailTo = MailTo.parse(url);
			Intent intent = ShareFlags.createEmailIntent(mailTo);
			context.startActivity(intent);
			reload();
		} else if (url.startsWith("intent://")) {
			try {
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				// Only let the system pick a browsable target
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// Clearing component and selector leaves resolution to the system among browsable
				// activities. An unparsable URI, or one that no activity takes, is ignored.
				intent.setComponent(null);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					intent.setSelector(null);
				}
				context.startActivity(intent);
			} catch (URISyntaxException ignored) {

			} catch (ActivityNotFoundException ignored) {

			}
		} else {
			// Sets the client's allow flag from the ad blocker's user rules before the load
			// starts; reload does the same for the current URL.
			webViewClient.setUrlAllowed(urlRewriter.matchesUserRule(url));
			super.loadUrl(url);

			// Notifies only when a callback is set and this tab is active.
			if (browserCallback != null && active) {
				browserCallback.onLoadStateChanged();
			}
		}
	}

	/**
	 * WebView progress runs from 0 to 100, and only 100 counts as fully loaded.
	 */
	public boolean isFullyLoaded() {
		return getProgress() >= 100;
	}

	/**
	 * Asks the WebView for the link under the last tap. The platform fills the message with the
	 * href data and dispatches it to hrefHandler; with a null message it returns without
	 * dispatching.
	 */
	public void requestNodeLink() {
		Message message = hrefHandler.obtainMessage();

		if (message != null) {
			message.setTarget(hrefHandler);
		}

		requestFocusNodeHref(message);
	}

	/**
	 * Runs a script that removes the first style element whose id is color_style_night_mode.
	 * KitKat and newer use evaluateJavascript with no result callback.
	 */
	public void disableNightMode() {
		String code;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			code = "(function dayMode() { var arr = document.getElementsByTagName('style');" +
					"for(var i = 0; i < arr.length; i++) {" +
					"    if(arr[i].id == 'color_style_night_mode'){" +
					"        document.body.removeChild(arr[i]);" +
					"        break;" +
					"    }}})();";

			evaluateJavascript(code, null);
		} else {
			code = "javascript:" +
					"(function dayMode() { var arr = document.getElementsByTagName('style');" +
					"for(var i = 0; i < arr.length; i++) {" +
					"    if(arr[i].id == 'color_style_night_mode'){" +
					"        document.body.removeChild(arr[i]);" +
					"        break;" +
					"    }}})();";

			// Older versions run the script as a javascript: URL through this class's loadUrl
			// override, so it also passes through CleanTasks.prepareUrl.
			loadUrl(code);
		}
	}

	@Override
	public void reload() {
		// Recomputes the allow flag for the current URL before reloading, as loadUrl does for new
		// URLs.
		webViewClient.setUrlAllowed(urlRewriter.matchesUserRule(getUrl()));
		super.reload();
	}
}
