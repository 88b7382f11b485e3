/*
 * Plain mutable record with no constructor: strings and iconBitmap start null and the three flags
 * start false until set.
 */
package com.obnovik.speed.model;

import android.graphics.Bitmap;

/**
 * One saved site of the home grid or of the private list. The fields are public because the
 * adapters and their listeners read and write them directly.
 */
public class Site {
    public String title;
    public String url;
    public String iconUrl;
    public Bitmap iconBitmap;
    public boolean checked;
    public boolean showBadge;
    public boolean removable;
}
