/*
 * Formats a stored timestamp as relative text and refreshes it through a RelativeTimeUpdater
 * posted on its Handler. setTime swaps in a new updater and renders at once; the updater is posted
 * only while attached, and attaching or detaching cancels any pending post first, so at most one
 * is queued.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obnovik.speed.R;

/**
 * Shows a time relative to now ("5 minutes ago"), between an optional prefix and suffix, and
 * keeps it current while the view is attached.
 */
public class RecordTimeTextView extends TextView {

    /**
     * Created on the constructing thread, so the view must be built on a thread with a Looper,
     * normally the UI thread.
     */
    Handler handler = new Handler();
    private String prefix;
    private String suffix;
    private long time;
    private boolean attached;
    private RelativeTimeUpdater updater;

    public RecordTimeTextView(Context context) {
        this(context, null);
    }

    public RecordTimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RecordTimeTextView, defStyle, 0);
        prefix = array.getString(R.styleable.RecordTimeTextView_relativeTimePrefix);
        suffix = array.getString(R.styleable.RecordTimeTextView_relativeTimeSuffix);
        int reference = array.getInt(R.styleable.RecordTimeTextView_referenceTime, 0);
        array.recycle();
        // 0 or a missing referenceTime attribute sets no time, leaving the text as inflated and no
        // updater.
        if (reference > 0) {
            setTime(reference);
        }
    }

    public void setTime(long time) {
        this.time = time;
        if (updater != null) {
            // Stops the previous time's updater so two can't compete.
            handler.removeCallbacks(updater);
        }
        updater = new RelativeTimeUpdater(this, time);
        updateTimeText();
        if (attached) {
            // If detached now, onAttachedToWindow posts it later.
            handler.post(updater);
        }
    }

    void updateTimeText() {
        // Minimum resolution of a minute, so seconds are never shown; a null prefix or suffix adds
        // nothing.
        CharSequence relative = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
        setText((prefix == null ? "" : prefix) + relative + (suffix == null ? "" : suffix));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (updater != null) {
            handler.removeCallbacks(updater);
            handler.post(updater);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (updater != null) {
            handler.removeCallbacks(updater);
        }
    }
}
