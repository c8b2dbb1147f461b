/*
 * Gives every tab view fresh params with zero width, weight 1 and the given margins in pixels from
 * DensityUtil.dip2px, so the tabs split the width evenly less their margins.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Narrows a TabLayout's indicator by giving each tab view left and right margins, in dp.
 */
public class TabUtil {
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (tabs.getChildCount() == 0) {
            return;
        }
        // The first child is taken as the strip holding the tab views; with no child, nothing
        // changes.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int left = DensityUtil.dip2px(tabs.getContext(), leftDip);
        int right = DensityUtil.dip2px(tabs.getContext(), rightDip);
        // Tabs added after this call keep their own params.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
