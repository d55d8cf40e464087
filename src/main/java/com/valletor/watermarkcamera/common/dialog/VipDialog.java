/*
 * Decides whether a VIP-gated action may go ahead and, when it may not, sends the user to a VIP
 * bottom sheet, a reward ad or the recharge page. Access comes from three shared sources:
 * AdManager.rewardCount, a free-VIP expiry timestamp stored in MMKV, and the vipLevel of a
 * verified DbHelper.currentUser. Three feature switches are read from MMKV once and then kept in
 * static caches. The outcome goes back through the RewardAdListener, with onResult(1) on the paths
 * that grant access and onResult(2) on the paths that deny it.
 */
package com.valletor.watermarkcamera.common.dialog;

import android.view.Gravity;
import android.view.View;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.core.PageOption;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.ad.AdManager;
import com.valletor.watermarkcamera.ad.AdUtils;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.entity.UserInfo;
import com.valletor.watermarkcamera.common.fragment.RechargeFragment;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.utils.MMKVUtils;

import per.goweii.anylayer.AnyLayer;

public class VipDialog {

    /**
     * Lazy caches for the switches: null means not read yet, and once set they hold the first
     * value until these public fields are set back to null.
     */
    public static Boolean cachedOpenAd = null;
    public static Boolean cachedOpenRecharge = null;
    public static Boolean cachedOpenLogin = null;

    // 是否拥有vip权限：激励次数足够、免费vip在有效期内或账号为vip
    public static boolean hasVip() {
        // Two or more rewards grant access at once, before the stored expiry or the account is
        // checked.
        if (AdManager.rewardCount >= 2) {
            return true;
        }
        // The expiry is a millisecond timestamp; the default 0 means none, and a time at or before
        // now counts as expired.
        long validity = MMKVUtils.getLong("free_vip_validity", 0L);
        if (validity > 0 && validity > System.currentTimeMillis()) {
            return true;
        }
        UserInfo user = DbHelper.currentUser;
        if (user == null) {
            return false;
        }
        if (!user.isVerified()) {
            return false;
        }
        // Only vipLevel exactly 1 counts as account VIP.
        return DbHelper.currentUser.getVipLevel() == 1;
    }

    /**
     * 0 非vip
     * 1 免费vip有效期内
     * 2 账号vip
     */
    public static int getVipStatus() {
        // Account VIP wins: status 2 needs a non-null, verified user with vipLevel 1, and every
        // other case falls back to the expiry check. Unlike hasVip, rewardCount plays no part.
        // Example: an unverified user whose expiry is one hour ahead gets 1.
        long validity = MMKVUtils.getLong("free_vip_validity", 0L);
        UserInfo user = DbHelper.currentUser;
        if (user == null) {
            if (validity > 0 && validity > System.currentTimeMillis()) {
                return 1;
            }
            return 0;
        }

        if (!user.isVerified()) {
            if (validity > 0 && validity > System.currentTimeMillis()) {
                return 1;
            }
            return 0;
        }

        if (DbHelper.currentUser.getVipLevel() != 1) {
            if (validity > 0 && validity > System.currentTimeMillis()) {
                return 1;
            }
            return 0;
        }
        return 2;
    }

    /**
     * Reads MMKV only on the first call, defaulting to false, and returns the cached value after
     * that; isLoginOpen and isRechargeOpen work the same way.
     */
    public static boolean isAdOpen() {
        if (cachedOpenAd != null) return cachedOpenAd;
        cachedOpenAd = MMKVUtils.getBoolean("isOpenAd", false);
        return cachedOpenAd;
    }

    public static boolean isLoginOpen() {
        if (cachedOpenLogin != null) return cachedOpenLogin;
        cachedOpenLogin = MMKVUtils.getBoolean("isOpenLogin", false);
        return cachedOpenLogin;
    }


    public static boolean isRechargeOpen() {
        if (cachedOpenRecharge != null) return cachedOpenRecharge;
        cachedOpenRecharge = MMKVUtils.getBoolean("isOpenRecharge", false);
        return cachedOpenRecharge;
    }

    /**
     * Returns true when the caller may go on now, and false when access is denied or a dialog
     * takes over. A null listener is skipped everywhere. Example: with ads, recharge and login all
     * off, it reports 1 and returns true without looking at VIP state.
     */
    public static boolean checkVipAccess(XPageActivity activity, AdUtils.RewardAdListener listener) {
        // 如果两个都是 false，则直接走免费流程
        if (!isAdOpen() && !isRechargeOpen()) {
            if (isLoginOpen()) {
                // Reloads the user from settings into the shared DbHelper.currentUser, so later
                // hasVip and getVipStatus calls see this value.
                DbHelper.currentUser = SettingUtils.getUserInfo();
                if (DbHelper.currentUser == null || (DbHelper.currentUser != null && !DbHelper.currentUser.isVerified())) {
                    if (listener != null) listener.onResult(2);
                    return false;
                }
            }
            if (listener != null) listener.onResult(1);
            return true;
        }

        int vipStatus = getVipStatus();
        // From here on, ads or recharge is on, and account VIP passes without any dialog.
        if (vipStatus == 2) {
            if (listener != null) listener.onResult(1);
            return true;
        }

        if (isAdOpen()) {
            // With ads on, status 0 or no reward yet sends the user to the bottom sheet, which
            // takes over the listener.
            if (vipStatus == 0 || AdManager.rewardCount < 1) {
                VipBottomSheetDialog.showVipDialog(activity, listener);
                return false;
            }
            if (vipStatus == 1) {
                // A free VIP with at least one reward returns true, but while the stored
                // free_vip_type is below 2 the bottom sheet is still shown instead of reporting 1.
                if (MMKVUtils.getInt("free_vip_type", 0) < 2) {
                    VipBottomSheetDialog.showVipDialog(activity, listener);
                } else if (listener != null) listener.onResult(1);
                return true;
            }
        }

        // Reached only with ads off, recharge on and status 0 or 1, because every ads-on case
        // returns above; so bind hides btn_unlock here.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_vip)
                .backgroundColorRes(R.color.app_color_gray08)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        if (!isAdOpen()) {
                            layer.getView(R.id.btn_unlock).setVisibility(View.GONE);
                        }
                        if (!isRechargeOpen()) {
                            layer.getView(R.id.btn_confirm).setVisibility(View.GONE);
                        }
                    }
                })
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        // The page opens 300 ms after the dismiss call, in a new activity, and the
                        // listener is not called on this path.
                        layer.dismiss();
                        layer.getView(R.id.btn_confirm).postDelayed(() -> new PageOption(RechargeFragment.class)
                                .setNewActivity(true)
                                .open(activity), 300);
                    }
                }, R.id.btn_confirm)
                .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        layer.dismiss();
                        if (listener != null) {
                            AdManager.showRewardAd(activity, listener);
                        }
                    }
                }, R.id.btn_unlock)
                .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        // Closing reports result 2. Touching outside or pressing back also
                        // dismisses, but no listener call is set up for those.
                        layer.dismiss();
                        if (listener != null) {
                            listener.onResult(2);
                        }
                    }
                }, R.id.iv_close)
                .show();
        // False for every dialog case; any answer comes later through the listener.
        return false;
    }


}
