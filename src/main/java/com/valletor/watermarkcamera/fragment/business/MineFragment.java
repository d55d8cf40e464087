/*
 * Shows the current account and membership state on the profile screen and routes its menu items.
 * Each resume calls refreshUser. When a reload is due, refreshUser either shows the guest view
 * directly or asks ApiService.loginByUserCode to sign in. The login callback goes through
 * updateUserView, which switches to the UI thread and hands a MineVip to updateVipView for the
 * membership card. DbHelper.currentUser is the shared user record: logout marks it unverified and
 * saves it under ApiService.lock, and refreshUser later reads that state to show the guest view.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dao.DbConfigHelper;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.dao.UserInfo;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.entity.MineVip;
import com.valletor.watermarkcamera.common.fragment.RechargeFragment;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.common.utils.UniqueDeviceIdTool;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.http.api.ApiService;
import com.valletor.watermarkcamera.databinding.FragmentMineBinding;
import com.valletor.watermarkcamera.fragment.other.AboutFragment;
import com.valletor.watermarkcamera.fragment.other.FeedbackFragment;
import com.valletor.watermarkcamera.fragment.other.LoginFragment;
import com.valletor.watermarkcamera.utils.sdkinit.XUpdateInit;

/**
 * 我的
 */
@Page
public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {

    /**
     * Callback target for loginByUserCode; the work is posted with XUtil.runOnUiThread because it
     * touches views. A loginState of 1 means signed in and fills the name and membership from
     * userInfo. Any other state shows the login prompt and a guest MineVip. The loading dialog is
     * dismissed in both branches.
     */
    private void updateUserView(final int loginState, final UserInfo userInfo) {
        XUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loginState == 1) {
                    // An empty nickname falls back to 用户 plus the last four characters of the
                    // device id, so the id abcd1234 gives 用户1234; this needs the id to hold at
                    // least four characters.
                    binding.tvUsername.setText(StringUtil.isEmpty(userInfo.getNickName()) ? ("用户" + UniqueDeviceIdTool.uniqueDeviceId.substring(UniqueDeviceIdTool.uniqueDeviceId.length() - 4)) : userInfo.getNickName());
                    MineVip mineVip = DbConfigHelper.getVip(userInfo);
                    updateVipView(mineVip);
                } else {
                    binding.tvUsername.setText("点击立即登录");
                    updateVipView(new MineVip("游客", ""));
                }
                LoadingDialog.dismiss();
            }
        });
    }


    /**
     * While recharge is closed, this only hides both membership areas. Otherwise it writes the
     * description and the title, showing the title as -- when it is empty. It then shows the card
     * for a guest, for an empty or 已过期 title, or for any of the five named tiers. Any other
     * description leaves the card's visibility unchanged. The description must be non-null,
     * because equals is called on it.
     */
    private void updateVipView(MineVip mineVip) {
        if (VipDialog.isRechargeOpen()) {
            binding.llMemberStatus.setVisibility(View.VISIBLE);
            binding.tvVipDesc.setText(mineVip.getDescription());
            binding.tvVipTitle.setText(!StringUtil.isEmpty(mineVip.getTitle()) ? mineVip.getTitle() : "--");
            if (mineVip.getDescription().equals("游客") || StringUtil.isEmpty(mineVip.getTitle()) || mineVip.getTitle().equals("已过期")) {
                binding.llMemberStatus.setVisibility(View.VISIBLE);
                binding.rlVipCard.setVisibility(View.VISIBLE);
            } else {
                if (mineVip.getDescription().equals("临时会员") || mineVip.getDescription().equals("周卡会员") || mineVip.getDescription().equals("月卡会员")) {
                    binding.llMemberStatus.setVisibility(View.VISIBLE);
                    binding.rlVipCard.setVisibility(View.VISIBLE);
                } else if (mineVip.getDescription().equals("年卡会员")) {
                    binding.llMemberStatus.setVisibility(View.VISIBLE);
                    binding.rlVipCard.setVisibility(View.VISIBLE);
                } else if (mineVip.getDescription().equals("永久会员")) {
                    binding.llMemberStatus.setVisibility(View.VISIBLE);
                    binding.rlVipCard.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.llMemberStatus.setVisibility(View.GONE);
            binding.rlVipCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    /**
     * Reloads only when autoLoad or flagEnabled is set or the name label is empty, and only once
     * the device id is known. Both flags are cleared first, so the next resume skips the reload
     * unless something sets a flag again or the label is blank.
     */
    public void refreshUser() {
        if ((autoLoad || flagEnabled || StringUtil.isEmpty(binding.tvUsername.getText().toString()))
                && !StringUtils.isEmpty(UniqueDeviceIdTool.uniqueDeviceId)) {
            autoLoad = false;
            if (flagEnabled) {
                flagEnabled = false;
            }

            // 判断以前登陆成功过
            if (DbHelper.currentUser == null) {
                DbHelper.currentUser = SettingUtils.getUserInfo();
            }

            // A saved but unverified user, such as one left after logout, gets the guest view
            // without any network call.
            if (DbHelper.currentUser != null && !DbHelper.currentUser.isVerified()) {
                binding.tvUsername.setText("点击立即登录");
                updateVipView(new MineVip("游客", ""));
            } else {
                // With login gating on, a missing user gets the guest view and only a known user
                // is signed in. With gating off, the code-based login runs even when no user is
                // known.
                if (VipDialog.isLoginOpen()) {
                    if (DbHelper.currentUser == null) {
                        binding.tvUsername.setText("点击立即登录");
                        updateVipView(new MineVip("游客", ""));
                    } else {
                        ApiService.loginByUserCode(this.getContext(), (loginState, userInfo) -> updateUserView(loginState, userInfo));
                    }
                } else {
                    ApiService.loginByUserCode(this.getContext(), (loginState, userInfo) -> updateUserView(loginState, userInfo));
                }
            }
        }
    }

    @NonNull
    @Override
    protected FragmentMineBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentMineBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The prompt text doubles as the logged-out marker. With login gating on, it opens
            // LoginFragment; otherwise it signs in by code and refreshes through updateUserView. A
            // displayed name opens the personal page instead.
            case R.id.tv_username:
                // 判断以前登陆成功过
                if (binding.tvUsername.getText().equals("点击立即登录")) {
                    // 判断是否需要获取用户code
                    if (VipDialog.isLoginOpen()) {
                        openPage(LoginFragment.class);
                    } else {
                        ApiService.loginByUserCode(this.getContext(), new ApiService.HttpUserCallback() {
                            @Override
                            public void onUser(final int loginState, final UserInfo userInfo) {
                                updateUserView(loginState, userInfo);
                            }
                        });

                    }
                } else {
                    openPage(PersonalFragment.class);
                }

                break;
            case R.id.iv_head:
                openPage(PersonalFragment.class);
                break;
            case R.id.ll_feedback:
                openPage(FeedbackFragment.class);
                break;
            case R.id.ll_about:
                openPage(AboutFragment.class);
                break;
            case R.id.ll_service:
                // The tip names DbHelper.defaultUserName as the contact.
                DialogLoader.getInstance().showTipDialog(getContext(), "提示", "请联系管理员微信" + DbHelper.defaultUserName, "确定");
                break;
            case R.id.ll_record_message:
                DialogLoader.getInstance().showTipDialog(getContext(), "提示", "备案号：蜀ICP备2024117482号-7A", "确定");
                break;
            case R.id.ll_update:
                XUpdateInit.checkUpdate(getContext(), true);
                break;
            case R.id.ll_logout:
                // Asks for confirmation first, and only the positive button logs out.
                new MaterialDialog.Builder(this.getContext())
                        .content("确定要退出登录吗？")
                        .positiveText(R.string.lab_yes)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Logout keeps the stored user but marks it unverified and
                                // persists it. The write is synchronized on ApiService.lock, so it
                                // cannot interleave with other code holding that lock. The guest
                                // view is shown at once, without waiting for refreshUser.
                                if (DbHelper.currentUser != null) {
                                    DbHelper.currentUser.setVerified(false);
                                    synchronized (ApiService.lock) {
                                        SettingUtils.setUserInfo(DbHelper.currentUser);
                                    }
                                }
                                binding.tvUsername.setText("点击立即登录");
                                updateVipView(new MineVip("游客", ""));
                            }
                        })
                        .negativeText(R.string.lab_no).show();
                break;
            case R.id.iv_join_vip:
                openPage(RechargeFragment.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this page rechecks the account through refreshUser, which decides for
        // itself whether a reload is needed.
        refreshUser();
    }

    @Override
    protected void initListeners() {
        binding.ivHead.setOnClickListener(this);
        binding.tvUsername.setOnClickListener(this);
        binding.ivJoinVip.setOnClickListener(this);
        binding.llLogout.setOnClickListener(this);
        binding.llRecordMessage.setOnClickListener(this);
        binding.llFeedback.setOnClickListener(this);
        binding.llUpdate.setOnClickListener(this);
        binding.llAbout.setOnClickListener(this);
        binding.llVersion.setOnClickListener(this);
        binding.llService.setOnClickListener(this);
        binding.llMemberRights.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        // Initial visibility follows only the recharge switch, and updateVipView refines the card
        // later. DensityUtils converts the 138dp header height to pixels for the screen density.
        if (VipDialog.isRechargeOpen()) {
            binding.llMemberStatus.setVisibility(View.VISIBLE);
            binding.rlVipCard.setVisibility(View.VISIBLE);
        } else {
            binding.llMemberStatus.setVisibility(View.GONE);
            binding.rlVipCard.setVisibility(View.GONE);
            // 不显示会员信息时使用固定高度
            ViewGroup.LayoutParams params = binding.headerLayout.getLayoutParams();
            params.height = DensityUtils.dp2px(getContext(), 138.0F);
            binding.headerLayout.setLayoutParams(params);
        }
    }
}
