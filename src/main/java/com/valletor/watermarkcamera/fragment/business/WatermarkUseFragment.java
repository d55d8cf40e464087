/*
 * Page with a back button and a use-watermark button, both registered to the fragment's own
 * onClick in initListeners, with no title bar and an empty initViews.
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
import com.valletor.watermarkcamera.databinding.FragmentWatermarkUseBinding;

@Page
public class WatermarkUseFragment extends BaseFragment<FragmentWatermarkUseBinding> implements View.OnClickListener{

    @Override
    protected TitleBar initTitleBar() {
        // Null means no title bar is built for this page.
        return null;
    }
    
    @Override
    protected void initViews() {
        
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, and iv_back pops the page.
        if (v.getId() == R.id.iv_back) {
            popToBack();
        }
    }

    @Override
    protected void initListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.btnUseWatermark.setOnClickListener(this);
    }
    
    @NonNull
    @Override
    protected FragmentWatermarkUseBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return FragmentWatermarkUseBinding.inflate(inflater, container, attachToParent);
    }
}
