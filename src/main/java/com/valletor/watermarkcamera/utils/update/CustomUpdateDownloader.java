/*
 * Extends the default XUpdate downloader so that cancelling a download this instance started opens
 * the UpdateTipDialog activity. A flag is set after startDownload and cleared by the first cancel,
 * so the dialog appears at most once per started download.
 */
package com.valletor.watermarkcamera.utils.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * 自定义更新下载过程处理器
 */
public class CustomUpdateDownloader extends DefaultUpdateDownloader {

    private boolean downloadStarted;

    @Override
    public void startDownload(@NonNull UpdateEntity updateEntity, @Nullable OnFileDownloadListener downloadListener) {
        super.startDownload(updateEntity, downloadListener);
        this.downloadStarted = true;
    }

    @Override
    public void cancelDownload() {
        super.cancelDownload();
        // A cancel with no download started, or a second cancel, shows no tip.
        if (downloadStarted) {
            downloadStarted = false;
            ActivityUtils.startActivity(UpdateTipDialog.class);
        }
    }
}
