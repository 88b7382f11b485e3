package com.obnovik.speed.defined;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

// Declared so the tree builds; written by the issue "Save page as a picture and crop it: task.PageSaveTask, defined.DefinedShotView, AdvancedShotctivity".
public class DefinedShotView extends View {

    public DefinedShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        throw new UnsupportedOperationException("Save page as a picture and crop it: task.PageSaveTask, defined.DefinedShotView, AdvancedShotctivity");
    }

    public Bitmap getBitmap() {
        throw new UnsupportedOperationException("Save page as a picture and crop it: task.PageSaveTask, defined.DefinedShotView, AdvancedShotctivity");
    }

    public Bitmap getCroppedBitmap() {
        throw new UnsupportedOperationException("Save page as a picture and crop it: task.PageSaveTask, defined.DefinedShotView, AdvancedShotctivity");
    }

    public void setMenuListener(ShotMenuListener listener) {
        throw new UnsupportedOperationException("Save page as a picture and crop it: task.PageSaveTask, defined.DefinedShotView, AdvancedShotctivity");
    }

    public void reset() {
        throw new UnsupportedOperationException("Save page as a picture and crop it: task.PageSaveTask, defined.DefinedShotView, AdvancedShotctivity");
    }

    public void cancelShot() {
        throw new UnsupportedOperationException("Save page as a picture and crop it: task.PageSaveTask, defined.DefinedShotView, AdvancedShotctivity");
    }
}
