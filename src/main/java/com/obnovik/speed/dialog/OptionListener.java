package com.obnovik.speed.dialog;

/**
 * Callback for OptionsDialog, where key is the tapped option view's id, such as R.id.optQuit.
 */
public interface OptionListener {
    void onOptionSelected(int key);
}
