package com.valletor.watermarkcamera.adapter.base.broccoli;

import android.view.View;

import androidx.annotation.NonNull;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * Keeps one Broccoli per item view, created on its first bind and reused when the view is
 * recycled. hasData, set by refresh once the data has arrived, picks between
 * removeAllPlaceholders() followed by bindItem, or setupSkeleton followed by show().
 */
public abstract class BroccoliRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    private boolean hasData;

    private Map<View, Broccoli> broccoliMap = new HashMap<>();

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, T model) {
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

    @Override
    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        hasData = true;
        return super.refresh(collection);
    }

    protected abstract void setupSkeleton(RecyclerViewHolder holder, Broccoli broccoli);

    protected abstract void bindItem(RecyclerViewHolder holder, T item, int position);

}
