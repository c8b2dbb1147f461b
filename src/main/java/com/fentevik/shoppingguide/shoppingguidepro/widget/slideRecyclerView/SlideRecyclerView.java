/*
 * Lets list rows slide left to reveal their last child. onInterceptTouchEvent records where a
 * press starts and which row is under it. A horizontal drag past the touch slop then opens that
 * row if it moves left or closes the open row if it moves right, and the list takes over the
 * gesture. At most one row is open at a time, and openRow holds it.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget.slideRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list whose rows slide left to show their last view (the delete button); closeMenu slides the
 * open row back.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;
    private View touched;
    private View openRow;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            // Null when the press lands outside every row, which turns off sliding for this
            // gesture.
            touched = findChildViewUnder(e.getX(), e.getY());
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && touched != null) {
            float dx = e.getX() - downX;
            // The drag must pass the slop and be more horizontal than vertical, so ordinary
            // vertical scrolling still reaches the list.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                if (dx < 0) {
                    openMenu(touched);
                } else {
                    closeMenu();
                }
                // Returning true claims the gesture for the list, and the row's children receive a
                // cancel.
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private void openMenu(View row) {
        // Closes any other open row first, so no more than one row is open.
        closeMenu();
        // A row that is not a ViewGroup or has no children does not open, and openRow stays null.
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) row;
            // Scrolls the row's content left by its last child's width. For example, a 200px
            // delete button shifts the row 200px.
            row.scrollTo(group.getChildAt(group.getChildCount() - 1).getWidth(), 0);
            openRow = row;
        }
    }

    public void closeMenu() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }
}
