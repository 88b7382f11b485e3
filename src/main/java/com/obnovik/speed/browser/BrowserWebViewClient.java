/*
 * Controls how a tab's WebView loads content. Subresource requests are checked against AdBlocker
 * and answered locally when their host is blocked, unless blocking is off or the current page
 * matched a user rule; that match is recomputed on each navigation in shouldOverrideUrlLoading.
 * Form resubmission, HTTP sign-in and certificate errors open dialogs whose listener classes
 * resolve the WebView's pending message or handler. mailto and intent links are handed to other
 * apps instead of loaded.
 */
package com.obnovik.speed.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.MailTo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnovik.speed.R;
import com.obnovik.speed.cache.Logger;
import com.obnovik.speed.cache.ShareFlags;
import com.obnovik.speed.view.BrowserWebView;

import java.io.ByteArrayInputStream;

public class BrowserWebViewClient extends WebViewClient {
    private BrowserWebView tab;
    private Context context;
    /**
     * Taken from the tab's getUrlRewriter, so it works on the same static host set and user rules
     * as every other AdBlocker.
     */
    private AdBlocker adBlocker;

    /**
     * Volatile because it is written during navigation and read by shouldInterceptRequest, which
     * WebView calls on a background thread.
     */
    private volatile boolean urlAllowed;
    /**
     * Starts true; only setBlockingEnabled turns all host checks off for this client.
     */
    private volatile boolean blockingEnabled;

    public BrowserWebViewClient(BrowserWebView tab) {
        this.tab = tab;
        this.context = tab.getContext();
        this.adBlocker = tab.getUrlRewriter();
        this.urlAllowed = false;
        this.blockingEnabled = true;
    }

    public void setUrlAllowed(boolean urlAllowed) {
        this.urlAllowed = urlAllowed;
    }

    public void setBlockingEnabled(boolean blockingEnabled) {
        this.blockingEnabled = blockingEnabled;
    }

    @Override
    public void onFormResubmission(WebView view, final Message dontResend, final Message resend) {
        // Dialogs need an Activity context, taken from ShareFlags rather than from the tab; with
        // none the method returns without showing anything.
        final Context context = ShareFlags.getContext();
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(R.string.title_form_resubmission);
        dialogBuilder.setMessage(R.string.message_form_resubmission);
        // OK sends resend and Cancel sends dontResend; setCancelable(false) means one of the two
        // buttons must be pressed.
        dialogBuilder.setPositiveButton(R.string.action_ok, new ResubmitOkListener(this, resend));
        dialogBuilder.setNegativeButton(R.string.action_cancel,
                new ResubmitCancelListener(this, dontResend));
        dialogBuilder.create().show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.logInfo("debug", "onPageFinished: " + url);

        // If automatic image loading was switched off, a finished page turns it back on.
        if (!tab.getSettings().getLoadsImagesAutomatically()) {
            tab.getSettings().setLoadsImagesAutomatically(true);
        }
        // An absent or empty title shows the untitled string instead; onPageStarted applies the
        // same rule.
        if (view.getTitle() == null || view.getTitle().isEmpty()){
            tab.showPage(context.getString( R.string.untitled ), url);
        } else {
            tab.showPage(view.getTitle(), url);
        }
        // invalidate redraws directly, while postInvalidate queues the redraw on the view's
        // message loop.
        if (tab.isActive()) {
            tab.invalidate();
        } else {
            tab.postInvalidate();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view.getTitle() == null || view.getTitle().isEmpty()){
            tab.showPage(context.getString( R.string.untitled ), url);
        } else {
            tab.showPage(view.getTitle(), url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.logInfo("debug", "onReceivedError_failingUrl: "+failingUrl);
        Logger.logInfo("debug", "onReceivedError_errorCode: "+errorCode);
        if (!TextUtils.isEmpty(failingUrl)){
            int idx = failingUrl.lastIndexOf("/");
            if (idx > 0) {
                failingUrl = failingUrl.substring(0, failingUrl.length() - 1);
            }
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm) {
        final Context context = ShareFlags.getContext();
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        final AlertDialog.Builder httpDialogBuilder = new AlertDialog.Builder(context);
        httpDialogBuilder.setCancelable(false);
        httpDialogBuilder.setTitle(R.string.title_sign_in);
        // The layout must contain EditText fields with ids username and password, which
        // HttpAuthOkListener reads when OK is pressed.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_http_authentication, null, false);
        final EditText username = (EditText) layout.findViewById(R.id.username);
        final EditText password = (EditText) layout.findViewById(R.id.password);
        // Masks the typed characters while keeping the default typeface.
        password.setTypeface(Typeface.DEFAULT);
        password.setTransformationMethod(new PasswordTransformationMethod());
        httpDialogBuilder.setView(layout);
        httpDialogBuilder.setPositiveButton(R.string.action_ok,
                new HttpAuthOkListener(this, username, password, handler));
        httpDialogBuilder.setNegativeButton(R.string.action_cancel,
                new HttpAuthCancelListener(this, handler));
        httpDialogBuilder.create().show();

    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        final Context context = ShareFlags.getContext();
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(R.string.title_privacy_error);
        dialogBuilder.setMessage(R.string.message_privacy_error);
        // OK lets the load continue past the certificate error through SslProceedListener; Cancel
        // stops it through SslCancelListener.
        dialogBuilder.setPositiveButton(R.string.action_ok, new SslProceedListener(this, handler));
        dialogBuilder.setNegativeButton(R.string.action_cancel, new SslCancelListener(this, handler));
        final AlertDialog sslDialog = dialogBuilder.create();
        // every certificate error needs the user's consent before proceeding
        sslDialog.show();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The request-object overload exists from Lollipop on, so the check is guarded; older
        // versions call the URL overload below instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A blocked host gets a locally built text/plain response, so the real request is
            // never sent; everything else goes to the default handling.
            if (blockingEnabled && !urlAllowed && adBlocker.isBlockedHost(request.getUrl().toString())) {
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
            }
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    @Deprecated
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (blockingEnabled && !urlAllowed && adBlocker.isBlockedHost(url)) {
            return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        // The email app gets the parsed address through ShareFlags, the page is reloaded, and true
        // keeps WebView from loading the mailto URL.
        if (url.startsWith("mailto:")) {
            MailTo mailTo = MailTo.parse(url);
            Intent i = ShareFlags.createEmailIntent(mailTo);
            context.startActivity(i);
            view.reload();
            return true;
        } else if (url.startsWith("intent://")) {
            try {
                // Clearing component and selector, and adding the browsable category, means a page
                // can only reach activities that accept browsable intents, not one it names
                // directly.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception ignored) {
            }
            // Returns true even when parsing or launching failed, so WebView never tries to load
            // an intent URL itself.
            return true;
        }
        // Every navigation resets the whitelist flag: a top-level URL matching a user rule turns
        // off blocking for the requests that follow until the next navigation.
        urlAllowed = adBlocker.matchesUserRule(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

}
