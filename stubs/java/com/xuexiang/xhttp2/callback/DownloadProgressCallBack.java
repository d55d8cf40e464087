// Stand-in for XHttp2's DownloadProgressCallBack (JitPack-only library, not served here): the
// progress of a download and the path of the saved file, called on the main thread.
package com.xuexiang.xhttp2.callback;

public abstract class DownloadProgressCallBack<T> extends CallBack<T> {

    /**
     * 下载进度；contentLength 未知时为 -1
     */
    public abstract void update(long bytesRead, long contentLength, boolean done);

    /**
     * 下载完成
     *
     * @param path 保存的文件路径
     */
    public abstract void onComplete(String path);

    @Override
    public void onSuccess(T response) {
        onComplete(String.valueOf(response));
    }
}
