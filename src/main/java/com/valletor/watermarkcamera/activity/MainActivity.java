/*
 * Main screen with a ViewPager of home, sticker and mine fragments tied to a bottom navigation
 * bar, plus a banner slot and an optional delayed interstitial or reward ad. onCreate sets up the
 * window, starts an update check on a background thread and a user-info request, and registers
 * listeners. The fragments and ads are created only after the decor view has been laid out. Ad
 * decisions read static state that SplashActivity fills in from the remote config: VipDialog's ad
 * and VIP flags, AdUtils.adRatio and AdUtils.adIntervalMillis. onResume hides and releases the
 * banner once a reward has been earned or the user is VIP, and onDestroy releases the banner and
 * cancels any pending delayed ad.
 */
package com.valletor.watermarkcamera.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.CollectionUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.ad.AdManager;
import com.valletor.watermarkcamera.ad.AdUtils;
import com.valletor.watermarkcamera.ad.utils.BannerAd;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.core.BaseActivity;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.http.api.ApiService;
import com.valletor.watermarkcamera.databinding.ActivityMainBinding;
import com.valletor.watermarkcamera.fragment.business.HomeFragment;
import com.valletor.watermarkcamera.fragment.business.MineFragment;
import com.valletor.watermarkcamera.fragment.business.StickerFragment;
import com.valletor.watermarkcamera.utils.sdkinit.XUpdateInit;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements BottomNavigationView.OnNavigationItemSelectedListener, ClickUtils.OnClick2ExitListener {

    private static final String TAG = "MainActivity";

    /**
     * 底部导航标题
     */
    private String[] titles;

    /**
     * 延时广告，销毁时移除
     */
    private final Handler adHandler = new Handler();

    /**
     * 启动后台任务：检查更新并请求数据
     */
    private void startBackgroundTasks() {
        // The update check runs off the main thread, and any exception it throws is logged under
        // TAG instead of ending the thread unhandled.
        new Thread(new Runnable(){
            @Override
            public void run(){
                try {
                    // 检查更新
                    XUpdateInit.checkUpdate(MainActivity.this, false);
                }catch (Exception e) {
                    Logger.eTag(TAG, e);
                }

            }}).start();
        ApiService.loadUserInfo(null,null);
    }

    private void setupWindow() {
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarLightMode(this);
        binding.includeMain.bottomNavigation.setItemIconTintList(null);

        // Loaded before the post so that initFragments can size the offscreen limit from it and
        // onNavigationItemSelected can map titles to pages.
        titles = ResUtils.getStringArray(R.array.home_titles);
        // 界面绘制完成后再加载Fragment
        getWindow().getDecorView().post(this::initFragments);
    }
    /*将banner广告显示在首页*/
    private void showBannerAd() {
        AdManager.showBanner(this,binding.includeMain.adContainer);
    }

    private void initFragments() {
        BaseFragment[] fragments = new BaseFragment[]{new HomeFragment(),new StickerFragment(),new MineFragment()};

        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        // titles.length - 1 keeps every page in memory, so the MineFragment at index 2 stays alive
        // for onPageSelected to refresh.
        binding.includeMain.viewPager.setOffscreenPageLimit(titles.length - 1);
        binding.includeMain.viewPager.setAdapter(adapter);
        // 广告未开启或已是会员时，隐藏广告位
        if (!VipDialog.isAdOpen() || VipDialog.hasVip()) {
            // Returning here also skips the delayed ad scheduling below, so users without ads and
            // VIP users never get a timed ad.
            binding.includeMain.llHomeAdContainer.setVisibility(View.GONE);
            return;
        }
        // Posted to the pager so the banner request runs after the pager's current layout pass.
        binding.includeMain.viewPager.post(this::showBannerAd);
        // adRatio comes from the config field "reward" and adIntervalMillis from "chaping" × 1000.
        // Values of 0, negatives and 200 or more schedule no delayed ad.
        // 1~99：延时展示插屏广告；100~199：延时展示激励广告
        if (AdUtils.adRatio > 0 && AdUtils.adRatio < 100) {
            // adHandler binds to the main looper, where the activity is created.
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: reward 30 and chaping 5 give adRatio 30 and adIntervalMillis 5000,
                    // so an interstitial is attempted 5 s after the pages load.
                    AdManager.tryShowInterstitial(false);
                }
            }, AdUtils.adIntervalMillis);
        }else if (AdUtils.adRatio >= 100 && AdUtils.adRatio < 200) {
            // Example: reward 150 and chaping 10 give adRatio 150 and adIntervalMillis 10000, so a
            // reward ad shows 10 s after the pages load; its result status is ignored.
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdManager.showRewardAd(MainActivity.this, new AdUtils.RewardAdListener() {
                        @Override
                        public void onResult(int status) {
                        }
                    });
                }
            }, AdUtils.adIntervalMillis);
        }
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    /**
     * 初始化监听
     */
    protected void initListeners() {
        binding.includeMain.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step when the user swipes; this relies on the menu items
                // being in the same order as the pages.
                binding.includeMain.bottomNavigation.getMenu().getItem(position).setChecked(true);
                // Index 2 is the MineFragment in the fragments array, so its user info is
                // refreshed every time that page becomes selected.
                if (position == 2) {
                    MineFragment mineFragment = (MineFragment) ((FragmentAdapter) binding.includeMain.viewPager.getAdapter()).getItem(2);
                    mineFragment.refreshUser();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.includeMain.bottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected ActivityMainBinding inflateBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    public void onRetry() {
        XToastUtils.toast("再按一次退出程序");
    }

    @Override
    public void onExit() {
        XUtil.exitApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        startBackgroundTasks();
        initListeners();
    }

    /**
     * 释放广告资源
     */
    private void releaseBanner() {
        // The try block ensures that a failure while clearing the container still lets
        // BannerAd.reset run below.
        if (binding.includeMain.adContainer != null) {
            try {
                binding.includeMain.adContainer.removeAllViews();
                binding.includeMain.adContainer.setVisibility(View.GONE);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when the container is null, so the banner state is always reset.
        BannerAd.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBanner();
        // A null token removes every callback and message, including both kinds of delayed ad
        // runnable.
        adHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns true, so back never finishes the activity directly: exitBy2Click with
        // a 2000 ms window calls onRetry on the first press and onExit on a second press inside
        // the window.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // 双击返回键退出程序
            ClickUtils.exitBy2Click(2 * 1000, this);
        }

        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returns -1 when the item's title is not in titles; the method then returns false and the
        // selection is rejected.
        int index = CollectionUtils.arrayIndexOf(titles, item.getTitle());
        if (index == -1) {
            return false;
        }
        binding.includeMain.viewPager.setCurrentItem(index, false);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.iTag(TAG,"================onResume==============");
        // Any earned reward (rewardCount of 1 or more) hides the banner in the same way VIP status
        // does, and it is checked first.
        boolean isActive = AdManager.rewardCount >= 1;
        if (isActive) {
            // 则移除底部广告
            if (binding.includeMain.llHomeAdContainer.getVisibility() == View.VISIBLE) {
                // The visibility check means releaseBanner runs only on the first resume that
                // hides the slot.
                binding.includeMain.llHomeAdContainer.setVisibility(View.GONE);
                releaseBanner();
            }

        }else if (VipDialog.hasVip()) {
            // 如果用户是vip，则隐藏广告
            if (binding.includeMain.llHomeAdContainer.getVisibility() == View.VISIBLE) {
                binding.includeMain.llHomeAdContainer.setVisibility(View.GONE);
                releaseBanner();
            }
        }
    }
}
