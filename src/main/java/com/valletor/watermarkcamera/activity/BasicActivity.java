/*
 * Restricted-mode host screen with a ViewPager of three fragments (home, sticker and the
 * privacy-description page), a bottom navigation bar, and double-back to exit. onCreate calls
 * setupWindow, which loads the titles array and posts initFragments to run after the decor view is
 * laid out, then registers the listeners. The pager and the bottom bar are kept in step both ways:
 * a page change checks the menu item at the same position, and a menu selection looks up the
 * item's title in titles to choose the page. The titles array therefore has to match both the menu
 * items and the fragments array in order.
 */
package com.valletor.watermarkcamera.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;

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
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.fragment.PowerDescFragment;
import com.valletor.watermarkcamera.core.BaseActivity;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.databinding.ActivityBasicBinding;
import com.valletor.watermarkcamera.fragment.business.HomeFragment;
import com.valletor.watermarkcamera.fragment.business.StickerFragment;

public class BasicActivity extends BaseActivity<ActivityBasicBinding> implements BottomNavigationView.OnNavigationItemSelectedListener, ClickUtils.OnClick2ExitListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * 底部导航标题
     */
    private String[] titles;

    private void setupWindow() {
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarLightMode(this);
        // A null tint list keeps the icons' own colours instead of applying the default tint.
        binding.bottomNavigation.setItemIconTintList(null);

        // Loaded before the post so that initFragments and onNavigationItemSelected can both read
        // it.
        titles = ResUtils.getStringArray(R.array.basic_titles);
        // 界面绘制完成后再加载Fragment
        getWindow().getDecorView().post(this::initFragments);
    }

    private void initFragments() {
        BaseFragment[] fragments = new BaseFragment[]{new HomeFragment(),new StickerFragment(),new PowerDescFragment()};

        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        // A limit of titles.length - 1 keeps every page alive; with three titles the limit is 2,
        // so swiping never recreates a fragment.
        binding.viewPager.setOffscreenPageLimit(titles.length - 1);
        binding.viewPager.setAdapter(adapter);
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    /**
     * 初始化监听
     */
    protected void initListeners() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the page position directly as a menu index, so the menu needs at least as
                // many items as the pager has pages.
                binding.bottomNavigation.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected ActivityBasicBinding inflateBinding(LayoutInflater inflater) {
        return ActivityBasicBinding.inflate(inflater);
    }

    @Override
    public void onRetry() {
        // First back press inside the two-second window only shows this toast; a second press
        // inside it reaches onExit.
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
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns true, so the activity consumes all key events and back can only leave
        // through the double-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // 双击返回键退出程序
            ClickUtils.exitBy2Click(2 * 1000, this);
        }

        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returns -1 when the item's title is not in titles; the method then returns false and the
        // item stays unselected.
        int index = CollectionUtils.arrayIndexOf(titles, item.getTitle());
        if (index == -1) {
            return false;
        }
        // Passing false switches pages without the swipe animation.
        binding.viewPager.setCurrentItem(index, false);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
