// Stand-in for XTask's ThreadType (JitPack-only library, not served here): where a step runs.
package com.xuexiang.xtask.core;

public enum ThreadType {
    /**
     * 在任务链当前所在的线程中执行
     */
    SYNC,
    /**
     * 在子线程中执行
     */
    ASYNC
}
