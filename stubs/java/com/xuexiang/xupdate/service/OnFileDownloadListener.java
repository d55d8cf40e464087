// Stand-in for XUpdate's OnFileDownloadListener (JitPack-only library, not served here): the
// progress and end of the apk download.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    /**
     * @param progress 0~1
     * @param total    文件总大小
     */
    void onProgress(float progress, long total);

    /**
     * @return 是否安装
     */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
