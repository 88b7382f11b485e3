/*
 * Holds a recycled row's title, time and URL views so RecordAdapter looks them up only once per
 * inflated row.
 */
package com.obnovik.speed.view;

import android.widget.TextView;

class ViewHolder {

	TextView title;
	RecordTimeTextView time;
	TextView url;

}
