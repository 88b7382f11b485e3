/*
 * OK button of the form resubmission dialog: it sends the WebView's resend message to its target,
 * so the page reloads with the form data posted again.
 */
package com.obnovik.speed.browser;

import android.content.DialogInterface;
import android.os.Message;

class ResubmitOkListener
        implements DialogInterface.OnClickListener {

    /**
     * The owner.
     */
    final BrowserWebViewClient owner;
    /**
     * The Msg.
     */
    private final Message message;

    /**
     * Instantiates a new Resubmit ok listener.
     *
     * @param owner the owner
     * @param msg   the msg
     */
    ResubmitOkListener(final BrowserWebViewClient owner, final Message msg) {
        super();
        this.owner = owner;
        this.message = msg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // BrowserWebViewClient passes resend here and dontResend to the cancel listener.
        this.message.sendToTarget();
    }

}
