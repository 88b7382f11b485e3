/*
 * OK button of the certificate error dialog: it tells the SslErrorHandler to go on loading despite
 * the reported certificate error.
 */
package com.obnovik.speed.browser;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener
        implements DialogInterface.OnClickListener {

    /**
     * The owner.
     */
    final BrowserWebViewClient owner;
    /**
     * The Handler.
     */
    private final SslErrorHandler handler;

    /**
     * Instantiates a new Ssl proceed listener.
     *
     * @param owner   the owner
     * @param handler the handler
     */
    SslProceedListener(final BrowserWebViewClient owner, final SslErrorHandler handler) {
        super();
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // WebView may keep this decision for later errors of the same kind, so later loads can go
        // on without the dialog.
        this.handler.proceed();
    }

}
