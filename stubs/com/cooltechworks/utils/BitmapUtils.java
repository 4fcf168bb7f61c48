/** A small replacement for cooltechworks ScratchView's BitmapUtils (not served here): the share of transparent pixels in a bitmap. */
package com.cooltechworks.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapUtils {

    /** Fully transparent pixels over all pixels, from 0 to 1; 0 for an empty bitmap. */
    public static float getTransparentPixelPercent(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return 0f;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int transparent = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                transparent++;
            }
        }
        return transparent / (float) pixels.length;
    }
}
