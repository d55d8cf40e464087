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
    protected Binding binding;
    protected boolean autoLoad = true;
    private IProgressLoader progressLoader;

    /**
     * Must not return null, because y() calls getRoot() on the result without a check.
     */
    @NonNull
    protected abstract Binding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot);

    private void onTitleBarBack(View v) {
        M();
    }

    protected TitleBar initTitleBar() {
        return TitleUtils.a(r(), l(), this::onTitleBarBack);
    }

    @Override
    protected void v() {
        // x() runs before u(); BaseSearchFragment relies on this, since its u() uses the adapter
        // built in x().
        initTitleBar();
        x();
        u();
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> clazz) {
        return new PageOption(clazz)
                .u(true)
                .j(this);
    }

    public <T extends XPageFragment> Fragment openPageWithArg(Class<T> clazz, String key, Object value) {
        return putPageArgument(new PageOption(clazz)
                .u(true), key, value);
    }

    /**
     * The typed put is chosen by runtime type. Parcelable is tested before Serializable, so a
     * class with both goes as Parcelable. Any other value is sent as a JSON string.
     */
    public Fragment putPageArgument(PageOption pageOption, String key, Object value) {
        if (value instanceof Integer) {
            pageOption.n(key, (Integer) value);
        } else if (value instanceof Float) {
            pageOption.m(key, (Float) value);
        } else if (value instanceof String) {
            pageOption.r(key, (String) value);
        } else if (value instanceof Boolean) {
            pageOption.k(key, (Boolean) value);
        } else if (value instanceof Long) {
            pageOption.o(key, (Long) value);
        } else if (value instanceof Double) {
            pageOption.l(key, (Double) value);
        } else if (value instanceof Parcelable) {
            pageOption.p(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            pageOption.q(key, (Serializable) value);
        } else {
            pageOption.r(key, toJson2(value));
        }
        return pageOption
                .j(this);
    }

    public <T extends XPageFragment> Fragment openPageWithFlag(Class<T> clazz, boolean flag, String key, Object value) {
        return putPageArgument(new PageOption(clazz)
                        .s(flag),
                key, value);
    }

    public String toJson2(Object value) {
        // Requires a SerializationService to be available through XRouter.
        SerializationService jsonService = XRouter.getInstance().navigation(SerializationService.class);
        return jsonService.object2Json(value);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Only a TitleBar in slot 0 is dropped, and then initTitleBar runs again so the bar is
        // rebuilt for the new configuration.
        super.onConfigurationChanged(newConfig);
        ViewGroup parent = (ViewGroup) m();
        View view = parent.getChildAt(0);
        if (view instanceof TitleBar) {
            parent.removeViewAt(0);
            initTitleBar();
        }
    }

    @Override
    protected void s() {
        // Exits when the fragment is not attached to an activity.
        if (getLifecycleActivity() == null) {
            return;
        }
        Utils.j(getLifecycleActivity().getCurrentFocus());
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
            progressLoader.b();
        }
        super.onDestroyView();
        // Cleared after super, so subclasses must not use binding once the view is destroyed.
        binding = null;
    }

    @Override
    protected void u() {

    }

    @Nullable
    @Override
    protected View y(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // The binding is stored before its root is returned.
        binding = inflateBinding(inflater, container, attachToRoot);
        return binding.getRoot();
    }
}
