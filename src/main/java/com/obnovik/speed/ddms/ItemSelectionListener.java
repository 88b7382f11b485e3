/*
 * Receives each row's new checked state and id whenever a selection changes.
 */
package com.obnovik.speed.ddms;

/**
 * Told of every row checkbox change in the download list's edit mode.
 */
public interface ItemSelectionListener {
    void setItemSelected(boolean checked, int id);
}
