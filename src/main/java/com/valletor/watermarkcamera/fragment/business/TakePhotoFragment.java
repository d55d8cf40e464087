/*
 * Shows a photo page with back, change-photo and save buttons, all sharing this fragment as click
 * listener, though onClick acts only on the back button by popping the page.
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
import com.valletor.watermarkcamera.databinding.FragmentTakePhotoBinding;

@Page
public class TakePhotoFragment extends BaseFragment<FragmentTakePhotoBinding> implements View.OnClickListener {

    @NonNull
    @Override
    protected FragmentTakePhotoBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentTakePhotoBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected TitleBar initTitleBar() {
        // Returns null, so no TitleBar is supplied; leaving the page goes through iv_back instead.
        return null;
    }

    @Override
    protected void initListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.btnChangePhoto.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from btn_change_photo and btn_save reach here too but match no branch and do
        // nothing.
        if (id == R.id.iv_back) {
            popToBack();
        }
    }
}
