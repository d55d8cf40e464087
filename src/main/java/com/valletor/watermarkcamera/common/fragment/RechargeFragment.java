/*
 * Lets a logged-in, verified user buy a VIP package. initViews checks login, fetches packages and
 * pay ways from the server, and shows the packages in a three-column grid. The radio buttons
 * choose a pay way by matching its name. The recharge button runs createOrder, which asks the
 * server for an order and hands it to PayManager. The order number and provider code are kept so
 * that, when the user returns from the payment app, onResume queries the order status. On success
 * it clears that state, refreshes the user and closes the page.
 */
package com.valletor.watermarkcamera.common.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.ad.AdManager;
import com.valletor.watermarkcamera.common.adapter.PackagesAdapter;
import com.valletor.watermarkcamera.common.dao.DbConfigHelper;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.dialog.LoadingDialogMask;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.entity.BuyPackage;
import com.valletor.watermarkcamera.common.entity.PayWays;
import com.valletor.watermarkcamera.common.entity.UserInfo;
import com.valletor.watermarkcamera.common.pay.PayManager;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.http.api.ApiService;
import com.valletor.watermarkcamera.databinding.FragmentRechargeBinding;
import com.valletor.watermarkcamera.fragment.other.LoginFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Page
public class RechargeFragment extends BaseFragment<FragmentRechargeBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Stays null until the package request answers, so radio taps before then select nothing.
     */
    private List<PayWays> payWaysList;
    //已选套餐
    private BuyPackage selectedPackage;
    //已选支付方式
    private PayWays selectedPayWay;
    //套餐列表适配器
    private PackagesAdapter packagesAdapter;
    /**
     * Together with payWayCode, a non-empty value marks an order handed to a payment app, which
     * makes onResume query its status.
     */
    private String orderNo = "";
    //支付类型 wxpay alipay
    private String payWayCode = "";

    @NonNull
    @Override
    protected FragmentRechargeBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentRechargeBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }


    @Override
    protected void initViews() {
        UserInfo userInfo = SettingUtils.getUserInfo();
        DbHelper.currentUser = userInfo;

        // Redirects when there is no stored user or the stored user is not verified.
        if (DbHelper.currentUser == null || (userInfo != null && !userInfo.isVerified())) {
            // When the login flag is open the login page is opened; otherwise the page just
            // closes. Either way the rest of setup is skipped.
            if (VipDialog.isLoginOpen()) {
                XToastUtils.toast("请先登录...");
                openPage(LoginFragment.class, false);
            } else {
                XToastUtils.toast("请先登录...");
                popToBack();
            }
            return;
        }

        // Held true while this page is in use; onDestroy clears it and onResume sets it again.
        AdManager.waitingForAd = true;
        binding.tvNickname.setText(DbHelper.currentUser.getPhone());


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        // 设置 SpanSizeLookup
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 每个 item 占 1 个跨度
                return 1;
            }
        });

        binding.recyclerView.setLayoutManager(gridLayoutManager);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so the grid scrolls with its parent instead of by itself.
        binding.recyclerView.setNestedScrollingEnabled(false);

        // A tap in the grid replaces the default first-package choice made when the list loads.
        packagesAdapter = new PackagesAdapter(binding.recyclerView, new PackagesAdapter.PackagesAdapterListener() {

            @Override
            public void onPackageSelected(BuyPackage buyPackage, int position) {

                selectedPackage = buyPackage;
            }
        });

        // Offline, only a warning shows and the adapter is never attached, so no packages appear.
        if (Utils.isNetworkConnected(getContext())) {
            binding.recyclerView.setAdapter(packagesAdapter);
            LoadingDialog.show(getContext(), "");
            ApiService.getVipPackages(null, new ApiService.HttpVipPackageCallBack() {
                @Override
                public void onPackages(int code, List<BuyPackage> vipPackageList, List<PayWays> payWaysList) {
                    RechargeFragment.this.payWaysList = payWaysList;
                    if (vipPackageList != null && !vipPackageList.isEmpty()) {
                        selectedPackage = vipPackageList.get(0);
                    }
                    packagesAdapter.refresh(vipPackageList);
                    LoadingDialog.dismiss();
                }
            });
        } else {
            XToastUtils.warning("您的网络已断开");
        }


    }

    @Override
    protected void initListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.btnRecharge.setOnClickListener(this);
        binding.payRbWx.setOnCheckedChangeListener(this);
        binding.payRbAlipay.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The two radio buttons are made exclusive by hand: checking one unchecks the other and
        // picks the first pay way whose name contains the matching text.
        switch (compoundButton.getId()) {

            case R.id.pay_rb_alipay:
                if (isChecked) {
                    binding.payRbWx.setChecked(false);
                    if (payWaysList != null) {
                        for (PayWays payWay : payWaysList) {
                            //选中支付宝支付
                            if (payWay.getName().indexOf("支付宝") >= 0) {
                                selectedPayWay = payWay;
                                break;
                            }
                        }
                    }

                }

                break;
            case R.id.pay_rb_wx:
                if (isChecked) {
                    binding.payRbAlipay.setChecked(false);
                    if (payWaysList != null) {
                        for (PayWays payWay : payWaysList) {
                            //选中微信支付
                            if (payWay.getName().indexOf("微信") >= 0) {
                                selectedPayWay = payWay;
                                break;
                            }
                        }
                    }

                }

                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                popToBack();
                break;
            case R.id.btn_recharge:

                // The pay way must be chosen first; createOrder repeats this guard along with
                // checks for user and package.
                if (selectedPayWay == null) {
                    XToastUtils.info("请选择支付方式");
                    return;
                } else {
                    createOrder();

                }

                break;
            default:
                break;
        }
    }

    private void createOrder() {
        if (DbHelper.currentUser == null) {
            XToast.info(getContext(), "请先登录");
            return;
        }

        if (selectedPackage == null) {
            XToast.info(getContext(), "请选择充值套餐");
            return;
        }

        if (selectedPayWay == null) {
            XToast.info(getContext(), "请选择支付方式");
            return;
        }

        LoadingDialogMask.show(getContext(), "");
        Map<String, Object> map = new HashMap<>();
        map.put("isApp", true);
        // The order is created by a GET with the package id and pay way id as query parameters,
        // e.g. payPriceId=3&payWayId=1.
        map.put("url", "/api/pay/createPayOrder?contentId=0&payPriceId=" + selectedPackage.getPackageId() + "&payWayId=" + selectedPayWay.getPayWayId());
        map.put("method", "get");
        ApiService.sendRequest(map, new ApiService.HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                LoadingDialogMask.dismiss();
                // what == 1 marks a successful request whose obj is the JSON order; otherwise obj
                // is shown as the error text.
                if (msg.what == 1) {
                    int money = 0;
                    JSONObject json = (JSONObject) msg.obj;
                    // getString runs first, so if orderNo is missing money stays 0. A parse error
                    // is swallowed, and the money check below then blocks payment.
                    try {
                        orderNo = json.getString("orderNo");
                        money = json.getInt("money");
                    } catch (JSONException e) {
                    }
                    // A payment starts only with a non-empty order number and a positive amount,
                    // and only for a pay way whose name matches one of the two payment types.
                    if (!TextUtils.isEmpty(orderNo) && money > 0) {
                        if (selectedPayWay.getName().indexOf("微信") >= 0) {
                            // emptyText holds the order number only on the WECHAT_PAY path;
                            // onResume clears it after a successful query.
                            DbConfigHelper.emptyText = orderNo;
                            PayManager.getInstance(getContext()).pay(getActivity(), PayManager.PayType.WECHAT_PAY, orderNo, money, selectedPackage.getPackageName(), selectedPayWay.getPayWayId(), payCallback);
                            // The provider code is set after the pay call; onResume sends it as
                            // the provider parameter of the status query.
                            payWayCode = "wxpay";
                        } else if (selectedPayWay.getName().indexOf("支付宝") >= 0) {
                            PayManager.getInstance(getContext()).pay(getActivity(), PayManager.PayType.ALIPAY_PAY, orderNo, money, selectedPackage.getPackageName(), selectedPayWay.getPayWayId(), payCallback);
                            payWayCode = "alipay";

                        }
                    }
                } else {
                    ApiService.showToast(String.valueOf(msg.obj));
                }
            }
        });
    }

    /**
     * Success here only sets flagEnabled; the user-facing success, state reset and page close
     * happen in onResume after the server query.
     */
    PayManager.PayCallback payCallback = new PayManager.PayCallback() {
        @Override
        public void onPaySuccess(PayManager.PayType type, String outTradeNo) {
            flagEnabled = true;
        }

        @Override
        public void onPayFailed(PayManager.PayType type, String outTradeNo) {
            LoadingDialog.dismiss();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.waitingForAd = false;
        if (packagesAdapter != null) {
            // Package countdowns stop on both pause and destroy; the adapter is null if initViews
            // returned early.
            packagesAdapter.stopCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (packagesAdapter != null) {
            packagesAdapter.stopCountdown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.waitingForAd = true;
        // Runs each time the user comes back, including from the payment app, and does nothing
        // unless an order has been handed off.
        if (!StringUtils.isEmpty(orderNo) && !StringUtils.isEmpty(payWayCode)) {
            // The query URL is the configured base plus order-query, with orderNo, payWayCode and
            // an empty platform filling the three placeholders.
            String link = String.format(ApiService.getUrl("pay.query.url", R.string.pay_query_url) + "http/order-query?outTradeNo=%1$s&provider=%2$s&platform=%3$s&myAppId=5", orderNo, payWayCode, "");
            ApiService.fetchString(getContext(), link, new ApiService.HttpCallBack() {
                @Override
                public void onResult(Message message) {
                    if (message.what == 1) {
                        // The branch is chosen by which radio button is checked now, not by
                        // payWayCode.
                        if (binding.payRbAlipay.isChecked()) {
                            String result = message.obj.toString();
                            // For the ALIPAY_PAY option the response text must contain both
                            // trade_status and TRADE_SUCCESS; otherwise the order state is kept so
                            // the next resume queries again.
                            if (result.contains("trade_status") && result.contains("TRADE_SUCCESS")) {
                                XToastUtils.success("支付成功");
                                DbConfigHelper.emptyText = "";
                                flagEnabled = true;
                                orderNo = "";
                                payWayCode = "";
                                // The user is reloaded by user code before the page closes; the
                                // WECHAT_PAY branch below does the same whenever the query returns
                                // what == 1.
                                ApiService.loginByUserCode(null, null);
                                popToBack();
                            }
                        } else if (binding.payRbWx.isChecked()) {
                            XToastUtils.success("支付成功");
                            DbConfigHelper.emptyText = "";
                            flagEnabled = true;
                            orderNo = "";
                            payWayCode = "";
                            ApiService.loginByUserCode(null, null);
                            popToBack();
                        }
                    } else {
                        // A failed query shows the returned message and leaves the page, while
                        // orderNo and payWayCode keep their values.
                        ApiService.showToast(message.obj.toString());
                        popToBack();
                    }

                }
            });
        }
    }
}
