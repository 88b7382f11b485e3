package com.obnovik.speed.dialog;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Receives results from ConfirmDialog and InputDialog, where each dialog passes null for arguments
 * it does not have.
 */
public interface DialogResultListener {
    void onMessagesConfirmed(TextView addressMessage, TextView passwordMessage);

    void onInputConfirmed(EditText password);
}
