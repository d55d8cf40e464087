// Stand-in for the closed SDK's ThreadProvider (com.lorradex, not served here): one shared
// background HandlerThread, started on first use.
package com.lorradex.lc;

import android.os.HandlerThread;

public final class ThreadProvider {
    private static HandlerThread thread;

    public static synchronized HandlerThread getThread() {
        if (thread == null) {
            thread = new HandlerThread("ThreadProvider");
            thread.start();
        }
        return thread;
    }
}
