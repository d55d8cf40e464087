// Stand-in for XUpdate's UpdateManager (JitPack-only library, not served here): one update check.
// It asks the update url through the set IUpdateHttpService, parses the answer with the given
// parser, compares the version code with the installed one, asks the user with a dialog and
// downloads through the set downloader; "no new version" and failures go to the failure listener.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.util.HashMap;

/**
 * Builder.update() runs one check. It sends the request through XUpdate's http service by GET or
 * POST with empty params, then parses the answer on the main thread. If the entity says there is
 * an update and its version code is above the installed one, the user is prompted, unless the
 * activity is finishing. Accepting downloads through XUpdate's downloader and shows a percent
 * dialog. A missing service, a request or parse error, no new version, and a download error are
 * each posted to the failure listener on the main thread.
 */
public class UpdateManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private final String mUpdateUrl;
    private final IUpdateParser mIUpdateParser;

    private UpdateManager(Builder builder) {
        mContext = builder.mContext;
        mUpdateUrl = builder.mUpdateUrl;
        mIUpdateParser = builder.mIUpdateParser;
    }

    private void update() {
        final XUpdate xUpdate = XUpdate.get();
        if (xUpdate.mIUpdateHttpService == null) {
            onFailure(UpdateError.ERROR.CHECK_NET_REQUEST, "XUpdate 未初始化");
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                MAIN.post(() -> onCheckResult(result));
            }

            @Override
            public void onError(Throwable throwable) {
                onFailure(UpdateError.ERROR.CHECK_NET_REQUEST, throwable.getMessage());
            }
        };
        if (xUpdate.mIsGet) {
            xUpdate.mIUpdateHttpService.asyncGet(mUpdateUrl, new HashMap<>(), callback);
        } else {
            xUpdate.mIUpdateHttpService.asyncPost(mUpdateUrl, new HashMap<>(), callback);
        }
    }

    private void onCheckResult(String result) {
        UpdateEntity entity;
        try {
            entity = mIUpdateParser.parseJson(result);
        } catch (Exception e) {
            onFailure(UpdateError.ERROR.CHECK_PARSE, e.getMessage());
            return;
        }
        if (entity == null) {
            onFailure(UpdateError.ERROR.CHECK_PARSE, "更新信息解析失败：" + result);
        } else if (entity.isHasUpdate() && entity.getVersionCode() > getInstalledVersionCode()) {
            entity.setIUpdateHttpService(XUpdate.get().mIUpdateHttpService);
            showPrompt(entity);
        } else {
            onFailure(UpdateError.ERROR.CHECK_NO_NEW_VERSION, "已是最新版本");
        }
    }

    private int getInstalledVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    private void showPrompt(final UpdateEntity entity) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("升级", (dialog, which) -> startDownload(entity));
        if (!entity.isForce()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void startDownload(UpdateEntity entity) {
        final AlertDialog progressDialog = new AlertDialog.Builder(mContext)
                .setTitle("正在下载")
                .setMessage("0%")
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> XUpdate.get().mIUpdateDownloader.cancelDownload())
                .show();
        XUpdate.get().mIUpdateDownloader.startDownload(entity, new OnFileDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, long total) {
                progressDialog.setMessage(Math.max(0, Math.round(progress * 100)) + "%");
            }

            @Override
            public boolean onCompleted(File file) {
                progressDialog.dismiss();
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                progressDialog.dismiss();
                onFailure(UpdateError.ERROR.DOWNLOAD_FAILED, throwable.getMessage());
            }
        });
    }

    private static void onFailure(int code, String message) {
        final UpdateError error = new UpdateError(code, message);
        MAIN.post(() -> {
            if (XUpdate.get().mOnUpdateFailureListener != null) {
                XUpdate.get().mOnUpdateFailureListener.onFailure(error);
            }
        });
    }

    public static class Builder {

        private final Context mContext;
        private String mUpdateUrl;
        private IUpdateParser mIUpdateParser;

        Builder(Context context) {
            mContext = context;
        }

        public Builder updateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            mIUpdateParser = updateParser;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
