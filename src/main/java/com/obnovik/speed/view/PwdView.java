/*
 * Draws one round keypad key with a text label, using a 1dp ring when NORMAL and a 2dp ring while
 * PRESSED. Touch handling sets the state itself: a down event switches to PRESSED and reports the
 * press to the ButtonClickListener at once, while up or cancel restores NORMAL. With input
 * disabled, touches go to the default View handling instead. Only the two-argument constructor
 * calls initPaints, so other constructors need it called before the view draws.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obnovik.speed.utils.DensityUtil;

public class PwdView extends View {

	public static final int NORMAL = 0;
	public static final int PRESSED = 1;
	private Paint normalPaint;
	private Paint pressedPaint;
	private Paint textPaint;
	/**
	 * Given in dp; initPaints converts width to pixels and copies it into height so the ring is a
	 * circle.
	 */
	private int width = 70;
	private int height = 70;
	private int state = NORMAL;
	private String text = "";
	private boolean enabled = true;

	private ButtonClickListener clickListener;

	public PwdView(Context context) {
		super(context);
	}

	public PwdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public PwdView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	public void initPaints() {
		normalPaint = new Paint();
		normalPaint.setAntiAlias(true);
		normalPaint.setColor(Color.WHITE);
		normalPaint.setStyle(Paint.Style.STROKE);
		normalPaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 1));

		width = DensityUtil.dpToPx(getContext(), width);
		height = width;

		pressedPaint = new Paint();
		pressedPaint.setAntiAlias(true);
		pressedPaint.setColor(Color.WHITE);
		pressedPaint.setStyle(Paint.Style.STROKE);
		pressedPaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 2));

		textPaint = new Paint();
		// Text size is set in raw pixels and is not scaled by screen density.
		textPaint.setTextSize(90);
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.LEFT);

		invalidate();
	}

	public void setState(int state) {
		this.state = state;
		invalidate();
	}

	public void setOnBtnClickListener(ButtonClickListener listener) {
		this.clickListener = listener;
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setInputEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getText() {
		return text;
	}

	public ButtonClickListener getClickListener() {
		return clickListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The oval's bounds run from a 1dp inset to width and height, keeping the stroke's
		// top-left edge inside the view.
		if (state == NORMAL)
			canvas.drawArc(new RectF(DensityUtil.dpToPx(getContext(), 1),DensityUtil.dpToPx(getContext(), 1), width, height), 0, 360, true,
					normalPaint);
		else
			canvas.drawArc(new RectF(DensityUtil.dpToPx(getContext(), 1),DensityUtil.dpToPx(getContext(), 1), width, height), 0, 360, true,
					pressedPaint);

		Rect textBounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), textBounds);

		Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
		// Centres the font's top-to-bottom box vertically: height 210, top -95, bottom 25 give
		// (210 - 25 - 95) / 2 = 45, and 45 + 95 = baseline 140, so the text spans 45 to 165 around
		// the centre 105.
		int baseline = (getMeasuredHeight() - fontMetrics.bottom
				+ fontMetrics.top)
				/ 2 - fontMetrics.top;

		// Centres using the measured glyph bounds, then shifts the label 2dp left and 2dp up.
		canvas.drawText(text, getMeasuredWidth() / 2 - textBounds.width() / 2 - DensityUtil.dpToPx(getContext(), 2),
				baseline - DensityUtil.dpToPx(getContext(), 2), textPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While disabled, the state is left unchanged and the listener is not called.
		if (!enabled) {
			return super.onTouchEvent(event);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The listener fires on the down event, so a press counts even if it later ends
				// with a cancel.
				state = PRESSED;
				if (clickListener != null) {
					clickListener.onBtnClick(this);
				}
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
				state = NORMAL;
				invalidate();
				return true;
			case MotionEvent.ACTION_CANCEL:
				state = NORMAL;
				invalidate();
				return true;
			default:
				// Moves and other actions are reported as unhandled and leave the state as it is.
				return false;
			}
		}
	}
}
