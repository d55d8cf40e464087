package com.valletor.watermarkcamera.common.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.BasicActivity;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.databinding.FragmentPowerDescBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Page(name = "基础功能说明")
public class PowerDescFragment extends BaseFragment<FragmentPowerDescBinding> implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }


    @NonNull
    @Override
    protected FragmentPowerDescBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentPowerDescBinding.inflate(inflater,container,attachToRoot);
    }

    @Override
    protected void initListeners() {
        // This same instance is detached and reattached in onCheckedChanged, so a reverting toggle
        // does not reopen a dialog.
        binding.sbState.setOnCheckedChangeListener(this);
    }

    @Override
    @SuppressLint("StringFormatMatches")
    protected void initViews() {
        if (getActivity() instanceof BasicActivity) {
//设置偏移量
            int height = StatusBarUtils.getStatusBarHeight(getContext());
            // Pulls the title block up under the status bar, only when hosted by BasicActivity;
            // e.g. a 48px status bar at density 2 gives 48 - 40 = 8px top padding.
            binding.llThemeTitle.setPadding(0, height- DensityUtils.dp2px(getContext(),20), 0, 0);

        }

        // The current four-digit year and the app name fill the two placeholders of
        // about_copyright.
        String year = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        binding.tvCopyright.setText(String.format(getResources().getString(R.string.about_copyright),year, getResources().getString(R.string.app_name)));
        //设置开关的初始值
        binding.sbState.setChecked(SettingUtils.getPrivacyAgreed() == 2);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is the new state, so true means the user is turning browse-only mode on.
        if (isChecked) {
            DialogLoader.getInstance().showConfirmDialog(getContext(), "开启后，将仅能使用浏览功能"
                    , "再想想", (dialog, which) -> {
                        // The listener is removed before toggle() so reverting the switch does not
                        // call this method again, then restored for later taps.
                        binding.sbState.setOnCheckedChangeListener(null);
                        binding.sbState.toggle();
                        binding.sbState.setOnCheckedChangeListener(this);
                        dialog.dismiss();
                        // Cancelling the enable dialog also leaves this page, unlike cancelling
                        // the disable dialog.
                        popToBack();
                    }, "确认开启", (dialog, which) -> {
                        dialog.dismiss();
                        // 2 is the value initViews reads to show the switch as on.
                        SettingUtils.setPrivacyAgreed(2);
                    // Relaunches the app's launch activity with CLEAR_TOP and a REBOOT extra so
                    // the new mode takes effect from a fresh start.
                    Intent mStartActivity = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mStartActivity.putExtra("REBOOT","reboot");
                    startActivity(mStartActivity);

            });
        } else {
            DialogLoader.getInstance().showConfirmDialog(getContext(), "关闭后，需要您授权相关协议"
                    , "再想想", (dialog, which) -> {
                        binding.sbState.setOnCheckedChangeListener(null);
                        binding.sbState.toggle();
                        binding.sbState.setOnCheckedChangeListener(this);
                        dialog.dismiss();
                    }, "确认关闭", (dialog, which) -> {
                        dialog.dismiss();
                        // 0 makes initViews show the switch as off; the same relaunch follows so
                        // the agreement flow can run again.
                        SettingUtils.setPrivacyAgreed(0);
                        Intent mStartActivity = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
                        
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mStartActivity.putExtra("REBOOT","reboot");
                        startActivity(mStartActivity);
                        
            });
        }
    }


    

}
