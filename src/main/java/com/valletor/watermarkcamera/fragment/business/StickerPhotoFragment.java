/*
 * Loads a sticker record and a photo on a worker thread, shows the sticker draggable over the
 * photo, and on save draws the sticker onto a full-size copy of the photo and writes it out. The
 * photo and sticker bitmaps, dragBounds, the sticker record, url and the view fields are shared
 * with BasePhotoFragment, and onBeforeLoad hands it this layout's views. Loading and saving both
 * run off the UI thread and post UI work back through XUtil.runOnUiThread.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.core.BasePhotoFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.databinding.FragmentStickerPhotoBinding;
import com.valletor.watermarkcamera.utils.ImageLoader;
import com.valletor.watermarkcamera.utils.ImageSaveUtils;

/**
 * @desc 贴纸照片：将贴纸合成到图片上并保存
 */
@Page
public class StickerPhotoFragment extends BasePhotoFragment<FragmentStickerPhotoBinding> {

    @Override
    @NonNull
    protected FragmentStickerPhotoBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentStickerPhotoBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void onBeforeLoad() {
        // 绑定View，给父类使用
        this.ivBack = binding.ivBack;
        this.layoutAddress = binding.rootLayout;
        this.flContainer = binding.flContainer;
        this.ivSticker = binding.watermark;
        this.ivPhoto = binding.ivContainer;
        this.btnSave = binding.btnSave;
    }

    private void onSaveSuccess() {
        XToastUtils.success("保存成功！");
        popToBack();
    }

    /**
     * Only closes the dialog and reports the error; the page stays open so the user can try again.
     */
    private static void onSaveError(Exception e) {
        LoadingDialog.dismiss();
        XToastUtils.error("图片保存失败：" + e.getMessage());
    }

    /**
     * Maps the sticker's on-screen position into photo pixels: with dragBounds 1080 wide at left 0
     * and a photo 2160 wide, scaleX is 2, so a sticker at x 300 lands at 600 and is drawn twice
     * its cached width.
     */
    private void saveStickerPhoto() {
        try {
            // 1. 创建一个新的 Bitmap，大小为 photoBitmap 的大小
            Bitmap combinedBitmap = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), photoBitmap.getConfig());
            Canvas canvas = new Canvas(combinedBitmap);

            // 2. 将 photoBitmap 绘制到画布上
            canvas.drawBitmap(photoBitmap, 0, 0, null);

            // 3. 计算 ivWatermark 在 photoBitmap 中的位置
            float ivLeft = binding.watermark.getX();
            float ivTop = binding.watermark.getY() + dragBounds.top / 2f;

            // Treats the visible container rectangle as covering the whole photo, one scale per
            // axis.
            float scaleX = (float) photoBitmap.getWidth() / dragBounds.width();
            float scaleY = (float) photoBitmap.getHeight() / dragBounds.height();

            float ivLeftInBitmap = (ivLeft - dragBounds.left) * scaleX;
            float ivTopInBitmap = (ivTop - dragBounds.top) * scaleY;

            // 4. 获取 ivWatermark 的 Bitmap
            binding.watermark.setDrawingCacheEnabled(true);
            // The cache is at on-screen pixel size, so it is scaled to photo pixels like its position.
            Bitmap stickerViewBitmap = binding.watermark.getDrawingCache();

            // 5. 将 ivWatermark 的 Bitmap 绘制到画布上
            canvas.drawBitmap(stickerViewBitmap, null, new RectF(ivLeftInBitmap, ivTopInBitmap,
                    ivLeftInBitmap + stickerViewBitmap.getWidth() * scaleX, ivTopInBitmap + stickerViewBitmap.getHeight() * scaleY), null);

            // 6. 保存合并后的 Bitmap
            ImageSaveUtils.saveImage(getContext(), "", combinedBitmap);

            // 7. 释放资源
            combinedBitmap.recycle();

            // The dialog is closed from this worker thread; only the success message and
            // navigation go to the UI thread.
            LoadingDialog.dismiss();
            XUtil.runOnUiThread(this::onSaveSuccess);
        } catch (Exception e) {
            e.printStackTrace();
            XUtil.runOnUiThread(() -> onSaveError(e));
        }
    }

    @Override
    protected void loadPhoto(int id, int statusBarHeight) {
        // Pads the content down by the status bar height.
        binding.rootLayout.setPadding(0, statusBarHeight, 0, 0);
        LoadingDialog.show(getContext(), "");
        new Thread(new Runnable() {
            private void showDataMissing() {
                XToastUtils.error("数据不存在！");
                popToBack();
            }

            private void updateVisibleRect() {
                // Fills dragBounds with the container's visible area in window coordinates.
                binding.flContainer.getGlobalVisibleRect(dragBounds);
            }

            private void showBitmaps() {
                ivPhoto.setImageBitmap(photoBitmap);
                ivSticker.setImageBitmap(stickerBitmap);
                dragBounds = new Rect();
                // Posting waits until the photo view is laid out, so the visible area it measures
                // is real.
                ivPhoto.post(() -> updateVisibleRect());
                bindDragListener(ivSticker);
            }

            @Override
            public void run() {
                sticker = WatermarkSticker.findById(id);
                // A missing record closes the dialog and leaves the page with an error.
                if (sticker == null) {
                    LoadingDialog.dismiss();
                    XUtil.runOnUiThread(() -> showDataMissing());
                    return;
                }
                photoBitmap = ImageLoader.decodeLocalFile(url);
                stickerBitmap = ImageLoader.loadBitmapFromAssets(getContext(), "images/sticker/" + sticker.getImageName() + ".png");//加载贴纸图片
                // If the photo cannot be decoded nothing is shown, but the dialog is still closed.
                if (photoBitmap != null) {
                    XUtil.runOnUiThread(() -> showBitmaps());
                }
                LoadingDialog.dismiss();
            }
        }).start();
    }

    @Override
    protected void onSaveWatermark() {
        LoadingDialog.show(getContext(), "正在保存图片...");
        // Composing and writing the image run on a new thread so the UI stays responsive.
        new Thread(this::saveStickerPhoto).start();
    }
}
