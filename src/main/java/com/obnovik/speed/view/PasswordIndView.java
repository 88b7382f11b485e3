/*
 * Draws a centred horizontal row of count round dots as a progress indicator. The first index dots
 * are filled and the rest are outlined. Paints exist only after useLightTheme or useDarkTheme
 * runs, so one of them must be called before drawing with count above 1. setIndex redraws at once,
 * but setCount waits for the next invalidate.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obnovik.speed.utils.DensityUtil;

public class PasswordIndView extends View {

	/**
	 * These defaults are raw pixels until a theme method replaces them with sizes from
	 * DensityUtil.dpToPx.
	 */
	private int dotGap = 20;
	private int dotWidth = 10;
	private int dotHeight = 10;
	private Paint strokePaint;
	private Paint fillPaint;
	private int count;
	private int index;

	public PasswordIndView(Context context) {
		super(context);
	}

	public PasswordIndView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public PasswordIndView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void useLightTheme() {
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 1));

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.WHITE);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 1));

		dotWidth = DensityUtil.dpToPx(getContext(), 10);
		dotHeight = DensityUtil.dpToPx(getContext(), 10);
		dotGap = DensityUtil.dpToPx(getContext(), 12);
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Same geometry as the light theme; only the fixed opaque colour of both paints differs.
	 */
	public void useDarkTheme() {
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(0xff58b4ee);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 1));

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(0xff58b4ee);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 1));

		dotWidth = DensityUtil.dpToPx(getContext(), 10);
		dotHeight = DensityUtil.dpToPx(getContext(), 10);
		dotGap = DensityUtil.dpToPx(getContext(), 12);

	}

	public void setIndex(int index) {
		this.index = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With a count of zero or one, nothing is drawn.
		if (count > 1) {
			int w = getWidth();
			int h = getHeight();
			// Example: dotWidth 20, dotGap 24, count 4 gives 80 + 72 = 152; in a 400px-wide view
			// ml is 124, so the dots start at 124, 168, 212 and 256.
			int totalWidth = dotWidth * count + (count - 1) * dotGap;
			int ml = (w - totalWidth) / 2;
			int dotLeft = ml;
			int dotTop = (h - dotHeight) / 2;
			int bottom = (h - dotHeight) / 2 + dotHeight;
			for (int i = 0; i < count; i++) {
				// Index 0 leaves every dot outlined, and an index of count or more fills them all.
				if (i < index)
					canvas.drawArc(new RectF(dotLeft, dotTop, dotLeft
									+ dotWidth, bottom), 0, 360, true,
							fillPaint);
				else
					canvas.drawArc(new RectF(dotLeft, dotTop, dotLeft
									+ dotWidth, bottom), 0, 360, true,
							strokePaint);
				dotLeft = dotLeft + dotWidth + dotGap;
			}
		}

	}
}
