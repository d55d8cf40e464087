// Stand-in for XPage's XPageActivity (JitPack-only library, not served here): an activity that
// hosts pages (XPageFragment) in its content view, opens them from a CoreSwitchBean (also the
// one in its intent when started as a new container) and pops them off its back stack.
package com.xuexiang.xpage.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.CoreSwitchBean;

public class XPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getCustomRootView();
        if (rootView != null) {
            setContentView(rootView);
        }
        // 作为新开的容器时，打开intent中的页面
        CoreSwitchBean page = getIntent().getParcelableExtra(CoreSwitchBean.KEY_SWITCH_BEAN);
        if (page != null && savedInstanceState == null) {
            openPage(page.setNewActivity(false));
        }
    }

    /**
     * @return 自定义的根布局，为null时页面直接放在内容区
     */
    protected View getCustomRootView() {
        return null;
    }

    /**
     * 打开页面，需要时新开容器activity
     *
     * @return 打开的页面，新开activity时为null
     */
    public Fragment openPage(CoreSwitchBean page) {
        if (page.isNewActivity()) {
            Intent intent = new Intent().setClassName(this, PageConfig.getContainActivityClassName());
            intent.putExtra(CoreSwitchBean.KEY_SWITCH_BEAN, page);
            startActivity(intent);
            return null;
        }
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(), page.getPageName());
        fragment.setArguments(page.getBundle());
        // No page animation is set here, unlike XPage, which applies the page's CoreAnim to this
        // transaction.
        FragmentTransaction transaction = manager.beginTransaction()
                .replace(android.R.id.content, fragment, page.getPageName());
        if (page.isAddToBackStack()) {
            transaction.addToBackStack(page.getPageName());
        }
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    @SuppressWarnings("unchecked")
    public <T extends XPageFragment> T openPage(Class<T> clazz, Bundle bundle) {
        return (T) openPage(new CoreSwitchBean(clazz, bundle));
    }

    /**
     * 弹出栈顶页面，只剩一个页面时关闭activity
     */
    public void popPage() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        popPage();
    }

    /**
     * 资源释放
     */
    protected void onRelease() {
    }

    @Override
    protected void onDestroy() {
        onRelease();
        super.onDestroy();
    }
}
