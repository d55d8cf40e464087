/*
 * Runs the camera page with a sticker overlay. loadData reads the WatermarkSticker on a worker
 * thread, then on the UI thread sets the overlay image and title and sizes the overlay by the
 * sticker's display mode. initCameraOptions is called only at the end of that UI step, so a
 * missing sticker pops the page without it ever being called.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.core.BaseUseFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.databinding.FragmentStickerUseBinding;
import com.valletor.watermarkcamera.utils.ImageLoader;

@Page
public class StickerUseFragment extends BaseUseFragment<FragmentStickerUseBinding> {
    @Override
    protected void bindViews() {
        // Hands this layout's views to the fields BaseUseFragment declares; loadData writes to
        // overlay and statusText through them.
        camera = binding.cameraView;
        overlay = binding.watermark;
        btnBack = binding.ivBack;
        btnCapture = binding.ivTakePhotoBtn;
        btnSwitch = binding.toggleCamera;
        btnFlash = binding.ivFlash;
        tipText = binding.tvTakePhoto;
        statusText = binding.tvTitle;
        btnSelectImage = binding.ivAlbum;
    }

    @NonNull
    @Override
    protected FragmentStickerUseBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentStickerUseBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void loadData(int id, int statusBarHeight) {
        // Moves the top container below the status bar by the height passed in.
        binding.llContainer.setPadding(0, statusBarHeight, 0, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                sticker = WatermarkSticker.findById(id);
                if (sticker == null) {
                    XUtil.runOnUiThread(() -> {
                        XToastUtils.error("数据不存在！");
                        popToBack();
                    });
                    return;
                }
                // Loads the sticker PNG from assets under images/sticker/, named by the sticker's
                // imageName.
                previewBitmap = ImageLoader.loadBitmapFromAssets(getContext(), "images/sticker/" + sticker.getImageName() + ".png");
                XUtil.runOnUiThread(() -> {
                    overlay.setImageBitmap(previewBitmap);
                    statusText.setText(sticker.getTitle());
                    ViewGroup.LayoutParams layoutParams = overlay.getLayoutParams();
                    // Display mode 1 stretches the overlay over the whole parent and leaves it
                    // fixed; any other value keeps its natural size and lets the user drag it.
                    if (sticker.getDisplayMode() == 1) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }else{
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        setDraggable(overlay);
                    }
                    initCameraOptions();
                });
            }
        }).start();
    }

    @Override
    protected int getSourceType() {
        // 2 marks this page as the sticker source; the search page tags sticker suggestions with
        // the same number.
        return 2;
    }
}
