/*
 * Callback for item taps, handing over the tapped view and its position.
 */
package com.fentevik.shoppingguide.shoppingguidepro.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
