/*
 * Paints a grey track and a blue fill whose width is the stored percentage of the view's width;
 * setting a value clamps it and redraws.
 */
package com.obnovik.speed.defined;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar filled from the left to a percentage, such as the used part of a storage.
 */
public class DefinedProgressbar extends View {

    private final Paint paint = new Paint();
    private int percent;

    public DefinedProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int percent) {
        // Out-of-range input is clamped: 150 draws full, -5 draws empty.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(0x33, 0x99, 0xDD));
        // Float division keeps fractions: 50% of 333 px fills 166.5 px.
        canvas.drawRect(0, 0, getWidth() * percent / 100f, getHeight(), paint);
    }
}
