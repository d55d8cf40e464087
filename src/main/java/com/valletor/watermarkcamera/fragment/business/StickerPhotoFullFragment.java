/*
 * Shows a stored photo with a sticker laid over it and saves the two as one image. loadPhoto looks
 * up the WatermarkSticker by id, decodes the photo from the inherited url path and the sticker PNG
 * from assets, then shows both, stretching the sticker to the photo view's laid-out size.
 * onSaveWatermark composites on a worker thread from the photoBitmap and stickerBitmap fields that
 * loadPhoto filled, so saving depends on loading having finished.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.valletor.watermarkcamera.databinding.FragmentStickerPhotoFullBinding;
import com.valletor.watermarkcamera.utils.ImageLoader;
import com.valletor.watermarkcamera.utils.ImageSaveUtils;

@Page
public class StickerPhotoFullFragment extends BasePhotoFragment<FragmentStickerPhotoFullBinding> {
    @Override
    protected void onBeforeLoad() {
        // Fills the inherited view fields from this layout; the loading and saving code below
        // reaches ivPhoto and ivSticker through these fields.
        ivBack = binding.ivBack;
        layoutAddress = binding.llContainer;
        flContainer = binding.flContainer;
        ivSticker = binding.watermark;
        ivPhoto = binding.ivContainer;
        btnSave = binding.btnSave;
    }

    @NonNull
    @Override
    protected FragmentStickerPhotoFullBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentStickerPhotoFullBinding.inflate(inflater, container, attachToRoot);
    }


    @Override
    protected void loadPhoto(int id, int statusBarHeight) {
        binding.llContainer.setPadding(0, statusBarHeight, 0, 0);
        LoadingDialog.show(getContext(), "");
        // The database lookup and bitmap decoding run off the UI thread, and view changes are
        // wrapped in XUtil.runOnUiThread callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sticker = WatermarkSticker.findById(id);
                // A missing sticker ends the page: the dialog is closed, an error toast is shown
                // and the page is popped, and return skips all decoding.
                if (sticker == null) {
                    XUtil.runOnUiThread(() -> {
                        LoadingDialog.dismiss();
                        XToastUtils.error("数据不存在！");
                        popToBack();
                    });
                    return;
                }
                // 加载其他图片作为背景
                photoBitmap = ImageLoader.decodeLocalFile(url);
                stickerBitmap = ImageLoader.loadBitmapFromAssets(getContext(), "images/sticker/" + sticker.getImageName() + ".png");
                // When the photo cannot be decoded nothing is shown and only the dialog is closed
                // below, so the page stays open with empty views.
                if (photoBitmap != null) {
                    XUtil.runOnUiThread(() -> {
                        ivPhoto.setImageBitmap(photoBitmap);
                        // post defers the work until ivPhoto has been laid out, so getWidth and
                        // getHeight return its real size rather than zero.
                        ivPhoto.post(() -> {
                            int w = ivPhoto.getWidth();
                            int h = ivPhoto.getHeight();
                            // The field is replaced by a copy stretched to the view, ignoring
                            // aspect ratio; for a 1080x1440 view the sticker becomes 1080x1440,
                            // and saving rescales this copy again to the photo's size.
                            stickerBitmap = Bitmap.createScaledBitmap(stickerBitmap, w, h, true);
                            ivSticker.setImageBitmap(stickerBitmap);
                        });
                    });
                }
                LoadingDialog.dismiss();
            }
        }).start();
    }

    @Override
    protected void onSaveWatermark() {
        LoadingDialog.show(getContext(), "正在保存图片...");
        new Thread(this::saveWatermarkedImage).start();
    }

    // 保存带水印的图片到相册
    private void saveWatermarkedImage() {
        // The result has the photo's exact width, height and config, so the photo is drawn at the
        // origin unscaled; for a 3000x4000 photo the sticker is stretched to 3000x4000 and covers
        // it edge to edge.
        try {
            // 创建新的Bitmap来绘制水印
            Bitmap resultBitmap = Bitmap.createBitmap(
                    photoBitmap.getWidth(),
                    photoBitmap.getHeight(),
                    photoBitmap.getConfig()
            );

            Canvas canvas = new Canvas(resultBitmap);
            // 绘制原始照片
            canvas.drawBitmap(photoBitmap, 0, 0, null);

            float scaleFactor = getResources().getDisplayMetrics().density;

            int ivWidth = ivPhoto.getWidth();
            int ivHeight = ivPhoto.getHeight();

            // 将贴纸缩放到照片尺寸后叠加绘制
            canvas.drawBitmap(Bitmap.createScaledBitmap(stickerBitmap, photoBitmap.getWidth(), photoBitmap.getHeight(), true), 0, 0, null);


            // 保存到相册
            ImageSaveUtils.saveImage(getContext(), "", resultBitmap);

            // 清理资源
            resultBitmap.recycle();

            LoadingDialog.dismiss();
            XUtil.runOnUiThread(this::onSaveSuccess);
        } catch (Exception e) {
            e.printStackTrace();
            XUtil.runOnUiThread(() -> onSaveFailed(e));
        }
    }

    private void onSaveSuccess() {
        XToastUtils.success("保存成功！");
        popToBack();
    }

    /**
     * Runs on the UI thread from the catch block; a failure skips the dismiss done on the success
     * path, so the dialog is closed here before the toast that appends the exception's message.
     */
    private static void onSaveFailed(Exception e) {
        LoadingDialog.dismiss();
        XToastUtils.error("图片保存失败：" + e.getMessage());
    }
}
