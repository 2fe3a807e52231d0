/*
 * Base adapter that keeps the item list and picks each row's layout by the index checkLayoutIndex
 * returns. It wraps every row in a BaseViewHolder and leaves filling the row to bindData. Row
 * clicks go to one optional listener.
 */
package com.privavan.app.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base: the list of items, one layout per view type (the type is
 * checkLayoutIndex, 0 by default) and a row click listener.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mList;

    /**
     * Indexed by view type, so checkLayoutIndex must return a value from 0 to length-1; with a
     * single layout id, only 0 works.
     */
    private final int[] mLayoutIds;

    private OnItemClickListener<T> mOnItemClickListener;

    public BaseAdapter(Context context, int... layoutIds) {
        this(new ArrayList<>(), context, layoutIds);
    }

    public BaseAdapter(List<T> list, Context context, int... layoutIds) {
        // A null list becomes an empty one, so getItemCount and addData never see null. A given
        // list is kept by reference.
        mList = list == null ? new ArrayList<>() : list;
        mLayoutIds = layoutIds;
    }

    protected abstract void bindData(BaseViewHolder holder, int position, T item);

    protected int checkLayoutIndex(T item, int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return checkLayoutIndex(mList.get(position), position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutIds[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T item = mList.get(position);
        // A new listener is set on each bind. The position comes from getAdapterPosition at click
        // time, so it follows later moves, while item stays the one bound here.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder, holder.getAdapterPosition(), item);
            }
        });
        bindData(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setNewData(List<T> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) {
            // Appends to the held list in place, so a list passed in earlier must accept
            // additions.
            mList.addAll(list);
        }
        // Refreshes every row, even when nothing was added.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseViewHolder holder, int position, T item);
    }
}
