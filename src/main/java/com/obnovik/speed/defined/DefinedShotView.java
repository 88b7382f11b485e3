/*
 * Lets the user mark part of a picture. The bitmap is scaled to fit and centred, touches are
 * turned into picture coordinates and stored as a crop rectangle, and onDraw shades everything
 * outside it. fitPicture recomputes scale and placement from the current size before each touch
 * and draw, so both use the same mapping. The bottom menu is hidden from touch-down to release,
 * and its buttons report through one ShotActionClickListener to menuListener.
 */
package com.obnovik.speed.defined;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.obnovik.speed.R;

/**
 * Shows a picture fitted to the view, lets the user drag a rectangle over it and keeps the menu
 * (layout menu_shot) at the bottom, hidden while dragging.
 */
public class DefinedShotView extends FrameLayout {

    /**
     * Package-visible so ShotActionClickListener can read it at click time; null means clicks are
     * ignored.
     */
    ShotMenuListener menuListener;

    private Bitmap bitmap;
    /** The dragged part, in picture pixels; empty when nothing is chosen. */
    private final Rect crop = new Rect();
    /**
     * Picture coordinates of the touch-down corner; each move spans the crop from here to the
     * finger.
     */
    private int startX;
    private int startY;
    /** Where the picture is drawn, and the view pixels per picture pixel. */
    private final RectF shown = new RectF();
    private float scale;

    private final View menu;
    private final Paint shade = new Paint();
    private final Paint frame = new Paint();

    public DefinedShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw unless this is cleared, and the picture is drawn there.
        setWillNotDraw(false);
        shade.setColor(0x99000000);
        frame.setColor(0xFF33B5E5);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(3 * getResources().getDisplayMetrics().density);

        menu = LayoutInflater.from(context).inflate(R.layout.menu_shot, this, false);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // One listener serves all four buttons; it forwards the clicked view's id.
        ShotActionClickListener clickListener = new ShotActionClickListener(this);
        menu.findViewById(R.id.shot_save).setOnClickListener(clickListener);
        menu.findViewById(R.id.shot_full_screen_save).setOnClickListener(clickListener);
        menu.findViewById(R.id.shot_repaint).setOnClickListener(clickListener);
        menu.findViewById(R.id.shot_cancel).setOnClickListener(clickListener);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new picture starts with no selection, since old coordinates may fall outside it.
        crop.setEmpty();
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The dragged part of the picture, or the whole picture when no part is chosen. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || crop.isEmpty()) {
            return bitmap;
        }
        // toPicture clamps every corner to 0..size, so the crop lies within the bitmap as
        // createBitmap requires.
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    public void setMenuListener(ShotMenuListener listener) {
        menuListener = listener;
    }

    /** Clears the dragged rectangle so the user can drag again. */
    public void reset() {
        crop.setEmpty();
        menu.setVisibility(VISIBLE);
        invalidate();
    }

    /** Drops the picture and the rectangle. */
    public void cancelShot() {
        bitmap = null;
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture touches aren't consumed.
        if (bitmap == null) {
            return false;
        }
        // A touch may come before any draw or after a resize, so scale and placement are refreshed
        // first.
        fitPicture();
        // Example: a 1000x500 picture in a 500x500 view has scale 0.5 and sits at top 125; a touch
        // at (100, 200) maps to picture (200, 150).
        int x = toPicture(event.getX() - shown.left, bitmap.getWidth());
        int y = toPicture(event.getY() - shown.top, bitmap.getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                // A tap without movement leaves the crop empty, so getCroppedBitmap then gives the
                // whole picture.
                crop.setEmpty();
                menu.setVisibility(GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                crop.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                menu.setVisibility(VISIBLE);
                break;
        }
        invalidate();
        return true;
    }

    /** A view distance from the picture's edge, in picture pixels, kept within 0..size. */
    private int toPicture(float offset, int size) {
        // Touches outside the picture land on its nearest edge.
        return Math.max(0, Math.min(size, Math.round(offset / scale)));
    }

    /** Fits the picture inside the view, centred, keeping its shape. */
    private void fitPicture() {
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        shown.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        fitPicture();
        canvas.drawBitmap(bitmap, null, shown, null);
        if (crop.isEmpty()) {
            return;
        }
        float left = shown.left + crop.left * scale;
        float top = shown.top + crop.top * scale;
        float right = shown.left + crop.right * scale;
        float bottom = shown.top + crop.bottom * scale;
        // shade the picture outside the rectangle
        canvas.drawRect(shown.left, shown.top, shown.right, top, shade);
        canvas.drawRect(shown.left, bottom, shown.right, shown.bottom, shade);
        canvas.drawRect(shown.left, top, left, bottom, shade);
        canvas.drawRect(right, top, shown.right, bottom, shade);
        canvas.drawRect(left, top, right, bottom, frame);
    }
}
