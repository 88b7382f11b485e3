/*
 * Cancel button of the HTTP sign-in dialog: it cancels the pending authentication request, so no
 * credentials are sent.
 */
package com.obnovik.speed.browser;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

class HttpAuthCancelListener
        implements DialogInterface.OnClickListener {

    /**
     * The owner.
     */
    final BrowserWebViewClient owner;
    /**
     * The Handler.
     */
    private final HttpAuthHandler handler;

    /**
     * Instantiates a new Authentication cancel listener.
     *
     * @param owner   the owner
     * @param handler the handler
     */
    HttpAuthCancelListener(final BrowserWebViewClient owner, final HttpAuthHandler handler) {
        super();
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not cancelable, so this and HttpAuthOkListener are the only ways the
        // handler is resolved.
        this.handler.cancel();
    }

}
