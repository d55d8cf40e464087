/*
 * Configures XUpdate once at start-up with the app's HTTP service, downloader and a silent failure
 * listener. checkUpdate later builds a request against the server's check-update endpoint and
 * parses the reply with CustomUpdateParser.
 */
package com.valletor.watermarkcamera.utils.sdkinit;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.XUpdate;
import com.valletor.watermarkcamera.core.http.api.ApiService;
import com.valletor.watermarkcamera.utils.update.CustomUpdateDownloader;
import com.valletor.watermarkcamera.utils.update.CustomUpdateFailureListener;
import com.valletor.watermarkcamera.utils.update.CustomUpdateParser;
import com.valletor.watermarkcamera.utils.update.XHttpUpdateHttpServiceImpl;

/**
 * 版本更新：XUpdate 初始化与检查更新
 */
public final class XUpdateInit {

    /**
     * 检查更新的接口（相对服务器地址），GET，返回 {code, msg, data:{currentVersion, forceUpdate, updateDescription, downloadUrl}}
     */
    private static final String UPDATE_PATH = "api/app/checkUpdate";

    private XUpdateInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Application application) {
        // isGet(true) makes update checks GET requests. The failure listener set here shows no
        // tips until checkUpdate replaces it.
        XUpdate.get()
                .isGet(true)
                .setOnUpdateFailureListener(new CustomUpdateFailureListener(false))
                .setIUpdateHttpService(new XHttpUpdateHttpServiceImpl())
                .setIUpdateDownLoader(new CustomUpdateDownloader())
                .init(application);
    }

    /**
     * 检查更新
     *
     * @param needTip 是否提示"已是最新版本"等结果
     */
    public static void checkUpdate(Context context, boolean needTip) {
        // The failure listener is global, so each call replaces it. The needTip of the latest call
        // applies to any failure reported afterwards, including one from an earlier check still
        // running.
        XUpdate.get().setOnUpdateFailureListener(new CustomUpdateFailureListener(needTip));
        // The path is appended without a separator, so the base URL must end in "/". Otherwise the
        // last segment of the base runs straight into "api".
        XUpdate.newBuild(context)
                .updateUrl(ApiService.getBaseUrl() + UPDATE_PATH)
                .updateParser(new CustomUpdateParser())
                .update();
    }
}
