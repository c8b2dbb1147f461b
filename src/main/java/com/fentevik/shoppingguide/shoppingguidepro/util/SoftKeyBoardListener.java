/*
 * Compares the window's visible display height on each global layout of the decor view with the
 * last height it accepted, and reports a change of more than 200 pixels along with its size.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard comes up or goes away, from the change of the window's visible
 * height.
 */
public class SoftKeyBoardListener {
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // The first layout only records the baseline.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Example: a drop from 1800 to 1100 reports keyBoardShow(700) and keeps 1100; a
                // rise back to 1800 reports keyBoardHide(700). A change of 200 or less, or any
                // change while listener is null, keeps the old height.
                if (listener != null && visibleHeight - height > 200) {
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (listener != null && height - visibleHeight > 200) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call adds a further layout listener to the decor view, and the new instance stays
        // reachable only through it.
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
