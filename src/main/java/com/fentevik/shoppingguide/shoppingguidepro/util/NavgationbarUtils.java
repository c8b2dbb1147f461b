/*
 * Reads two framework resources by name to tell whether the system shows a navigation bar and how
 * tall it is in pixels.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Whether the device shows a navigation bar, and its height.
 */
public class NavgationbarUtils {
    public static boolean navgationbarIsOpen(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such resource, and then the bar counts
        // as absent.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
