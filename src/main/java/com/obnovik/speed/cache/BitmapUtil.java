package com.obnovik.speed.cache;

import android.graphics.Bitmap;

// Declared so the tree builds; written by the issue "Save page as a picture and crop it: task.PageSaveTask, defined.DefinedShotView, AdvancedShotctivity".
public class BitmapUtil {

    public static Bitmap decodeFile(String path) {
        throw new UnsupportedOperationException("Save page as a picture and crop it: task.PageSaveTask, defined.DefinedShotView, AdvancedShotctivity");
    }
}
