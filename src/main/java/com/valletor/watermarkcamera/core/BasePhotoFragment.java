/*
 * Base for screens that put a watermark on a photo. initViews lets the subclass bind views in
 * onBeforeLoad, checks the arguments, makes the status bar translucent in light mode and hands the
 * id and status bar height to loadPhoto; initListeners then wires the back and save views. Saving
 * runs a bitmap check, chosen by whether sticker or template is set, before onSaveWatermark.
 * Dragging uses shared offset fields and dragBounds, and both bitmaps are recycled when the view
 * is destroyed.
 */
package com.valletor.watermarkcamera.core;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;

/**
 * Photo screen base. It needs a non-empty "url" and a positive "id" argument; otherwise it calls
 * popToBack() and loads nothing.
 */
public abstract class BasePhotoFragment<Binding extends ViewBinding> extends BaseFragment<Binding> {

    // ── 子类可访问的公共字段 ──────────────────────────────────
    protected ImageView   ivBack;
    protected ImageView   ivSticker;
    protected RoundButton btnSave;
    protected ImageView   ivPhoto;
    protected FrameLayout flContainer;
    protected LinearLayout layoutAddress;

    protected String url;
    protected String loadingHint           = "正在获取地址...";
    /**
     * Both bitmaps gate saving and are recycled in onDestroyView.
     */
    protected Bitmap stickerBitmap;
    protected Bitmap photoBitmap;
    /**
     * Must be set before a bound view gets its first ACTION_MOVE; only right and bottom are read,
     * and the left and top limits are fixed at 0.
     */
    protected Rect   dragBounds;
    /**
     * Set on ACTION_DOWN and shared by every view passed to bindDragListener.
     */
    protected float  touchOffsetX;
    protected float  touchOffsetY;
    /**
     * Whichever of sticker and template is non-null picks the check in saveWatermark; with both
     * null, no bitmap is checked.
     */
    protected WatermarkSticker sticker;
    protected WatermarkTemp    template;

    // ── 生命周期钩子（子类按需覆写）─────────────────────────

    /** 参数有效时调用，传入 id 与状态栏高度。 */
    protected void loadPhoto(int id, int statusBarHeight) {}

    /**
     * 在 loadPhoto 之前调用。
     * 默认空实现，子类按需覆写。
     */
    protected void onBeforeLoad() {}

    /** 保存按钮点击且图片资源检查通过后调用。 */
    protected void onSaveWatermark() {}

    // ── 工具方法 ─────────────────────────────────────────────

    @SuppressLint("ClickableViewAccessibility")
    protected void bindDragListener(View view) {
        view.setOnTouchListener(this::onDragTouch);
    }

    // ── 生命周期 ─────────────────────────────────────────────

    @Override
    protected TitleBar initTitleBar() {
        // Returns null so no title bar is added; going back is done through ivBack.
        return null;
    }

    @Override
    public void onDestroyView() {
        // The fields still point to the recycled bitmaps afterward, so nothing may draw them after
        // this.
        if (stickerBitmap != null && !stickerBitmap.isRecycled()) stickerBitmap.recycle();
        if (photoBitmap != null && !photoBitmap.isRecycled()) photoBitmap.recycle();
        super.onDestroyView();
    }

    @Override
    protected void initListeners() {
        // ivBack and btnSave must already be assigned here. initViews() runs first and calls
        // onBeforeLoad even for invalid arguments, so a subclass sets them there.
        ivBack.setOnClickListener(this::onBackClick);
        btnSave.setOnClickListener(this::onSaveClick);
    }

    @Override
    protected void initViews() {
        // onBeforeLoad binds the views before the check, so the page can leave through
        // initListeners' views. getArguments() must be non-null. Missing keys default to "" and 0,
        // and both fail the check below.
        onBeforeLoad();
        BaseBundle bundle = getArguments();
        url = bundle.getString("url", "");
        int id = bundle.getInt("id", 0);
        if (StringUtil.isEmpty(url) || id <= 0) {
            popToBack();
            return;
        }
        // Runs only for valid arguments, so a page with invalid arguments pops without changing
        // the status bar.
        StatusBarUtils.translucent(getActivity());
        StatusBarUtils.setStatusBarLightMode(getActivity());
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        // loadPhoto does not run for invalid arguments.
        loadPhoto(id, statusBarHeight);
    }

    // ── 点击回调 ─────────────────────────────────────────────

    private void onBackClick(View view) { popToBack(); }

    private void onSaveClick(View view) { saveWatermark(); }

    private boolean onDragTouch(View v, MotionEvent event) {
        // getAction() is compared whole, so multi-touch pointer actions reach the default and
        // return false. Example: DOWN at rawX 300 on a view at x 100 stores offset 200; MOVE to
        // rawX 900 gives 700, and with dragBounds.right 800 and width 200 the cap is 600, so x
        // becomes 600.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getRawX() - v.getX();
                touchOffsetY = event.getRawY() - v.getY();
                v.setAlpha(0.8f);
                v.setScaleX(1.1f);
                v.setScaleY(1.1f);
                // Returning true on ACTION_DOWN lets this view receive the later MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getRawX() - touchOffsetX;
                float newY = event.getRawY() - touchOffsetY;
                float maxX = dragBounds.right  - v.getWidth();
                float maxY = dragBounds.bottom - v.getHeight();
                // If the view is wider than the bounds, maxX is negative and Math.max with 0 wins,
                // pinning the view to 0.
                newX = Math.max(0, Math.min(newX, maxX));
                newY = Math.max(0, Math.min(newY, maxY));
                v.setX(newX);
                v.setY(newY);
                return true;
            case MotionEvent.ACTION_UP:
                // Undoes the pressed look set on ACTION_DOWN.
                v.setAlpha(1.0f);
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
                return true;
        }
        return false;
    }

    private void saveWatermark() {
        // 模式一（sticker）：需要原图和水印图都已加载
        if (sticker != null && (photoBitmap == null || stickerBitmap == null)) {
            XToastUtils.error("图片资源加载失败，无法保存");
            return;
        }
        // 模式二（template）：只需检查 photoBitmap
        if (template != null && photoBitmap == null) {
            XToastUtils.error("图片资源加载失败，无法保存");
            return;
        }
        onSaveWatermark();
    }
}
