/*
 * Shows a captured photo with a draggable watermark template over it, and saves the combined
 * image. loadPhoto starts a location lookup, then loads the WatermarkTemp by id and decodes the
 * photo at url on a worker thread. Back on the main thread it shows the photo, swaps the
 * template's layout into ll_parent, fills its text and makes ll_parent draggable.
 * refreshWatermarkText rebuilds date, weekday, time and address in watermarkModel and pushes them
 * to whichever template views exist; it runs after inflation and on each location result.
 * onSaveWatermark snapshots the photo view and ll_parent, draws the watermark at its on-screen
 * offset and saves the result.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.entity.WatermarkModel;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.core.BasePhotoFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;
import com.valletor.watermarkcamera.databinding.FragmentTemplatePhotoBinding;
import com.valletor.watermarkcamera.utils.ImageLoader;
import com.valletor.watermarkcamera.utils.ImageSaveUtils;
import com.valletor.watermarkcamera.utils.LocationAddressUtil;

import java.text.SimpleDateFormat;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.Locale;

@Page
public class TemplatePhotoFragment extends BasePhotoFragment<FragmentTemplatePhotoBinding> {
    private WatermarkModel watermarkModel;
    private LocationAddressUtil locationHelper;
    /**
     * Placeholder address shown until the location callback replaces it with an address or a
     * failure text.
     */
    private String addressText = "正在获取地址...";
    /**
     * Null until inflateTemplate runs, and also null when the current template layout has no view
     * with that id.
     */
    private TextView dateView, weekView, timeView, addressView, notesView;

    /**
     * Turns the watermark's on-screen position into a position inside sourceBitmap. Example:
     * bitmap width 1080, ivPhoto width 540, watermark 30 px right and 400 px below the photo
     * view's top-left corner. The scale is 2, so the result is (60, 800).
     */
    private float[] calculateOffset(Bitmap sourceBitmap) {
        // 获取容器在屏幕上的坐标
        int[] containerLocation = new int[2];
        ivPhoto.getLocationOnScreen(containerLocation);
        int containerX = containerLocation[0];
        int containerY = containerLocation[1];

        // 获取水印在屏幕上的坐标
        int[] watermarkLocation = new int[2];
        binding.llParent.getLocationOnScreen(watermarkLocation);
        int watermarkX = watermarkLocation[0];
        int watermarkY = watermarkLocation[1];

        // 计算相对容器的偏移量
        float relativeX = watermarkX - containerX;
        float relativeY = watermarkY - containerY;

        // 按源 Bitmap 与 ivPhoto 的宽度比例缩放，两个方向共用同一比例
        float scaleX = (float) sourceBitmap.getWidth() / ivPhoto.getWidth();

        // Both axes use the width ratio, so the mapping assumes the bitmap keeps ivPhoto's aspect
        // ratio.
        float finalX = relativeX * scaleX;
        float finalY = relativeY * scaleX;
        return new float[]{finalX, finalY};
    }

    @Override
    @NonNull
    protected FragmentTemplatePhotoBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentTemplatePhotoBinding.inflate(inflater, container, attachToRoot);
    }
    /**
     * Replaces the first child of ll_parent with the layout named layoutName, so ll_parent must
     * already hold a child at index 0. Any exception, such as an unknown name or an empty
     * container, is printed, and the text view fields keep their previous values.
     */
    public void inflateTemplate(String layoutName) {
        try {
            int layoutResId = Utils.getLayoutId(getContext(), layoutName);
            // 1. 获取父容器
            ViewGroup parent = findViewById(R.id.ll_parent);
            parent.removeViews(0, 1);
            // 2. 加载水印布局（不添加到容器）
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // 3. 将水印添加到容器第一个位置（索引0）
            View templateView = inflater.inflate(layoutResId, parent, false);
            // Inserting at index 0 puts the template where the removed child was, ahead of any
            // other children.
            parent.addView(templateView, 0); // 插入到容器最前面
            // 4. 获取水印控件
            dateView = findViewById(R.id.tv_date);
            weekView = findViewById(R.id.tv_week);
            timeView = findViewById(R.id.tv_time);
            addressView = findViewById(R.id.tv_address);
            notesView = findViewById(R.id.tv_notes);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBeforeLoad() {
        // Hands the base class this layout's views before it starts loading.
        ivBack = binding.ivBack;
        layoutAddress = binding.rootLayout;
        flContainer = binding.flContainer;
        ivPhoto = binding.ivContainer;
        btnSave = binding.btnSave;
    }

    @Override
    protected void loadPhoto(int id, int statusBarHeight) {
        binding.rootLayout.setPadding(0, statusBarHeight, 0, 0);
        // Both callbacks store the text in addressText and refresh the watermark; a failure also
        // shows the error as a toast.
        locationHelper = new LocationAddressUtil(getContext(), getActivity(),new LocationAddressUtil.OnAddressListener() {
            @Override
            public void onFail(String error) {
                // 定位失败
                XToastUtils.toast(error);
                addressText = "获取定位失败";
                refreshWatermarkText();
            }
            @Override
            public void onSuccess(String address) {
                addressText = address;
                refreshWatermarkText();
            }
        });
        locationHelper.requestLocation();
        // The loading dialog stays up until the worker thread's result is handled on the main
        // thread.
        LoadingDialog.show(getContext(),"");

        // The database lookup and the bitmap decode run off the main thread. All view work is
        // posted back with XUtil.runOnUiThread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                template = WatermarkTemp.findById(id);

                // A missing template closes the loading dialog, shows an error and leaves the
                // page.
                if (template == null) {
                    XUtil.runOnUiThread(() -> {
                        LoadingDialog.dismiss();
                        XToastUtils.error("数据不存在！");
                        popToBack();
                    });
                } else {
                    photoBitmap = ImageLoader.decodeLocalFile(url);
                    XUtil.runOnUiThread(() -> {
                        ivPhoto.setImageBitmap(photoBitmap);
                        dragBounds = new Rect();
                        // Posting defers the read until after layout, so flContainer's global
                        // visible rect has real bounds when stored in dragBounds.
                        ivPhoto.post(() -> binding.flContainer.getGlobalVisibleRect(dragBounds));

                        inflateTemplate(template.getLayoutName());
                        // 模板布局就位后填入文字，先到的定位结果那时还找不到控件
                        refreshWatermarkText();

                        // Attached after inflation, so dragging moves ll_parent together with the
                        // new template.
                        bindDragListener(binding.llParent);
                        LoadingDialog.dismiss();
                    });
                }
            }
        });

        thread.start();
    }

    @Override
    protected void onSaveWatermark() {
        try {
            // 1. 获取原始图片（用户拍摄的照片）
            // 注意：必须先启用缓存，否则 drawingCache 会是 null！
            ivPhoto.setDrawingCacheEnabled(true);
            // Snapshots the photo view as drawn on screen, so the saved image has the view's size,
            // not the decoded photo's.
            Bitmap originalPhoto = Bitmap.createBitmap(ivPhoto.getDrawingCache());
            ivPhoto.setDrawingCacheEnabled(false); // 用完后关闭缓存

            // 2. 创建一个新的画布，尺寸和原始图片一样
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // ARGB_8888 keeps full color and alpha for the combined image.
            Bitmap finalBitmap = Bitmap.createBitmap(originalPhoto.getWidth(), originalPhoto.getHeight(), config);

            // 3. 将原始图片画到画布上
            Canvas combinedCanvas = new Canvas(finalBitmap);
            combinedCanvas.drawBitmap(originalPhoto, 0, 0, null);

            // 计算水印在最终图片中的位置
            float[] watermarkOffset = calculateOffset(finalBitmap);

            // The ll_parent snapshot includes the template and everything else inside that
            // container.
            binding.llParent.setDrawingCacheEnabled(true);
            Bitmap watermarkBitmap = Bitmap.createBitmap(binding.llParent.getDrawingCache());
            binding.llParent.setDrawingCacheEnabled(false);

            // Draws the watermark at the offset from calculateOffset, on top of the photo already
            // on the canvas.
            combinedCanvas.drawBitmap(watermarkBitmap, watermarkOffset[0], watermarkOffset[1], null);


            // 7. 保存最终合成后的图片
            ImageSaveUtils.saveImage(getContext(), "", finalBitmap);

            // 8. 回收临时 Bitmap
            originalPhoto.recycle();
            // The bitmaps are recycled only after saveImage has used finalBitmap.
            watermarkBitmap.recycle();
            finalBitmap.recycle();

            // 9. 在主线程提示成功
            XUtil.runOnUiThread(() -> onSaveSuccess());

        } catch (Exception e) {
            // 10. 在主线程提示失败
            e.printStackTrace();
            // The toast is posted to the main thread, like the success path.
            XUtil.runOnUiThread(() -> onSaveError(e));
        }
    }

    private void onSaveSuccess() {
        XToastUtils.success("保存成功！");
        popToBack();
    }

    /**
     * Shows the exception message after the "save failed" prefix.
     */
    private static void onSaveError(Exception e) {
        XToastUtils.error("保存失败：" + e.getMessage());
    }

    /**
     * Each call re-stamps the current date and time. The weekday is set only while rightText is
     * empty and only on API 26 or above. addressText goes into timeText, which feeds tv_address.
     * locationText is never set here, so tv_notes gets the model's own value.
     */
    private void refreshWatermarkText() {
        if (watermarkModel == null) {
            watermarkModel = new WatermarkModel();
        }
        watermarkModel.setTimeText(addressText);

        // 更新时间
        String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The pattern has one space: [0] is yyyy-MM-dd, stored in leftText, and [1] is HH:mm,
        // stored in dateText.
        String[] split = dateStr.split(" ");
        watermarkModel.setLeftText(split[0]);
        watermarkModel.setDateText(split[1]);
        if(StringUtil.isEmpty(watermarkModel.getRightText()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            java.time.LocalDate currentDate = java.time.LocalDate.now();
            watermarkModel.setRightText(currentDate
                    .getDayOfWeek()
                    .getDisplayName(TextStyle.FULL, Locale.CHINESE));

        }

        // 使用 XUtil.runOnUiThread 在主线程更新 UI
        XUtil.runOnUiThread(new Runnable() {
            // Posting keeps the view updates on the main thread, whichever thread calls this
            // method.
            @Override
            public void run() {
                // Each view is checked for null because location results can arrive before
                // inflateTemplate, and a template may lack some of these views.
                if (dateView != null) dateView.setText(watermarkModel.getLeftText());
                if (weekView != null) weekView.setText(watermarkModel.getRightText());
                if (timeView != null) timeView.setText(watermarkModel.getDateText());
                if (addressView != null) addressView.setText(watermarkModel.getTimeText());
                if (notesView != null) notesView.setText(watermarkModel.getLocationText());
            }
        });
    }

}
