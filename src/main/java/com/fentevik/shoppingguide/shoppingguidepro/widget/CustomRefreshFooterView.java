package com.fentevik.shoppingguide.shoppingguidepro.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil;

/**
 * The footer under a CustomRefreshView's list once every page is loaded.
 */
public class CustomRefreshFooterView extends TextView {
    public CustomRefreshFooterView(Context context) {
        super(context);
        setText("没有更多了");
        setGravity(Gravity.CENTER);
        int pad = DensityUtil.dip2px(context, 10);
        setPadding(pad, pad, pad, pad);
    }
}
