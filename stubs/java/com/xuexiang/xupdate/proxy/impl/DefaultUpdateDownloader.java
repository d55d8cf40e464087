// Stand-in for XUpdate's DefaultUpdateDownloader (JitPack-only library, not served here):
// downloads the apk through the entity's IUpdateHttpService into the cache dir "xupdate".
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class DefaultUpdateDownloader implements IUpdateDownloader {

    private IUpdateHttpService mIUpdateHttpService;
    private String mDownloadUrl;

    @Override
    public void startDownload(UpdateEntity updateEntity, final OnFileDownloadListener downloadListener) {
        mIUpdateHttpService = updateEntity.getIUpdateHttpService();
        mDownloadUrl = updateEntity.getDownloadUrl();
        String dir = new File(XUpdate.getContext().getCacheDir(), "xupdate").getPath();
        String fileName = mDownloadUrl.substring(mDownloadUrl.lastIndexOf('/') + 1);
        mIUpdateHttpService.download(mDownloadUrl, dir, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                downloadListener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                downloadListener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                // The boolean that onCompleted returns is dropped here, so no install follows,
                // unlike XUpdate, which installs the apk when the listener returns true.
                downloadListener.onCompleted(file);
            }

            @Override
            public void onError(Throwable throwable) {
                downloadListener.onError(throwable);
            }
        });
    }

    @Override
    public void cancelDownload() {
        if (mIUpdateHttpService != null) {
            mIUpdateHttpService.cancelDownload(mDownloadUrl);
        }
    }
}
