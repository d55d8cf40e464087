package com.valletor.watermarkcamera.adapter.base.broccoli;

import android.view.View;

import androidx.annotation.NonNull;

import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.valletor.watermarkcamera.adapter.base.delegate.SimpleDelegateAdapter;

import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * Keeps one Broccoli per item view, created on first bind and reused after recycling. The
 * hasData value chooses between removeAllPlaceholders() followed by bindItem, or setupSkeleton followed by show();
 * a subclass sets it once it has put the loaded data in items.
 */
public abstract class BroccoliSimpleDelegateAdapter<T> extends SimpleDelegateAdapter<T> {

    protected boolean hasData;

    private Map<View, Broccoli> broccoliMap = new HashMap<>();

    public BroccoliSimpleDelegateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void bindItem(@NonNull RecyclerViewHolder holder, int position, T model) {
        Broccoli broccoli = broccoliMap.get(holder.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            broccoliMap.put(holder.itemView, broccoli);
        }

        if (hasData) {
            broccoli.removeAllPlaceholders();
            bindItem(holder, model, position);
        } else {
            setupSkeleton(holder, broccoli);
            broccoli.show();
        }
    }

    protected abstract void setupSkeleton(RecyclerViewHolder holder, Broccoli broccoli);

    protected abstract void bindItem(RecyclerViewHolder holder, T item, int position);

}
