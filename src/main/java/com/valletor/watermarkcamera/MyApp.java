/*
 * Application subclass that holds process-wide singletons: itself, one shared Gson, and the
 * XPageActivity currently in the foreground. attachBaseContext installs MultiDex before onCreate
 * runs. onCreate then publishes the instance and the Gson before it starts the init task chain, so
 * getInstance and getGson return null if they are read before that point. A lifecycle callback
 * records an XPageActivity when it is created, started or resumed, and clears the field only when
 * that same activity pauses or is destroyed, so getCurrentActivity can return null.
 */
package com.valletor.watermarkcamera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.xuexiang.xormlite.annotation.DataBase;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xtask.XTask;
import com.valletor.watermarkcamera.utils.task.AsyncInitTask;
import com.valletor.watermarkcamera.utils.task.MainInitTask;

@DataBase(name = "watermark")
public class MyApp extends Application {
    private static MyApp instance;
    private static Gson gson;
    private static XPageActivity currentActivity;

    public static MyApp getInstance() {
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }
    /**
     * 获取渠道信息
     * @return 渠道名
     */
    public static String getChannel() {
        // Returns a fixed channel name; no build or manifest value is read.
        return "vivo";
    }

    /**
     * 判断是否是调试模式
     * @return 是否调试模式
     */
    public static boolean isDebugMode() {
        // Always false; no build flag is consulted.
        return false;
    }
    public static XPageActivity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installed here, before onCreate, so classes in secondary dex files can load by the time
        // the init tasks run.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before the task chain starts, so code run by those tasks can read
        // them.
        instance  = this;
        gson = new Gson();
        // 运行任务
        XTask.getTaskChain().addTask(new MainInitTask(this)).addTask(new AsyncInitTask(this)).start();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if(activity instanceof XPageActivity)
                {
                    currentActivity = (XPageActivity) activity;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if(activity instanceof XPageActivity)
                {
                    currentActivity = (XPageActivity) activity;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if(activity instanceof XPageActivity)
                {
                    currentActivity = (XPageActivity) activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Identity check: pausing an activity that was never tracked, or one already
                // replaced by a newer XPageActivity, leaves the current value untouched.
                if (activity == currentActivity)
                    currentActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == currentActivity)
                    currentActivity = null;
            }
        });
    }
}
