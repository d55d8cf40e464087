// Stand-in for PictureSelector 2.2's PictureFileUtils (JitPack-only library, not served here): the
// folder name the picker's files go under, and a local file path for a picked Uri (content is
// copied into the app's cache under that folder).
package com.luck.picture.lib.tools;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PictureFileUtils {

    private static String sAppName = "PictureSelector";

    private PictureFileUtils() {
    }

    public static void setAppName(String appName) {
        sAppName = appName;
    }

    /**
     * Uri 对应的本地文件路径；content:// 的内容复制到缓存目录下，失败时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Each call makes a new copy in the cache, even for the same Uri; the library's getPath
        // resolves the existing file's path without copying.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File dir = new File(context.getCacheDir(), sAppName);
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + "." + (extension != null ? extension : "jpg"));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
