/*
 * Closes a dialog when run as a task, hiding it and then dismissing it; it is built with a
 * RenameEditorActionListener alongside that dialog.
 */
package com.obnovik.speed.activity;

import android.app.AlertDialog;

class DismissDialogRunnable implements Runnable {
    final RenameEditorActionListener parent;
    private final AlertDialog dialog;

    DismissDialogRunnable(RenameEditorActionListener listener, AlertDialog dialog) {
        this.parent = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.hide();
        dialog.dismiss();
    }
}
