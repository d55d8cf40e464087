/*
 * Shared base for camera pages that take photos or videos with a draggable watermark overlay on a
 * CameraView. Subclasses fill the view fields in bindViews. initViews reads the "id" argument,
 * sets up the status bar and passes the id to loadData, and initListeners wires the buttons to
 * capture, flash, camera switching, hold-to-record and gallery selection. The inner Listener
 * receives camera results: it saves pictures on a worker thread and hands videos to
 * ImageSaveUtils. getSourceType decides whether the template flow (1) or the sticker flow (2) is
 * used, so the matching template or sticker field must be set before those flows dereference it.
 */
package com.valletor.watermarkcamera.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.overlay.OverlayLayout;
import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;
import com.valletor.watermarkcamera.fragment.business.StickerPhotoFragment;
import com.valletor.watermarkcamera.fragment.business.StickerPhotoFullFragment;
import com.valletor.watermarkcamera.fragment.business.TemplatePhotoFragment;
import com.valletor.watermarkcamera.utils.ImageSaveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below must be assigned in bindViews, because initListeners and the handlers
 * dereference them without null checks.
 */
public abstract class BaseUseFragment<Binding extends ViewBinding> extends BaseFragment<Binding> {
    /**
     * Used by showMessage and by the video start and end callbacks.
     */
    private static final CameraLogger LOGGER = CameraLogger.create("WatermarkCameraApp");

    // 闪光
    protected int flashIndex;
    /**
     * FLASH_MODES and FLASH_ICONS are parallel arrays, so one index selects both a mode and its
     * icon, and reordering one array means reordering the other. getFlashIndex maps the camera's
     * current mode to these positions.
     */
    protected static final Flash[] FLASH_MODES = {
            Flash.OFF,
            Flash.ON,
            Flash.TORCH,
            Flash.AUTO,
    };
    protected static final int[] FLASH_ICONS = {
            R.drawable.ic_flash_off,
            R.drawable.ic_flash_on,
            R.drawable.ic_flash_torch1,
            R.drawable.ic_flash_auto,
    };

    protected ImageView btnBack;
    protected ImageView btnCapture;
    protected ImageButton btnSwitch;
    protected ImageView btnFlash;
    protected RadiusImageView btnSelectImage;
    protected TextView statusText;
    protected TextView tipText;
    protected CameraView camera;
    protected ImageView overlay;

    // camera是否启动
    protected boolean cameraOpen = false;
    // 录像中
    protected boolean recordVideo = false;

    // 模板/贴纸
    protected WatermarkTemp template;
    protected WatermarkSticker sticker;

    protected Bitmap previewBitmap;
    protected float touchOffsetX;
    protected float touchOffsetY;

    /**
     * 获取 flash 的 index
     *
     * @return 序号
     */
    private int getFlashIndex() {
        // Reads the camera's actual flash instead of trusting the stored flashIndex, so the cycle
        // stays in step if the flash was changed elsewhere. A value outside these four cases
        // leaves flashIndex as it was.
        switch (camera.getFlash()) {
            case OFF:
                flashIndex = 0;
                break;
            case ON:
                flashIndex = 1;
                break;
            case AUTO:
                flashIndex = 3;
                break;
            case TORCH:
                flashIndex = 2;
                break;
        }
        return flashIndex;
    }

    protected void switchCamera() {
        // Switching is refused while a picture or a video is in progress.
        if (camera.isTakingPicture() || camera.isTakingVideo()) return;
        camera.toggleFacing();
    }

    /**
     * 【UI】 返回
     */
    private void onBackClick(View view) {
        popToBack();
    }

    /**
     * 【UI】 拍照
     */
    private void onCaptureClick(View view) {
        takePicture();
    }

    /**
     * 【UI】 切换摄像头
     */
    private void onSwitchClick(View view) {
        switchCamera();
    }


    /**
     * 【UI】 闪光
     */
    private void onFlashClick(View view) {
        // Advances one step through FLASH_MODES and wraps around. For example, AUTO is index 3, 3
        // + 1 = 4, and 4 % 4 = 0, so the next mode is OFF.
        int index = getFlashIndex() + 1;
        flashIndex = index % FLASH_MODES.length;
        btnFlash.setImageResource(FLASH_ICONS[flashIndex]);
        camera.setFlash(FLASH_MODES[flashIndex]);
    }


    /**
     * 【UI】 长拍录像
     */
    private boolean onRecordLongClick(View view) {
        // 无录像 且 已打开摄像头
        if (!recordVideo && camera.isOpened()) {
            // recordVideo is set before recording starts, so a second long press is ignored and
            // onRecordTouch knows to stop the video on release. Returning true consumes the long
            // click, so no click, and therefore no picture, follows it.
            recordVideo = true;
            startRecording();
            statusText.setText("松开停止录像");
            tipText.setText("录像中，松开停止录像");
            XToastUtils.toast("开始录像，松开停止录像");
            return true;
        }
        return false;
    }

    /**
     * 【UI】 拍摄/录像结束
     */
    private boolean onRecordTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Release and cancel both end a recording, so a gesture taken over by a parent view still
        // stops the video. Returning false lets the button's click and long-click detection keep
        // receiving events.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (recordVideo) {
                // 录像时 松开结束录像
                camera.stopVideo();
                recordVideo = false;
                statusText.setText("轻触拍照长按摄像");
                // 恢复提示
                if (getSourceType() == 1) {

                } else if (getSourceType() == 2) {
                    // Source type 2 restores the sticker's tip text, which needs sticker to be
                    // non-null here.
                    tipText.setText(sticker.getTip());
                }
            }
        }
        return false;
    }

    /**
     * 【UI】 底图预览
     */
    private void onSelectImageClick(View view) {
        doSelectImg();
    }

    /**
     * 【UI】 拖拽水印
     */
    private boolean onDragTouch(View view, MotionEvent event) {
        // The camera's on-screen bounds are the limit for dragging the watermark.
        Rect rect = new Rect();
        camera.getGlobalVisibleRect(rect);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the finger's offset from the view's top-left corner, so the view moves
                // with the finger instead of jumping to it.
                touchOffsetX = event.getRawX() - view.getX();
                touchOffsetY = event.getRawY() - view.getY();
                view.setAlpha(0.8f);
                view.setScaleX(1.1f);
                view.setScaleY(1.1f);
                return true;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getRawX() - touchOffsetX;
                float newY = event.getRawY() - touchOffsetY;
                // Clamps x to 0..(right edge minus view width) and y to 0..(bottom edge minus view
                // height). For example, with a right edge of 1080 and a view 300 wide, x stays
                // between 0 and 780.
                float maxX = rect.right - view.getWidth();
                float maxY = rect.bottom - view.getHeight();
                newX = Math.max(0, Math.min(newX, maxX));
                newY = Math.max(0, Math.min(newY, maxY));
                view.setX(newX);
                view.setY(newY);

                // 这里把参考布局设置为none，以便生效top和bottom等布局属性
                OverlayLayout.LayoutParams lp = (OverlayLayout.LayoutParams) view.getLayoutParams();
                lp.gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY;
                view.setLayoutParams(lp);
                return true;
            case MotionEvent.ACTION_UP:
                // Restores the opacity and scale that were set on ACTION_DOWN.
                view.setAlpha(1.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return true;
        }
        return false;
    }

    /**
     * important only picks the logger call; the toast is the same either way.
     */
    protected void showMessage(String message, boolean important) {
        if (important) {
            LOGGER.w(message);
            XToastUtils.toast(message);
        } else {
            LOGGER.i(message);
            XToastUtils.toast(message);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void setDraggable(View view) {
        // Replaces any touch listener already on the view with the drag handler.
        view.setOnTouchListener((v, event) -> onDragTouch(v, event));
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Permission("android.permission-group.STORAGE")
    protected void doSelectImg() {
        // Opens the picker for a single image in single-selection mode. Request code 110 is the
        // one matched in onActivityResult.
        Utils.openPictureSelector(this)
                .selectionMedia(new ArrayList<>())
                .maxSelectNum(1)
                .selectionMode(1)
                .forResult(110);
    }

    protected void takePicture() {
        // Ignored while a picture is already being taken. Snapshots need the GL_SURFACE preview,
        // so any other preview only gets a warning.
        if (camera.isTakingPicture()) return;
        if (camera.getPreview() != Preview.GL_SURFACE) {
            showMessage("图片快照仅允许与GL_SURFACE预览一起使用。", true);
            return;
        }
        showMessage("拍照中...", false);

        // The result arrives later, in Listener.onPictureTaken.
        camera.takePictureSnapshot();
    }


    protected void startRecording() {
        if (camera.isTakingVideo()) {
            showMessage("录像中", false);
        } else if (camera.getPreview() != Preview.GL_SURFACE) {
            showMessage("已开始录像", true);
        } else {
            // Every recording uses the same video.mp4 path in the app's internal files directory.
            // onVideoTaken hands that file to ImageSaveUtils.saveVideo.
            File file = new File(getContext().getFilesDir(), "video.mp4");
            camera.takeVideoSnapshot(file);
        }
    }

    /**
     * Registered on the camera in initCameraOptions. It turns camera events into saved files,
     * state flags and messages.
     */
    protected class Listener extends CameraListener {

        /**
         * A null bitmap means the picture could not be decoded, so only an error toast is shown.
         * Otherwise a loading dialog stays up while a background thread saves the image, toasts
         * the outcome, recycles the bitmap and dismisses the dialog. Nothing else may use the
         * bitmap after this call.
         */
        private void saveBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                LoadingDialog.show(getContext(), "");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (ImageSaveUtils.saveImage(getContext(), "", bitmap)) {
                            XToastUtils.toast("照片已保存");
                        } else {
                            XToastUtils.error("照片保存失败");
                        }
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle(); // 回收 Bitmap 资源
                        }
                        LoadingDialog.dismiss();
                    }
                }).start();
            } else {
                XToastUtils.error("拍照失败");
            }
        }

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            super.onCameraError(exception);
            showMessage("Got CameraException #" + exception.getReason(), true);
        }

        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            // onPause resets this flag to false.
            cameraOpen = true;
        }

        @Override
        public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers);
            showMessage("Exposure correction:" + newValue, false);
        }

        @Override
        public void onPictureTaken(@NonNull PictureResult result) {
            super.onPictureTaken(result);
            // A picture that arrives while a video is being recorded is dropped.
            if (camera.isTakingVideo()) {
                return;
            }
            // toBitmap decodes asynchronously and passes null on failure; saveBitmap reports that
            // case.
            result.toBitmap(bitmap -> saveBitmap(bitmap));
        }

        @Override
        public void onVideoRecordingEnd() {
            super.onVideoRecordingEnd();
            showMessage("录像结束，保存中...", false);
            LOGGER.w("onVideoRecordingEnd!");
        }

        @Override
        public void onVideoRecordingStart() {
            super.onVideoRecordingStart();
            LOGGER.w("onVideoRecordingStart!");
        }

        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            super.onVideoTaken(result);
            // The outcome of saving the recorded file is shown as a toast.
            boolean success = ImageSaveUtils.saveVideo(getContext(), result.getFile(), "");
            if (success) {
                XToastUtils.toast("录像已保存");
            } else {
                XToastUtils.error("录像保存失败");
            }
        }

        @Override
        public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
            super.onZoomChanged(newValue, bounds, fingers);
            showMessage("Zoom:" + newValue, false);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected void initCameraOptions() {
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);

        // With a lifecycle owner set, CameraView opens and closes itself as the fragment's
        // lifecycle changes.
        camera.setLifecycleOwner(this);
        camera.addCameraListener(new Listener());

        // 面板设置
        final List<Option<?>> options = new ArrayList<>();
        // Each option here has an entry at the same position in hasDivider. The loop below reads
        // both lists by index, so adding or removing an option needs the same change in
        // hasDivider.
        options.add(new Option.Width());
        options.add(new Option.Height());
        options.add(new Option.Mode());
        options.add(new Option.Engine());
        options.add(new Option.Preview());
        options.add(new Option.Flash());
        options.add(new Option.WhiteBalance());
        options.add(new Option.Hdr());
        options.add(new Option.PictureMetering());
        options.add(new Option.PictureSnapshotMetering());
        options.add(new Option.PictureFormat());
        options.add(new Option.PreviewFrameRate());
        options.add(new Option.VideoCodec());
        options.add(new Option.Audio());
        options.add(new Option.AudioCodec());
        options.add(new Option.Pinch());
        options.add(new Option.HorizontalScroll());
        options.add(new Option.VerticalScroll());
        options.add(new Option.Tap());
        options.add(new Option.LongTap());
        options.add(new Option.OverlayInPreview(overlay));
        options.add(new Option.OverlayInPictureSnapshot(overlay));
        options.add(new Option.OverlayInVideoSnapshot(overlay));
        options.add(new Option.FrameProcessingFormat());
        options.add(new Option.Grid());
        options.add(new Option.GridColor());
        options.add(new Option.UseDeviceOrientation());

        // 每个面板是否显示下划线分割线
        final List<Boolean> hasDivider = new ArrayList<>();
        hasDivider.add(false); // Width
        hasDivider.add(true); // Height
        hasDivider.add(false); // Mode
        hasDivider.add(false); // Engine
        hasDivider.add(true); // Preview

        hasDivider.add(false); // Flash
        hasDivider.add(false); // WhiteBalance
        hasDivider.add(false); // Hdr
        hasDivider.add(false); // PictureMetering
        hasDivider.add(false); // PictureSnapshotMetering

        hasDivider.add(true); // PictureFormat
        hasDivider.add(false); // PreviewFrameRate
        hasDivider.add(false); // VideoCodec
        hasDivider.add(false); // Audio
        hasDivider.add(true); // AudioCodec

        hasDivider.add(false); // Pinch
        hasDivider.add(false); // HorizontalScroll
        hasDivider.add(false); // VerticalScroll
        hasDivider.add(false); // Tap
        hasDivider.add(true); // LongTap

        hasDivider.add(false); // OverlayInPreview
        hasDivider.add(false); // OverlayInPictureSnapshot
        hasDivider.add(true); // OverlayInVideoSnapshot
        hasDivider.add(true); // FrameProcessingFormat
        hasDivider.add(false); // Grid

        hasDivider.add(false); // GridColor
        hasDivider.add(true); // UseDeviceOrientation

        for (int i = 0; i < options.size(); i++) {
            // Each OptionView sends value changes to applyOption, and the boolean it returns
            // decides whether the change is accepted.
            final OptionView view = new OptionView(getContext());
            view.setOption(options.get(i), new OptionView.Callback() {
                @Override
                public <T> boolean onValueChanged(@NonNull Option<T> option, @NonNull T input, @NonNull String name) {
                    return applyOption(option, input, name);
                }
            });
            view.setHasDivider(hasDivider.get(i));
        }
    }

    /**
     * Hook run at the end of initListeners, after the default listeners are attached.
     */
    protected void onViewsBound() {
    }

    /**
     * Hook run first in initViews. The view fields are assigned here.
     */
    protected void bindViews() {
    }

    /**
     * The default 0 matches neither branch in onActivityResult or onRecordTouch. A value of 1
     * selects the template flow and 2 selects the sticker flow.
     */
    protected int getSourceType() {
        return 0;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled, so a cancelled pick does nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 110:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && !selectList.isEmpty()) {
                        LocalMedia media = selectList.get(0);
                        media.getMimeType();
                        String imagePath;
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            imagePath = media.getCutPath();
                        } else if (media.isCompressed()) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            imagePath = media.getCompressPath();
                        } else {
                            // 原图
                            imagePath = media.getPath();
                        }
                        selectList.clear();

                        // The chosen path and the template or sticker id are passed to the next
                        // page. Sticker display mode 1 opens the full-screen sticker page, and any
                        // other mode opens the regular one.
                        if (getSourceType() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", imagePath);
                            bundle.putInt("id", template.getId());
                            openPage(TemplatePhotoFragment.class, bundle);
                        } else if (getSourceType() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", imagePath);
                            bundle.putInt("id", sticker.getId());
                            if (sticker.getDisplayMode() == 1) {
                                openPage(StickerPhotoFullFragment.class, bundle);
                            } else {
                                openPage(StickerPhotoFragment.class, bundle);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the camera. This is skipped if the binding or the camera view was never
        // created.
        if (binding != null && camera != null) {
            camera.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Closes the camera when the page leaves the foreground and keeps cameraOpen false while
        // the page is paused.
        if (camera != null && camera.isOpened()) {
            camera.close();
        }
        cameraOpen = false;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // valid starts as true and is ANDed with every result, so a single denial makes it false.
        // An empty grant array leaves it true.
        boolean valid = true;
        for (int grantResult : grantResults) {
            valid = valid && grantResult == PackageManager.PERMISSION_GRANTED;
        }
        // Opens the camera only if it isn't already open.
        if (valid && !camera.isOpened()) {
            camera.open();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this::onBackClick);
        btnCapture.setOnClickListener(this::onCaptureClick);
        btnSwitch.setOnClickListener(this::onSwitchClick);
        btnFlash.setOnClickListener(this::onFlashClick);
        btnCapture.setOnLongClickListener(this::onRecordLongClick);
        // The touch handler returns false, so the click and long-click listeners set above still
        // fire.
        btnCapture.setOnTouchListener((view, event) -> onRecordTouch(view, event));
        btnSelectImage.setOnClickListener(this::onSelectImageClick);

        onViewsBound();
    }

    @Override
    protected void initViews() {
        // bindViews runs before loadData and before the id check, so the controls initListeners
        // binds exist when the page leaves.
        bindViews();

        Bundle bundle = getArguments();
        // A missing or non-positive id leaves the page at once, and loadData never runs. bindViews
        // has already run by then.
        final int id = bundle.getInt("id", 0);
        if (id <= 0) {
            popToBack();
            return;
        }

        StatusBarUtils.translucent(getActivity());
        StatusBarUtils.setStatusBarLightMode(getActivity());
        // The status bar height is passed on to loadData, next to the id.
        int statusHeight = StatusBarUtils.getStatusBarHeight(getContext());

        loadData(id, statusHeight);
    }

    protected void loadData(int id, int statusHeight) {

    }

    public <T> boolean applyOption(Option<T> option, T input, String name) {
        // Width and height changes are rejected only when the preview is SURFACE and the value
        // isn't WRAP_CONTENT. For example, MATCH_PARENT with SURFACE returns false and leaves the
        // camera unchanged, while any value with GL_SURFACE is applied. The cast assumes these two
        // options carry Integer values.
        if (option instanceof Option.Width
                || option instanceof Option.Height) {
            final Preview preview = camera.getPreview();
            final boolean wrapContent = (Integer) input == ViewGroup.LayoutParams.WRAP_CONTENT;
            final boolean frameLayout = preview == Preview.SURFACE;
            if (frameLayout && !wrapContent) {
                return false;
            }
        }
        // Every other option is applied directly and reported as accepted.
        option.set(camera, input);
        return true;
    }

}
