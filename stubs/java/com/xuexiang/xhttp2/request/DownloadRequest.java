// Stand-in for XHttp2's DownloadRequest (JitPack-only library, not served here): a GET whose body
// is saved to savePath/saveName, reporting progress to a DownloadProgressCallBack; the result is
// the saved file's path.
package com.xuexiang.xhttp2.request;

import android.os.SystemClock;

import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

public class DownloadRequest extends BaseRequest<DownloadRequest> {

    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    Object readResponse(InputStream in, long contentLength, CallBack<?> callBack) throws Exception {
        final DownloadProgressCallBack<?> progressCallBack = (DownloadProgressCallBack<?>) callBack;
        File file = new File(savePath, saveName);
        file.getParentFile().mkdirs();
        long bytesRead = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedIOException("cancelled");
                }
                out.write(buffer, 0, n);
                bytesRead += n;
                // 进度最多每 100ms 回调一次
                if (SystemClock.uptimeMillis() - lastReport >= 100) {
                    lastReport = SystemClock.uptimeMillis();
                    final long read = bytesRead;
                    runOnMain(() -> progressCallBack.update(read, contentLength, false));
                }
            }
        }
        final long total = bytesRead;
        runOnMain(() -> progressCallBack.update(total, contentLength, true));
        return file.getPath();
    }
}
