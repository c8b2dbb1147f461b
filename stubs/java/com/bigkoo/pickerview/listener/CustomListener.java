/*
 * Stand-in for Android-PickerView (com.bigkoo, not served): hands the caller the custom layout it
 * gave, once inflated.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
