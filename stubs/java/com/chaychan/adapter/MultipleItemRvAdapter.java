package com.chaychan.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Stand-in for chaychan's MultipleItemRvAdapter: a BaseQuickAdapter whose rows come from item
 * providers. getViewType picks the provider for an item; its layout() makes the row and its
 * convert(helper, item, position) binds it. Subclasses register their providers in
 * registerItemProvider and call finishInitialize once their own fields are set.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    protected abstract void registerItemProvider();

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = getProvider(viewType);
        provider.mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return getProvider(viewType).layout();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = getProvider(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.convert(helper, item, helper.getLayoutPosition());
    }

    private BaseItemProvider getProvider(int viewType) {
        BaseItemProvider provider = mProviderDelegate == null ? null : mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider registered for view type " + viewType
                    + "; call finishInitialize() after the adapter's fields are set");
        }
        return provider;
    }
}
