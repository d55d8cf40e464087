package com.valletor.watermarkcamera.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.valletor.watermarkcamera.core.BaseActivity;
import com.valletor.watermarkcamera.fragment.business.TemplateFragment;

public class TempActivity extends BaseActivity {
    @Override
    protected void preInit() {
        StatusBarUtils.initStatusBarStyle(this, false, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*打开模板页面*/
        openPage(TemplateFragment.class, getIntent().getExtras());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events reach super only when KeyboardUtils.onDisableBackKeyDown(keyCode) is true; otherwise false is
        // returned and the event is not handled.
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event);
    }
}
