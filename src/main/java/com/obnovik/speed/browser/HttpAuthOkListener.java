/*
 * OK button of the HTTP sign-in dialog: reads the two fields at click time and answers the
 * WebView's authentication request with them.
 */
package com.obnovik.speed.browser;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

class HttpAuthOkListener
        implements DialogInterface.OnClickListener {

    /**
     * The owner.
     */
    final BrowserWebViewClient owner;
    /**
     * The Username field.
     */
    private final EditText usernameField;
    /**
     * The Password field.
     */
    private final EditText passwordField;
    /**
     * The Handler.
     */
    private final HttpAuthHandler handler;

    /**
     * Instantiates a new Authentication ok listener.
     *
     * @param owner         the owner
     * @param usernameField the username field
     * @param passwordField the password field
     * @param handler       the handler
     */
    HttpAuthOkListener(final BrowserWebViewClient owner, final EditText usernameField,
                       final EditText passwordField, final HttpAuthHandler handler) {
        super();
        this.owner = owner;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both values are trimmed, so a password typed as " key " is sent as "key".
        final String username = usernameField.getText().toString().trim();
        final String password = passwordField.getText().toString().trim();
        // proceed resubmits the request with these credentials; an empty pair is sent too, as
        // nothing checks the fields.
        handler.proceed(username, password);
    }

}
