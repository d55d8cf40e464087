/*
 * Publishes a once-per-second text countdown to the next local midnight to any number of
 * listeners. One self-rescheduling Runnable on a main-looper handler computes the text and fans it
 * out. addListener starts the loop when it is idle, and removeListener stops it once the last
 * listener leaves, so ticks run only while someone listens.
 */
package com.valletor.watermarkcamera.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CountdownManager {

    private static CountdownManager instance;

    private CountdownManager() {
        handler = new Handler(Looper.getMainLooper());
    }


    public static CountdownManager getInstance() {
        if (instance == null) {
            synchronized (CountdownManager.class) {
                if (instance == null) {
                    instance = new CountdownManager();
                }
            }
        }
        return instance;
    }


    public interface OnCountdownChangeListener {
        void onCountdownChanged(String countdownText);
    }

    private List<OnCountdownChangeListener> listeners = new ArrayList<>();
    private Handler handler;
    private boolean running = false;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a tick that was already queued or running when stopCountdown cleared
            // the flag.
            if (!running) return;

            long now = System.currentTimeMillis();
            Calendar cal = Calendar.getInstance();
            // The target is 00:00:00.000 of tomorrow in the default time zone.
            cal.add(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            long delta = cal.getTimeInMillis() - now;
            if (delta < 0) delta = 0;

            // Example: at 22:58:30.250 the delta is 3,689,750 ms, and totalSeconds of 3689 gives
            // 01:01:29. The target is at most about a day away, so days is normally 0.
            long totalSeconds = delta / 1000;
            long days = totalSeconds / (3600 * 24);
            long hours = (totalSeconds / 3600) % 24;
            long minutes = (totalSeconds / 60) % 60;
            long seconds = totalSeconds % 60;

            String h = hours < 10 ? "0" + hours : String.valueOf(hours);
            String m = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
            String s = seconds < 10 ? "0" + seconds : String.valueOf(seconds);

            String text;
            if (days > 0) {
                text = days + "天" + h + ":" + m + ":" + s;
            } else {
                text = h + ":" + m + ":" + s;
            }

            // Iterates over a copy so a listener may add or remove listeners from inside its own
            // callback.
            for (OnCountdownChangeListener listener : new ArrayList<>(listeners)) {
                listener.onCountdownChanged(text);
            }

            // 每秒刷新一次
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * A duplicate listener is ignored; adding one while stopped posts an immediate tick.
     */
    public void addListener(OnCountdownChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!running) {
            startCountdown();
        }
    }

    /**
     * Removing the last listener, or removing from an already empty list, stops the loop.
     */
    public void removeListener(OnCountdownChangeListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            stopCountdown();
        }
    }
    
    private void startCountdown() {
        running = true;
        handler.post(tickRunnable);
    }

    private void stopCountdown() {
        running = false;
        handler.removeCallbacks(tickRunnable);
    }
}
