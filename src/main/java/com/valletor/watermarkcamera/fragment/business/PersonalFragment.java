/*
 * Shows and edits the signed-in user's profile (nickname, account and bound phone number), all
 * read from and written to DbHelper.currentUser. initViews reloads that user from SettingUtils and
 * leaves the page when the user is missing or unverified. Edits run in AnyLayer dialogs that
 * change the in-memory user first. Each dialog then calls ApiService.loginByUserCode with a null
 * context and a callback that moves to the UI thread, closes the loading mask and updates the
 * label on loginState 1. Quitting marks the user unverified, saves it under ApiService.lock and
 * sets flagEnabled before leaving the page.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.dao.UserInfo;
import com.valletor.watermarkcamera.common.dialog.LoadingDialogMask;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.http.api.ApiService;
import com.valletor.watermarkcamera.databinding.FragmentPersonalBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import per.goweii.anylayer.AnyLayer;

@Page
public class PersonalFragment extends BaseFragment<FragmentPersonalBinding> implements View.OnClickListener {

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @NonNull
    @Override
    protected FragmentPersonalBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentPersonalBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                popToBack();
                break;
            case R.id.ll_nickname:
                // Both dialogs reuse the dialog_box layout and differ only in title, hint and
                // input type. Tapping outside, pressing back or tapping img_close dismisses
                // without saving, while btn_confirm runs the save.
                AnyLayer.with(getContext())
                        .contentView(R.layout.dialog_box)
                        .backgroundColorRes(R.color.app_color_gray08)
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .bindData(new AnyLayer.IDataBinder() {
                            @Override
                            public void bind(final AnyLayer layer) {
                                ((TextView) layer.getView(R.id.tv_title)).setText("修改昵称");
                                EditText et_number = layer.getView(R.id.et_number);
                                et_number.setInputType(InputType.TYPE_CLASS_TEXT);
                                et_number.setHint("请输入昵称");
                                // The nickname is kept in the user's phone field, so the input is
                                // prefilled from getPhone.
                                if (DbHelper.currentUser != null) {
                                    et_number.setText(DbHelper.currentUser.getPhone());
                                } else {
                                    et_number.setText("");
                                }
                            }
                        })
                        .onClick(new AnyLayer.OnLayerClickListener() {
                            @Override
                            public void onClick(final AnyLayer layer, View v) {
                                EditText et_number = layer.getView(R.id.et_number);
                                // The nickname is taken as typed, without trimming, and an empty
                                // string is accepted.
                                final String input = et_number.getText().toString();
                                if (DbHelper.currentUser == null) {
                                    XToastUtils.toast("请先登录");
                                    layer.dismiss();
                                    popToBack();
                                }

                                // The new value is set on the shared user before the request, so
                                // it stays there even if the call reports failure.
                                DbHelper.currentUser.setPhone(input);
                                LoadingDialogMask.show(PersonalFragment.this.getContext(), "");
                                // A null context is passed here, and every view update in the
                                // callback is posted with XUtil.runOnUiThread.
                                ApiService.loginByUserCode(null, new ApiService.HttpUserCallback() {
                                    @Override
                                    public void onUser(final int loginState, final UserInfo userInfo) {
                                        XUtil.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LoadingDialogMask.dismiss();
                                                // Only loginState 1 counts as success: the dialog
                                                // closes, the label shows the input and flagEnabled
                                                // is set. On failure, the dialog stays open for a
                                                // retry.
                                                if (loginState == 1) {
                                                    layer.dismiss();
                                                    XToastUtils.success("设置成功");
                                                    binding.tvNickname.setText(input);
                                                    flagEnabled = true;
                                                } else {
                                                    ApiService.showToast("操作失败请重试！");
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }, R.id.btn_confirm)
                        .onClickToDismiss(R.id.img_close)
                        .show();
                break;
            case R.id.tv_mobile:
                AnyLayer.with(getContext())
                        .contentView(R.layout.dialog_box)
                        .backgroundColorRes(R.color.app_color_gray08)
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .bindData(new AnyLayer.IDataBinder() {
                            @Override
                            public void bind(AnyLayer layer) {

                                ((TextView) layer.getView(R.id.tv_title)).setText("绑定手机号");
                                EditText et_number = layer.getView(R.id.et_number);
                                et_number.setHint("请输入手机号");
                                // The bound phone number lives in the user's avatar field, so the
                                // input is prefilled from getAvatar.
                                if (DbHelper.currentUser != null) {
                                    et_number.setText(DbHelper.currentUser.getAvatar());
                                } else {
                                    et_number.setText("");
                                }
                            }
                        })
                        .onClick(new AnyLayer.OnLayerClickListener() {
                            @Override
                            public void onClick(final AnyLayer layer, View v) {
                                EditText et_number = layer.getView(R.id.et_number);
                                final String input = et_number.getText().toString().trim();
                                // Input is trimmed, and an empty entry closes the dialog without
                                // sending any request.
                                if (input.isEmpty()) {
                                    layer.dismiss();
                                    return;
                                }
                                // The pattern comes from the regex_phone_number string resource
                                // and must match the whole input, because matches() is used rather
                                // than find(). A mismatch only shows a toast and keeps the dialog
                                // open.
                                Pattern pattern = Pattern.compile(getString(R.string.regex_phone_number));
                                Matcher matcher = pattern.matcher(input);
                                if (matcher.matches()) {
                                    if (DbHelper.currentUser == null) {
                                        ApiService.showToast("请先登录！");
                                        layer.dismiss();
                                        popToBack();
                                    }

                                    // The number is written to the avatar field before the request
                                    // is sent.
                                    DbHelper.currentUser.setAvatar(input);
                                    LoadingDialogMask.show(PersonalFragment.this.getContext(), "");
                                    ApiService.loginByUserCode(null, new ApiService.HttpUserCallback() {
                                        @Override
                                        public void onUser(final int loginState, final UserInfo userInfo) {
                                            XUtil.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadingDialogMask.dismiss();
                                                    // On success, the label shows the number, loses its
                                                    // background and turns black (#000000).
                                                    if (loginState == 1) {
                                                        layer.dismiss();
                                                        XToastUtils.success("绑定成功");
                                                        binding.tvMobile.setText(input);
                                                        binding.tvMobile.setBackground(null);
                                                        binding.tvMobile.setTextColor(Color.parseColor("#000000"));
                                                    } else {
                                                        ApiService.showToast("绑定失败请重试！");
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    XToastUtils.error("手机号格式不正确");
                                }
                            }
                        }, R.id.btn_confirm)
                        .onClickToDismiss(R.id.img_close)
                        .show();
                break;
            case R.id.tv_quit:
                // Quit needs DbHelper.currentUser to be set. It marks the user unverified and
                // saves it while holding ApiService.lock, then sets flagEnabled and leaves the
                // page.
                DbHelper.currentUser.setVerified(false);
                synchronized (ApiService.lock) {
                    SettingUtils.setUserInfo(DbHelper.currentUser);
                }
                flagEnabled = true;
                popToBack();
                break;
            case R.id.tv_logout:
                // This only shows a tip naming DbHelper.defaultUserName as the contact.
                DialogLoader.getInstance().showTipDialog(getContext(), "提示", "注销账号请添加管理员微信：" + DbHelper.defaultUserName, "确定");
                break;
            default:
                break;
        }
    }

    /**
     * Needs DbHelper.currentUser to be non-null, because isVerified() is called on it directly.
     */
    @Override
    protected void initListeners() {
        binding.llNickname.setOnClickListener(this);
        // Only a verified user (the only one this page keeps open) gets a click listener on this view.
        if (DbHelper.currentUser.isVerified()) {
            binding.tvMobile.setOnClickListener(this);

        }

        binding.tvQuit.setOnClickListener(this);
        binding.tvLogout.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Always reloads the saved user, replacing the in-memory reference that the dialogs and
        // quit action use.
        DbHelper.currentUser = SettingUtils.getUserInfo();
        // A missing user and an unverified user get the same toast and both leave the page, and
        // neither case fills the labels.
        if (DbHelper.currentUser == null) {
            XToastUtils.info("请先登录");
            popToBack();
        } else if (!DbHelper.currentUser.isVerified()) {
            XToastUtils.info("请先登录");
            popToBack();
        } else {
            // Labels are filled from the user fields as they are named: the nickname from
            // getPhone, the account from getNickname and the phone from getAvatar.
            binding.tvNickname.setText(DbHelper.currentUser.getPhone());
            binding.tvAccount.setText(DbHelper.currentUser.getNickname());
            binding.tvPhone.setText(DbHelper.currentUser.getAvatar());
            // The bind-phone button appears only when no number is stored in the avatar field.
            if (StringUtil.isEmpty(DbHelper.currentUser.getAvatar())) {
                binding.tvMobile.setVisibility(View.VISIBLE);
            } else {
                binding.tvMobile.setVisibility(View.GONE);
            }
        }
    }
}
