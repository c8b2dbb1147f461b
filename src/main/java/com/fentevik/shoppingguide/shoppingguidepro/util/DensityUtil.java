package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.content.Context;

/**
 * dp to pixels at the screen's density.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
