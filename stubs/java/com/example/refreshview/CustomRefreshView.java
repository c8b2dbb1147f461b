/*
 * Stand-in for CustomRefreshView (a local module of the original build, not published): a list
 * with pull-to-refresh and load-more, over SwipeRefreshLayout and RecyclerView. A pull calls
 * onRefresh; reaching the end of the list calls onLoadMore until complete() or onNoMore().
 */
package com.example.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomRefreshView extends FrameLayout {
    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipe;
    private final RecyclerView recyclerView;
    private final LinearLayout footerHolder;
    private final FrameLayout stateHolder;
    private OnLoadListener listener;
    private View emptyView;
    private View errorView;
    private boolean loadMoreEnable = true;
    private boolean loading;
    private boolean noMore;

    public CustomRefreshView(Context context) {
        this(context, null);
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        column.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        footerHolder = new LinearLayout(context);
        footerHolder.setVisibility(GONE);
        column.addView(footerHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        swipe.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stateHolder = new FrameLayout(context);
        stateHolder.setVisibility(GONE);
        addView(stateHolder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void refresh() {
        noMore = false;
        showState(null);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void loadMore() {
        if (listener == null || !loadMoreEnable || loading || noMore || swipe.isRefreshing()) {
            return;
        }
        loading = true;
        listener.onLoadMore();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmpty();
            }
        });
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Shows the list again after a refresh or a load-more ended. */
    public void complete() {
        loading = false;
        swipe.setRefreshing(false);
        updateEmpty();
    }

    /** Every page is loaded: load-more stops asking until the next refresh. */
    public void onNoMore() {
        noMore = true;
        complete();
    }

    /** Starts a refresh as a pull would, or stops showing one. */
    public void setRefreshing(boolean refreshing) {
        swipe.setRefreshing(refreshing);
        if (refreshing) {
            // after the caller's own setup, which may set the listener later
            post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    public boolean isRefreshing() {
        return swipe.isRefreshing();
    }

    public void setRefreshEnable(boolean enable) {
        swipe.setEnabled(enable);
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setFooterView(View footer) {
        footerHolder.removeAllViews();
        footerHolder.addView(footer);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmpty();
    }

    /** The list failed to load: a message that a pull reloads it. */
    public void setErrorView() {
        loading = false;
        swipe.setRefreshing(false);
        if (errorView == null) {
            TextView text = new TextView(getContext());
            text.setText("加载失败，下拉重试");
            text.setGravity(android.view.Gravity.CENTER);
            errorView = text;
        }
        showState(errorView);
    }

    private void updateEmpty() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        boolean empty = adapter != null && adapter.getItemCount() == 0;
        showState(empty ? emptyView : null);
        footerHolder.setVisibility(noMore && !empty && footerHolder.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private void showState(View view) {
        stateHolder.removeAllViews();
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            stateHolder.addView(view);
        }
        stateHolder.setVisibility(view == null ? GONE : VISIBLE);
    }
}
