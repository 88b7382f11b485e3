/*
 * Caches one row's three text views; LabelAdapter fills them when it inflates the row.
 */
package com.obnovik.speed.activity;

import android.widget.TextView;

class LabelViewHolder {

    final LabelAdapter adapter;
    TextView urlText;
    TextView titleText;
    TextView addButton;

    LabelViewHolder(LabelAdapter adapter) {this.adapter = adapter;}
}
