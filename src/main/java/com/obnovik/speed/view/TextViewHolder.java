/*
 * Caches a row's text view so TextListAdapter.getView looks it up only when it inflates a row.
 */
package com.obnovik.speed.view;

import android.widget.TextView;

class TextViewHolder {
    TextView textView;
}
