/*
 * Supplies one fixed layout for every view type, so a subclass only has to bind its items.
 */
package com.valletor.watermarkcamera.adapter.base.delegate;

/**
 * 子适配器的基类实现
 *
 * 消除模版代码
 *
 */
public abstract class SimpleDelegateAdapter<T> extends BaseDelegateAdapter<T> {

    private int layoutResId;

    public SimpleDelegateAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // The viewType argument is ignored, so every holder gets the same layout.
        return layoutResId;
    }
}
