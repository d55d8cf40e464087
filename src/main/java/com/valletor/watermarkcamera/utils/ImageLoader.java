/*
 * Static helpers that turn images into Bitmaps from three kinds of source. Assets load
 * asynchronously through Glide with a listener callback; assets and local files load synchronously
 * through BitmapFactory; Drawables are drawn onto a new bitmap. The synchronous methods return
 * null on failure instead of throwing, so callers must check the result.
 */
package com.valletor.watermarkcamera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valletor.watermarkcamera.MyApp;

import java.io.InputStream;

/**
 * 图片加载：assets 图片、本地文件（路径或 content:// 地址）、Drawable 转 Bitmap
 */
public final class ImageLoader {

    private ImageLoader() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 用 Glide 异步加载 assets 下的图片（如 "images/banner/banner01.png"），在主线程回调
     */
    public static void loadBitmap(Context context, String path, OnImageLoadListener listener) {
        Glide.with(context)
                .asBitmap()
                .load("file:///android_asset/" + path)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // listener is not null-checked, so a null listener throws when the load
                        // finishes.
                        listener.onSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        listener.onFailed();
                    }

                    // Nothing to release: the bitmap is handed to the listener and no reference is
                    // kept here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable already wraps a bitmap, which is returned as is rather than redrawn, so
        // the caller shares that bitmap with the drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size (a ColorDrawable reports -1) still gets a 1x1 bitmap,
        // because createBitmap rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas, or the drawable draws at its old bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 同步读取 assets 下的图片，失败返回 null
     */
    public static Bitmap loadBitmapFromAssets(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 同步解码本地图片：文件路径，或相册选图返回的 content:// / file:// 地址；失败返回 null
     */
    public static Bitmap decodeLocalFile(String path) {
        // A string without a scheme separator is treated as a plain file path, and a null path
        // also takes this branch.
        if (path == null || !path.contains("://")) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = MyApp.getInstance().getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface OnImageLoadListener {
        void onSuccess(Bitmap bitmap);

        void onFailed();
    }
}
