/*
 * Caches the title and URL text views of one history row so HistoryAdapter.getView looks them up
 * only when it inflates a row.
 */
package com.obnovik.speed.view;

import android.widget.TextView;

class HistoryViewHolder {
    protected TextView titleView;
    protected TextView urlView;
}
