/*
 * Shows and hides a shared loading dialog through one static MiniLoadingDialogLoader, from any
 * thread. show first dismisses any loader it holds, then builds a new one for the given context
 * and text. dismiss closes and drops the loader, and isShowing reports its state. Calls on the
 * main looper act at once. Calls from other threads are posted with XUtil.runOnUiThread, so they
 * take effect later, in the order they were posted.
 */
package com.valletor.watermarkcamera.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.core.http.loader.MiniLoadingDialogLoader;

public class LoadingDialog {

    /**
     * The one loader shared by show, dismiss and isShowing. It is null when nothing was shown or
     * after a clear, and it can also be set later by a posted runnable.
     */
    private static MiniLoadingDialogLoader loader;

    /**
     * 显示加载框
     *
     * @param context 上下文
     */
    public static void show(Context context, String text) {
        // Only an Activity context is checked. If it is finishing or destroyed, nothing is shown
        // and the current loader is left as it is.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        // An empty text falls back to the default waiting message.
        if (text.isEmpty()) {
            text = "请稍后...";
        }

        // Any earlier loader is closed before a new one is made, so a second show replaces the
        // first dialog instead of stacking on it.
        if (loader != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (loader.isLoading()) {
                    try {
                        loader.dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // the field is cleared below before this runs, so keep the old loader
                final MiniLoadingDialogLoader oldLoader = loader;
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (oldLoader.isLoading()) {
                            try {
                                oldLoader.dismissLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            // The field is dropped at once, even when the dismiss was only posted, so the code
            // below always builds a fresh loader.
            loader = null;
        }

        final String loadingText = text;


        if (Looper.getMainLooper() == Looper.myLooper()) {
            // This is always true after the clearing above, but it also protects the posted
            // branch, where another call may have set the field first.
            if (loader == null) {
                loader = new MiniLoadingDialogLoader(context, loadingText);
            }

            if (!loader.isLoading()) {
                try {
                    loader.showLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The field is read when the runnable runs, not when it was posted. If an
                    // earlier posted show already set it, that loader is reused and this call's
                    // text is not used.
                    if (loader == null) {
                        loader = new MiniLoadingDialogLoader(context, loadingText);
                    }

                    if (!loader.isLoading()) {
                        try {
                            loader.showLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }




    /**
     * 关闭加载框
     */
    public static void dismiss() {
        // Off the main thread it is always posted: a show posted just before may not have set the
        // loader yet, and the posted dismiss runs after it.
        if (loader != null || Looper.getMainLooper() != Looper.myLooper()) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // If the loader exists but is not loading, it stays in the field and is not
                // cleared.
                if (loader != null && loader.isLoading()) {
                    try {
                        loader.dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        loader = null;
                    }
                }
            } else {
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loader != null && loader.isLoading()) {
                                try {
                                    loader.dismissLoading();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    loader = null;
                                }
                            }
                        }
                    });
                }
            }
        }

    /**
     * Returns false when no loader is held. Right after a show from a worker thread, this can
     * still be false until the posted runnable has run.
     */
    public static boolean isShowing() {
        if (loader != null) {
            return loader.isLoading();
        } else {
            return false;
        }
    }

}
