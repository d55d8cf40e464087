/*
 * A delegate section that always reports exactly one item and inflates its single layout into a
 * RecyclerViewHolder, leaving the binding to subclasses.
 */
package com.valletor.watermarkcamera.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public abstract class SingleDelegateAdapter extends DelegateAdapter.Adapter<RecyclerViewHolder> {

    private int layoutResId;

    public SingleDelegateAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * Inflates without attaching, so RecyclerView can attach the view itself while the parent
     * still supplies the layout params.
     */
    protected View inflateView(@NonNull ViewGroup parent, @LayoutRes int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateView(parent, layoutResId));
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the section renders once whatever data the subclass holds.
        return 1;
    }
}
