/*
 * Runs Runnables on the looper of the thread that ThreadProvider returns, through one shared
 * Handler created on the first getInstance call.
 */
package com.lorradex.mainthread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lorradex.lc.ThreadProvider;
import com.lorradex.si.Metadata;

@Metadata(value = {0, 1, 320, 30})
public class MainThreadDispatcher implements Handler.Callback {
    public static MainThreadDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        ((Runnable) message.obj).run();
        // Returning false lets the Handler also call its own handleMessage afterwards.
        return false;
    }

    private MainThreadDispatcher() {
        Looper looper = ThreadProvider.getThread().getLooper();
        handler = new Handler(looper, this);
    }

    public Handler handler;

    // Sends the task as the message obj, so handleMessage unwraps and runs it.
    public void post(Runnable runnable) {
        Message message = Message.obtain();
        message.obj = runnable;
        handler.sendMessage(message);
    }

    // Posted as a Message callback, which the Handler runs itself without calling handleMessage.
    public void postDelayed(Runnable runnable, long milliseconds) {
        handler.postDelayed(runnable, milliseconds);
    }

    @Metadata(value = {0, 1, 320, 16})
    private static class InstanceHolder {
        public static final MainThreadDispatcher INSTANCE = new MainThreadDispatcher();
    }
}
