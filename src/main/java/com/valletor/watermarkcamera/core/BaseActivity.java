package com.valletor.watermarkcamera.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.slideback.SlideBack;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * activity基类
 */
public class BaseActivity<Binding extends ViewBinding> extends XPageActivity {

    protected Binding binding;

    /**
     * Slide-back is attached before the superclass step runs, and only when it is enabled.
     */
    @Override
    protected void C() {
        attachSlideBack();
        super.C();
    }


    /**
     * 前置初始化
     */
    protected void preInit() {

    }

    /**
     * 是否支持滑动返回
     *
     * @return 是否支持
     */
    protected boolean isSlideBackEnabled() {
        CoreSwitchBean switchConfig = (CoreSwitchBean) getIntent().getParcelableExtra("SwitchBean");
        // Enabled by default when there is no SwitchBean extra, its g() is null, or the
        // key_support_slide_back flag is absent.
        return switchConfig == null || switchConfig.g() == null || switchConfig.g().getBoolean("key_support_slide_back", true);
    }

    /**
     * 滑动返回配置
     */
    protected void setupSlideBack() {
        if (isSlideBackEnabled()) {
            SlideBack.b(this)
                    .g(true)
                    .f(ResUtils.r() ? 1 : 0)
                    .d(this::b)
                    .h();
        }
    }

    /**
     * 依附滑动返回页面
     */
    protected void attachSlideBack() {
        if (isSlideBackEnabled()) {
            SlideBack.a(this);
        }
    }

    /**
     * The default is null, so v() gives no content view unless a subclass overrides this.
     */
    @Nullable
    protected Binding inflateBinding(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // preInit runs before super.onCreate, so no view or binding exists yet.
        preInit();
        super.onCreate(savedInstanceState);
        setupSlideBack();
    }

    @Override
    protected View v() {
        binding = inflateBinding(getLayoutInflater());
        return (binding != null) ? binding.getRoot() : null;
    }
}
