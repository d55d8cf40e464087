// Stand-in for XUpdate (JitPack-only library, not served here): the global settings (network
// service, downloader, failure listener, GET or POST check) set once with init(), and newBuild(),
// which starts one update check.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;

public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private Application mContext;
    IUpdateHttpService mIUpdateHttpService;
    IUpdateDownloader mIUpdateDownloader = new DefaultUpdateDownloader();
    OnUpdateFailureListener mOnUpdateFailureListener;
    boolean mIsGet;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public static Context getContext() {
        // Before init() this gives null in this stub, unlike XUpdate, which throws an
        // ExceptionInInitializerError when it has not been initialized.
        return INSTANCE.mContext;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /**
     * 查询更新用 GET（否则 POST）
     */
    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        mIUpdateHttpService = updateHttpService;
        return this;
    }

    public XUpdate setIUpdateDownLoader(IUpdateDownloader updateDownLoader) {
        mIUpdateDownloader = updateDownLoader;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener onUpdateFailureListener) {
        mOnUpdateFailureListener = onUpdateFailureListener;
        return this;
    }

    public void init(Application application) {
        mContext = application;
    }
}
