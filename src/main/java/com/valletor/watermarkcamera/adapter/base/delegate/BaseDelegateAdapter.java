/*
 * Fixes the holder type of the delegate base to RecyclerViewHolder and builds each holder by
 * inflating the layout that a subclass returns for the view type.
 */
package com.valletor.watermarkcamera.adapter.base.delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * 子适配器的基类实现
 *
 * 消除模版代码
 *
 */
public abstract class BaseDelegateAdapter<T> extends XDelegateAdapter<T, RecyclerViewHolder> {


    @NonNull
    @Override
    protected RecyclerViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateView(parent, getLayoutResId(viewType)));
    }

    /**
     * Called once per created holder, and the returned id is inflated into that holder's root
     * view.
     */
    protected abstract int getLayoutResId(int viewType);
}
