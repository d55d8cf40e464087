/*
 * Generic base for a delegate section backed by the items list. The item count follows the list,
 * and each bind looks up the item at its position and passes it to bindItem. Holder creation is
 * handed to getViewHolder. Subclasses fill items and implement the two abstract methods.
 */
package com.valletor.watermarkcamera.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 子适配器的基类实现
 *
 * 消除模版代码
 *
 */
public abstract class XDelegateAdapter<T, V extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<V> {

    protected final List<T> items = new ArrayList<>();

    /**
     * Starts at NO_POSITION (-1), meaning nothing is selected, and no method here changes it.
     */
    protected int selectedPosition = RecyclerView.NO_POSITION;

    protected View inflateView(@NonNull ViewGroup parent, @LayoutRes int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        // The position must lie within items or get throws; getItemCount keeps the two in step.
        bindItem(holder, position, items.get(position));
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @NonNull
    protected abstract V getViewHolder(@NonNull ViewGroup parent, int viewType);
    protected abstract void bindItem(@NonNull V holder, int position, T item);
}
