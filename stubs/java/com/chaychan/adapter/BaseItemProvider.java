package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Stand-in for chaychan's BaseItemProvider: one row kind of a MultipleItemRvAdapter, with its view
 * type, its layout and its binding. mContext is set by the adapter before the first bind.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    public BaseItemProvider() {
    }

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
