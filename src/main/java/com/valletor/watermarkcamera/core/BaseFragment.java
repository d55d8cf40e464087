/*
 * Base for ViewBinding pages: onCreateContentView gets the binding from the subclass's
 * inflateBinding, then initPage adds the title bar and runs initViews and initListeners. The
 * binding field is usable from content view creation until onDestroyView, which sets it back to
 * null. Helper methods open other pages with at most one argument, choosing a typed put from the
 * value's runtime class and falling back to JSON. A configuration change rebuilds the title bar
 * when it is the root's first child.
 */
package com.valletor.watermarkcamera.core;

import android.content.res.Configuration;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.utils.Utils;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.io.Serializable;

public abstract class BaseFragment<Binding extends ViewBinding> extends XPageFragment {

    public static boolean flagEnabled = false;
    /**
     * Null after onDestroyView; subclasses that touch it on teardown must do so before calling
     * super.onDestroyView().
     */
    protected Binding binding;
    protected boolean autoLoad = true;
    private IProgressLoader progressLoader;

    /**
     * Must not return null, because onCreateContentView() calls getRoot() on the result without a check.
     */
    @NonNull
    protected abstract Binding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot);

    private void onTitleBarBack(View v) {
        popToBack();
    }

    /**
     * Subclasses return null here to go without a title bar; the bar's back action pops this page.
     */
    protected TitleBar initTitleBar() {
        return TitleUtils.addTitleBarDynamic(getToolbarContainer(), getPageTitle(), this::onTitleBarBack);
    }

    @Override
    protected void initPage() {
        // initViews() runs before initListeners(); BaseSearchFragment relies on this, since its
        // initListeners() uses the adapter built in initViews().
        initTitleBar();
        initViews();
        initListeners();
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> clazz) {
        return new PageOption(clazz)
                .setNewActivity(true)
                .open(this);
    }

    /**
     * Opens in a new activity like openPage, but carries one argument through putPageArgument.
     */
    public <T extends XPageFragment> Fragment openPageWithArg(Class<T> clazz, String key, Object value) {
        return putPageArgument(new PageOption(clazz)
                .setNewActivity(true), key, value);
    }

    public Fragment putPageArgument(PageOption pageOption, String key, Object value) {
        // Order matters: String, Integer and the other boxed types are also Serializable, so they
        // are caught first, and a value that is both Parcelable and Serializable goes in as
        // Parcelable. A Short or Character falls to putSerializable, and null fails every check
        // and reaches toJson2.
        if (value instanceof Integer) {
            pageOption.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            pageOption.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            pageOption.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            pageOption.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            pageOption.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            pageOption.putDouble(key, (Double) value);
        } else if (value instanceof Parcelable) {
            pageOption.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            pageOption.putSerializable(key, (Serializable) value);
        } else {
            pageOption.putString(key, toJson2(value));
        }
        return pageOption
                .open(this);
    }

    /**
     * Unlike the two methods above, it does not call setNewActivity; flag decides whether the page
     * is added to the back stack.
     */
    public <T extends XPageFragment> Fragment openPageWithFlag(Class<T> clazz, boolean flag, String key, Object value) {
        return putPageArgument(new PageOption(clazz)
                        .setAddToBackStack(flag),
                key, value);
    }

    public String toJson2(Object value) {
        SerializationService jsonService = XRouter.getInstance().navigation(SerializationService.class);
        return jsonService.object2Json(value);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The old bar is removed before initTitleBar() runs again, and only a TitleBar at child 0
        // triggers this, so pages without one skip the rebuild.
        ViewGroup parent = (ViewGroup) getRootView();
        View view = parent.getChildAt(0);
        if (view instanceof TitleBar) {
            parent.removeViewAt(0);
            initTitleBar();
        }
    }

    @Override
    protected void hideCurrentPageSoftInput() {
        // Skips when the fragment is detached, since getActivity() is then null.
        if (getActivity() == null) {
            return;
        }
        Utils.hideSoftInputClearFocus(getActivity().getCurrentFocus());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (progressLoader != null) {
            progressLoader.dismissLoading();
        }
        super.onDestroyView();
        // Cleared after super returns, so the views are not held once the view is gone.
        binding = null;
    }

    @Override
    protected void initListeners() {

    }

    @Nullable
    @Override
    protected View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // Stores the binding before returning its root, so initPage and the subclasses reach views
        // through it.
        binding = inflateBinding(inflater, container, attachToRoot);
        return binding.getRoot();
    }
}
