// Stand-in for XPage's XPageFragment (JitPack-only library, not served here): a page hosted by
// an XPageActivity. onCreateView takes the content view from onCreateContentView, then
// initPage() sets the page up (initViews, then initListeners); pages open other pages and pop
// themselves through the host activity.
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.xuexiang.xpage.utils.Utils;

public abstract class XPageFragment extends Fragment {

    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = onCreateContentView(inflater, container, false);
        initPage();
        return mRootView;
    }

    /**
     * 创建页面内容
     */
    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    /**
     * 初始化页面
     */
    protected void initPage() {
        initViews();
        initListeners();
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    /**
     * @return 页面标题，即@Page的name，未设置时为类名
     */
    protected String getPageTitle() {
        Page page = getClass().getAnnotation(Page.class);
        return page == null || TextUtils.isEmpty(page.name()) ? getClass().getSimpleName() : page.name();
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * @return 放置标题栏的容器，即根布局
     */
    protected ViewGroup getToolbarContainer() {
        return mRootView instanceof ViewGroup ? (ViewGroup) mRootView : null;
    }

    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    /**
     * 隐藏当前页面弹起的输入框
     */
    protected void hideCurrentPageSoftInput() {
        if (getActivity() == null) {
            return;
        }
        Utils.hideSoftInputClearFocus(getActivity().getCurrentFocus());
    }

    /**
     * 弹出当前页面，页面是activity中最后一个时关闭activity
     */
    public void popToBack() {
        if (getActivity() instanceof XPageActivity) {
            ((XPageActivity) getActivity()).popPage();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends XPageFragment> T openPage(Class<T> clazz, Bundle bundle) {
        return (T) ((XPageActivity) requireActivity()).openPage(new CoreSwitchBean(clazz, bundle));
    }

    @SuppressWarnings("unchecked")
    public <T extends XPageFragment> T openPage(Class<T> clazz, boolean addToBackStack) {
        return (T) ((XPageActivity) requireActivity()).openPage(new CoreSwitchBean(clazz, null).setAddToBackStack(addToBackStack));
    }
}
