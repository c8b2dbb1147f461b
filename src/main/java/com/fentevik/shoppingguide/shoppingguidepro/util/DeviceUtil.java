/*
 * Keeps the display metrics found in the constructor and reads the width and height in pixels from
 * them.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels.
 */
public class DeviceUtil {
    private final DisplayMetrics metrics;

    public DeviceUtil(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int getWidth() {
        return metrics.widthPixels;
    }

    public int getHeight() {
        return metrics.heightPixels;
    }
}
