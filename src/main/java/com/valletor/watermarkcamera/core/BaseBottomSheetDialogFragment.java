/*
 * Generic base for bottom-sheet dialogs: a subclass supplies the view-binding inflater and can
 * override initViews, and the fragment lifecycle calls both. The binding field holds a value only
 * from onCreateView until onDestroyView and is null outside that window.
 */
package com.valletor.watermarkcamera.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部弹窗基类：onCreateView 里由 inflateBinding 生成 binding，视图建好后调用 initViews。
 */
public abstract class BaseBottomSheetDialogFragment<B extends ViewBinding> extends BottomSheetDialogFragment {

    protected B binding;

    @NonNull
    protected abstract B inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot);

    /**
     * 初始化控件，binding 已可用
     */
    protected void initViews() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned root to the dialog itself;
        // attaching here as well would give the view a second parent.
        binding = inflateBinding(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field lets the old view hierarchy be garbage-collected while the fragment
        // instance lives on; code that runs after this must not touch binding.
        binding = null;
    }
}
