/*
 * Builds one dash per ViewPager page and recolours the dashes when the pager selects a new page.
 * setUpWithViewPager must run after the pager has its adapter, because the dash count is read from
 * it only once.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil;

/**
 * A row of dashes under a ViewPager, one per page; the current page's dash is dark.
 */
public class DashIndicator extends LinearLayout {
    public DashIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setUpWithViewPager(ViewPager pager) {
        // Clears the row first, so a second call builds a fresh set of dashes. A pager with no
        // adapter gives an empty row.
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        int width = DensityUtil.dip2px(getContext(), 12);
        int height = DensityUtil.dip2px(getContext(), 3);
        for (int i = 0; i < count; i++) {
            View dash = new View(getContext());
            LayoutParams params = new LayoutParams(width, height);
            // Each side margin reuses the dash height, so neighbouring dashes sit two heights
            // apart, e.g. 6dp for 3dp dashes.
            params.leftMargin = height;
            params.rightMargin = height;
            addView(dash, params);
        }
        // Colours the starting page at once, because the listener fires only on later page
        // changes.
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * The child at position gets the first colour and every other child the second. A position
     * outside the children leaves all of them in the second colour.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == position ? Color.parseColor("#E8383D") : Color.parseColor("#DBDBDB"));
        }
    }
}
