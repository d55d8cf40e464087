/*
 * Logs a user in with a phone number and SMS verification code. Setup restores the saved
 * privacy-agreement choice, which gates the login button, and builds a 60-second countdown on the
 * send-code button. Sending a code and logging in are both asynchronous ApiService requests
 * wrapped by LoadingDialog, and the countdown starts only after a successful send. A successful
 * login loads or creates the current user in DbHelper, marks it verified, saves it through
 * SettingUtils under ApiService.lock and pops the page.
 */
package com.valletor.watermarkcamera.fragment.other;

import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.ThemeUtils;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.entity.UserInfo;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.UniqueDeviceIdTool;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.http.api.ApiService;
import com.valletor.watermarkcamera.databinding.FragmentLoginBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Page
public class LoginFragment extends BaseFragment<FragmentLoginBinding> {

    /**
     * Bound to the send-code button; created in initViews, started after a successful send and
     * recycled in onDestroyView.
     */
    private CountDownButtonHelper countDownHelper;

    @Override
    protected TitleBar initTitleBar() {
        // Reuses the base title bar and restyles it. It gets a white background and an empty
        // title. ic_login_close is tinted through ThemeUtils, and colorAccent is passed to setActionTextColor.
        TitleBar titleBar = super.initTitleBar().setImmersive(true);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("");
        titleBar.setLeftImageDrawable(DrawableUtils.setTint(ResUtils.getVectorDrawable(getContext(), R.drawable.ic_login_close), ThemeUtils.getMainThemeColor(getContext())));
        titleBar.setActionTextColor(ThemeUtils.resolveColor(getContext(), R.attr.colorAccent));

        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentLoginBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentLoginBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBarStyle(getActivity(), false, 0);
        // 60 is the countdown length given to the helper; nothing starts it until sendVerifyCode
        // gets a success result.
        countDownHelper = new CountDownButtonHelper(binding.btnGetVerifyCode, 60);

        // The agreement is stored as an int, where 1 means agreed and any other value means not
        // agreed.
        boolean isChecked = SettingUtils.getPrivacyAgreed() == 1;
        // The listener is attached before the box is set, so restoring the state also writes it
        // back; the explicit setAgreementViewVisible call keeps the login button in step even when
        // no change event fires, e.g. a saved 0 on an already unchecked box.
        binding.cbProtocol.setOnCheckedChangeListener(this::onAgreementChanged);
        ViewUtils.setChecked(binding.cbProtocol, isChecked);
        setAgreementViewVisible(isChecked);
    }

    @Override
    protected void initListeners() {
        binding.btnGetVerifyCode.setOnClickListener(this::onViewClicked);
        binding.btnLogin.setOnClickListener(this::onViewClicked);
        binding.tvUserProtocol.setOnClickListener(this::onViewClicked);
        binding.tvPrivacyProtocol.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onDestroyView() {
        if (countDownHelper != null) {
            countDownHelper.recycle();
        }
        super.onDestroyView();
    }

    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                // A code is requested only for a number that passes the field's own validation; a
                // failed check leaves the countdown idle.
                if (binding.etPhoneNumber.validate()) {
                    sendVerifyCode(binding.etPhoneNumber.getEditValue());
                }
                break;
            case R.id.btn_login:
                // Rechecks the agreement box even though the button is disabled while it is
                // unchecked, and stops with a toast before any field is validated.
                if (!binding.cbProtocol.isChecked()) {
                    XToastUtils.toast("您还未同意相关协议");
                    return;
                }
                // Both fields must validate; && stops at the phone field, so an invalid phone
                // skips checking the code.
                if (binding.etPhoneNumber.validate() && binding.etVerifyCode.validate()) {
                    loginByMobile(binding.etPhoneNumber.getEditValue(), binding.etVerifyCode.getEditValue());
                }
                break;
            case R.id.tv_user_protocol:
                Utils.openWebPage(getContext(), "http://www.vendor.example/camera/account_protocol.html");
                break;
            case R.id.tv_privacy_protocol:
                Utils.openWebPage(getContext(), "http://www.vendor.example/camera/privacy_protocol.html");
                break;
            default:
                break;
        }
    }

    private void sendVerifyCode(String mobile) {
        LoadingDialog.show(getContext(), "");
        Map<String, Object> param = new HashMap<>();
        param.put("isApp", true);
        // The number is appended to the query string as typed, so input 12345 gives a url ending
        // in ?mobile=12345.
        param.put("url","/api/user/sendAppVerifyCode?mobile=" + mobile);
        param.put("method", "get");
        ApiService.sendRequest(param, new ApiService.HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                // Dismissed before the branch, so the loading dialog closes on both success and
                // failure.
                LoadingDialog.dismiss();
                if (msg.what == 1) {
                    countDownHelper.start();
                    XToastUtils.toast("验证码已发送请查收");
                } else {
                    XToastUtils.error("发送验证码失败，请重试");
                }
            }
        });
    }

    private void onAgreementChanged(CompoundButton buttonView, boolean isChecked) {
        // Persists the new choice as 1 or 0 and enables or disables the login button to match.
        SettingUtils.setPrivacyAgreed(isChecked ? 1 : 0);
        setAgreementViewVisible(isChecked);
    }

    /**
     * Only toggles whether the login button is enabled; visibility is never changed.
     */
    private void setAgreementViewVisible(boolean isChecked) {
        ViewUtils.setEnabled(binding.btnLogin, isChecked);
    }

    private void loginByMobile(String mobile, String verifyCode) {
        LoadingDialog.show(getContext(), "");
        Map<String, Object> params = new HashMap<>();
        params.put("isApp", true);
        params.put("url","/api/user/loginByMobile");
        try {
            // The body carries the phone number, the code and the device id from
            // UniqueDeviceIdTool as userCode; a JSON error is only logged, and the request then
            // goes out without data.
            JSONObject data = new JSONObject();
            data.put("mobile", mobile);
            data.put("verifyCode", verifyCode);
            data.put("userCode", UniqueDeviceIdTool.uniqueDeviceId);
            params.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("method", "post");
        ApiService.sendRequest(params, new ApiService.HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                LoadingDialog.dismiss();
                // On success the current user is reloaded from settings. If none is saved,
                // DbHelper.initUser builds one from the device id; otherwise the saved user is
                // updated and marked verified.
                if (msg.what == 1) {
                    //更新本地登录状态
                    DbHelper.currentUser = SettingUtils.getUserInfo();
                    if (DbHelper.currentUser == null) {
                        DbHelper.initUser(UniqueDeviceIdTool.uniqueDeviceId);
                    } else {
                        DbHelper.currentUser.setNickname(UniqueDeviceIdTool.uniqueDeviceId);
                        DbHelper.currentUser.setPhone("用户" + UniqueDeviceIdTool.uniqueDeviceId.substring(UniqueDeviceIdTool.uniqueDeviceId.length() - 4));
                        DbHelper.currentUser.setAvatar(mobile);
                        DbHelper.currentUser.setVerified(true);
                    }
                    onLoginSuccess(DbHelper.currentUser);
                } else {
                    // On failure msg.obj is shown as the error text; String.valueOf turns a null
                    // obj into the text null.
                    XToastUtils.error(String.valueOf(msg.obj));
                }
            }
        });
    }

    private void onLoginSuccess(UserInfo userInfo) {
        // Sets the shared BaseFragment flag and stores the user as current and verified. It then
        // saves the user while holding ApiService.lock, so the write cannot overlap other code
        // synchronized on that lock.
        BaseFragment.flagEnabled = true;
        DbHelper.currentUser = userInfo;
        DbHelper.currentUser.setVerified(true);
        synchronized (ApiService.lock) {
            SettingUtils.setUserInfo(DbHelper.currentUser);
        }
        XToastUtils.success("登录成功！");
        popToBack();
    }
}
