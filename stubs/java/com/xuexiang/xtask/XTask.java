// Stand-in for XTask's XTask (JitPack-only library, not served here): entry to a task chain.
package com.xuexiang.xtask;

import com.xuexiang.xtask.core.step.impl.TaskChainEngine;

public final class XTask {

    private XTask() {
    }

    /**
     * @return 新的任务链
     */
    public static TaskChainEngine getTaskChain() {
        return new TaskChainEngine();
    }
}
