/*
 * Plain holder for the row's domain label and its cancel view.
 */
package com.obnovik.speed.view;

import android.view.View;
import android.widget.TextView;

/**
 * Kept in a whitelist row's tag so reused rows skip findViewById.
 */
class SiteViewHolder {
    TextView domain;
    View cancel;
}
