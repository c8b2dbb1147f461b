/*
 * Stand-in for ConvenientBanner's page holder (com.bigkoo, not served): the interface its callers
 * implement, creating a page's view and filling it with a page's data.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
