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
     * Slide-back is detached before the superclass step runs, and only when it is enabled.
     */
    @Override
    protected void onRelease() {
        detachSlideBack();
        super.onRelease();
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
        CoreSwitchBean switchConfig = getIntent().getParcelableExtra(CoreSwitchBean.KEY_SWITCH_BEAN);
        // Enabled by default when there is no SwitchBean extra, its bundle is null, or the
        // key_support_slide_back flag is absent.
        return switchConfig == null || switchConfig.getBundle() == null || switchConfig.getBundle().getBoolean("key_support_slide_back", true);
    }

    /**
     * 滑动返回配置
     */
    protected void setupSlideBack() {
        if (isSlideBackEnabled()) {
            SlideBack.with(this)
                    .haveScroll(true)
                    .edgeMode(ResUtils.isRtl() ? SlideBack.EDGE_RIGHT : SlideBack.EDGE_LEFT)
                    .callBack(this::popPage)
                    .register();
        }
    }

    /**
     * 解除滑动返回
     */
    protected void detachSlideBack() {
        if (isSlideBackEnabled()) {
            SlideBack.unregister(this);
        }
    }

    /**
     * The default is null, so getCustomRootView() gives no content view unless a subclass
     * overrides this.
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
    protected View getCustomRootView() {
        binding = inflateBinding(getLayoutInflater());
        return (binding != null) ? binding.getRoot() : null;
    }
}
