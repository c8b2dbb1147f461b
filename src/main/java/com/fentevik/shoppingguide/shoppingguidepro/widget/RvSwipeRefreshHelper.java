/*
 * Wires a SwipeRefreshLayout's pull gesture and the RecyclerView's scroll-to-end check to one
 * listener. Each call to create adds another scroll listener to the RecyclerView, so calling it
 * twice on the same list doubles the onLoad calls.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

/**
 * Joins a SwipeRefreshLayout and its RecyclerView: a pull calls onRefresh, scrolling to the end of
 * the list calls onLoad.
 */
public class RvSwipeRefreshHelper {
    public interface OnSwipeRefreshListener {
        void onRefresh();

        void onLoad();
    }

    public void create(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, final OnSwipeRefreshListener listener, int colorRes) {
        // colorRes is a colour resource id for the refresh spinner.
        refreshLayout.setColorSchemeResources(colorRes);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires only on a downward scroll that leaves the list unable to scroll further.
                // Scrolling up and back to the end fires it again, so the listener must cope with
                // repeated load requests.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    listener.onLoad();
                }
            }
        });
    }
}
