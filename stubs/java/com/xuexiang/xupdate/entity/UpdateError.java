// Stand-in for XUpdate's UpdateError (JitPack-only library, not served here): why an update check
// or download failed, with its error code.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {

    public static final class ERROR {
        /** 查询更新的网络请求失败 */
        public static final int CHECK_NET_REQUEST = 2000;
        /** 没有新版本 */
        public static final int CHECK_NO_NEW_VERSION = 2004;
        /** 更新信息解析失败 */
        public static final int CHECK_PARSE = 2006;
        /** 下载失败 */
        public static final int DOWNLOAD_FAILED = 4000;

        private ERROR() {
        }
    }

    private final int mCode;

    public UpdateError(int code, String message) {
        super(String.valueOf(message));
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
