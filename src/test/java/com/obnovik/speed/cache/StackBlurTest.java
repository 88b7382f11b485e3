package com.obnovik.speed.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StackBlurTest {

    @Test
    public void captureShrinksAndItsSharpEdgeSoftens() {
        // black left half, white right half, as WallpaperCaptureClickListener renders it
        Bitmap capture = Bitmap.createBitmap(160, 80, Bitmap.Config.RGB_565);
        capture.eraseColor(Color.BLACK);
        int[] white = new int[80 * 80];
        Arrays.fill(white, Color.WHITE);
        capture.setPixels(white, 0, 80, 80, 0, 80, 80);

        Bitmap blurred = StackBlur.downscaleAndBlur(RuntimeEnvironment.getApplication(), capture);

        assertEquals(20, blurred.getWidth());
        assertEquals(10, blurred.getHeight());
        int left = Color.red(blurred.getPixel(9, 5));
        int right = Color.red(blurred.getPixel(10, 5));
        assertTrue(left + " " + right, 60 < left && left < right && right < 200);
        assertTrue(Color.red(blurred.getPixel(0, 0)) < 30 && Color.red(blurred.getPixel(19, 9)) > 225);
    }
}
