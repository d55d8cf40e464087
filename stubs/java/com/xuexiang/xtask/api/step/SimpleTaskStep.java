// Stand-in for XTask's SimpleTaskStep (JitPack-only library, not served here): one step of a
// task chain.
package com.xuexiang.xtask.api.step;

import androidx.annotation.NonNull;

import com.xuexiang.xtask.core.ThreadType;

public abstract class SimpleTaskStep {

    /**
     * 执行任务
     */
    public abstract void doTask() throws Exception;

    public String getName() {
        return getClass().getSimpleName();
    }

    @NonNull
    public ThreadType getThreadType() {
        return ThreadType.ASYNC;
    }
}
