/*
 * Draws a title view over the top of a list. The header is inflated without being added as a
 * child, sized to the list's width on every layout, and painted last in dispatchDraw so it covers
 * the rows. Callers set its text and whether it shows as the top section changes.
 */
package com.obnovik.speed.ddms;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovik.speed.R;

/**
 * A list that keeps the title of the top row's section pinned over its first row. Where two
 * sections meet at the top the pinned title is hidden, so the next section's own title row
 * scrolls up in its place.
 */
public class TitledYourListView extends ListView {

    final TextView header;
    private boolean headerShown = true;

    public TitledYourListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is false, so the header has no parent and is drawn only by dispatchDraw.
        header = (TextView) LayoutInflater.from(context).inflate(R.layout.yd_download_list_title, this, false);
    }

    public void setHeaderTitle(String title) {
        // Changes the text without re-measuring; a new height applies after updateHeader or the
        // next layout.
        header.setText(title);
    }

    public void setSectionTitle(String title) {
        header.setText(title);
        headerShown = true;
    }

    public void clearSectionTitle() {
        headerShown = false;
    }

    public void updateHeader() {
        header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, getWidth(), header.getMeasuredHeight());
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // An empty list draws no title even when one is set.
        if (headerShown && getChildCount() > 0) {
            header.draw(canvas);
        }
    }
}
