/*
 * The fragment registers itself as the back button's click listener in initListeners, and onClick
 * pops the page when the clicked view is iv_back.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.databinding.FragmentWatermarkRemoveBinding;

/**
 * Page with only a back button. initViews is empty and no title bar is provided.
 */
@Page
public class WatermarkRemoveFragment extends BaseFragment<FragmentWatermarkRemoveBinding> implements View.OnClickListener{

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }
    
    @Override
    protected void initViews() {
        
    }

    @Override
    public void onClick(View v) {
        // Only iv_back has a branch, and any other view routed here is ignored.
        if (v.getId() == R.id.iv_back) {
            popToBack();
        }
    }

    @Override
    protected void initListeners() {
        // Without this registration onClick is never reached.
        binding.ivBack.setOnClickListener(this);
    }
    
    @NonNull
    @Override
    protected FragmentWatermarkRemoveBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return FragmentWatermarkRemoveBinding.inflate(inflater, container, attachToParent);
    }
}
