/*
 * Ignores which dialog and button fired it and always calls the preference's showEditDialog, so it
 * fits any button of that dialog.
 */
package com.obnovik.speed.view;

import android.content.DialogInterface;

/**
 * The click reopens the preference's edit dialog through showEditDialog.
 */
class UserAgentCustomListener implements DialogInterface.OnClickListener {
    final UserAgentPreference preference;

    UserAgentCustomListener(UserAgentPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preference.showEditDialog();
    }
}
