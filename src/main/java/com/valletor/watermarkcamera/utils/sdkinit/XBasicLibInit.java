/*
 * Initializes the base libraries in a fixed order: settings storage first, then the utility and UI
 * libraries, the page container, and finally the HTTP client with its base URL.
 */
package com.valletor.watermarkcamera.utils.sdkinit;

import android.app.Application;

import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.core.BaseActivity;
import com.valletor.watermarkcamera.core.http.api.ApiService;
import com.valletor.watermarkcamera.utils.MMKVUtils;

/**
 * 基础库初始化，在 MainInitTask 中最先调用
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Application application) {
        // 设置存储，之后的初始化步骤会读取设置
        MMKVUtils.init(application);
        XUtil.init(application);
        XUI.init(application);
        // 页面框架：XPageFragment 的容器 Activity
        PageConfig.getInstance().setContainActivityClazz(BaseActivity.class);
        // 网络请求：接口根地址
        XHttpSDK.init(application);
        // Relative request paths in XHttpSDK resolve against this URL; the update check builds its
        // own absolute URL from the same ApiService value.
        XHttpSDK.setBaseUrl(ApiService.getBaseUrl());
    }
}
