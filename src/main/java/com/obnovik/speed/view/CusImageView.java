/*
 * Image view forced to be square. After the normal measurement, it sets both sides to the size
 * taken from the incoming width spec.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CusImageView extends ImageView {
    public CusImageView(Context context) {
        super(context);
    }

    public CusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        // w*1/1 equals w, so a 300px width spec gives a 300 by 300 view, whatever super measured.
        setMeasuredDimension(w,w*1/1);
    }
}
