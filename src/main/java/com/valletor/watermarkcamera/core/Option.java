/*
 * A typed setting that knows how to push one value into a CameraView. Subclasses come in four
 * kinds: library Control values passed to CameraView.set, gesture-to-action mappings, overlay
 * draw-target flags written into an overlay child's layout params, and direct setters or layout
 * sizes. Each subclass fixes T, so a caller must pair an Option with a value of the matching type.
 */
package com.valletor.watermarkcamera.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Control;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.overlay.OverlayLayout;

/**
 * 相机面板的一个设置项：set() 把取到的值应用到 CameraView 上（BaseUseFragment.applyOption）。
 */
public abstract class Option<T> {

    /**
     * Subclasses unbox Boolean, Integer and Float values, so a null value would fail with a
     * NullPointerException rather than being ignored.
     */
    public abstract void set(@NonNull CameraView view, @NonNull T value);

    /** 以 CameraView.set(Control) 设置的控制项 */
    public static class ControlOption<C extends Control> extends Option<C> {
        @Override
        public void set(@NonNull CameraView view, @NonNull C value) {
            // CameraView.set picks the setting from the runtime Control type, so this one generic
            // method serves every ControlOption subclass below.
            view.set(value);
        }
    }

    /** 手势映射 */
    public static class GestureOption extends Option<GestureAction> {
        private final Gesture gesture;

        /**
         * The constructor is package-private, so code outside this package can only use the fixed
         * subclasses such as Pinch and Tap, each bound to one Gesture.
         */
        GestureOption(Gesture gesture) {
            this.gesture = gesture;
        }

        @Override
        public void set(@NonNull CameraView view, @NonNull GestureAction value) {
            // mapGesture returns whether the action suits the gesture; that result is discarded
            // here.
            view.mapGesture(gesture, value);
        }
    }

    /** 覆盖层绘制目标（预览 / 拍照快照 / 录像快照） */
    public abstract static class OverlayOption extends Option<Boolean> {
        /**
         * The overlay child whose layout params carry the draw flags; this is not the CameraView
         * that set receives.
         */
        private final View overlay;

        OverlayOption(View overlay) {
            this.overlay = overlay;
        }

        protected abstract void apply(OverlayLayout.LayoutParams params, boolean value);

        @Override
        public void set(@NonNull CameraView view, @NonNull Boolean value) {
            // The overlay must be a child laid out by CameraView's overlay layout; any other
            // params type throws a ClassCastException here.
            OverlayLayout.LayoutParams params = (OverlayLayout.LayoutParams) overlay.getLayoutParams();
            apply(params, value);
            // Assigning the params back requests a new layout, so the changed flag takes effect.
            overlay.setLayoutParams(params);
        }
    }

    /** 宽度：像素值或 WRAP_CONTENT / MATCH_PARENT */
    public static class Width extends Option<Integer> {
        @Override
        public void set(@NonNull CameraView view, @NonNull Integer value) {
            // The view must already have layout params, or this throws a NullPointerException.
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged, like pixel sizes.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = value;
            view.setLayoutParams(params);
        }
    }

    /** 高度：像素值或 WRAP_CONTENT / MATCH_PARENT */
    public static class Height extends Option<Integer> {
        @Override
        public void set(@NonNull CameraView view, @NonNull Integer value) {
            // Same precondition as Width: the view must already have layout params.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = value;
            view.setLayoutParams(params);
        }
    }

    /**
     * Each empty subclass only fixes the Control type, e.g. Mode takes Mode.PICTURE or Mode.VIDEO,
     * and the inherited set hands the value to CameraView.set.
     */
    public static class Mode extends ControlOption<com.otaliastudios.cameraview.controls.Mode> { }

    public static class Engine extends ControlOption<com.otaliastudios.cameraview.controls.Engine> { }

    public static class Preview extends ControlOption<com.otaliastudios.cameraview.controls.Preview> { }

    public static class Flash extends ControlOption<com.otaliastudios.cameraview.controls.Flash> { }

    public static class WhiteBalance extends ControlOption<com.otaliastudios.cameraview.controls.WhiteBalance> { }

    public static class Hdr extends ControlOption<com.otaliastudios.cameraview.controls.Hdr> { }

    public static class PictureFormat extends ControlOption<com.otaliastudios.cameraview.controls.PictureFormat> { }

    public static class VideoCodec extends ControlOption<com.otaliastudios.cameraview.controls.VideoCodec> { }

    public static class Audio extends ControlOption<com.otaliastudios.cameraview.controls.Audio> { }

    public static class AudioCodec extends ControlOption<com.otaliastudios.cameraview.controls.AudioCodec> { }

    public static class Grid extends ControlOption<com.otaliastudios.cameraview.controls.Grid> { }

    /**
     * These Boolean, Float and Integer options call one CameraView setter directly, with no layout
     * or control lookup.
     */
    public static class PictureMetering extends Option<Boolean> {
        @Override
        public void set(@NonNull CameraView view, @NonNull Boolean value) {
            view.setPictureMetering(value);
        }
    }

    public static class PictureSnapshotMetering extends Option<Boolean> {
        @Override
        public void set(@NonNull CameraView view, @NonNull Boolean value) {
            view.setPictureSnapshotMetering(value);
        }
    }

    public static class PreviewFrameRate extends Option<Float> {
        @Override
        public void set(@NonNull CameraView view, @NonNull Float value) {
            view.setPreviewFrameRate(value);
        }
    }

    /**
     * The gesture is fixed at construction and the value given to set chooses the action, e.g.
     * Pinch with GestureAction.ZOOM.
     */
    public static class Pinch extends GestureOption {
        public Pinch() {
            super(Gesture.PINCH);
        }
    }

    public static class HorizontalScroll extends GestureOption {
        public HorizontalScroll() {
            super(Gesture.SCROLL_HORIZONTAL);
        }
    }

    public static class VerticalScroll extends GestureOption {
        public VerticalScroll() {
            super(Gesture.SCROLL_VERTICAL);
        }
    }

    public static class Tap extends GestureOption {
        public Tap() {
            super(Gesture.TAP);
        }
    }

    public static class LongTap extends GestureOption {
        public LongTap() {
            super(Gesture.LONG_TAP);
        }
    }

    /**
     * The three overlay subclasses differ only in which flag they write: preview, picture snapshot
     * or video snapshot.
     */
    public static class OverlayInPreview extends OverlayOption {
        public OverlayInPreview(View overlay) {
            super(overlay);
        }

        @Override
        protected void apply(OverlayLayout.LayoutParams params, boolean value) {
            params.drawOnPreview = value;
        }
    }

    public static class OverlayInPictureSnapshot extends OverlayOption {
        public OverlayInPictureSnapshot(View overlay) {
            super(overlay);
        }

        @Override
        protected void apply(OverlayLayout.LayoutParams params, boolean value) {
            params.drawOnPictureSnapshot = value;
        }
    }

    public static class OverlayInVideoSnapshot extends OverlayOption {
        public OverlayInVideoSnapshot(View overlay) {
            super(overlay);
        }

        @Override
        protected void apply(OverlayLayout.LayoutParams params, boolean value) {
            params.drawOnVideoSnapshot = value;
        }
    }

    /** 帧处理格式（ImageFormat 常量） */
    public static class FrameProcessingFormat extends Option<Integer> {
        @Override
        public void set(@NonNull CameraView view, @NonNull Integer value) {
            // The value is an android.graphics.ImageFormat constant, e.g. ImageFormat.NV21, passed
            // straight to the view.
            view.setFrameProcessingFormat(value);
        }
    }

    public static class GridColor extends Option<Integer> {
        @Override
        public void set(@NonNull CameraView view, @NonNull Integer value) {
            view.setGridColor(value);
        }
    }

    public static class UseDeviceOrientation extends Option<Boolean> {
        @Override
        public void set(@NonNull CameraView view, @NonNull Boolean value) {
            view.setUseDeviceOrientation(value);
        }
    }
}
