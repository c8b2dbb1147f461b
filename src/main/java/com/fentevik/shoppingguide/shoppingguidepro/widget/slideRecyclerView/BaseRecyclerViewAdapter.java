/*
 * Generic adapter for one row layout. onCreateViewHolder inflates layoutId into a
 * RecyclerViewHolder, and onBindViewHolder passes the item at that position to the subclass's
 * onBindData. The list is held by reference, so the caller can change it and then call a notify
 * method to refresh the rows.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget.slideRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter of one row layout over a list; subclasses fill a row in onBindData.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final Context context;
    private final List<T> data;
    private final int layoutId;

    public BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the row to the RecyclerView.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        onBindData(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Called on every bind with the row's holder, its item and its position.
     */
    public abstract void onBindData(RecyclerViewHolder holder, T bean, int position);
}
