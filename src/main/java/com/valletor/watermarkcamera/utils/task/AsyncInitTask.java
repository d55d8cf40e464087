/*
 * A background XTask step whose only work is to set the app name that PictureFileUtils uses, so
 * that work stays off the main thread.
 */
package com.valletor.watermarkcamera.utils.task;

import android.app.Application;

import androidx.annotation.NonNull;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.xuexiang.xtask.api.step.SimpleTaskStep;
import com.xuexiang.xtask.core.ThreadType;

public class AsyncInitTask extends SimpleTaskStep {

    private Application application;

    public AsyncInitTask(Application application) {
        this.application = application;
    }

    @Override
    public void doTask() throws Exception {
        PictureFileUtils.setAppName("watermark");

    }

    @Override
    public String getName() {
        return "AsyncInitTask";
    }

    @NonNull
    @Override
    public ThreadType getThreadType() {
        // ASYNC has the task framework run doTask off the calling thread, so this step must not
        // touch UI.
        return ThreadType.ASYNC;
    }
}
