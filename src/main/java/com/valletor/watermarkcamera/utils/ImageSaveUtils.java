/*
 * Writes photos and videos into the shared gallery through MediaStore. saveImage and saveVideo
 * each build a file name and MIME type and pass a Writer that fills the output stream. save
 * inserts the row, runs the writer, and then either publishes the entry or deletes it, reducing
 * every failure to false.
 */
package com.valletor.watermarkcamera.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通过 MediaStore 把照片、视频保存到系统相册，返回是否保存成功
 */
public final class ImageSaveUtils {

    private ImageSaveUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 保存图片到相册（Pictures），name 为空时使用 "IMG_时间戳"
     */
    public static boolean saveImage(Context context, String name, Bitmap bitmap) {
        // Example: name "a" becomes "a.jpg", and a null or empty name becomes IMG_ followed by the
        // current milliseconds. The extension is always appended, so a name already ending in .jpg
        // gets a second one.
        String fileName = (name == null || name.isEmpty() ? "IMG_" + System.currentTimeMillis() : name) + ".jpg";
        // The boolean returned by compress becomes the writer result, so a failed compression
        // makes save delete the row.
        return save(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES,
                fileName, "image/jpeg", out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out));
    }

    /**
     * 把录好的视频文件复制到相册（Movies），name 为空时使用 "VID_时间戳"
     */
    public static boolean saveVideo(Context context, File src, String name) {
        String fileName = (name == null || name.isEmpty() ? "VID_" + System.currentTimeMillis() : name) + ".mp4";
        return save(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES,
                fileName, "video/mp4", out -> {
                    try (InputStream in = new FileInputStream(src)) {
                        // Copies in 8 KB chunks until read returns -1. Any IOException, including
                        // a missing src, propagates out of the writer, and save then deletes the
                        // row.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    // The copy signals failure only through exceptions, so reaching this line
                    // means success.
                    return true;
                });
    }

    private static boolean save(Context context, Uri collection, String dir, String fileName, String mimeType, Writer writer) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // On Q and later the folder is given as a relative path, and the entry stays pending,
        // hidden from other apps, until the write is finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        } else {
            // Android 9 及以下需要给出文件路径
            File folder = Environment.getExternalStoragePublicDirectory(dir);
            // The result of mkdirs is ignored; if the folder cannot be made, the insert or the
            // write fails later and takes the error path.
            folder.mkdirs();
            values.put(MediaStore.MediaColumns.DATA, new File(folder, fileName).getAbsolutePath());
        }
        ContentResolver resolver = context.getContentResolver();
        // Declared outside the try so that the catch block can remove a row inserted before the
        // failure.
        Uri uri = null;
        try {
            uri = resolver.insert(collection, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // A null stream or a writer returning false is turned into an exception so that it
                // takes the same cleanup path as an I/O error.
                if (out == null || !writer.write(out)) {
                    throw new IOException("write failed: " + uri);
                }
            }
            // Clearing IS_PENDING publishes the finished file; before Q there is no pending state
            // to clear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                // Removes the half-written entry so that no empty or broken item stays in the
                // gallery.
                resolver.delete(uri, null, null);
            }
            return false;
        }
    }

    private interface Writer {
        boolean write(OutputStream out) throws IOException;
    }
}
