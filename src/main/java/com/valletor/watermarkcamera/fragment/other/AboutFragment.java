/*
 * Shows the about page: setup writes the stored app version into the version label. One click
 * handler routes the back icon to popping this page, and the two agreement labels to opening their
 * web pages through Utils.openWebPage.
 */
package com.valletor.watermarkcamera.fragment.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dao.DbConfigHelper;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.databinding.FragmentAboutBinding;

@Page(name = "关于")
public class AboutFragment extends BaseFragment<FragmentAboutBinding> {

    /**
     * Returns null instead of a title bar, although LoginFragment shows that the base class can
     * build one through super.initTitleBar().
     */
    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @NonNull
    @Override
    protected FragmentAboutBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentAboutBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initViews() {
        // The label is the fixed prefix plus the stored version name, so a stored name of 2.1.0 is
        // shown with V2.1.0 at its end.
        binding.tvAppVersion.setText("版本号：V" + DbConfigHelper.getAppVersionName());
    }

    @Override
    protected void initListeners() {
        binding.ivBack.setOnClickListener(this::onClick);
        binding.tvPrivacy.setOnClickListener(this::onClick);
        binding.tvUserAgreement.setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
        // Dispatches on view id; an id not wired in initListeners falls to the default branch and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                popToBack();
                break;
            case R.id.tv_user_agreement:
                Utils.openWebPage(getContext(), "http://www.vendor.example/camera/account_protocol.html");
                break;
            case R.id.tv_privacy:
                Utils.openWebPage(getContext(), "http://www.vendor.example/camera/privacy_protocol.html");
                break;
            default:
                break;
        }
    }
}
