// Stand-in for XTask's TaskChainEngine (JitPack-only library, not served here): runs its steps
// in order. A SYNC step runs on the thread the chain is on; an ASYNC step moves the rest of the
// chain to a new worker thread. A failing step stops the chain.
package com.xuexiang.xtask.core.step.impl;

import android.util.Log;

import com.xuexiang.xtask.api.step.SimpleTaskStep;
import com.xuexiang.xtask.core.ThreadType;

import java.util.ArrayList;
import java.util.List;

public class TaskChainEngine {

    private final List<SimpleTaskStep> mTasks = new ArrayList<>();

    public TaskChainEngine addTask(SimpleTaskStep step) {
        mTasks.add(step);
        return this;
    }

    public TaskChainEngine start() {
        runFrom(0, false);
        return this;
    }

    private void runFrom(int index, boolean onWorker) {
        for (int i = index; i < mTasks.size(); i++) {
            SimpleTaskStep step = mTasks.get(i);
            if (step.getThreadType() == ThreadType.ASYNC && !onWorker) {
                final int next = i;
                new Thread(() -> runFrom(next, true), "XTask-" + step.getName()).start();
                return;
            }
            try {
                step.doTask();
            } catch (Exception e) {
                Log.e("XTask", "task " + step.getName() + " failed", e);
                return;
            }
        }
    }
}
