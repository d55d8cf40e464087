// Stand-in for XUtil's XUtil (JitPack-only library, not served here): keeps the application and
// its live activities (from init), runs code on the main thread and exits the app.
package com.xuexiang.xutil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class XUtil {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final List<Activity> sActivities = new ArrayList<>();
    private static Application sContext;

    private XUtil() {
    }

    /**
     * 初始化，在 Application 中调用
     */
    public static void init(Application application) {
        sContext = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Application getContext() {
        // Before init() this gives null in this stub, unlike XUtil, which throws an
        // ExceptionInInitializerError when it has not been initialized.
        return sContext;
    }

    /**
     * 在主线程中执行
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    /**
     * 退出程序：关闭所有activity
     */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
