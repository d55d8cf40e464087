// Stand-in for vlayout's DelegateAdapter (Central's vlayout is built on the support library and
// does not load beside AndroidX): only the nested sub-adapter base the app extends, over
// AndroidX's RecyclerView.Adapter.
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike vlayout's DelegateAdapter, which is itself a RecyclerView adapter holding its
 * sub-adapters, this outer class is empty.
 */
public class DelegateAdapter {

    /**
     * 子适配器基类
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    }
}
