package com.valletor.watermarkcamera.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;

import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.R;

import per.goweii.anylayer.AnyLayer;

/**
 * One layer is held in a static field. Every show builds a new one, and the previous one is
 * dropped.
 */
public class LoadingDialogMask {

    private static AnyLayer layer;

    /**
     * 显示加载框
     *
     * @param context 上下文
     */
    public static void show(Context context, String text) {
        // Only Activity contexts are checked. Other contexts go on to build the layer.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        text.isEmpty();

        if (layer != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (layer.isShow()) {
                    try {
                        layer.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // the field is replaced below before this runs, so keep the old layer
                final AnyLayer oldLayer = layer;
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (oldLayer.isShow()) {
                            try {
                                oldLayer.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            // Cleared at once; the posted runnable keeps its own reference to the old layer.
            layer = null;
        }

        // Built on the calling thread with the given context. Only the show() call is moved to the
        // main thread.
        layer = AnyLayer.with(context)
                .contentView(R.layout.dialog_loading_mini)
                .backgroundColorRes(R.color.app_color_gray08)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {

                    }
                });

        if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                layer.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The runnable keeps this call's layer, so a later show or dismiss in between does not
            // change which layer it acts on.
            final AnyLayer shownLayer = layer;
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        shownLayer.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }




    /**
     * 关闭加载框
     */
    public static void dismiss() {
        if (layer != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                try {
                    layer.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so the field is cleared even if dismiss() throws. Unlike
                    // LoadingDialog, no state check comes first.
                    layer = null;
                }
            } else {
                // keeps the layer of this call; the field is cleared only if no show replaced it
                final AnyLayer oldLayer = layer;
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            oldLayer.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (layer == oldLayer) layer = null;
                        }
                    }
                });
            }
        }
    }

}
