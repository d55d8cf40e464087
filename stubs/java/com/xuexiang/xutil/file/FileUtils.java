// Stand-in for XUtil's FileUtils (JitPack-only library, not served here).
package com.xuexiang.xutil.file;

import android.text.TextUtils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @return 路径对应的文件，路径为空时为null
     */
    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }
}
